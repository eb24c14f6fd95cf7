/*
 * Adapter that turns a list of product rows into list-view cells and starts a purchase from a
 * cell's button. getView binds each row: a split tag label, a sale price line with the market
 * price struck out, a cover image and state overlays. Tapping the button calls to_buy, which posts
 * the product to the server and either opens the order screen or handles the returned error. Cell
 * clicks open the product detail screen. The data field is shared by binding and by the
 * asynchronous callbacks, and updata swaps it. Context must be an Activity, because the error
 * paths cast it.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BuyOrderBean;
import com.solbevio.msparis.app.commom.bean.CheckBean;
import com.solbevio.msparis.app.commom.bean.OnceJsonBean;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.NetworkDataHelp;
import com.solbevio.msparis.app.mine.activity.ReletMakeOrderActivity;
import com.solbevio.msparis.app.wardrobe.activity.PayActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnceAdapter extends BaseAdapter {
    private Context context;
    /**
     * Public and replaceable through updata; only getCount tolerates null, while getItem, getView
     * and to_buy index it directly.
     */
    public List<OnceJsonBean.DataBean.RowsBean> data;

    public OnceAdapter(Context context, List<OnceJsonBean.DataBean.RowsBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view simply shows no rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when updata swaps the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        // View recycling: a new cell is inflated only when no recycled view is offered, and its
        // holder rides in the tag so later binds skip the findViewById lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_once, null);
            viewholder = new ViewHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        // These five views are hidden on every bind and never shown anywhere in this adapter, so
        // recycled cells cannot carry them over as visible.
        viewholder.bottom_right.setVisibility(View.GONE);
        viewholder.bottom_left.setVisibility(View.GONE);
        viewholder.bottom_all.setVisibility(View.GONE);
        viewholder.right_all.setVisibility(View.GONE);
        viewholder.right_bottom.setVisibility(View.GONE);


        //处理合符标签
        if (data.get(position).getLimit_tag() != null && !"".equals(data.get(position).getLimit_tag())) {
            viewholder.limit_tag_layout.setVisibility(View.VISIBLE);



            String limit_tag = data.get(position).getLimit_tag();
            String content = "";
            int length = limit_tag.length();
            ContentUtil.makeLog("lzz","length:"+length);
            if(length == 2){
                content = limit_tag;
            }else if(length == 4){
                String con1 = limit_tag.substring(0,2);
                String con2 = limit_tag.substring(2,4);
                content = con1+"\n"+con2;
            }else if (length == 6){
                String con1 = limit_tag.substring(0,2);
                String con2 = limit_tag.substring(2,4);
                String con3 = limit_tag.substring(4,6);
                content = con1+"\n"+con2+"\n"+con3;
            }

            viewholder.limit_tag.setText(content);
        } else {
            viewholder.limit_tag_layout.setVisibility(View.GONE);
        }



        // INVISIBLE rather than GONE keeps the button's space in the layout for rows whose mode_id
        // is not 1.
        if (1 == data.get(position).getMode_id()) {
            viewholder.relet.setVisibility(View.VISIBLE);
        } else {
            viewholder.relet.setVisibility(View.INVISIBLE);
        }

        viewholder.market_price.setVisibility(View.VISIBLE);
        viewholder.brand.setVisibility(View.GONE);
        //处理加划线
        String pre = "折扣价" + Eutil.fenToyuan("" + data.get(position).getSale_price()) + "   ";
        String mid = Eutil.fenToyuan("" + data.get(position).getMarket_price());
        String all = "折扣价" + Eutil.fenToyuan("" + data.get(position).getSale_price()) + "   " + Eutil.fenToyuan("" + data.get(position).getMarket_price());
        viewholder.market_price.setText(Eutil.makeLine(pre + mid, pre.length(), all.length()));
        // The listener is set again on every bind, so a recycled cell calls to_buy with the
        // position it currently shows.
        viewholder.relet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                to_buy(position);
            }
        });
        Eutil.noTwinkle1(viewholder.image_url, data.get(position).getCover_image());

        // The type badge shows only when type_id is 2 and mode_id is 1.
        if (2 == data.get(position).getType_id()
                && 1 == data.get(position).getMode_id()) {
            viewholder.type_id.setVisibility(View.VISIBLE);
        } else {
            viewholder.type_id.setVisibility(View.GONE);
        }


        if (data.get(position).getEnabled() == 0) {//显示已售
            viewholder.status.setVisibility(View.VISIBLE);
            viewholder.mengban.setVisibility(View.VISIBLE);
            viewholder.relet.setBackgroundColor(context.getResources().getColor(R.color.font20));
            viewholder.status.setImageResource(R.mipmap.yishou);
            viewholder.relet.setVisibility(View.GONE);
        } else {
            viewholder.relet.setBackgroundColor(context.getResources().getColor(R.color.black));
            viewholder.mengban.setVisibility(View.GONE);
            viewholder.status.setVisibility(View.GONE);
        }
        viewholder.to_sku.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eutil.onEvent(context, "BTN_MY_WARDROBE_GO_DRESS_DETAIL");
                // Passes mode_id, the product id as a string and the constant 20 to the detail
                // screen.
                Eutil.toProductDetailsActivity(data.get(position).getMode_id(), data.get(position).getId() + "",20);

            }
        });
        return convertView;
    }

    private class ViewHolder {
        TextView relet;
        TextView market_price;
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
        TextView limit_tag;
        RelativeLayout limit_tag_layout;
        TextView brand;

        public ViewHolder(View view) {
            relet = (TextView) view.findViewById(R.id.relet);
            market_price = (TextView) view.findViewById(R.id.market_price);
            image_url = (SimpleDraweeView) view.findViewById(R.id.image_url);
            status = (ImageView) view.findViewById(R.id.status);
            type_id = (ImageView) view.findViewById(R.id.type_id);
            mengban = view.findViewById(R.id.mengban);
            to_sku = view.findViewById(R.id.to_sku);
            bottom_right = view.findViewById(R.id.bottom_right);
            bottom_left = view.findViewById(R.id.bottom_left);
            bottom_all = view.findViewById(R.id.bottom_all);
            right_all = view.findViewById(R.id.right_all);
            right_bottom = view.findViewById(R.id.right_bottom);
            limit_tag = (TextView) view.findViewById(R.id.limit_tag);
            limit_tag_layout = (RelativeLayout) view.findViewById(R.id.limit_tag_layout);
            brand = (TextView) view.findViewById(R.id.brand);

        }
    }

    /**
     * 一口价的下单
     * @param position
     */
    private void to_buy(final int position) {


        // The body is a JSON object of token, product id and specification key, serialized by Gson
        // into an application/json request.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("access_token", MyApplication.token);
        map.put("product_id", data.get(position).getId());
        map.put("specification_key", data.get(position).getSpecification_key());

        Gson gson = new Gson();

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(map));
        Call<BuyOrderBean> call = HttpServiceClient.getInstance().confirm_clothes_sale(body);

        // Asynchronous. By the time the callback runs, data may have been swapped by updata, and
        // data.get(position) then reads the current list.
        call.enqueue(new Callback<BuyOrderBean>() {
            @Override
            public void onResponse(Call<BuyOrderBean> call, Response<BuyOrderBean> response) {
                // On status "ok", the order screen gets type 2, the product id, the whole response
                // re-serialized to JSON, and the coupon id from the response data.
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    Intent intent = new Intent(context, ReletMakeOrderActivity.class);
                    intent.putExtra("type", 2);//立即购买
                    intent.putExtra("product_id", data.get(position).getId());
                    intent.putExtra("buyOrderBean", gson.toJson(response.body()));
                    intent.putExtra("coupon_id",response.body().getData().getCoupon_id());
                    context.startActivity(intent);


                } else if(response.isSuccessful()){
                    // The error code is compared as a string. Only this code opens the two-button
                    // dialog, and its listener continues only when it reports false.
                    if("15056".equals(response.body().getError().getCode())){
                        new Eutil().showCenterDialog(context, "", "" + response.body().getError().getMessage(), "取消", "去支付", new Eutil.ButtonClickListener() {
                            @Override
                            public void onButtonClick(boolean is) {
                                if (!is) {
                                    // Checks the order id carried in the error data. onCheck then
                                    // opens the pay screen with type 3 and the order id, amount
                                    // and number from the check result, and it never reads the is
                                    // flag.
                                    NetworkDataHelp.getInstance().orderTesting((Activity) context, response.body().getError().getData().getOrder_id(), new NetworkDataHelp.OrderCheckListener() {
                                        @Override
                                        public void onCheck(boolean is, CheckBean checkBean) {
                                            context.startActivity(new Intent(context, PayActivity.class)
                                                    .putExtra("is_buy", true)
                                                    .putExtra("type_order", true)
                                                    .putExtra("type", 3)
                                                    .putExtra("order_id", checkBean.getData().getOrder_id())
                                                    .putExtra("pay_amount", checkBean.getData().getPay_amount())
                                                    .putExtra("order_no", checkBean.getData().getOrder_no()));
                                        }
                                    });


                                }
                            }
                        });
                    }else {
                        // Every other error code is handed to show_card_error, which needs the
                        // context cast to Activity.
                        new Eutil().show_card_error((Activity)context,response.body().getError());
                    }

                }
            }

            @Override
            public void onFailure(Call<BuyOrderBean> call, Throwable t) {
                // Transport failures, including no connection, only show a toast; no retry is
                // attempted.
                ContentUtil.makeToast(context, "网络异常，请稍后重试");
            }
        });
    }

    /**
     * Keeps the caller's list reference rather than a copy and redraws all rows; passing null
     * empties the view.
     */
    public void updata(List<OnceJsonBean.DataBean.RowsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
