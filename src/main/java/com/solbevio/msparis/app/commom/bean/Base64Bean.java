package com.solbevio.msparis.app.commom.bean;

/**
 * Only base64 is kept; the success key shown above has no field.
 */
public class Base64Bean {

    /**
     * {
     * "base64": "Ymxhaw==",
     * "success": true
     * }
     */
    public String base64;
}
