/*
 * Registration response whose data holds an access token that defaults to empty text.
 */
package com.solbevio.msparis.bean;

public class RegistBean extends BaseBean{

    public Regist data;

    public class Regist {
        public String access_token = "";
    }
}
