/*
 * Models one page of post comments: the status and error that BaseBean supplies, plus data with a
 * total and the rows of this page. The snake_case field names are kept as they stand because Gson,
 * used elsewhere in this package, maps JSON keys by field name. Renaming a field would stop that
 * key from being filled.
 */
package com.solbevio.msparis.app.find.bean;

import java.util.List;
import com.solbevio.msparis.app.commom.bean.BaseBean;

/**
 * 晒图评论（find_comments）的返回：一页评论。
 */
public class FindCommentBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * total is a separate number from rows.size(); rows holds only the page returned.
         */
        private int total;
        private List<RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * One comment; FindDetailsBean reuses this type for the comments embedded in a details
         * reply, so both places share one shape.
         */
        public static class RowsBean {
            private int id;
            /**
             * user_id, name and head_image describe who wrote the comment.
             */
            private int user_id;
            private String name;
            private String head_image;
            private String content;
            /**
             * Kept as the server's string; no date parsing happens in this class.
             */
            private String created_at;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getHead_image() {
                return head_image;
            }

            public void setHead_image(String head_image) {
                this.head_image = head_image;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

        }
    }
}
