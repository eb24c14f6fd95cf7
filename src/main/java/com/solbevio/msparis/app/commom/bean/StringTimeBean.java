/*
 * Holds a time string with optional start and end integers; the one-argument constructor leaves
 * both at 0.
 */
package com.solbevio.msparis.app.commom.bean;

public class StringTimeBean {
    public String time;
    public int time_start;
    public int time_end;

    public StringTimeBean(String time) {
        this.time = time;
    }

    public StringTimeBean(String time, int time_start, int time_end) {
        this.time = time;
        this.time_start = time_start;
        this.time_end = time_end;
    }
}
