/*
 * Serializable holder of five public String fields with no accessors. toString prints each field
 * in quotes, and a null field shows as 'null' because string concatenation turns null into that
 * text.
 */
package com.solbevio.msparis.app.mine.bean;

import java.io.Serializable;

public class ThirdLoginBean implements Serializable{
    public String open_id;
    public String type;
    public String nickname;
    public String gender;
    public String head_portrait;

    @Override
    public String toString() {
        return "ThirdLoginBean{" +
                "open_id='" + open_id + '\'' +
                ", type='" + type + '\'' +
                ", nickname='" + nickname + '\'' +
                ", gender='" + gender + '\'' +
                ", head_portrait='" + head_portrait + '\'' +
                '}';
    }
}
