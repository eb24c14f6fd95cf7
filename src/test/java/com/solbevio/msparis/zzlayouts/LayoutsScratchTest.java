package com.solbevio.msparis.zzlayouts;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbevio.msparis.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Scratch check by helper "layouts" (deleted after the run). */
@RunWith(RobolectricTestRunner.class)
public class LayoutsScratchTest {
    private View root(int layout) {
        Context c = RuntimeEnvironment.getApplication();
        return View.inflate(c, layout, null);
    }
    private void lay(View root) {
        int w = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        int h = View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST);
        root.measure(w, h);
        root.layout(0, 0, 1080, root.getMeasuredHeight());
    }
    private void rl(int layout, int... ids) {
        View r = root(layout);
        for (int id : ids) r.findViewById(id).setLayoutParams(new RelativeLayout.LayoutParams(-1, 300));
        lay(r);
    }
    @Test
    public void layouts() {
        rl(R.layout.activity_point_details, R.id.product_details_carouse);
        rl(R.layout.activity_second_details, R.id.product_details_carouse);
        rl(R.layout.activity_product_details, R.id.product_details_carouse);
        rl(R.layout.activity_no_limited_product_details, R.id.product_details_carouse);
        rl(R.layout.dialog_no_limited_product, R.id.product_details_carouse);
        rl(R.layout.item_browse_record_text, R.id.item_sku_Rl, R.id.point_sku_Rl);
        View b = root(R.layout.item_browse_record_text);
        b.findViewById(R.id.point_sku_numTv).setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        lay(b);
        rl(R.layout.new_item_join_bag, R.id.item_clickRl, R.id.item_sku_Rl);
        View j = root(R.layout.new_item_join_bag);
        j.findViewById(R.id.root_layout).setLayoutParams(new LinearLayout.LayoutParams(-2, 200));
        lay(j);
        rl(R.layout.item_join_selected, R.id.item_clickRl, R.id.item_sku_Rl);
        View u = root(R.layout.updowm_brand);
        RelativeLayout a = u.findViewById(R.id.updownBrand_restRl);
        RelativeLayout o = u.findViewById(R.id.updownBrand_okRl);
        TextView t = u.findViewById(R.id.updownBrand_okTv);
        View ub = root(R.layout.item_updown_brand);
        TextView t1 = ub.findViewById(R.id.title);
        TextView t2 = ub.findViewById(R.id.catalog);
        View un = root(R.layout.item_updown_new);
        RelativeLayout r4 = un.findViewById(R.id.updown_rl04);
        TextView t4 = un.findViewById(R.id.updownNew_Tv);
        View d = root(R.layout.dialog_dress_confirmation);
        d.findViewById(R.id.lLayout_bg).setLayoutParams(new FrameLayout.LayoutParams(900, -2));
        lay(d);
        TextView cb = (TextView) root(R.layout.activity_confirm_card_renew).findViewById(R.id.coupon_button);
        TextView cb2 = (TextView) root(R.layout.activity_confirm_card_order_upgrade).findViewById(R.id.coupon_button);
        LinearLayout l1 = (LinearLayout) root(R.layout.dialog_selectall).findViewById(R.id.left_layout);
        RelativeLayout dn = (RelativeLayout) root(R.layout.item_homepage_daynew).findViewById(R.id.root_layout);
        com.facebook.drawee.view.SimpleDraweeView q = (com.facebook.drawee.view.SimpleDraweeView) root(R.layout.item_quickly_understand).findViewById(R.id.image_src);
    }
}
