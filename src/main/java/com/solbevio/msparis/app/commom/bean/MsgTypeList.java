/*
 * Holds a count, a msgTypeId and a lastTime String, each with a plain getter and setter. The ints
 * start at 0 and lastTime at null; the fields follow their accessors.
 */
package com.solbevio.msparis.app.commom.bean;

public class MsgTypeList {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getMsgTypeId() {
        return msgTypeId;
    }

    public void setMsgTypeId(int msgTypeId) {
        this.msgTypeId = msgTypeId;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    private int msgTypeId;
    private String lastTime;

}
