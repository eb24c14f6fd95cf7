/*
 * Holds one product review: the reviewer's nickname and avatar, the text, the time as a string,
 * the rented size and a list of images. Every field is read through a getter.
 */
package com.solbevio.msparis.app.commom.bean;

import java.util.List;

/**
 * 商品详情里的一条评价。
 */
public class RowsComments {
    /**
     * comment_image has no initializer, so getComment_image can return null. Each CommentImageBean
     * wraps a single image_url.
     */
    private List<CommentImageBean> comment_image;
    //评价人昵称、头像、内容、评价时间（文字）、所租尺码
    private String nickname;
    private String avatar;
    private String content;
    private String created_at;
    private String size;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getSize() {
        return size;
    }

    public List<CommentImageBean> getComment_image() {
        return comment_image;
    }

    public static class CommentImageBean {
        private String image_url;

        public String getImage_url() {
            return image_url;
        }
    }
}
