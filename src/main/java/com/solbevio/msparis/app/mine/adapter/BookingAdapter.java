/*
 * Builds the rented-items list: each list row is one order from the outer data list and shows a
 * return-time line, a bag reminder, an order status label and an embedded three-column grid of
 * that order's products. getView fills a recycled row and creates a fresh GalleryAdapter for the
 * grid on every call. GalleryAdapter is an inner class, so it reads the outer context and data
 * list directly, using the row index it was given to look up the parent order when a product cell
 * is tapped. updata swaps in a new list and redraws every row.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BuyOrderBean;
import com.solbevio.msparis.app.commom.bean.UserWardrobeBean;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.mine.activity.MyWardrobeActivity;
import com.solbevio.msparis.app.mine.activity.ReletMakeOrderActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的已租
 *
 */

public class BookingAdapter extends BaseAdapter {

    /**
     * Used for inflating rows, building the grid layout manager, logging events and starting
     * activities; to_buy casts it to MyWardrobeActivity, so that path needs the adapter to be
     * created with that activity.
     */
    private Context context;

    private String expiry_date;

    /**
     * A null list is tolerated by getCount only; getItem and getView index it directly.
     */
    public List<UserWardrobeBean.DataBean.RowsBean> data;

    /**
     * The list is kept by reference, so outside changes to it show up after notifyDataSetChanged.
     */
    public BookingAdapter(Context context, List<UserWardrobeBean.DataBean.RowsBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setExpiry_date(String expiry_date) {
        this.expiry_date = expiry_date;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of an exception.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list is replaced or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder = null;
        // Standard holder reuse: the holder rides in the view's tag. Every branch below writes
        // each holder field, so a recycled row never keeps text or visibility from a previous
        // order.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_booking_381, null);
            viewholder = new ViewHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }

        /**
         * 时间显示
         * */
        if (data.get(position).getMode() == 2) {
            if (data.get(position).isIs_paused()) {
                viewholder.time.setText("归还: 会员有效内（" + data.get(position).getExpiry_date() + "）");
            } else {
                if (data.get(position).getStatus() == 7) {
                    viewholder.time.setText("归还: 会员已过期");
                } else {
                    viewholder.time.setText(Eutil.getHighlight("#f5359b", "归还: 会员已过期（逾期）", "逾期"));
                }
            }
        } else if (data.get(position).getMode() == 1) {
            // return_date is turned into a string by concatenation before Eutil.getStrTime12
            // formats it.
            viewholder.time.setText("归还: " + Eutil.getStrTime12("" + data.get(position).getReturn_date()));
        } else {
            viewholder.time.setText("");
        }
        // A bag count of 0 hides the whole reminder; otherwise the count is placed inside the
        // sentence, e.g. 2 bags gives a sentence containing 2.
        if (data.get(position).getBag_num() == 0) {//环保袋数量
            viewholder.bag_barcode_layout.setVisibility(View.GONE);
        } else {
            viewholder.bag_barcode_layout.setVisibility(View.VISIBLE);
            viewholder.bag_barcode.setText("请连同" + data.get(position).getBag_num() + "个环保袋一同归还");
        }
        // Maps order status codes 1 to 21 to labels. Codes 1, 8, 9, 15, 16, 18, 19 and any unknown
        // code set an empty label; an explicit empty text is needed because the view may be
        // recycled.
        switch (data.get(position).getStatus()) {
            case 1:
                viewholder.status_bag.setText("");
                break;
            case 2:
                viewholder.status_bag.setText("待发货");
                break;
            case 3:
                viewholder.status_bag.setText("部分发货");
                break;
            case 4:
                viewholder.status_bag.setText("已发货");
                break;
            case 5:
                viewholder.status_bag.setText("待归还");
                break;
            case 6:
                viewholder.status_bag.setText("部分归还");
                break;
            case 7:
                viewholder.status_bag.setText("已完成");
                break;
            case 8:
                viewholder.status_bag.setText("");
                break;
            case 9:
                viewholder.status_bag.setText("");
                break;
            case 10:
                viewholder.status_bag.setText("部分退货");
                break;
            case 11:
                viewholder.status_bag.setText("整单退货");
                break;
            case 12:
                viewholder.status_bag.setText("已关闭");
                break;
            case 13:
                viewholder.status_bag.setText("已收货");
                break;
            case 14:
                viewholder.status_bag.setText("已逾期");
                break;
            case 15:
                viewholder.status_bag.setText("");
                break;
            case 16:
                viewholder.status_bag.setText("");
                break;
            case 17:
                viewholder.status_bag.setText("已支付");
                break;
            case 18:
                viewholder.status_bag.setText("");
                break;
            case 19:
                viewholder.status_bag.setText("");
                break;
            case 20:
                viewholder.status_bag.setText("归还中");
                break;
            case 21:
                viewholder.status_bag.setText("出库中");
                break;
            default:
                viewholder.status_bag.setText("");
                break;
        }
        // A new three-column layout manager is built for each bind. Auto-measure lets the grid
        // take the height of its content, and nested scrolling is off so the grid does not scroll
        // on its own inside the list.
        final GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 3);
        linearLayoutManager.setAutoMeasureEnabled(true);
        viewholder.recyclerview_horizontal.setLayoutManager(linearLayoutManager);
        viewholder.recyclerview_horizontal.setHasFixedSize(true);
        viewholder.recyclerview_horizontal.setNestedScrollingEnabled(false);
        viewholder.recyclerview_horizontal.setLayoutManager(linearLayoutManager);
        // The row position is passed so a tapped cell can look up the parent order's type in the
        // outer data list.
        GalleryAdapter mAdapter = new GalleryAdapter(context, data.get(position).getProduct(), data.get(position).getId(), data.get(
                position).getSplit_order_id(), position);
        viewholder.recyclerview_horizontal.setAdapter(mAdapter);
        // Keeps the grid from taking focus away from the surrounding list row.
        viewholder.recyclerview_horizontal.setFocusable(false);

        return convertView;
    }

    /**
     * Caches the row's view lookups so findViewById runs only when a row is first inflated.
     */
    private class ViewHolder {
        TextView time;
        TextView bag_barcode;
        LinearLayout bag_barcode_layout;
        TextView status_bag;
        private RecyclerView recyclerview_horizontal;

        public ViewHolder(View view) {
            recyclerview_horizontal = (RecyclerView) view.findViewById(R.id.recyclerview_horizontal);
            time = (TextView) view.findViewById(R.id.time);
            bag_barcode = (TextView) view.findViewById(R.id.bag_barcode);
            bag_barcode_layout = (LinearLayout) view.findViewById(R.id.bag_barcode_layout);
            status_bag = (TextView) view.findViewById(R.id.status_bag);
        }
    }

    /**
     * Replaces the list reference and redraws; passing null shows an empty list.
     */
    public void updata(List<UserWardrobeBean.DataBean.RowsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Grid adapter for one order's products. It is a non-static inner class, so it shares the
     * outer context and data fields.
     */
    public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
        /**
         * Identifiers and the list index of the parent order, copied in from getView.
         */
        int order_id;
        int postion;
        int order_split_item_id;
        private LayoutInflater mInflater;
        private List<UserWardrobeBean.DataBean.RowsBean.ProductBean> mDatas;

        public GalleryAdapter(Context context, List<UserWardrobeBean.DataBean.RowsBean.ProductBean> datats, int order_id,
                              int order_split_item_id, int postion) {
            mInflater = LayoutInflater.from(context);
            mDatas = datats;
            this.order_id = order_id;
            this.order_split_item_id = order_split_item_id;
            this.postion = postion;
        }

        @Override
        public int getItemCount() {
            // A null product list shows no cells.
            return mDatas == null ? 0 : mDatas.size();
        }

        /**
         * item布局
         */
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflates with the parent but attachToRoot false, so the grid's layout params apply
            // and the view is attached later by RecyclerView.
            View view = mInflater.inflate(R.layout.item_booking_sku_381, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.relet = (TextView) view.findViewById(R.id.relet);
            viewHolder.market_price = (TextView) view.findViewById(R.id.market_price);
            viewHolder.image_url = (SimpleDraweeView) view.findViewById(R.id.image_url);
            viewHolder.status = (ImageView) view.findViewById(R.id.status);
            viewHolder.type_id = (ImageView) view.findViewById(R.id.type_id);
            viewHolder.mengban = view.findViewById(R.id.mengban);
            viewHolder.to_sku = view.findViewById(R.id.to_sku);
            viewHolder.bottom_right = view.findViewById(R.id.bottom_right);
            viewHolder.bottom_left = view.findViewById(R.id.bottom_left);
            viewHolder.bottom_all = view.findViewById(R.id.bottom_all);
            viewHolder.right_all = view.findViewById(R.id.right_all);
            viewHolder.right_bottom = view.findViewById(R.id.right_bottom);
            viewHolder.limit_tag = (TextView) view.findViewById(R.id.limit_tag);
            viewHolder.limit_tag_layout = (RelativeLayout) view.findViewById(R.id.limit_tag_layout);
            viewHolder.brand = (TextView) view.findViewById(R.id.brand);
            return viewHolder;
        }

        /**
         * 把数据填充到item上面
         */

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int position) {
            // All divider views are hidden first because holders are recycled; only those needed
            // for this cell are then turned on.
            viewHolder.bottom_right.setVisibility(View.GONE);
            viewHolder.bottom_left.setVisibility(View.GONE);
            viewHolder.bottom_all.setVisibility(View.GONE);
            viewHolder.right_all.setVisibility(View.GONE);
            viewHolder.right_bottom.setVisibility(View.GONE);

            // A single product gets no dividers. Otherwise position 0 shows bottom_right and
            // right_bottom, 1 shows bottom_all and right_bottom, 2 shows only bottom_left; from 3
            // on the column (position % 3) picks the bottom divider and right_all is added, e.g.
            // position 5 gives 5 % 3 = 2, so bottom_left and right_all.
            if (mDatas.size() == 1 && position == 0) {

            } else {
                if (position == 0) {
                    viewHolder.bottom_right.setVisibility(View.VISIBLE);
                    viewHolder.right_bottom.setVisibility(View.VISIBLE);
                } else if (position == 1) {
                    viewHolder.bottom_all.setVisibility(View.VISIBLE);
                    viewHolder.right_bottom.setVisibility(View.VISIBLE);
                } else if (position == 2) {
                    viewHolder.bottom_left.setVisibility(View.VISIBLE);
                } else if (position != 0 && position != 1 && position != 2 && position % 3 == 0) {
                    viewHolder.bottom_right.setVisibility(View.VISIBLE);
                    viewHolder.right_all.setVisibility(View.VISIBLE);
                } else if (position != 0 && position != 1 && position != 2 && position % 3 == 1) {
                    viewHolder.bottom_all.setVisibility(View.VISIBLE);
                    viewHolder.right_all.setVisibility(View.VISIBLE);
                } else if (position != 0 && position != 1 && position != 2 && position % 3 == 2) {
                    viewHolder.bottom_left.setVisibility(View.VISIBLE);
                    viewHolder.right_all.setVisibility(View.VISIBLE);
                }
            }

            // A null or empty tag hides the badge. Tags of length 2, 4 or 6 are split into lines
            // of two characters, e.g. "ABCD" becomes "AB\nCD"; any other length leaves the badge
            // visible with empty text.
            if (mDatas.get(position).getProduct_limit_tag() != null && !"".equals(mDatas.get(position).getProduct_limit_tag())) {
                viewHolder.limit_tag_layout.setVisibility(View.VISIBLE);
                String str = "";
                int length = mDatas.get(position).getProduct_limit_tag().length();
                String value = mDatas.get(position).getProduct_limit_tag();
                ContentUtil.makeLog("lzz", "length:" + length);
                if (length == 2) {
                    str = value;
                } else if (length == 4) {
                    str = value.substring(0, 2) + "\n" + value.substring(2, 4);
                } else if (length == 6) {
                    str = value.substring(0, 2) + "\n" + value.substring(2, 4) + "\n" + value.substring(4, 6);
                }
                viewHolder.limit_tag.setText(str);
            } else {
                viewHolder.limit_tag_layout.setVisibility(View.GONE);
            }
            // The price string is the sale price, three spaces, then the market price, both
            // converted by fenToyuan. The two lengths passed to makeLine are the start and end
            // offsets of the market price part, e.g. a 7-character prefix plus spaces and a
            // 6-character market price gives offsets 10 and 16.
            viewHolder.market_price.setVisibility(View.VISIBLE);
            viewHolder.brand.setVisibility(View.GONE);
            viewHolder.market_price.setText(Eutil.makeLine(
                    "折扣价" + Eutil.fenToyuan("" + mDatas.get(position).getSale_price()) + "   " + Eutil.fenToyuan(""
                            + mDatas.get(position).getMarket_price()),
                    ("折扣价" + Eutil.fenToyuan("" + mDatas.get(position).getSale_price()) + "   ").length(),
                    ("折扣价" + Eutil.fenToyuan("" + mDatas.get(position).getSale_price()) + "   " + Eutil.fenToyuan(""
                            + mDatas.get(position).getMarket_price())).length()));

            // Loads the product image into the drawee view through Eutil.noTwinkle1.
            Eutil.noTwinkle1(viewHolder.image_url, mDatas.get(position).getImage_url());

            // The type badge appears only when product type id is 2 and product mode id is 1
            // together.
            if (2 == mDatas.get(position).getProduct_type_id() && 1 == mDatas.get(position).getProduct_mode_id()) {
                viewHolder.type_id.setVisibility(View.VISIBLE);
            } else {
                viewHolder.type_id.setVisibility(View.GONE);
            }

            // A disabled product (enabled 0) always shows the overlay and the off-shelf image,
            // whatever its status. Otherwise both are hidden first; statuses 1 and 4 to 10 turn
            // them on with a status image (1 and 7 share one), while 2, 3 and unlisted codes leave
            // them hidden.
            if (mDatas.get(position).getEnabled() == 0) {
                viewHolder.status.setVisibility(View.VISIBLE);
                viewHolder.mengban.setVisibility(View.VISIBLE);
                viewHolder.status.setImageResource(R.mipmap.yc_no_shelves);
            } else {
                viewHolder.mengban.setVisibility(View.GONE);
                viewHolder.status.setVisibility(View.GONE);
                switch (mDatas.get(position).getStatus()) {
                    case 1:
                        viewHolder.status.setVisibility(View.VISIBLE);
                        viewHolder.mengban.setVisibility(View.VISIBLE);
                        viewHolder.status.setImageResource(R.mipmap.yc_not_shipped);

                        break;

                    case 2:
                        break;

                    case 3:

                        break;

                    case 4:
                        viewHolder.status.setVisibility(View.VISIBLE);
                        viewHolder.mengban.setVisibility(View.VISIBLE);
                        viewHolder.status.setImageResource(R.mipmap.yc_completed);

                        break;

                    case 5:
                        viewHolder.status.setVisibility(View.VISIBLE);
                        viewHolder.mengban.setVisibility(View.VISIBLE);
                        viewHolder.status.setImageResource(R.mipmap.yc_returned_goods);
                        break;

                    case 6:
                        viewHolder.status.setVisibility(View.VISIBLE);
                        viewHolder.mengban.setVisibility(View.VISIBLE);
                        viewHolder.status.setImageResource(R.mipmap.yc_has_the_renewal);
                        break;

                    case 7:
                        viewHolder.status.setVisibility(View.VISIBLE);
                        viewHolder.mengban.setVisibility(View.VISIBLE);
                        viewHolder.status.setImageResource(R.mipmap.yc_not_shipped);
                        break;

                    case 8:
                        viewHolder.status.setVisibility(View.VISIBLE);
                        viewHolder.mengban.setVisibility(View.VISIBLE);
                        viewHolder.status.setImageResource(R.mipmap.buy_order_status01);
                        break;

                    case 9:
                        viewHolder.status.setVisibility(View.VISIBLE);
                        viewHolder.mengban.setVisibility(View.VISIBLE);
                        viewHolder.status.setImageResource(R.mipmap.yc_returned);//已归还
                        break;

                    case 10:
                        viewHolder.status.setVisibility(View.VISIBLE);
                        viewHolder.mengban.setVisibility(View.VISIBLE);
                        viewHolder.status.setImageResource(R.mipmap.yc_exchange_goods);
                        break;
                }
            }
            // Both views end up hidden for every cell, after the price text was written above.
            viewHolder.relet.setVisibility(View.GONE);
            viewHolder.market_price.setVisibility(View.GONE);
            // A new listener is set on each bind and captures this cell's position. After logging
            // the event, a parent order of type 9 opens the new-clothes detail screen with -1, -1;
            // any other type opens product details with the product's mode and 20. A missing list
            // entry raises an exception that is caught, so the tap then does nothing.
            viewHolder.to_sku.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Eutil.onEvent(context, "BTN_MY_WARDROBE_GO_DRESS_DETAIL");
                    try {
                        if (data.get(postion).getType() == 9) {
                            Rutil.getInstance().toWearNewClothesDetails(mDatas.get(position).getProduct_id() + "", -1, -1);
                        } else {
                            Eutil.toProductDetailsActivity(mDatas.get(position).getMode(), mDatas.get(position).getProduct_id() + "", 20);
                        }
                    } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {

                    }
                }
            });
        }

        /**
         * Fields are filled in onCreateViewHolder rather than in this constructor.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView relet;
            TextView brand;
            TextView market_price;
            TextView limit_tag;
            SimpleDraweeView image_url;
            ImageView status;
            ImageView type_id;
            View mengban;
            View to_sku;
            View bottom_right;
            View bottom_left;
            View bottom_all;
            View right_all;
            View right_bottom;
            RelativeLayout limit_tag_layout;

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * Shows the activity's loading dialog, then posts the token, product id and specification
         * key as JSON to confirm_clothes_sale. Both callbacks dismiss the dialog. A successful
         * response with status "ok" opens ReletMakeOrderActivity with type 2, the outer row's id
         * at this same index and the response body serialized to JSON. A successful response with
         * any other status shows the server's error message, and an HTTP error response shows
         * nothing.
         */
        private void to_buy(final int position) {
            Eutil.show_base(((MyWardrobeActivity) context).dialog);
            Map<String, Object> map = new HashMap<>();
            map.put("access_token", MyApplication.token);
            map.put("product_id", mDatas.get(position).getId());
            map.put("specification_key", mDatas.get(position).getSpecification_key());
            String strEntity = JsonUtil.toJson(map);
            // The map is serialized to JSON and sent with a UTF-8 JSON media type.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
            HttpServiceClient.getInstance().confirm_clothes_sale(body).enqueue(new Callback<BuyOrderBean>() {
                @Override
                public void onResponse(Call<BuyOrderBean> call, Response<BuyOrderBean> response) {
                    Eutil.dismiss_base(((MyWardrobeActivity) context).dialog);
                    if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                        Intent intent = new Intent(context, ReletMakeOrderActivity.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("product_id", data.get(position).getId());
                        intent.putExtra("buyOrderBean", new Gson().toJson(response.body()));
                        context.startActivity(intent);
                    } else if (response.isSuccessful()) {
                        new Eutil().showCenterDialogOne(context, "" + response.body().getError().getMessage());
                    }
                }

                @Override
                public void onFailure(Call<BuyOrderBean> call, Throwable t) {
                    Eutil.dismiss_base(((MyWardrobeActivity) context).dialog);
                }
            });
        }
    }
}
