/*
 * Models the details reply for one post. Its data extends the list row type, so every field of a
 * list row is present, with the follow flag, the matched clothes and the comments added on top.
 * Code written for a list row can therefore take a details object unchanged.
 */
package com.solbevio.msparis.app.find.bean;

import java.util.List;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.ClothesBean;
import com.solbevio.msparis.app.commom.bean.FindListBean;

/**
 * 晒图详情（find_details）的返回：晒图本身、搭配的衣服和最新几条评论。
 */
public class FindDetailsBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** 晒图本身同晒图列表的一行（FindListBean.DataEntity.RowsEntity），另有是否关注、搭配的衣服和评论 */
    public static class DataBean extends FindListBean.DataEntity.RowsEntity {
        /**
         * An int flag filled from the response rather than a boolean; this class fixes no meaning
         * for its values.
         */
        private int is_follow;
        private List<ClothesBean.DataEntity.RowsEntity> clothes;
        /**
         * Reuses FindCommentBean's row type, so a comment from details and a comment from a
         * comment page can go through the same code.
         */
        private List<FindCommentBean.DataBean.RowsBean> comments;

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public List<ClothesBean.DataEntity.RowsEntity> getClothes() {
            return clothes;
        }

        public void setClothes(List<ClothesBean.DataEntity.RowsEntity> clothes) {
            this.clothes = clothes;
        }

        public List<FindCommentBean.DataBean.RowsBean> getComments() {
            return comments;
        }

        public void setComments(List<FindCommentBean.DataBean.RowsBean> comments) {
            this.comments = comments;
        }

    }
}
