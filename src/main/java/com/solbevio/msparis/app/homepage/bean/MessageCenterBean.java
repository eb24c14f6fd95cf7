/*
 * Holds the message center response. It is a list in which each entry carries a message body, its
 * creation time as the server's string, the message type in MsgTypeBean and a count for that type.
 * createdAt is not parsed here, so any formatting or sorting by time happens where the list is
 * used.
 */
package com.solbevio.msparis.app.homepage.bean;

import java.util.List;
import com.solbevio.msparis.app.commom.bean.BaseBean;

/**
 * 消息中心（message_center）的返回：每条消息的类型、内容、时间。
 */
public class MessageCenterBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String body;
        /**
         * Raw time string as sent; no date parsing or time zone handling happens in this bean.
         */
        private String createdAt;
        // 这一类消息的总条数（MsgUtil 用它和已读条数比出未读数）
        private int count;
        private MsgTypeBean msgType;

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public MsgTypeBean getMsgType() {
            return msgType;
        }

        public void setMsgType(MsgTypeBean msgType) {
            this.msgType = msgType;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Message category as an id and a name. The two-argument constructor lets code build a
         * type locally, for example to stand for a category in the UI. The empty constructor lets
         * reflective JSON conversion create the object and then fill its fields.
         */
        public static class MsgTypeBean {
            private int id;
            private String name;

            public MsgTypeBean() {
            }

            public MsgTypeBean(int id, String name) {
                this.id = id;
                this.name = name;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

        }
    }
}
