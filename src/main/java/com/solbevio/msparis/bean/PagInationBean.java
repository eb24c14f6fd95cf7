/*
 * Page counters sent with paged lists: the current page, the page size, the page count and the
 * total count.
 */
package com.solbevio.msparis.bean;

public class PagInationBean extends BaseBean{
    public int total_count;
    public int page;
    public int page_size;
    public int page_count;

}
