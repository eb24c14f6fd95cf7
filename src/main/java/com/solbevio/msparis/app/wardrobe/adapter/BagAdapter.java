/*
 * Shows the user's rental bags in a dialog list. Each row summarizes one bag (delivery day, rental
 * length, region, item count) and nests a horizontal list of that bag's garment images. Both
 * levels share one list of bag entries: deleting an item inside the nested adapter replaces or
 * removes the bag at its row index in that list, then calls the outer update to rebind. Tapping a
 * row checks the bag with the server before selecting it, and the close icon deletes the whole
 * bag. Each accepted change is announced by sendIntent as a broadcast with action file_plane.
 */
package com.solbevio.msparis.app.wardrobe.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.PackageAddBean;
import com.solbevio.msparis.app.commom.bean.PackageInfoBean;
import com.solbevio.msparis.app.commom.bean.PackageListBean;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.SweetAlertDialog;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.shoppingbag.activity.ShoppingCartActivity;
import com.solbevio.msparis.app.wardrobe.activity.ProductDetailsActivity;
import com.solbevio.msparis.app.wardrobe.selfview.ShoppingBagDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BagAdapter extends RecyclerView.Adapter<BagAdapter.ViewHolder> {
    private List<PackageListBean.DataEntity> datas;
    private Context context;
    /**
     * Static, so constructing another BagAdapter replaces the loading dialog that switchPackage
     * shows and hides for every instance.
     */
    private static SweetAlertDialog sheetDialog;
    /**
     * product_id and key are parsed with Integer.parseInt in switchPackage, so both must hold
     * decimal integers there. They are also sent as product_id and specification_key when an item
     * is deleted.
     */
    private String product_id;
    private String key;
    private String spuName;

    public BagAdapter(Context context, List<PackageListBean.DataEntity> datas, String product_id, String key, String spuName) {
        this.context = context;
        this.datas = datas;
        this.product_id = product_id;
        this.key = key;
        this.spuName = spuName;
        sheetDialog = new SweetAlertDialog(context);
    }

    /**
     * Non-static inner class, so its callbacks can reach the outer product_id, key, update and
     * sendIntent. It renders the items of one bag. dataEntities is the outer adapter's list and p
     * is this bag's index in it; both are fixed when the outer onBindViewHolder creates the
     * adapter.
     */
    public class HorizontalBagAdapter extends RecyclerView.Adapter<HorizontalBagAdapter.ViewHolder2> {
        private PackageListBean.DataEntity dataBean;
        private Context context;
        private List<PackageListBean.DataEntity> dataEntities;
        private int p;

        private int getItems() {
            if (dataBean.getItems() != null) {
                return dataBean.getItems().size();
            } else {
                return 0;
            }
        }

        public HorizontalBagAdapter(Context context, PackageListBean.DataEntity dataBeen, List<PackageListBean.DataEntity> dataEntities, int p) {
            this.context = context;
            this.dataBean = dataBeen;
            this.dataEntities = dataEntities;
            this.p = p;
        }

        /**
         * Swaps in a new bag entry and redraws. When the new entry has no items, nothing is
         * redrawn and the product-detail bag dialog is dismissed instead, if it exists.
         */
        public void mergeData(PackageListBean.DataEntity dataBean) {
            this.dataBean = dataBean;
            if (dataBean.getItems().size() > 0) {
                notifyDataSetChanged();
            } else {
                if (ProductDetailsActivity.shoppingBagDialog != null) {
                    ProductDetailsActivity.shoppingBagDialog.dismiss();
                }
            }
        }

        @Override
        public ViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(context, R.layout.item_dialog_bag_h, null);
            return new ViewHolder2(view);
        }


        @Override
        public void onBindViewHolder(ViewHolder2 holder, final int position) {

            // Images load through the application context, so the Glide request follows the app
            // lifecycle rather than this dialog's.
            Glide.with(MyApplication.getApp()).load(dataBean.getItems().get(position).getImages()).fitCenter().into(holder.itemDialogBagHIv);
            // The delete icon is hidden for bags that are out of stock for this product or no
            // longer valid, so items can be removed only from usable bags.
            if (dataBean.isNo_stock() || !dataBean.isIs_valid()) {
                holder.itemDialogBagHCloseiv.setVisibility(View.GONE);
            } else {
                holder.itemDialogBagHCloseiv.setVisibility(View.VISIBLE);
            }
            holder.itemDialogBagHCloseiv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Eutil.onEvent(context, "BTN_CHOSE_POCKET_POCKET_ITEM_DELETE");
                    new AlertDialog(context).builder()
                            .setMsg("您确认要删除该美衣吗?")
                            .setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A separate loading dialog is created for each delete request
                                    // and cancelled in both callbacks.
                                    final SweetAlertDialog dialoga = new SweetAlertDialog(context);
                                    dialoga.show();
                                    // The JSON body carries the token, the bag's plan_id, the
                                    // tapped item's plan_item_id, and the outer product_id and
                                    // key.
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("access_token", MyApplication.token);
                                    map.put("plan_id", dataBean.getPlan_id());
                                    map.put("plan_item_id", dataBean.getItems().get(position).getPlan_item_id());
                                    map.put("product_id", product_id);
                                    map.put("specification_key", key);
                                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
                                    HttpServiceClient.getInstance().delete_plans(body).enqueue(new Callback<PackageAddBean>() {
                                        @Override
                                        public void onResponse(Call<PackageAddBean> call, Response<PackageAddBean> response) {
                                            dialoga.cancel();
                                            if (response.isSuccessful()) {
                                                if ("ok".equals(response.body().getStatus())) {
                                                    Eutil.refreshCart(1, dataBean.getPlan_id());
                                                    // A non-null data payload means the bag still exists
                                                    // with fewer items. The returned entry replaces
                                                    // index p in the shared list and the outer list is
                                                    // rebound. The broadcast then carries isCheck false,
                                                    // the bag's full flag, its id, the entry JSON, its
                                                    // go_chose flag and isDetele true.
                                                    if (response.body().getData() != null) {
                                                        String beanString = JsonUtil.toJson(response.body().getData());
                                                        ContentUtil.makeLog("devlog", "删除" + beanString);
                                                        PackageListBean.DataEntity bean = JsonUtil.fromJson(beanString, PackageListBean.DataEntity.class);
                                                        ContentUtil.makeLog("devlog", "删除" + p + "------" + JsonUtil.toJson(bean));
                                                        dataEntities.set(p, bean);
                                                        update(dataEntities);
                                                        sendIntent(false, bean.isIs_full(), bean.getPlan_id(), beanString, bean.isGo_chose(), true);
                                                    } else {
                                                        // No payload means the bag itself is gone, so its
                                                        // entry is removed from the shared list, and an
                                                        // emptied list sets mode_cart to 2. The add row is
                                                        // shown only while fewer than three bags remain; for
                                                        // example, removing one of three bags leaves two and
                                                        // shows it.
                                                        dataEntities.remove(p);
                                                        if (dataEntities!=null&&dataEntities.size()==0){
                                                            MyApplication.mode_cart= 2;
                                                        }
                                                        ShoppingBagDialog.setAddHeight(dataEntities.size());
                                                        ShoppingBagDialog.AddRl.setVisibility(dataEntities.size() < 3 ? View.VISIBLE : View.GONE);
                                                        // Broadcasts isCheck true with plan id 0, empty JSON
                                                        // and isGoChoose true. update runs afterwards, and
                                                        // on an empty list it dismisses the bag dialog
                                                        // instead of redrawing.
                                                        sendIntent(true, false, 0, "", true, false);
                                                        update(dataEntities);
                                                    }
                                                } else {
                                                    // A non-ok status leaves the shared list untouched
                                                    // and only shows a toast. An unsuccessful HTTP
                                                    // response only closes the loading dialog.
                                                    ContentUtil.makeToast(context, "删除失败!");
                                                }
                                            }
                                        }

                                        // A network failure only closes the loading dialog and
                                        // logs the error; nothing is shown to the user.
                                        @Override
                                        public void onFailure(Call<PackageAddBean> call, Throwable t) {
                                            dialoga.cancel();
                                            ContentUtil.makeLog("devlog", "detel:" + t.toString());
                                        }
                                    });
                                }
                            })
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .show();

                }
            });
        }


        /**
         * Ids equal positions, so an item's id changes whenever earlier items are removed.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * A bag with a null items list shows as empty instead of failing.
         */
        @Override
        public int getItemCount() {
            if (dataBean.getItems() != null) {
                return dataBean.getItems().size();
            } else {
                return 0;
            }
        }

        /**
         * 水平布局的vh
         */
        class ViewHolder2 extends RecyclerView.ViewHolder {
            @BindView(R.id.item_dialogBagH_iv)
            ImageView itemDialogBagHIv;
            @BindView(R.id.item_dialogBagH_Closeiv)
            View itemDialogBagHCloseiv;
            @BindView(R.id.item_dialogBagH_Rl)
            RelativeLayout itemDialogBagHRl;

            ViewHolder2(View view) {
                super(view);
                // Fills the three annotated fields through the generated ViewHolder2 binding
                // class.
                ButterKnife.bind(this, view);
            }
        }

    }

    @Override
    public BagAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_dialog_bag, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // The entry is final so the click listeners below act on the bag as it was at this bind.
        final PackageListBean.DataEntity dataEntity = datas.get(position);
        // Every bind recomputes the add-bag row and the dialog height from the bag count. The add
        // row is visible while fewer than three bags exist; for example, two bags show it and
        // three hide it.
        ShoppingBagDialog.AddRl.setVisibility(datas.size() < 3 ? View.VISIBLE : View.GONE);
        ShoppingBagDialog.setAddHeight(datas.size());
        viewHolder.itemDialogBagTimeTv.setText(DateUtil.getDay(dataEntity.getDelivery_date()));
        // Rental length is the day difference between the delivery and send-back dates, followed
        // by a day suffix.
        viewHolder.time02.setText(DateUtil.getTimeDifference(dataEntity.getDelivery_date(), dataEntity.getSend_back_date()) + "天");
        viewHolder.itemDialogBagPointTv.setText(dataEntity.getDelivery_region_name());
        // The counter reads items_count/max_rental_count; for example, 3 items in a bag allowing 5
        // shows 3/5.
        viewHolder.numberTv.setText(dataEntity.getItems_count() + "/" + dataEntity.getMax_rental_count());
        // A new layout manager and nested adapter are created on each bind, so a recycled row
        // never keeps a previous bag's items. Auto-measure lets the horizontal list size itself to
        // its content.
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        manager.setAutoMeasureEnabled(true);
        viewHolder.lv.setLayoutManager(manager);
        viewHolder.lv.setHasFixedSize(true);
        // With nested scrolling off, the horizontal list does not join the enclosing list's nested
        // scrolling.
        viewHolder.lv.setNestedScrollingEnabled(false);
        HorizontalBagAdapter horizontalBagAdapter = new HorizontalBagAdapter(context, dataEntity, datas, position);
        viewHolder.lv.setAdapter(horizontalBagAdapter);

        // Full or out-of-stock bags keep their initial scroll position. Other bags are scrolled to
        // the position equal to the item count, which is past the last index; for example, a bag
        // with four items scrolls to position 4.
        if (dataEntity.isIs_full() || dataEntity.isNo_stock()) {

        } else {
            // A bag that is neither full nor out of stock and has null items returns here, before
            // the state styling and click listeners below are applied to this holder.
            if (dataEntity.getItems() == null) {
                return;
            }
            viewHolder.lv.smoothScrollToPosition(dataEntity.getItems().size());
            LinearLayoutManager layoutManager = (LinearLayoutManager) viewHolder.lv.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(dataEntity.getItems().size(), 0);//使列表项在RecyclerView中居左对齐
        }
        // Exactly one state style applies, checked in this order: invalid, full with a null
        // is_pay_grid, out of stock, otherwise normal. Invalid and out-of-stock rows use the gray
        // palette, the gray counter badge and an error message. Only the invalid row shows the bag
        // close icon.
        if (!dataEntity.isIs_valid()) {
            viewHolder.itemDialogBagResetLl.setVisibility(View.VISIBLE);
            viewHolder.itemDialogBagResetLl.setBackgroundColor(ContextCompat.getColor(context, R.color.font39));
            viewHolder.itemDialogBagTimeTv.setTextColor(ContextCompat.getColor(context, R.color.font20));
            viewHolder.itemDialogBagPointTv.setTextColor(ContextCompat.getColor(context, R.color.font20));
            viewHolder.time02.setTextColor(ContextCompat.getColor(context, R.color.font20));
            viewHolder.itemDialogBagBagIv.setImageResource(R.mipmap.bag);
            viewHolder.fullTv.setVisibility(View.GONE);
            viewHolder.errorTv.setVisibility(View.VISIBLE);
            viewHolder.errorTv.setText("该衣袋已失效");
            viewHolder.bagCloseIv.setVisibility(View.VISIBLE);
            viewHolder.numberTv.setTextColor(ContextCompat.getColor(context, R.color.font20));
            viewHolder.numberTv.setBackgroundResource(R.drawable.gray_round_shap);
        } else if (dataEntity.isIs_full() && dataEntity.is_pay_grid() == null) {
            // A full bag whose is_pay_grid is null gets the violet palette and a visible fullTv,
            // which opens the cart for this bag.
            viewHolder.itemDialogBagResetLl.setVisibility(View.GONE);
            viewHolder.itemDialogBagTimeTv.setTextColor(ContextCompat.getColor(context, R.color.font19));
            viewHolder.itemDialogBagPointTv.setTextColor(ContextCompat.getColor(context, R.color.font19));
            viewHolder.time02.setTextColor(ContextCompat.getColor(context, R.color.font19));
            viewHolder.itemDialogBagBagIv.setImageResource(R.mipmap.bag01);
            viewHolder.bagCloseIv.setVisibility(View.GONE);
            viewHolder.numberTv.setTextColor(ContextCompat.getColor(context, R.color.violet));
            viewHolder.numberTv.setBackgroundResource(R.drawable.volit_round_shap);
            viewHolder.fullTv.setVisibility(View.VISIBLE);
        } else if (dataEntity.isNo_stock()) {
            // Out-of-stock rows show the schedule-mismatch message but no close icon, so the bag
            // cannot be deleted from this row.
            viewHolder.itemDialogBagResetLl.setVisibility(View.VISIBLE);
            viewHolder.itemDialogBagResetLl.setBackgroundColor(ContextCompat.getColor(context, R.color.font39));
            viewHolder.itemDialogBagTimeTv.setTextColor(ContextCompat.getColor(context, R.color.font20));
            viewHolder.itemDialogBagPointTv.setTextColor(ContextCompat.getColor(context, R.color.font20));
            viewHolder.time02.setTextColor(ContextCompat.getColor(context, R.color.font20));
            viewHolder.itemDialogBagBagIv.setImageResource(R.mipmap.bag);
            viewHolder.fullTv.setVisibility(View.GONE);
            viewHolder.errorTv.setVisibility(View.VISIBLE);
            viewHolder.errorTv.setText("美衣档期与该衣袋租期不符");
            viewHolder.bagCloseIv.setVisibility(View.GONE);
            viewHolder.numberTv.setTextColor(ContextCompat.getColor(context, R.color.font20));
            viewHolder.numberTv.setBackgroundResource(R.drawable.gray_round_shap);
        } else {
            viewHolder.itemDialogBagResetLl.setVisibility(View.GONE);
            viewHolder.itemDialogBagTimeTv.setTextColor(ContextCompat.getColor(context, R.color.font19));
            viewHolder.itemDialogBagPointTv.setTextColor(ContextCompat.getColor(context, R.color.font19));
            viewHolder.time02.setTextColor(ContextCompat.getColor(context, R.color.font19));
            viewHolder.itemDialogBagBagIv.setImageResource(R.mipmap.bag01);
            viewHolder.bagCloseIv.setVisibility(View.GONE);
            viewHolder.numberTv.setTextColor(ContextCompat.getColor(context, R.color.violet));
            viewHolder.numberTv.setBackgroundResource(R.drawable.volit_round_shap);
            if (dataEntity.isIs_full() && dataEntity.is_pay_grid() == null) {
                viewHolder.fullTv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.fullTv.setVisibility(View.GONE);
            }
        }
        // fullTv opens ShoppingCartActivity for this bag with the same extras as the checkout
        // choice in switchPackage.
        viewHolder.fullTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShoppingCartActivity.class);
                intent.putExtra("plan_id", dataEntity.getPlan_id());
                intent.putExtra("ShoppingCartActivity", "1");
                context.startActivity(intent);
            }
        });
        // Both the row body and the line container lead to switchPackage for this bag.
        viewHolder.dilogView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchPackage(dataEntity, position);
            }
        });

        viewHolder.line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchPackage(dataEntity, position);
            }
        });
        // After confirmation, the whole bag and its items are deleted on the server through
        // delPackage.
        viewHolder.bagCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eutil.onEvent(context, "BTN_CHOSE_POCKET_POCKET_ITEM_DRESS_DELETE");
                new AlertDialog(context).builder()
                        .setMsg("删除该衣袋,同时清空衣袋中的美衣,您确认删除吗")
                        .setMsgValue("删除操作无法恢复，请慎重")
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                delPackage(position);

                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show();
            }
        });
    }


    /**
     * 切换衣袋
     *
     * @param dataEntity
     */
    private void switchPackage(final PackageListBean.DataEntity dataEntity, final int position) {
        // The checks run in order and each one returns early. Invalid bags offer deletion, full
        // bags with a null is_pay_grid offer checkout, and out-of-stock bags only show a toast.
        // Full bags with a non-null is_pay_grid fall through to the server check below.
        if (!dataEntity.isIs_valid()) {
            new AlertDialog(context).builder()
                    .setMsg("该衣袋已失效，可删除衣袋后创建新衣袋")
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).setPositiveButton("删除", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delPackage(position);
                }
            })
                    .show();
            return;
        }
        if (dataEntity.isIs_full()) {
            if (dataEntity.is_pay_grid() == null) {
                new AlertDialog(context).builder()
                        .setMsg("该衣袋已满，是否去结算？")
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).setPositiveButton("去结算", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 去结算
                        Intent intent = new Intent(context, ShoppingCartActivity.class);
                        intent.putExtra("plan_id", dataEntity.getPlan_id());
                        intent.putExtra("ShoppingCartActivity", "1");
                        context.startActivity(intent);
                    }
                })
                        .show();
                return;
            }
        }
        if (dataEntity.isNo_stock()) {
            ContentUtil.makeToast(context, "美衣档期与该衣袋租期不符，试试其它衣袋");
            return;
        }
        // Shows the shared static loading dialog, which the response callbacks below dismiss.
        Eutil.show_base(sheetDialog);
        // product_id and key must parse as integers here; a non-numeric value throws before any
        // request is sent.
        HttpServiceClient.getInstance().valid_plan(MyApplication.token, Integer.parseInt(product_id), Integer.parseInt(key), dataEntity.getPlan_id()).enqueue(new Callback<PackageInfoBean>() {
            @Override
            public void onResponse(Call<PackageInfoBean> call, Response<PackageInfoBean> response) {
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        PackageInfoBean.DataEntity entity = response.body().getData();
                        // If the server names a valid plan that differs from the tapped bag, the
                        // tapped bag is not selected and the whole bag list is fetched and rebound
                        // instead. For example, tapping bag 12 when the reply names plan 15
                        // triggers all_plan, while a reply naming 12 selects bag 12.
                        if (entity.getValid_plan() != null) {
                            if (dataEntity.getPlan_id() != Integer.parseInt(entity.getValid_plan().getPlan_id())) {
                                // 重新刷新衣袋列表
                                HttpServiceClient.getInstance().all_plan(MyApplication.token, Integer.parseInt(product_id), key).enqueue(new Callback<PackageListBean>() {
                                    @Override
                                    public void onResponse(Call<PackageListBean> call, Response<PackageListBean> response1) {
                                        if (response1.isSuccessful()) {
                                            Eutil.dismiss_base(sheetDialog);
                                            if ("ok".equals(response1.body().getStatus())) {
                                                PackageListBean dataEntitys = response1.body();
                                                if (dataEntitys.getData() != null) {
                                                    // Replaces the adapter's list with the fetched one;
                                                    // an empty result dismisses the bag dialog.
                                                    update(dataEntitys.getData());
                                                }
                                            } else {
                                                ContentUtil.makeToast(context, response1.body().getError().getMessage());
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<PackageListBean> call, Throwable t) {
                                        Eutil.dismiss_base(sheetDialog);
                                    }
                                });
                            } else {
                                Eutil.dismiss_base(sheetDialog);
                                // Selection broadcast: isCheck true, isFull false, the tapped
                                // bag's id, no JSON, the server plan's go_chose flag and isDetele
                                // false.
                                sendIntent(true, false, dataEntity.getPlan_id(), "", entity.getValid_plan().isGo_chose(), false);
                            }
                        } else {
                            Eutil.dismiss_base(sheetDialog);
                            // No valid plan in the reply: the tapped bag's own go_chose goes out.
                            sendIntent(true, false, dataEntity.getPlan_id(), "", dataEntity.isGo_chose(), false);
                        }
                    } else {
                        // A non-ok status shows the server's error message and selects nothing.
                        Eutil.dismiss_base(sheetDialog);
                        ContentUtil.makeToast(context, response.body().getError().getMessage());
                    }
                } else {
                    Eutil.dismiss_base(sheetDialog);
                }
            }

            @Override
            public void onFailure(Call<PackageInfoBean> call, Throwable t) {
                Eutil.dismiss_base(sheetDialog);
            }
        });
    }

    /**
     * Asks the server to reset the bag at position by its plan_id. On an ok status it removes that
     * entry and updates the add row and dialog height from the new count. It then broadcasts
     * isCheck false with plan id 0, sets mode_cart to 2 when no bags remain, and rebinds. A failed
     * call or a non-ok response leaves the list as it was.
     */
    private void delPackage(final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        map.put("plan_id", datas.get(position).getPlan_id());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().reset_plans(body).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        Eutil.refreshCart(1, 0);
                        datas.remove(position);
                        ShoppingBagDialog.AddRl.setVisibility(datas.size() < 3 ? View.VISIBLE : View.GONE);
                        ShoppingBagDialog.setAddHeight(datas.size());
                        sendIntent(false, false, 0, "", true, false);
                        if (datas != null && datas.size() == 0) {
                            MyApplication.mode_cart = 2;
                        }
                        update(datas);
                    } else {
                        ContentUtil.makeToast(context, "删除失败!");
                    }
                }

            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Replaces the list reference rather than its contents, so nested adapters created on the next
     * bind receive the new list. An empty list skips notifyDataSetChanged and dismisses the
     * product-detail bag dialog, so the rows are not redrawn in that case.
     */
    public void update(List<PackageListBean.DataEntity> data) {
        this.datas = data;
        if (datas.size() > 0) {
            notifyDataSetChanged();
        } else {
            if (ProductDetailsActivity.shoppingBagDialog != null) {
                ProductDetailsActivity.shoppingBagDialog.dismiss();
            }
        }
    }

    /**
     * Static row holder whose fields are filled by the generated ViewHolder binding class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_dialogBag_BagIv)
        ImageView itemDialogBagBagIv;
        @BindView(R.id.item_dialogBag_TimeTv)
        TextView itemDialogBagTimeTv;
        @BindView(R.id.item_dialogBag_PointTv)
        TextView itemDialogBagPointTv;
        @BindView(R.id.item_dialogBag_ResetLl)
        RelativeLayout itemDialogBagResetLl;
        @BindView(R.id.item_dialogBag_Lv)
        RecyclerView lv;
        @BindView(R.id.item_dialogBag_Time02Tv)
        TextView time02;
        @BindView(R.id.dialog_bag_fullTv)
        TextView fullTv;
        @BindView(R.id.dialogBag01Rl)
        View line;
        @BindView(R.id.bag_colse_iv)
        View bagCloseIv;
        @BindView(R.id.item_dialogBag_errorTv)
        TextView errorTv;
        @BindView(R.id.joinRl)
        View joinRl;
        @BindView(R.id.dialog_bag_pointTv)
        TextView pointTv;
        @BindView(R.id.item_dialog_view)
        View dilogView;
        @BindView(R.id.dialogBag_numberTv)
        TextView numberTv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Sends a broadcast with action file_plane and type 2 carrying the given flags, so only
     * receivers registered for that action see it. Among the shown calls, isDetele is true only
     * for an item deletion that leaves the bag in place.
     */
    private void sendIntent(boolean isCheck, boolean isFull, int plan_id, String beanString, boolean isGoChoose, boolean isDetele) {
        Intent intent = new Intent();
        intent.setAction("file_plane");
        intent.putExtra("type", 2);
        intent.putExtra("isCheck", isCheck);
        intent.putExtra("isFull", isFull);
        intent.putExtra("isGoChoose", isGoChoose);
        intent.putExtra("plan_id", plan_id);
        intent.putExtra("beanString", beanString);
        intent.putExtra("isDetele", isDetele);
        context.sendBroadcast(intent);
    }
}
