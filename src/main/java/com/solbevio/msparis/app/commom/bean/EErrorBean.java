package com.solbevio.msparis.app.commom.bean;

/**
 * EbaseBean 的 error：code 错误码（如 "invalid_request"），message 给用户看的提示。
 */
public class EErrorBean {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
