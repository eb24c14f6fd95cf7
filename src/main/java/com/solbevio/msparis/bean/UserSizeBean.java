/*
 * Response whose data is a list of size strings, starting empty.
 */
package com.solbevio.msparis.bean;

import java.util.ArrayList;

public class UserSizeBean extends BaseBean{
    private static final long serialVersionUID = 1L;

    public ArrayList<String> data = new ArrayList<>();

}
