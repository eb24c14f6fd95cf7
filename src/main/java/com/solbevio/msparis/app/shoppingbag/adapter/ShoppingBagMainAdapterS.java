/*
 * Binds a shopping plan's items to list rows, showing each item's image, name, brand,
 * specification, spu, dots, validity and selection, and lets the user open the product, delete it
 * or move it to the wish list. The adapter shares state with fragment_one: it reads and updates
 * that fragment's zuanshi, have_clothes_limit banner, handler, loading dialog and bean. Deleting
 * always goes through a confirmation dialog. If the list holds a single item, the whole plan is
 * reset and the bag activity is restarted. Otherwise the one item is deleted on the server and
 * delect_refresh refetches the plan, then pushes the new bean into both the adapter and the
 * fragment.
 */
package com.solbevio.msparis.app.shoppingbag.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.DataBean;
import com.solbevio.msparis.app.commom.bean.PackageAddBean;
import com.solbevio.msparis.app.commom.bean.ShoppingPlansOneBean;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.shoppingbag.activity.ShoppingBagActivityS;
import com.solbevio.msparis.app.shoppingbag.fragment.OneShoppingBagMainFragmentS;
import com.solbevio.msparis.app.shoppingbag.fragment.ShoppingBagDailyMainFragmentS;
import com.solbevio.msparis.app.wardrobe.selfview.EMenuDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShoppingBagMainAdapterS extends BaseAdapter {

    /**
     * Used to inflate rows and to build dialogs, toasts and intents.
     */
    private Context context;
    /**
     * Returns the live list reference held by the adapter, so changes made by the caller affect
     * what the rows show.
     */
    public List<DataBean.ItemsBean> getData() {
        return data;
    }
    /**
     * May be null, which getCount treats as empty; getView and delect index it by the row position
     * captured when the row was bound.
     */
    public List<DataBean.ItemsBean> data;
    /**
     * Plan response that supplies plan_id and the clothing limits; updata and delect_refresh
     * replace it.
     */
    ShoppingPlansOneBean bean;
    ShoppingBagDailyMainFragmentS fragment;
    /**
     * Must be non-null: getView and every delete path dereference it without checking.
     */
    OneShoppingBagMainFragmentS fragment_one;

    public ShoppingBagMainAdapterS(Context context, List<DataBean.ItemsBean> data, ShoppingPlansOneBean bean, OneShoppingBagMainFragmentS fragment_one, ShoppingBagDailyMainFragmentS fragment) {
        this.context = context;
        this.data = data;
        this.bean = bean;
        this.fragment = fragment;
        this.fragment_one = fragment_one;
    }


    @Override
    public int getCount() {
        // A null list is reported as zero rows, so getView is never asked for a position in it.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable once updata swaps the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        // Reuses recycled rows and their cached ViewHolder; only a fresh row pays for inflation
        // and the findViewById calls.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_shopbag_3_5, null);
            viewholder = new ViewHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }

        // Invalid items are dimmed and show the overlay, and they are forcibly deselected on the
        // shared item, so the select icon below always shows the unselected image for them.
        if (!data.get(position).isIs_valid()) {
            viewholder.mengban.setAlpha(0.5f);
            viewholder.shixiao.setVisibility(View.VISIBLE);
            data.get(position).isSelect = false;
        }else {
            viewholder.mengban.setAlpha(1f);
            viewholder.shixiao.setVisibility(View.GONE);
        }
        //选中
        if (data.get(position).isSelect) {
            viewholder.select.setImageResource(R.mipmap.select_1);
        } else {
            viewholder.select.setImageResource(R.mipmap.select_0);
        }

        ExclusiveUtils.setImageUrl(viewholder.image, data.get(position).getImages(), -1);
        viewholder.name.setText(data.get(position).getName());
        viewholder.brand.setText(data.get(position).getBrand());
        viewholder.specification.setText(data.get(position).getSpecification());
        viewholder.spu.setText(data.get(position).spu);
        // The dot count is shown twice, as diamonds and as text such as "x 3".
        Eutil.showDiamonds(viewholder.zuanshi1, data.get(position).getDots());
        viewholder.sku_point.setText("x " + data.get(position).getDots());

        // The summary runs only while the fragment's zuanshi view exists, and only when row 0 is
        // bound, which can happen again on every scroll or notifyDataSetChanged.
        if (fragment_one.zuanshi != null) {
            if (position == 0) {
                Eutil.makeLog("0==position");
                // count valid items and sum their dots
                int validCount = 0;
                int totalDots = 0;
                // Only valid items count. For example, valid items with 2 and 3 dots plus an
                // invalid one with 5 dots give validCount 2 and totalDots 5.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isIs_valid()) {
                        validCount += 1;
                        totalDots += data.get(i).getDots();
                    }
                }

                try {
                    // With validCount 2 and already_have_clothes 3, a limit of 5 shows the banner
                    // (5 >= 5) and a limit of 6 hides it. A NullPointerException anywhere in the
                    // bean chain is caught, and the banner is then left as it was.
                    if ((validCount + bean.getData().getAlready_have_clothes()) >= bean.getData().getHave_clothes_limit()) {
                        Eutil.makeLog(">=");
                        if (fragment_one.have_clothes_limit != null) {
                            fragment_one.have_clothes_limit.setVisibility(View.VISIBLE);
                            // The message tells the user they can hold at most the limit's number
                            // of garments at once, and that any extra must wait until items are
                            // returned.
                            fragment_one.have_clothes_limit.setText("您手上同时最多只能有" + bean.getData().getHave_clothes_limit() + "件美衣,超出的需要在归还后进行");
                            fragment_one.have_clothes_limit.setBackgroundColor(Color.parseColor("#f5359b"));
                        }
                    } else {
                        if (fragment_one.have_clothes_limit != null) {
                            fragment_one.have_clothes_limit.setVisibility(View.GONE);
                        }
                    }
                } catch (NullPointerException e) {
                }

                // The fragment's handler receives the dot total as the message code after a 500 ms
                // delay.
                fragment_one.handler.sendEmptyMessageDelayed(totalDots, 500);

            }
        }


        viewholder.content.setFocusable(true);
        // The menu's model 0 forwards to the move-to-wish-list path and model 1 to plain delete;
        // any other model is ignored.
        viewholder.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //加入心愿单
                new EMenuDialog(context, true, R.style.registDialog, R.layout.dialog_shop_bag, new EMenuDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(int model) {
                        if (model == 0) {
                            delect( position, model);
                        } else if (model == 1) {
                            delect( position, model);
                        }
                    }
                }).show();
                // Returning true consumes the long press, so the content's click listener does not
                // also fire and open the product.
                return true;
            }
        });

        // The delete button always takes the plain delete path and never touches the wish list.
        viewholder.delect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delect(position, 1);
            }
        });

        viewholder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An analytics event is logged first, then the product detail screen opens with
                // the product_id passed as a string.
                Eutil.onEvent(context, "BTN_SHOPPING_CART_TAB_INFORMAL_DRESS_GO_DRESS_DETAIL");
                Eutil.toProductDetailsActivity(1, data.get(position).getProduct_id() + "", 10);
            }
        });

        return convertView;
    }


    /**
     * Holds the views found once per inflated row so recycled rows skip the lookups.
     */
    private class ViewHolder {

        public ViewHolder(View view) {
            // mengban and delect are kept as plain Views because only alpha and click handling are
            // used on them.
            mengban=view.findViewById(R.id.mengban);
            shixiao = (RelativeLayout) view.findViewById(R.id.shixiao);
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
        }

        private ImageView select;
        SimpleDraweeView image;
        TextView name;
        TextView brand;
        TextView specification;
        RelativeLayout content;
        RelativeLayout shixiao;
        TextView sku_point;
        TextView spu;
        ImageView zuanshi1;
        View delect;
        View mengban;
    }

    /**
     * Swaps in the new list and bean without copying, then redraws; rebinding row 0 recomputes the
     * limit banner and the dot total.
     */
    public void updata(List<DataBean.ItemsBean> data, ShoppingPlansOneBean bean) {
        this.data = data;
        this.bean = bean;
        this.notifyDataSetChanged();

    }


    //删除
    private void delect(final int postion, final int i) {
        // When i is 0 the dialog asks to confirm moving the item to the wish list; otherwise it
        // asks to confirm deleting the garment.
        new AlertDialog(context).builder()
                .setMsg(i == 0 ? "您确认要移入心愿单吗?" : "您确认要删除该美衣吗?")
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (i == 0) {
                            // The wish-list add is issued before the server delete and does not
                            // depend on whether that delete succeeds.
                            Eutil.addWishList(data.get(postion).getProduct_id() + "");
                        }
                        // The loading dialog is dismissed in each network callback. On a
                        // successful item delete, though, it stays up until delect_refresh
                        // finishes.
                        Eutil.show_base(fragment_one.dialog);
                        // Removing the last item resets the whole plan rather than deleting a
                        // single plan item.
                        if (data != null && data.size() == 1) {
                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put("access_token", MyApplication.token);
                            map.put("plan_id", bean.getData().getPlan_id());
                            RequestBody requestBody = RequestBody.create(
                                    MediaType.parse("application/json; charset=utf-8"),
                                    JsonUtil.toJson(map));
                            Call<BaseBean> resetCall = HttpServiceClient.getInstance().reset_plans(requestBody);
                            resetCall.enqueue(new Callback<BaseBean>() {
                                @Override
                                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                                   Eutil.dismiss_base(fragment_one.dialog);
                                    if(response.isSuccessful()){
                                        if ("ok".equals(response.body().getStatus())) {
                                            // After the reset succeeds, the cart is refreshed and
                                            // the bag activity is started again with the extra
                                            // "ShoppingBagActivity" set to "1" and the
                                            // activity_null transitions; the cart is then
                                            // refreshed once more with 0.
                                            Eutil.refreshCart(1, data.size() > 1 ? bean.getData().getPlan_id() : 0);
                                            Intent intent = new Intent(context, ShoppingBagActivityS.class);
                                            intent.putExtra("ShoppingBagActivity", "1");
                                            fragment_one.getActivity().startActivity(intent);
                                            fragment_one.getActivity().overridePendingTransition(R.anim.activity_null, R.anim.activity_null);
                                            Eutil.refreshCart(1, 0);
                                        } else {
                                            // A non-ok status toasts the server's error message;
                                            // an unsuccessful HTTP response only dismisses the
                                            // dialog.
                                            ContentUtil.makeToast(context,  response.body().getError().getMessage()+"");
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<BaseBean> call, Throwable t) {
                                    Eutil.dismiss_base(fragment_one.dialog);
                                }
                            });
                        } else {
                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put("access_token", MyApplication.token);
                            map.put("plan_id", bean.getData().getPlan_id());
                            // plan_item_id identifies which row of the plan the server removes.
                            map.put("plan_item_id", data.get(postion).getPlan_item_id());
                            RequestBody requestBody = RequestBody.create(
                                    MediaType.parse("application/json; charset=utf-8"),
                                    JsonUtil.toJson(map));
                            Call<PackageAddBean> deleteCall = HttpServiceClient.getInstance().delete_plans2(requestBody);
                            deleteCall.enqueue(new Callback<PackageAddBean>() {
                                @Override
                                public void onResponse(Call<PackageAddBean> call, Response<PackageAddBean> response) {
                                    // On success the dialog is left showing, because
                                    // delect_refresh dismisses it once the refetch completes.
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
                                    // A failed delete only dismisses the dialog and logs the
                                    // throwable; no message is shown to the user.
                                    ContentUtil.makeLog("lzz","detel:"+t.toString());
                                }
                            });
                        }


                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            // Cancelling performs no action here.
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    //删除之后刷新
    private void delect_refresh(final boolean isWish) {
        // Refetches the current plan's items, passing empty strings for the last two arguments.
        Call<ShoppingPlansOneBean> itemsCall = HttpServiceClient.getInstance().plans_items2(MyApplication.token, bean.getData().getPlan_id(), "", "");
        itemsCall.enqueue(new Callback<ShoppingPlansOneBean>() {
            @Override
            public void onResponse(Call<ShoppingPlansOneBean> call, Response<ShoppingPlansOneBean> response) {
                Eutil.dismiss_base(fragment_one.dialog);
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        // The adapter and the fragment are both given the same new bean, so their
                        // plan_id and limits stay in step.
                        bean = response.body();
                        fragment_one.bean = response.body();
                        ContentUtil.makeToast(context, isWish ? "已移入心愿单" : "删除成功");
                        // Redrawing with the new items reruns the row-0 summary; the fragment then
                        // rebuilds its add list and price text from the same bean.
                        updata(response.body().getData().getItems(), response.body());
                        fragment_one.refresh_add_list(bean);
                        fragment_one.setPriceText(bean.getData(),bean.getData().getPrice());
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
