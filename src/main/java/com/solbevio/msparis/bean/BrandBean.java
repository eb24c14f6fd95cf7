/*
 * Holds a brand list under data.items. Each brand has an availability flag, an image link and link
 * parameters naming a product attribute and its value.
 */
package com.solbevio.msparis.bean;

import java.util.ArrayList;

public class BrandBean extends BaseBean {
    private static final long serialVersionUID = 5680646145587245983L;
    public Brand_ data;

    public class Brand_ {
        public ArrayList<Brand> items = new ArrayList<BrandBean.Brand>();
    }

    public class Brand {
        public boolean is_available;
        public String img_src;
        public LinkParams link_params;
    }

    public class LinkParams {
        public String title_prodattr;
        public String title_prodattr_value;
    }
}
