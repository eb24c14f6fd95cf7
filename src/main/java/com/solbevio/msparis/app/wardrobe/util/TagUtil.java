/*
 * Turns product tag data into on-screen labels: either a single label on a TextView, or a row of
 * small TextView chips in a LinearLayout. The two row builders share one scheme. They fold the
 * item's limit_tag_ids into named slots by numeric id and emit TagsBean chips in a fixed order.
 * Then they clear the container, add one chip per bean, and color each chip by its id, unless the
 * item is unavailable, in which case every chip is gray. The single-label helpers hide their view
 * when data is missing or a color string fails to parse.
 */
package com.solbevio.msparis.app.wardrobe.util;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.RowsBean;
import com.solbevio.msparis.app.commom.bean.TagEntity;
import com.solbevio.msparis.app.commom.bean.TagsBean;
import com.solbevio.msparis.app.shoppingbag.bean.CartMallBean;

import java.util.ArrayList;

/**
 * 打标工具类
 */
public class TagUtil {
    /**
     * Created on the first getInstance call; the class has no other fields, so every call works
     * only on its arguments.
     */
    private static TagUtil tagUtil;

    /**
     * synchronized so that two concurrent first calls cannot create two instances.
     */
    public static synchronized TagUtil getInstance() {
        if (tagUtil == null) {
            tagUtil = new TagUtil();
        }
        return tagUtil;
    }


    /**
     * @param tagTopTv 标签View
     * @param bean     数据源
     */
    public void setLableTag(TextView tagTopTv, RowsBean bean) {
        // Null arguments return with the view left as it was, not hidden.
        if (null == tagTopTv || null == bean) {
            return;
        }
        try {
            // Only the first cover label is shown; any later entries are ignored.
            if (bean.getCover_image_label() != null && bean.getCover_image_label().size() > 0) {
                tagTopTv.setVisibility(View.VISIBLE);
                tagTopTv.setText(bean.getCover_image_label().get(0).getText());
                tagTopTv.setTextColor(Color.parseColor(bean.getCover_image_label().get(0).getColor()));
                tagTopTv.setBackgroundColor(Color.parseColor(bean.getCover_image_label().get(0).getBgcolor()));
            } else {
                tagTopTv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Color.parseColor throws on a null or malformed color string; the label is then
            // hidden instead of the exception reaching the caller.
            tagTopTv.setVisibility(View.GONE);
        }
    }

    /**
     * @param linearLayout 标签View
     * @param rowsBean     数据源
     */
    public void setTag(LinearLayout linearLayout, RowsBean rowsBean) {
        final Context context = MyApplication.getApp();

        if (null == linearLayout || null == rowsBean) {
            return;
        }
        // An item with no tag ids hides the whole row. Otherwise the row is made visible even if
        // none of its ids is recognised, which leaves it empty.
        if ((null == rowsBean.getLimit_tag_ids() || rowsBean.getLimit_tag_ids().size() <= 0)) {
            linearLayout.setVisibility(View.GONE);
            return;
        }
        String vipTag = "";
        String yearTag = "";
        String goldTag = "";
        String sVipTag = "";
        String wearNewTag = "";

        linearLayout.setVisibility(View.VISIBLE);
        // Each slot keeps the name of the last entry carrying its id. The exception is id 4, which
        // fills the exclusive-VIP slot only while it is empty, so a later id 3 still replaces it.
        // Ids outside 0 to 5 are ignored.
        for (int i = 0; i < rowsBean.getLimit_tag_ids().size(); i++) {
            // 租赁标签
            switch (rowsBean.getLimit_tag_ids().get(i).getId()) {
                case 3: //VIP::专属美衣
                    sVipTag = rowsBean.getLimit_tag_ids().get(i).getName();
                    break;
                case 4: // vip租赁折扣
                    if ("".equals(sVipTag)) {
                        sVipTag = rowsBean.getLimit_tag_ids().get(i).getName();
                    }
                    break;
                case 1: //VIP::年标签
                    yearTag = rowsBean.getLimit_tag_ids().get(i)
                            .getName();
                    break;
                case 0:// 会员
                    vipTag = rowsBean.getLimit_tag_ids().get(i)
                            .getName();
                    break;
                case 2: // 全额租赁
                    goldTag = rowsBean.getLimit_tag_ids().get(i)
                            .getName();
                    // Id 2 clears only a member name already seen; an id 0 that comes after it
                    // sets vipTag again. For example, ids [2 "A", 0 "B"] yield chips A (id 2) and
                    // B (id 4), while [0 "B", 2 "A"] yields only A.
                    vipTag = "";
                    break;
                case 5: // 试穿新款，需要打标
                    wearNewTag = rowsBean.getLimit_tag_ids().get(i)
                            .getName();
                    break;
            }

        }
        // Chips are built in a fixed display order: try-new (5), full rental (2), member/year,
        // then exclusive VIP (3). The order of the source list does not affect it.
        ArrayList<TagsBean> tagsBeans = new ArrayList<>();
        if (!"".equals(wearNewTag)) {
            TagsBean b = new TagsBean();
            b.setId(5);
            b.setName(wearNewTag);
            tagsBeans.add(b);
        }

        if (!"".equals(goldTag)) {
            TagsBean b = new TagsBean();
            b.setId(2);
            b.setName(goldTag);
            tagsBeans.add(b);
        }

        /**
         * VIP --> 普通 V 年 -- "普通" + "年"
         *         VIP专属V 折扣 和年的显示 专属VIP
         */
        if (!"".equals(vipTag) && !"".equals(yearTag)) {
            // Member and year merge into one chip with id 1, member name first. For example, 会员
            // and 年 give a single 会员年 chip styled as a year tag.
            TagsBean b = new TagsBean();
            b.setId(1);
            b.setName(vipTag + yearTag);
            tagsBeans.add(b);
        } else {
            if (!"".equals(vipTag)) {
                TagsBean b = new TagsBean();
                // A lone member chip gets id 4, so it takes the same styling as the discount tag.
                b.setId(4);
                b.setName(vipTag);
                tagsBeans.add(b);
            }
            if (!"".equals(yearTag)) {
                TagsBean b = new TagsBean();
                b.setId(1);
                b.setName(yearTag);
                tagsBeans.add(b);
            }
        }

        if (!"".equals(sVipTag)) {
            TagsBean b = new TagsBean();
            b.setId(3);
            b.setName(sVipTag);
            tagsBeans.add(b);
        }
        // Clearing first stops chips from piling up when the same layout is filled again, for
        // example in a reused list row.
        linearLayout.removeAllViews();
        for (int i = 0; i < tagsBeans.size(); i++) {
            // Any enabled value other than 1 renders every chip with the font48 background and
            // white text. The chip id is then ignored and the text is not centered.
            if (1 != rowsBean.getEnabled()) {
                LinearLayout.LayoutParams contentLayoutPrams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Margins and padding here are raw pixels, while setTextSize(9) is in scaled
                // pixels.
                contentLayoutPrams.setMargins(0, 0, 2, 0);
                TextView textView = new TextView(context);
                textView.setPadding(5, 3, 5, 3);
                textView.setText(tagsBeans.get(i).getName());
                textView.setTextSize(9);
                textView.setBackgroundColor(ContextCompat.getColor(context, R.color.font48));
                textView.setTextColor(ContextCompat.getColor(context, R.color.white));
                textView.setLayoutParams(contentLayoutPrams);
                linearLayout.addView(textView);
            } else {

                LinearLayout.LayoutParams contentLayoutPrams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                contentLayoutPrams.setMargins(0, 0, 2, 0);
                TextView textView = new TextView(context);
                textView.setPadding(5, 3, 5, 3);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(9);
                textView.setText(tagsBeans.get(i).getName());
                // Only id 3 uses a drawable background with font48 text; ids 4 and 5 share the
                // font51 color.
                switch (tagsBeans.get(i).getId()) {
                    case 1:
                        textView.setBackgroundColor(ContextCompat.getColor(context, R.color.font54));
                        textView.setTextColor(ContextCompat.getColor(context, R.color.white));
                        break;
                    case 2:
                        textView.setBackgroundColor(ContextCompat.getColor(context, R.color.font59));
                        textView.setTextColor(ContextCompat.getColor(context, R.color.white));
                        break;
                    case 3:
                        textView.setBackgroundResource(R.drawable.gray_shap_select2);
                        textView.setTextColor(ContextCompat.getColor(context, R.color.font48));
                        break;
                    case 4:
                        textView.setBackgroundColor(ContextCompat.getColor(context, R.color.font51));
                        textView.setTextColor(ContextCompat.getColor(context, R.color.white));
                        break;
                    case 5:
                        textView.setBackgroundColor(ContextCompat.getColor(context, R.color.font51));
                        textView.setTextColor(ContextCompat.getColor(context, R.color.white));
                        break;
                }
                textView.setLayoutParams(contentLayoutPrams);
                linearLayout.addView(textView);
            }
        }

    }


    /**
     * @param tag      单品打标
     * @param textView 标签组件
     */
    public void setGoodsTag(TagEntity tag, TextView textView) {
        // A null view returns without effect; a null tag hides the view.
        if (null == textView) {
            return;
        }
        try {
            if (null != tag) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(tag.getName());
                // If parseColor fails on a bad or null color, the catch below hides the view.
                textView.setBackgroundColor(Color.parseColor(tag.getColor()));
            } else {
                textView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * @param linearLayout 标签View
     * @param rowsBean     数据源
     */
    public void setCartTag(LinearLayout linearLayout, CartMallBean.DataBean.ItemsBean rowsBean) {
        // Follows the same scheme as setTag but has no try-new slot, so id 5 is ignored.
        // Availability comes from status instead of enabled.
        final Context context = MyApplication.getApp();

        if (null == linearLayout || null == rowsBean) {
            return;
        }
        if ((null == rowsBean.getLimit_tag_ids() || rowsBean.getLimit_tag_ids().size() <= 0)) {
            linearLayout.setVisibility(View.GONE);
            return;
        }
        String vipTag = "";
        String yearTag = "";
        String goldTag = "";
        String sVipTag = "";

        linearLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < rowsBean.getLimit_tag_ids().size(); i++) {
            // 租赁标签
            switch (rowsBean.getLimit_tag_ids().get(i).getId()) {
                case 3: //VIP::专属美衣
                    sVipTag = rowsBean.getLimit_tag_ids().get(i).getName();
                    break;
                case 4: // vip租赁折扣
                    if ("".equals(sVipTag)) {
                        sVipTag = rowsBean.getLimit_tag_ids().get(i).getName();
                    }
                    break;
                case 1: //VIP::年标签
                    yearTag = rowsBean.getLimit_tag_ids().get(i)
                            .getName();
                    break;
                case 0:// 会员
                    vipTag = rowsBean.getLimit_tag_ids().get(i)
                            .getName();
                    break;
                case 2: // 全额租赁
                    goldTag = rowsBean.getLimit_tag_ids().get(i)
                            .getName();
                    vipTag = "";
                    break;
            }

        }
        ArrayList<TagsBean> tagsBeans = new ArrayList<>();
        if (!"".equals(goldTag)) {
            TagsBean b = new TagsBean();
            b.setId(2);
            b.setName(goldTag);
            tagsBeans.add(b);
        }

        /**
         * VIP --> 普通 V 年 -- "普通" + "年"
         *         VIP专属V 折扣 和年的显示 专属VIP
         */
        if (!"".equals(vipTag) && !"".equals(yearTag)) {
            TagsBean b = new TagsBean();
            b.setId(1);
            b.setName(vipTag + yearTag);
            tagsBeans.add(b);
        } else {
            if (!"".equals(vipTag)) {
                TagsBean b = new TagsBean();
                b.setId(4);
                b.setName(vipTag);
                tagsBeans.add(b);
            }
            if (!"".equals(yearTag)) {
                TagsBean b = new TagsBean();
                b.setId(1);
                b.setName(yearTag);
                tagsBeans.add(b);
            }
        }

        if (!"".equals(sVipTag)) {
            TagsBean b = new TagsBean();
            b.setId(3);
            b.setName(sVipTag);
            tagsBeans.add(b);
        }
        linearLayout.removeAllViews();
        for (int i = 0; i < tagsBeans.size(); i++) {
            // Status 2 or 3 marks the item as not rentable and grays every chip; any other status
            // uses the per-id colors.
            if (2 == rowsBean.getStatus() || 3 == rowsBean.getStatus()) {//不可租赁
                LinearLayout.LayoutParams contentLayoutPrams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                contentLayoutPrams.setMargins(0, 0, 2, 0);
                TextView textView = new TextView(context);
                textView.setPadding(5, 3, 5, 3);
                textView.setText(tagsBeans.get(i).getName());
                textView.setTextSize(9);
                textView.setBackgroundColor(ContextCompat.getColor(context, R.color.font48));
                textView.setTextColor(ContextCompat.getColor(context, R.color.white));
                textView.setLayoutParams(contentLayoutPrams);
                linearLayout.addView(textView);
            } else {
                LinearLayout.LayoutParams contentLayoutPrams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                contentLayoutPrams.setMargins(0, 0, 2, 0);
                TextView textView = new TextView(context);
                textView.setPadding(5, 3, 5, 3);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(9);
                textView.setText(tagsBeans.get(i).getName());
                // Only ids 1 to 4 can reach this switch, because no slot here produces id 5.
                switch (tagsBeans.get(i).getId()) {
                    case 1:
                        textView.setBackgroundColor(ContextCompat.getColor(context, R.color.font54));
                        textView.setTextColor(ContextCompat.getColor(context, R.color.white));
                        break;
                    case 2:
                        textView.setBackgroundColor(ContextCompat.getColor(context, R.color.font59));
                        textView.setTextColor(ContextCompat.getColor(context, R.color.white));
                        break;
                    case 3:
                        textView.setBackgroundResource(R.drawable.gray_shap_select2);
                        textView.setTextColor(ContextCompat.getColor(context, R.color.font48));
                        break;
                    case 4:
                        textView.setBackgroundColor(ContextCompat.getColor(context, R.color.font51));
                        textView.setTextColor(ContextCompat.getColor(context, R.color.white));
                        break;
                }
                textView.setLayoutParams(contentLayoutPrams);
                linearLayout.addView(textView);
            }
        }

    }


}
