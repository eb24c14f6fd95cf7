/*
 * Wraps the response listing the membership cards the user can choose from: data holds a
 * DataEntity whose rows list has one RowsEntity per card, each giving only its int id and its
 * card_name text.
 */
package com.solbevio.msparis.app.commom.bean;

import java.util.List;

/**
 * 用户可选的会员卡（messageCard）：下单时有多张卡要选一张。
 */
public class MessageCardBean extends BaseBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<RowsEntity> rows;

        public List<RowsEntity> getRows() {
            return rows;
        }

        public static class RowsEntity {
            private int id;
            private String card_name;

            public int getId() {
                return id;
            }

            public String getCard_name() {
                return card_name;
            }
        }
    }
}
