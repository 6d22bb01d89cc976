/*
 * Holds a goods item's specification groups, each with an id, a name and its values in _child.
 * Each value carries a transient check flag that the selection screen sets locally; it starts
 * false and is kept out of serialized data.
 */
package com.mimevo.qualitygoods.bean;

import java.util.List;

/**
 * 商品规格
 */
public class SKUBean {
    private List<SpecificationBean> specification;

    public List<SpecificationBean> getSpecification() {
        return specification;
    }

    public static class SpecificationBean {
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

        public static class ChildBean {
            private int id;
            private String name;
            /**
             * Starts false. setCheck changes only this value and leaves the rest of the group
             * alone, so any one-choice-per-group rule must be applied by the caller.
             */
            private transient boolean check;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
