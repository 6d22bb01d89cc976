/*
 * Three-level region tree in which each entry has an id and a name, and the two upper levels hold
 * child lists. Only the top level implements IPickerViewData, so a picker can show top entries by
 * name. The caller must turn lower levels into strings.
 */
package com.mimevo.qualitygoods.bean;

import com.contrarywind.interfaces.IPickerViewData;
import java.util.List;

/**
 * 省市区 (assets/district.json)
 */
public class LocalAddrBean implements IPickerViewData {
    private int id;
    private String name;
    /**
     * Stays null if an entry's data has no _child key, so check it before iterating.
     */
    private List<ChildBeanX> _child;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ChildBeanX> get_child() {
        return _child;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class ChildBeanX {
        private int id;
        private String name;
        private List<ChildBean> _child;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ChildBean> get_child() {
            return _child;
        }

        /**
         * Innermost level, which has no child list.
         */
        public static class ChildBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
