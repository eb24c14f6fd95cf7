/*
 * Shows the items of one plan as rows with a selection mark, a validity overlay, dots and a paid
 * price, and handles deleting an item or moving it to the wish list. A long press opens a menu,
 * and both of its entries and the delete button lead to delect, which asks for confirmation, shows
 * the fragment's dialog and sends one of two requests: reset_plans when the plan holds a single
 * item, otherwise delete_plans_item. A successful item delete is followed by delect_refresh, which
 * fetches the plan again and pushes it into this adapter and into fragment_one, keeping their plan
 * objects in step. The item list is public, and getView clears isSelect on invalid items in it.
 */
package com.solbevio.msparis.app.shoppingbag.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.DataBean;
import com.solbevio.msparis.app.commom.bean.PackageAddBean;
import com.solbevio.msparis.app.commom.bean.ShoppingPlansOneBean;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.shoppingbag.activity.ShoppingCartActivity;
import com.solbevio.msparis.app.shoppingbag.fragment.NotLimitedTimeBagFragment;
import com.solbevio.msparis.app.wardrobe.selfview.EMenuDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
*************************************
* @Package: com.solbevio.msparis.app.shoppingbag.adapter
* @Description: 非限时款式的衣袋列表，支持删除和移入心愿单
*************************************
*/
public class NotLimitBagAdapter extends BaseAdapter {
    /**
     * Items backing the rows; getView writes isSelect into these objects, and delect reads
     * plan_item_id and product_id from them by position.
     */
    public List<DataBean.ItemsBean> data;
    /**
     * The plan whose id, dates and region name go into the requests and the message below; it is
     * replaced by updata and by delect_refresh.
     */
    ShoppingPlansOneBean bean;
    /**
     * Owns the dialog shown while requests run, and receives the refreshed plan, list and price
     * after a delete.
     */
    NotLimitedTimeBagFragment fragment_one;
    private Context context;


    public NotLimitBagAdapter(Context context, List<DataBean.ItemsBean> bean, ShoppingPlansOneBean bean_bag, NotLimitedTimeBagFragment fragment_one) {
        this.context = context;
        this.data = bean;
        this.bean = bean_bag;
        this.fragment_one = fragment_one;
    }

    public List<DataBean.ItemsBean> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {
            ViewHolder viewholder;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_shopbag_3_5, null);
                viewholder = new ViewHolder(convertView);
                convertView.setTag(viewholder);
            } else {
                viewholder = (ViewHolder) convertView.getTag();
            }
            // An invalid item is dimmed to half alpha and shows the invalid overlay; its selection
            // is cleared in the data, so it counts as unselected from the first time its row is
            // bound.
            if (!data.get(position).isIs_valid()) {
                viewholder.mengban.setAlpha(0.5f);
                viewholder.invalid.setVisibility(View.VISIBLE);
                //强制设置为false---不选中
                data.get(position).isSelect = false;
            } else {
                viewholder.mengban.setAlpha(1f);
                viewholder.invalid.setVisibility(View.GONE);
            }
            //选中状态
            if (data.get(position).isSelect) {
                // The select icon mirrors isSelect after the step above, so an invalid item always
                // shows as unselected.
                viewholder.select.setImageResource(R.mipmap.select_1);
            } else {
                viewholder.select.setImageResource(R.mipmap.select_0);
            }
            // A fixed suffix is appended to the image URL before loading.
            Glide.with(MyApplication.getApp()).load(data.get(position).getImages() + "!plist2x").fitCenter().into(viewholder.image);
            viewholder.name.setText(data.get(position).getName());
            viewholder.brand.setText(data.get(position).getBrand());
            viewholder.specification.setText(data.get(position).getSpecification());
            viewholder.spu.setText(data.get(position).spu);
            // The same dots value drives both the diamond icons and the "x n" text; for example, 3
            // dots shows as "x 3".
            Eutil.showDiamonds(viewholder.zuanshi1, data.get(position).getDots());
            viewholder.sku_point.setText("x " + data.get(position).getDots());
            // Only type 2 shows the type icon; every other value hides it.
            if (2 == data.get(position).getType()) {
                viewholder.type.setVisibility(View.VISIBLE);
            } else {
                viewholder.type.setVisibility(View.GONE);
            }

            // Paid items show the paid marker and their product price via fenToyuan2; unpaid ones
            // clear the price so a recycled row does not show another item's price.
            if (data.get(position).isIs_pay()) {
                viewholder.is_pay.setVisibility(View.VISIBLE);
                viewholder.product_price.setText(Eutil.fenToyuan2(data.get(position).getProduct_price() + ""));
            } else {
                viewholder.is_pay.setVisibility(View.GONE);
                viewholder.product_price.setText("");
            }
            viewholder.content.setFocusable(true);
            // Listeners are set again on each bind so they capture this row's position; returning
            // true consumes the long press so the click listener below does not also fire.
            viewholder.content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    new EMenuDialog(context, true, R.style.registDialog,
                            R.layout.dialog_shop_bag, new EMenuDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(int posi) {
                            // Menu index 0 asks to move the item to the wish list; it is added
                            // once the user confirms. Index 1 only asks to delete, and other
                            // indexes do nothing.
                            if (posi == 0) {
                                delect(position, posi);
                            } else if (posi == 1) {
                                delect(position, posi);
                            }
                        }
                    }).show();
                    return true;
                }
            });
            viewholder.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Eutil.onEvent(context, "BTN_SHOPPING_CART_TAB_INFORMAL_DRESS_GO_DRESS_DETAIL");
                    Eutil.toProductDetailsActivity(2, data.get(position).getProduct_id() + "", 10);
                }
            });
            // The delete button skips the menu and goes straight to the delete confirmation.
            viewholder.delect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delect(position, 1);
                }
            });
        } catch (Exception e) {
        }
        return convertView;
    }

    /**
     * Replaces the items and the plan together, since requests take the plan id from bean and the
     * item ids from data.
     */
    public void updata(List<DataBean.ItemsBean> bean, ShoppingPlansOneBean bean_plan) {
        this.data = bean;
        this.bean = bean_plan;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        View mengban;
        RelativeLayout invalid;
        TextView name, brand, specification, sku_point, spu;
        SimpleDraweeView image;
        private ImageView select;
        ImageView zuanshi1, type;
        RelativeLayout content;
        View delect;
        View is_pay;//已支付标识
        TextView product_price;

        public ViewHolder(View view) {
            mengban = view.findViewById(R.id.mengban);
            invalid = (RelativeLayout) view.findViewById(R.id.invalid);
            name = (TextView) view.findViewById(R.id.name);
            brand = (TextView) view.findViewById(R.id.brand);
            specification = (TextView) view.findViewById(R.id.specification);
            image = (SimpleDraweeView) view.findViewById(R.id.image);
            select = (ImageView) view.findViewById(R.id.select);
            content = (RelativeLayout) view.findViewById(R.id.content);
            sku_point = (TextView) view.findViewById(R.id.sku_point);
            spu = (TextView) view.findViewById(R.id.spu);
            zuanshi1 = (ImageView) view.findViewById(R.id.zuanshi);
            delect = view.findViewById(R.id.delect);
            type = (ImageView) view.findViewById(R.id.type);
            is_pay = view.findViewById(R.id.is_pay);
            product_price = (TextView) view.findViewById(R.id.product_price);
        }
    }

    /**
     * 确认后删除款式或移入心愿单；只剩一件时重置整个衣袋
     */
    private void delect(final int postion, final int i) {
        // i chooses the wording, and 0 also adds the item to the wish list on confirm. Both 0 and
        // 1 take the same request path below.
        new AlertDialog(context).builder().setMsg(i == 0 ? "您确认要移入心愿单吗?" : "您确认要删除该美衣吗?").setPositiveButton("确认", new View.OnClickListener() {
            // Runs only on confirm. The wish-list add is sent before, and independently of, the
            // delete request that follows.
            @Override
            public void onClick(View v) {
                Eutil.show_base(fragment_one.dialog);
                if (i == 0) {
                    Eutil.addWishList(data.get(postion).getProduct_id() + "");
                }
                // Deleting the last remaining item resets the whole plan instead of removing one
                // item.
                if (data != null && data.size() == 1) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("access_token", MyApplication.token);
                    map.put("plan_id", bean.getData().getPlan_id());
                    // Both requests carry the token, the plan id and the current delivery region
                    // as a JSON body.
                    map.put("delivery_region", MyApplication.label_location_code);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                            JsonUtil.toJson(map));
                    (HttpServiceClient.getInstance()).reset_plans(body).enqueue(new Callback<BaseBean>() {
                        @Override
                        public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                            // The dialog is closed before the result is checked; an unsuccessful
                            // HTTP response does nothing more.
                            Eutil.dismiss_base(fragment_one.dialog);
                            if (response.isSuccessful()) {
                                if ("ok".equals(response.body().getStatus())) {
                                    // On "ok" the cart is refreshed, and the deleted plan's id and
                                    // a message are stored in static fields of
                                    // ShoppingCartActivity. The message holds the formatted
                                    // delivery date, the day count between the delivery and
                                    // send-back dates, and the region name.
                                    Eutil.refreshCart(1, 0);
                                    ShoppingCartActivity.delect_plan_id = bean.getData().getPlan_id();
                                    ShoppingCartActivity.delect_plan_TIP = "“" + Eutil.getStrTime8("" + bean.getData().getDelivery_date())
                                            + "  " + DateUtil.getTimeDifference(bean.getData().getDelivery_date(), bean.getData().getSend_back_date())
                                            + "天 " + bean.getData().delivery_region_name
                                            + "”的衣袋已删除，无法返回到对应的凑单界面";
                                } else {
                                    // Any other status shows the server's error message as a
                                    // toast.
                                    ContentUtil.makeToast(context, response.body().getError().getMessage() + "");
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseBean> call, Throwable t) {
                            Eutil.dismiss_base(fragment_one.dialog);
                        }
                    });
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("access_token", MyApplication.token);
                    map.put("plan_id", bean.getData().getPlan_id());
                    // plan_item_id picks the single row to remove from the plan.
                    map.put("plan_item_id", data.get(postion).getPlan_item_id());
                    map.put("delivery_region", MyApplication.label_location_code);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                            JsonUtil.toJson(map));
                    (HttpServiceClient.getInstance()).delete_plans_item(body).enqueue(new Callback<PackageAddBean>() {
                        @Override
                        public void onResponse(Call<PackageAddBean> call, Response<PackageAddBean> response) {
                            // On success the dialog stays open, and delect_refresh closes it when
                            // the refetch returns; any failure closes it here without a message.
                            if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                                Eutil.refreshCart(1, bean.getData().getPlan_id());
                                delect_refresh(i == 0);
                            } else {
                                Eutil.dismiss_base(fragment_one.dialog);
                            }
                        }

                        @Override
                        public void onFailure(Call<PackageAddBean> call, Throwable t) {
                            Eutil.dismiss_base(fragment_one.dialog);
                            ContentUtil.makeLog("lzz", "detel:" + t.toString());
                        }
                    });
                }
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }

    /**
     * Fetches the plan again by id, with empty strings for the last two parameters; isWish is used
     * only to choose the toast text.
     */
    private void delect_refresh(final boolean isWish) {
        (HttpServiceClient.getInstance()).plans_items2(MyApplication.token, bean.getData().getPlan_id(), "", "").enqueue(new Callback<ShoppingPlansOneBean>() {
            @Override
            public void onResponse(Call<ShoppingPlansOneBean> call, Response<ShoppingPlansOneBean> response) {
                // Dismissed first, so every outcome, including a non-ok status, closes the dialog.
                Eutil.dismiss_base(fragment_one.dialog);
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        // The adapter's plan and the fragment's plan are set to the same response
                        // body before the rows are redrawn, so later deletes use the refreshed
                        // plan id and items.
                        bean = response.body();
                        fragment_one.bean = response.body();
                        ContentUtil.makeToast(context, isWish ? "已移入心愿单" : "删除成功");
                        updata(response.body().getData().getItems(), response.body());
                        //刷新页面的列表和价格
                        fragment_one.refresh_add_list(bean);
                        // The price shown by the fragment comes from the refreshed plan, not from
                        // the removed item's values.
                        fragment_one.setPriceText(bean.getData(), bean.getData().getPrice());
                    }
                }
            }

            @Override
            public void onFailure(Call<ShoppingPlansOneBean> call, Throwable t) {
                Eutil.dismiss_base(fragment_one.dialog);
            }
        });
    }
}
