/*
 * Holds one page of discovery posts plus a top banner: the data entity carries the banner, the
 * rows for this page and a total count. Every field in every type has a setter, so the response
 * can be built or edited in code, and getters return the stored lists themselves. Each post
 * carries author details, text, image addresses, location, and like and comment counters.
 */
package com.solbevio.msparis.app.commom.bean;

import java.util.List;

/**
 * 发现（findList）的返回：顶部图 + 一页帖子。
 */
public class FindListBean extends BaseBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        private TopEntity top;
        private List<RowsEntity> rows;
        /**
         * Stored separately from rows, so it can differ from rows.size(); nothing here keeps the
         * two equal.
         */
        private int total;

        public TopEntity getTop() {
            return top;
        }

        public void setTop(TopEntity top) {
            this.top = top;
        }

        public List<RowsEntity> getRows() {
            return rows;
        }

        public void setRows(List<RowsEntity> rows) {
            this.rows = rows;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public static class TopEntity {
            private String url;
            private String image_url;
            /**
             * Ints that read 0 when absent; 750 / 300 is 2 as ints but 2.5 as doubles, so scaling
             * the banner needs floating-point division, and int division by a 0 height throws
             * ArithmeticException.
             */
            private int width;
            private int height;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

        }

        public static class RowsEntity {
            private int id;
            private int user_id;
            private String name;
            private String head_image;
            private String content;
            /**
             * Image addresses as a list, null when absent; setImages stores the given list itself,
             * so later edits to that list show through getImages().
             */
            private List<String> images;
            /**
             * A String, not a number, so it is shown or parsed as text; its format is not fixed
             * here.
             */
            private String created_at;
            private String address;
            /**
             * An int rather than a boolean, so its meaning comes from the values the response
             * sends; 0 when absent.
             */
            private int is_like;
            /**
             * like_num and comment_num are plain counters with setters; setIs_like never changes
             * like_num, so the caller must update both if they are to agree.
             */
            private int like_num;
            private int comment_num;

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

            public List<String> getImages() {
                return images;
            }

            public void setImages(List<String> images) {
                this.images = images;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public int getIs_like() {
                return is_like;
            }

            public void setIs_like(int is_like) {
                this.is_like = is_like;
            }

            public int getLike_num() {
                return like_num;
            }

            public void setLike_num(int like_num) {
                this.like_num = like_num;
            }

            public int getComment_num() {
                return comment_num;
            }

            public void setComment_num(int comment_num) {
                this.comment_num = comment_num;
            }

        }
    }
}
