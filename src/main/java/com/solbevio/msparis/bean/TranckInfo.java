/*
 * One tracking entry: a label, a type code and label, the courier name and number, and a
 * kuai100_url link.
 */
package com.solbevio.msparis.bean;

public class TranckInfo {
    public String label;
    public String type_code;
    public String type_label;
    public String courier_name;
    public String courier_no;
    public String kuai100_url;

}
