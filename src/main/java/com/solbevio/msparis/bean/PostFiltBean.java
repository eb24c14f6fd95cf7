/*
 * Collects the product list filter and sort choices to send. Paging, ordering, query text,
 * delivery date and sizes sit at the top level, while multi-value attribute picks are grouped in
 * selections.
 */
package com.solbevio.msparis.bean;

import java.util.ArrayList;

public class PostFiltBean  extends BaseBean{

    public int page;
    public String order_by;
    public String sort;
    public String title_prodattr;
    public String title_prodattr_value;
    public String delivery_date;
    public String q;
    public ArrayList<String> sizes = new ArrayList<>();
    /**
     * Starts as an empty PostFilt whose five lists are also empty, so picks can be added at once.
     */
    public PostFilt selections = new PostFilt();
    public FiltTitle title;

    public class PostFilt {
        public ArrayList<String> color = new ArrayList<>();
        public ArrayList<String> dress_length = new ArrayList<>();
        public ArrayList<String> occasion = new ArrayList<>();
        public ArrayList<String> size = new ArrayList<>();
        public ArrayList<String> designer = new ArrayList<>();
    }
}
