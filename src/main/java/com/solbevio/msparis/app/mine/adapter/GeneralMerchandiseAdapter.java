/*
 * Binds product rows into a two-column card grid where each card's layout and prices depend on how
 * the item is sold, and handles favouriting and opening the right detail page. convert sizes the
 * card, draws the optional date header, then picks one of five init methods from prod_view_mode,
 * or from mode_id and related flags when that string is empty or null. Each init method fills the
 * name, tags and one of three price rows, then passes a type code to setUi to colour the card as
 * on sale or disabled. The isWish flag changes both the init choice and whether favourite taps
 * call the server or the registered WishCallBack. toCommodityDetails repeats the same mode split
 * to choose a detail screen, and setListHight sizes a RecyclerView from the adapter's item count.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.RowsBean;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.DisplayUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.RefreshUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.wardrobe.util.TagUtil;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Items are RowsBean rows; each bind fully resets visibility and colours of the shared card views,
 * because recycled holders keep whatever the previous item set.
 */
public class GeneralMerchandiseAdapter extends BaseQuickAdapter<RowsBean, BaseViewHolder> {
    private Context context;
    private boolean isWish;

    /**
     * The list goes to BaseQuickAdapter as its data; the context is kept for pixel conversions,
     * colours, the login check and dialogs.
     */
    public GeneralMerchandiseAdapter(int layoutResId, List data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * Read on every bind and every favourite tap, so rows already on screen only pick up a change
     * after they are bound again.
     */
    public void setWish(boolean wish) {
        isWish = wish;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final RowsBean data) {
        // Half the screen width minus 10dp, e.g. a 1080px screen at density 3 gives 540 - 30 =
        // 510px, used as the card's image width.
        final int with = DisplayUtil.getDisplayWidthPixels(context) / 2 - DisplayUtil.dip2px(context, 10);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Image area is 1.5 times that width, so 510px wide gives 765px tall.
        layoutParams.height = (int) (with * 1.5);
        helper.getView(R.id.point_sku_Rl).setLayoutParams(layoutParams);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Rows with is_show_top get 45dp more height so the date header fits above the standard
        // item height from RefreshUtil.
        if (data.is_show_top) {
            params.height = RefreshUtil.getItemHeight() + DisplayUtil.dip2px(context, 45);
        } else {
            params.height = RefreshUtil.getItemHeight();
        }

        // 5dp left and right margins keep the two columns apart.
        params.setMargins(DisplayUtil.dip2px(context, 5), 0, DisplayUtil.dip2px(context, 5), 0);

        helper.getView(R.id.root_layout).setLayoutParams(params);

        // Header visibility is set before the card is hidden or shown, and does not depend on the
        // name check below.
        topTip(helper, data);

        // A null or empty name hides the whole card, though the rest of convert still fills its
        // views.
        if (data.getName() == null || "".equals(data.getName())) {

            helper.setGone(R.id.root_layout, false);

        } else {
            helper.setGone(R.id.root_layout, true);

        }

        // 赋值

        ExclusiveUtils.loadImageUrl(data.getCover_image(), ((ImageView) helper.getView(R.id.point_sku_iv)));
        helper.setText(R.id.point_sku_brandTv, data.getBrand());

        TagUtil.getInstance().setLableTag((TextView) helper.getView(R.id.item_sku_tagTv), data);

        // Any is_favorite other than 0 shows the filled icon.
        helper.setImageResource(R.id.point_sku_zan, data.getIs_favorite() == 0 ? R.mipmap.icon_no : R.mipmap.icon_yes);

        helper.setOnClickListener(R.id.point_sku_zan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The server or callback is reached only when showLoginView returns false; the
                // position is read at click time, so it follows moves since the bind.
                if (!AccountUtil.showLoginView(context)) {
                    collect(data, helper.getAdapterPosition());
                }
            }
        });

        // The view-mode string takes priority; the mode_id branches below are used only when it is
        // empty or null.
        if (!"".equals(data.getProd_view_mode()) && data.getProd_view_mode() != null) {
            switch (data.getProd_view_mode()) {
                case "rent_new":       // 可穿新衣

                    initRent_new(helper, data, with);
                    break;
                case "rent_single":      // 单衣租赁

                    initRent_single(helper, data, with);
                    break;
                case "buy_new":      // 选购新品
                    initBuy_new(helper, data, with);
                    break;

                case "buy_second_hand":      // 二手闲置
                    initBuy_second_hand(helper, data, with);
                    break;
                // "rent" has no body of its own and falls into default, so any unknown mode string
                // also renders as a rental card.
                case "rent":       // 时装租赁

                default:
                    initRent(helper, data, with);
                    break;
            }
        } else {
            //数据为空时
            if (1 == data.getMode_id()) {
                // 时装租赁
                if (isWish) {
                    // In the wish list mode 1 rows always render as rentals, whatever
                    // is_second_hand holds.
                    initRent(helper, data, with);
                } else {
                    // Outside the wish list, is_second_hand 0 means a rental card; any other value
                    // gives the second-hand sale card.
                    if (data.getIs_second_hand() == 0) {
                        initRent(helper, data, with);
                    } else {
                        initBuy_second_hand(helper, data, with);
                    }
                }
            } else if (3 == data.getMode_id()) {
                // 可穿新衣
                if (isWish) {
                    // In the wish list mode 3 rows always render as new-item sale cards, ignoring
                    // rent_new.
                    initBuy_new(helper, data, with);
                } else {
                    // Only rent_new equal to 1 picks the wear-new rental card; other values fall
                    // to the sale card.
                    if (1 == data.getRent_new()) {
                        initRent_new(helper, data, with);
                    } else {
                        initBuy_new(helper, data, with);
                    }
                }
            } else {
                //单衣租赁
                initRent_single(helper, data, with);
            }
        }

    }

    /**
     * 时装租赁
     *
     * @param helper
     * @param data
     * @param with
     */
    private void initRent(final BaseViewHolder helper, RowsBean data, int with) {
        // Rental cards hide the sale tag and the stock badge and show only the general_ll01 price
        // row.
        helper.setGone(R.id.point_sku_tagTv, false);

        helper.setText(R.id.point_sku_name_Tv, data.getName());

        setNumberTag(helper, data, with, true);

        // Exactly one of the three price rows is left visible; every init method sets all three so
        // a recycled holder never shows two.
        helper.setGone(R.id.general_ll03, false);
        helper.setGone(R.id.general_ll02, false);
        helper.setGone(R.id.general_ll01, true);

        // A market price of 0 hides the reference-price block instead of showing a zero price.
        if (data.getMarket_price() == 0) {
            helper.setGone(R.id.sku_cankaojiaRl, false);
        } else {
            helper.setGone(R.id.sku_cankaojiaRl, true);
            helper.setText(R.id.sku_cankaojia_Tv2, "参考价 " + DisplayUtil.getPriceOr(data.getMarket_price() + ""));
        }
        TagUtil.getInstance().setTag((LinearLayout) helper.getView(R.id.sku_newVipLl), data);

        // Only enabled equal to 1 counts as on sale; type 1 tells setUi to colour the
        // reference-price text.
        if (1 == data.getEnabled()) {
            setUi(helper, true, 1);
        } else {
            setUi(helper, false, 1);
        }
    }

    /**
     * 可穿新衣
     *
     * @param helper
     * @param data
     * @param with
     */
    private void initRent_new(final BaseViewHolder helper, final RowsBean data, int with) {
        // Same layout as initRent; only the availability rule further down differs.
        helper.setGone(R.id.point_sku_tagTv, false);

        helper.setText(R.id.point_sku_name_Tv, data.getName());

        setNumberTag(helper, data, with, true);

        helper.setGone(R.id.general_ll03, false);
        helper.setGone(R.id.general_ll02, false);
        helper.setGone(R.id.general_ll01, true);

        if (data.getMarket_price() == 0) {
            helper.setGone(R.id.sku_cankaojiaRl, false);
        } else {
            helper.setGone(R.id.sku_cankaojiaRl, true);
            helper.setText(R.id.sku_cankaojia_Tv2, "参考价 " + DisplayUtil.getPriceOr(data.getMarket_price() + ""));
        }
        TagUtil.getInstance().setTag((LinearLayout) helper.getView(R.id.sku_newVipLl), data);

        // Besides being enabled, this card needs sale_stock above 0 to look available; zero stock
        // greys it out as type 3.
        if (1 == data.getEnabled()) {
            if (data.getSale_stock() == 0) {
                setUi(helper, false, 3);
            } else {
                setUi(helper, true, 3);
            }
        } else {
            setUi(helper, false, 3);
        }
    }

    /**
     * 单衣租赁
     *
     * @param helper
     * @param data
     * @param with
     */
    private void initRent_single(final BaseViewHolder helper, RowsBean data, int with) {
        // Single-item rentals use the general_ll02 row, with rental price, a fixed period label
        // and an optional market price.
        helper.setGone(R.id.point_sku_tagTv, false);

        helper.setText(R.id.point_sku_name_Tv, data.getName());

        setNumberTag(helper, data, with, true);

        helper.setGone(R.id.general_ll03, false);
        helper.setGone(R.id.general_ll02, true);
        helper.setGone(R.id.general_ll01, false);

        // Market price 0 hides the sku_Rl block; otherwise its value goes into sku_price03_Tv.
        if (data.getMarket_price() == 0) {
            helper.setGone(R.id.sku_Rl, false);
        } else {
            helper.setGone(R.id.sku_Rl, true);
            helper.setText(R.id.sku_price03_Tv, DisplayUtil.getPriceOr(data.getMarket_price() + ""));
        }
        helper.setText(R.id.sku_priceTv, DisplayUtil.getPriceOr(data.getRental_price() + ""));
        // The period text is fixed and does not come from the row data.
        helper.setText(R.id.sku_daysTv, "/3天");

        if (1 == data.getEnabled()) {
            setUi(helper, true, 5);
        } else {
            setUi(helper, false, 5);
        }
    }

    /**
     * 选购新品
     *
     * @param helper
     * @param data
     * @param with
     */
    private void initBuy_new(final BaseViewHolder helper, final RowsBean data, int with) {

        // Sale cards show the tag label, and the name gets a "| " prefix so it reads as following
        // the tag.
        helper.setGone(R.id.point_sku_tagTv, true);
        helper.setText(R.id.point_sku_tagTv, "全新");
        helper.setText(R.id.point_sku_name_Tv, "| " + data.getName());

        // This is the one caller passing false, so only new-item sale cards can show the low-stock
        // badge.
        setNumberTag(helper, data, with, false);

        helper.setGone(R.id.general_ll03, true);
        helper.setGone(R.id.general_ll02, false);
        helper.setGone(R.id.general_ll01, false);

        // Disabled items and items with zero sale_stock are both drawn with the disabled colours,
        // type 2.
        if (1 == data.getEnabled()) {
            if (data.getSale_stock() == 0) {
                setUi(helper, false, 2);
            } else {
                setUi(helper, true, 2);
            }
        } else {
            setUi(helper, false, 2);
        }

        // A non-zero market price is shown with strike-through paint next to the sale price;
        // setFlags replaces the paint flags rather than adding to them.
        if (data.getMarket_price() == 0) {
            helper.setGone(R.id.point_sku_price03Tv, false);
        } else {
            helper.setGone(R.id.point_sku_price03Tv, true);
            helper.setText(R.id.point_sku_price03Tv, DisplayUtil.getPriceOr(data.getMarket_price() + ""));
            ((TextView) helper.getView(R.id.point_sku_price03Tv)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            ((TextView) helper.getView(R.id.point_sku_price03Tv)).getPaint().setAntiAlias(true);//抗锯齿
        }

        // A null discount leaves the discount label empty instead of showing the suffix alone.
        helper.setText(R.id.sku_zhe_Tv2, data.getNew_buy_discount() == null ? "" : data.getNew_buy_discount() + "折");

        helper.setText(R.id.point_sku_price02Tv, DisplayUtil.getPriceOr(data.getSale_price() + ""));
    }

    /**
     * 闲置销售
     *
     * @param helper
     * @param data
     * @param with
     */
    private void initBuy_second_hand(final BaseViewHolder helper, final RowsBean data, int with) {

        // Second-hand cards reuse the sale layout but with their own tag text and second-hand
        // prices.
        helper.setGone(R.id.point_sku_tagTv, true);
        helper.setText(R.id.point_sku_tagTv, "闲置");

        helper.setText(R.id.point_sku_name_Tv, "| " + data.getName());

        setNumberTag(helper, data, with, true);

        helper.setGone(R.id.general_ll03, true);
        helper.setGone(R.id.general_ll02, false);
        helper.setGone(R.id.general_ll01, false);

        // No enabled or stock check is made here; second-hand cards are always coloured as
        // available.
        setUi(helper, true, 4);

        if (data.getMarket_price() == 0) {
            helper.setGone(R.id.point_sku_price03Tv, false);
        } else {
            helper.setGone(R.id.point_sku_price03Tv, true);
            helper.setText(R.id.point_sku_price03Tv, DisplayUtil.getPriceOr(data.getMarket_price() + ""));
            ((TextView) helper.getView(R.id.point_sku_price03Tv)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            ((TextView) helper.getView(R.id.point_sku_price03Tv)).getPaint().setAntiAlias(true);//抗锯齿
        }

        // Discount and price come from the second-hand fields, not the new-item ones used in
        // initBuy_new.
        helper.setText(R.id.sku_zhe_Tv2, data.getSecond_hand_discount() == null ? "" : data.getSecond_hand_discount() + "折");

        helper.setText(R.id.point_sku_price02Tv, DisplayUtil.getPriceOr(data.getSecond_sale_price() + ""));
    }

    /**
     * 设置 数量 角标
     *
     * @param helper
     * @param data
     * @param with
     */
    private void setNumberTag(BaseViewHolder helper, RowsBean data, int with, boolean is) {
        // When is is true the badge is simply hidden, whatever the stock.
        if (is) {
            helper.setGone(R.id.point_sku_numTv, false);
        } else {
            // The badge shows only for 1 to 5 items left; 0 or 6 and above hides it.
            if (data.getSale_stock() > 0 && data.getSale_stock() <= 5) {
                helper.setText(R.id.point_sku_numTv, "只剩" + data.getSale_stock() + "件");
                helper.setGone(R.id.point_sku_numTv, true);

                FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Top margin puts the badge near the bottom of the image, e.g. 765 - 24 = 741px
                // with with at 510 and density 3.
                params2.setMargins(DisplayUtil.dip2px(context, 10), (int) (with * 1.5 - DisplayUtil.dip2px(context, 8)), 0, 0);
                helper.getView(R.id.point_sku_numTv).setLayoutParams(params2);

            } else {
                helper.setGone(R.id.point_sku_numTv, false);
            }
        }
    }

    /**
     * 设置UI 商品 停售下架
     *
     * @param helper
     * @param status
     * @param type
     */
    private void setUi(final BaseViewHolder helper, boolean status, int type) {
        // status true hides the point_sku_type overlay and applies the normal colours; false shows
        // it and greys every text with font28.
        if (status) {
            helper.setGone(R.id.point_sku_type, false);
            helper.setTextColor(R.id.point_sku_brandTv, ContextCompat.getColor(context, R.color.font30));
            helper.setTextColor(R.id.point_sku_name_Tv, ContextCompat.getColor(context, R.color.font49));

            // Type codes match the callers: 1 rent and 3 wear-new colour the reference price, 2
            // new sale and 4 second-hand colour the sale prices, 5 single rental colours its own
            // price row.
            switch (type) {
                case 1:
                case 3:
                    helper.setTextColor(R.id.sku_cankaojia_Tv2, ContextCompat.getColor(context, R.color.font48));
                    break;

                case 2:
                case 4:
                    helper.setTextColor(R.id.sku_zhe_Tv2, ContextCompat.getColor(context, R.color.font58));
                    helper.setTextColor(R.id.point_sku_price02Tv, ContextCompat.getColor(context, R.color.font34));
                    helper.setTextColor(R.id.point_sku_price03Tv, ContextCompat.getColor(context, R.color.font48));
                    break;

                case 5:
                    helper.setTextColor(R.id.sku_priceTv, ContextCompat.getColor(context, R.color.font52));
                    helper.setTextColor(R.id.sku_daysTv, ContextCompat.getColor(context, R.color.font34));
                    helper.setTextColor(R.id.sku_price03_Tv, ContextCompat.getColor(context, R.color.member_dddddd));
                    helper.setTextColor(R.id.sku_price02_Tv, ContextCompat.getColor(context, R.color.member_dddddd));
                    break;
            }
        } else {
            // The disabled branch recolours the same views as the enabled branch for each type, so
            // switching a recycled card between states leaves no stale colour.
            helper.setGone(R.id.point_sku_type, true);
            helper.setTextColor(R.id.point_sku_brandTv, ContextCompat.getColor(context, R.color.font28));
            helper.setTextColor(R.id.point_sku_name_Tv, ContextCompat.getColor(context, R.color.font28));

            switch (type) {
                case 1:
                case 3:
                    helper.setTextColor(R.id.sku_cankaojia_Tv2, ContextCompat.getColor(context, R.color.font28));
                    break;

                case 2:
                case 4:
                    helper.setTextColor(R.id.sku_zhe_Tv2, ContextCompat.getColor(context, R.color.font28));
                    helper.setTextColor(R.id.point_sku_price02Tv, ContextCompat.getColor(context, R.color.font28));
                    helper.setTextColor(R.id.point_sku_price03Tv, ContextCompat.getColor(context, R.color.font28));
                    break;

                case 5:
                    helper.setTextColor(R.id.sku_priceTv, ContextCompat.getColor(context, R.color.font28));
                    helper.setTextColor(R.id.sku_daysTv, ContextCompat.getColor(context, R.color.font28));
                    helper.setTextColor(R.id.sku_price03_Tv, ContextCompat.getColor(context, R.color.font28));
                    helper.setTextColor(R.id.sku_price02_Tv, ContextCompat.getColor(context, R.color.font28));
                    break;
            }
        }

    }

    /***
     * TOP TIP
     *
     * @param viewholder
     * @param data
     */
    private void topTip(BaseViewHolder viewholder, RowsBean data) {
        // Any exception while filling the header is logged and ignored, so a bad date value does
        // not stop the bind.
        try {
            final int position = viewholder.getAdapterPosition();

            if (data.is_show_top) {

                // Odd positions, the right-hand column, show the right header, and even positions
                // the left one; e.g. position 3 gives 4 % 2 = 0, right, and position 2 gives 3 % 2
                // = 1, left.
                if (position != 0 && (position + 1) % 2 != 1) {
                    viewholder.setGone(R.id.top_left, false);
                    viewholder.setGone(R.id.top_right, true);

                    // The two sides format brows_date with different Eutil helpers, getStrTime7 on
                    // the right and getStrTime6 on the left.
                    viewholder.setText(R.id.date_right, Eutil.getStrTime7(data.getBrows_date() + ""));

                } else {
                    viewholder.setGone(R.id.top_left, true);
                    viewholder.setGone(R.id.top_right, false);

                    viewholder.setText(R.id.date_left, Eutil.getStrTime6(data.getBrows_date() + ""));
                }
            } else {
                // Rows without is_show_top hide both headers; their height was set without the
                // extra 45dp in convert.
                viewholder.setGone(R.id.top_left, false);
                viewholder.setGone(R.id.top_right, false);

            }
        } catch (Exception e) {
            Log.e("yc", "" + e.getMessage());
        }
    }

    /**
     * 收藏 / 取消收藏
     */
    private void collect(final RowsBean bean, final int postion) {
        // In the wish list the adapter makes no request and hands the row to the callback; with no
        // callback set, the tap does nothing.
        if (isWish) {
            if (callBack != null) {
                callBack.wish(bean, postion);
            }
        } else {
            // The request body is a JSON object with the current access_token and the item id.
            Map<String, String> map = new Hashtable<>();
            map.put("access_token", MyApplication.token);
            map.put("id", String.valueOf(bean.getId()));
            RequestBody body = RequestBody
                    .create(
                            MediaType
                                    .parse("application/json; charset=utf-8"),
                            JsonUtil.toJson(map));
            // is_favorite 0 sends the add request; any other value sends the remove request.
            if (bean.getIs_favorite() == 0) {

                HttpServiceClient.getInstance().to_wish(body).enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (call != null) {
                            call.cancel();
                        }
                        // Only an HTTP success whose body status is "ok" counts; the row is then
                        // marked favourite, a dialog shows wait_back, and Eutil.to_zan records the
                        // id.
                        if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                            bean.setIs_favorite(1);
                            Rutil.getInstance().showDialog(context, bean.getWait_back());
                            Eutil.to_zan(bean.getId());
                            notifyDataSetChanged();
                        } else {
                            // On a rejected add the flag stays 0 and the list redraws from the row
                            // data.
                            bean.setIs_favorite(0);
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        if (call != null) {
                            call.cancel();
                        }
                        // A network failure also leaves the row unfavourited.
                        bean.setIs_favorite(0);
                        notifyDataSetChanged();
                    }
                });
            } else {
                // Removal mirrors the add path with the flag values reversed.
                HttpServiceClient.getInstance().to_no_wish(body).enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (call != null) {
                            call.cancel();
                        }
                        // On an "ok" reply Eutil.to_no_zan records the removal before the flag
                        // drops to 0 and the whole list redraws.
                        if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                            Eutil.to_no_zan(bean.getId());
                            bean.setIs_favorite(0);
                            notifyDataSetChanged();

                        } else {
                            bean.setIs_favorite(1);
                            notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        if (call != null) {
                            call.cancel();
                        }
                        // A failed removal keeps the row as a favourite.
                        bean.setIs_favorite(1);
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * 跳詳情
     *
     * @param data
     * @param source
     * @param type
     */
    public void toCommodityDetails(RowsBean data, int source, int type) {
        // A null row is ignored; otherwise the same two-level choice as convert picks the detail
        // screen, without any isWish special case.
        if (data != null) {

            if (!"".equals(data.getProd_view_mode()) && data.getProd_view_mode() != null) {

                switch (data.getProd_view_mode()) {
                    case "rent_new":       // 可穿新衣

                        Rutil.getInstance().toWearNewClothesDetails(String.valueOf(data.getId()), source, type);
                        break;
                    case "rent_single":      // 单衣租赁

                        // Single rentals pass 1 as the mode argument, while the default branch
                        // passes MyApplication.MODE.
                        Rutil.getInstance().toDetails(String.valueOf(data.getId()), 1, source, type, data.getMode_id());
                        break;
                    case "buy_new":      // 选购新品
                        // New items with is_clothes 1 open the sales-mall detail page; all other
                        // values open the shipping detail page.
                        if (1 == data.getIs_clothes()) { //成衣
                            Rutil.getInstance().toSalesMallDetails(String.valueOf(data.getId()), source);
                        } else {
                            Rutil.getInstance().toShipingDetails(String.valueOf(data.getId()), source);
                        }
                        break;

                    case "buy_second_hand":      // 二手闲置
                        Rutil.getInstance().toSecondDetails(String.valueOf(data.getId()), source);
                        break;
                    case "rent":       // 时装租赁

                    default:
                        // As in convert, "rent" and unknown mode strings share this default route.
                        Rutil.getInstance().toDetails(String.valueOf(data.getId()), MyApplication.MODE, source, type, data.getMode_id());
                        break;
                }
            } else {
                //数据为空时
                if (1 == data.getMode_id()) {
                    // 时装租赁

                    if (data.getIs_second_hand() == 0) {
                        // Mode 1 rows with is_second_hand 0 open the rental details; any other
                        // value opens the second-hand page.
                        Rutil.getInstance().toDetails(String.valueOf(data.getId()), MyApplication.MODE, source, type, data.getMode_id());
                    } else {
                        Rutil.getInstance().toSecondDetails(String.valueOf(data.getId()), source);
                    }
                } else if (2 == data.getMode_id()) {
                    // Mode 2 is handled explicitly here and routes the same as the final else
                    // branch.
                    Rutil.getInstance().toDetails(String.valueOf(data.getId()), 1, source, type, data.getMode_id());
                } else if (3 == data.getMode_id()) {
                    //可穿新衣
                    if (data.getRent_new() == 0) {
                        // Here the test is reversed from the string branch: is_clothes 0 opens
                        // shipping details and any other value opens the sales mall.
                        if (data.getIs_clothes() == 0) {
                            Rutil.getInstance().toShipingDetails(String.valueOf(data.getId()), source);
                        } else {
                            Rutil.getInstance().toSalesMallDetails(String.valueOf(data.getId()), source);
                        }
                    } else {
                        // Any non-zero rent_new opens the wear-new details, while convert renders
                        // the card this way only when rent_new is 1.
                        Rutil.getInstance().toWearNewClothesDetails(String.valueOf(data.getId()), source, type);
                    }
                } else {
                    //单衣租赁
                    Rutil.getInstance().toDetails(String.valueOf(data.getId()), 1, source, type, data.getMode_id());
                }
            }
        }
    }

    /**
     * Set by the owning screen; used only by collect while isWish is true.
     */
    private WishCallBack callBack;

    /**
     * 收藏回调
     *
     * @param callBack
     */
    public void setCallBack(WishCallBack callBack) {
        // Replaces any earlier listener; passing null makes wish-list taps do nothing.
        this.callBack = callBack;
    }

    /**
     * Receives the tapped row and its adapter position so the owner can handle favouriting for the
     * wish list.
     */
    public interface WishCallBack {
        void wish(RowsBean data, int position);
    }

    /**
     * 设置 列表的高度
     *
     * @param recyclerView
     */
    public void setListHight(RecyclerView recyclerView, int size) {

        // size only gates the call: 0 or a null view returns without change; the row count comes
        // from getItemCount, not from size.
        if (size == 0 || recyclerView == null) {
            return;
        }
        // Rows are the item count halved and rounded up, e.g. 7 items give 7 / 2 + 1 = 4 rows.
        int count;
        if (getItemCount() % 2 == 0) {
            count = getItemCount() / 2;
        } else {
            count = getItemCount() / 2 + 1;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Height is rows times the standard item height, so 4 rows of 600px give 2400px; the extra
        // 45dp of header rows is not included.
        layoutParams.height = (RefreshUtil.getItemHeight()) * count;
        recyclerView.setLayoutParams(layoutParams);
    }
}
