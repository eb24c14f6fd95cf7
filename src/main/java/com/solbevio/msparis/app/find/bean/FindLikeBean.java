/*
 * Carries the reply to a like or unlike request: BaseBean's status fields plus data holding the
 * post's like state and count. FindUtil.like reads like_num from here to broadcast the new number,
 * and uses 0 when data is absent.
 */
package com.solbevio.msparis.app.find.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;

/**
 * 晒图点赞（find_like）的返回：点赞后的状态和点赞数。
 */
public class FindLikeBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int is_like;
        private int like_num;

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

    }
}
