package com.solbevio.msparis.app.find.bean;

import java.util.List;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.ClothesBean;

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

    public static class DataBean {
        private int id;
        private int user_id;
        private String name;
        private String head_image;
        private String content;
        private List<String> images;
        private String created_at;
        private String address;
        private int is_like;
        private int like_num;
        private int comment_num;
        private int is_follow;
        private List<ClothesBean.DataEntity.RowsEntity> clothes;
        private List<FindCommentBean.DataBean.RowsBean> comments;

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
