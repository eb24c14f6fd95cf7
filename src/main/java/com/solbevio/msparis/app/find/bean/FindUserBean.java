/*
 * Models one user's post page: that user's id, name and head image, the find_num and total counts,
 * and one page of rows. The rows reuse FindListBean's row type, so one user's posts can be handled
 * by the same code as the main post list.
 */
package com.solbevio.msparis.app.find.bean;

import java.util.List;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.FindListBean;

/**
 * 某人的晒图（find_user）的返回：这个人的头像昵称、晒图数和一页晒图。
 */
public class FindUserBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int user_id;
        private String name;
        private String head_image;
        /**
         * find_num and total are two counts filled separately from the response; nothing here
         * links either of them to rows.size().
         */
        private int find_num;
        private int total;
        /**
         * Same row type as the main list, so adapters built for list rows accept these rows.
         */
        private List<FindListBean.DataEntity.RowsEntity> rows;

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

        public int getFind_num() {
            return find_num;
        }

        public void setFind_num(int find_num) {
            this.find_num = find_num;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<FindListBean.DataEntity.RowsEntity> getRows() {
            return rows;
        }

        public void setRows(List<FindListBean.DataEntity.RowsEntity> rows) {
            this.rows = rows;
        }

    }
}
