/*
 * One titled group of occasions, each entry a BrandBean.Brand; the list starts empty rather than
 * null.
 */
package com.solbevio.msparis.bean;

import java.util.ArrayList;

public class OccasionBean extends BaseBean {

    public String title;
    public ArrayList<BrandBean.Brand> occasions = new ArrayList<>();
}
