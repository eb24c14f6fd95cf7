/*
 * Wraps one EErrorBean, read and written through getError and setError; it stays null until set.
 */
package com.solbevio.msparis.app.commom.bean;

public class EbaseBean {

    /**
     * error : {"code":"invalid_request","message":"\u8bf7\u6c42\u4e0d\u5408\u6cd5"}
     */

    private EErrorBean error;

    public EErrorBean getError() {
        return error;
    }

    public void setError(EErrorBean error) {
        this.error = error;
    }

}
