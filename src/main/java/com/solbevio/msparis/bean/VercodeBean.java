/*
 * Response whose data holds a verify_code string, defaulting to empty text.
 */
package com.solbevio.msparis.bean;

public class VercodeBean  extends BaseBean{

    public Vercode data;

    public class Vercode{

        public String verify_code="";

    }
}
