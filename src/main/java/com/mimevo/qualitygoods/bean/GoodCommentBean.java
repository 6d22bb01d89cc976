/*
 * Read-only review response: a rating string, review counts and a list of reviews, each with its
 * own picture list. The nested classes mirror the nested payload objects, so field names must
 * match the payload keys.
 */
package com.mimevo.qualitygoods.bean;

import java.util.List;

/**
 * 商品评价: 好评率, 数量, 评价列表
 */
public class GoodCommentBean {
    /**
     * Kept as a String, so any numeric use must parse it first.
     */
    private String evaluate;
    private CommentsCountBean comments_count;
    private List<CommentsDataBean> comments_data;

    public String getEvaluate() {
        return evaluate;
    }

    public CommentsCountBean getComments_count() {
        return comments_count;
    }

    public List<CommentsDataBean> getComments_data() {
        return comments_data;
    }

    public static class CommentsCountBean {
        private int tot;
        private int pic;

        public int getTot() {
            return tot;
        }

        public int getPic() {
            return pic;
        }
    }

    public static class CommentsDataBean {
        private String head;
        private String nickname;
        /**
         * Time is an int here, unlike the String time in CancleOProgressBean.
         */
        private int add_time;
        private String content;
        /**
         * Each picture is wrapped in an object with one pic field, not held as a plain String
         * list.
         */
        private List<PicBean> pic;

        public String getHead() {
            return head;
        }

        public String getNickname() {
            return nickname;
        }

        public int getAdd_time() {
            return add_time;
        }

        public String getContent() {
            return content;
        }

        public List<PicBean> getPic() {
            return pic;
        }

        public static class PicBean {
            private String pic;

            public String getPic() {
                return pic;
            }
        }
    }
}
