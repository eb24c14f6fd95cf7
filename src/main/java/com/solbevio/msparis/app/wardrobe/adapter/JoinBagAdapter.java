/*
 * Shows a list of rentable products in a RecyclerView, one row per RowsBean, and lets the user
 * favourite each item and add it, in a chosen size, to the current bag plan. Tapping a row's join
 * icon first fetches the plan. If the plan has invalid items, the user is offered their removal.
 * Otherwise that row expands: binding it calls getSize, whose response fills the shared
 * specificationsEntity and sets isShow, and a rebind then shows the inner SizeAdapter grid.
 * Tapping a size checks the plan again and calls AddShoppingBag. That method posts the item and
 * then shows a follow-up dialog chosen by the result or the error code. The expanded row
 * (position_size), isShow, product_id, dots and the static plan fields are state shared across
 * rows, callbacks and the inner adapter.
 */
package com.solbevio.msparis.app.wardrobe.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.PackageAddBean;
import com.solbevio.msparis.app.commom.bean.ProductsJionBean;
import com.solbevio.msparis.app.commom.bean.RowsBean;
import com.solbevio.msparis.app.commom.bean.ShoppingPlansOneBean;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.DisplayUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.SweetAlertDialog;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.NetworkDataHelp;
import com.solbevio.msparis.app.shoppingbag.activity.ShoppingCartActivity;
import com.solbevio.msparis.app.wardrobe.activity.JoinActivity;
import com.solbevio.msparis.app.wardrobe.activity.JoinDetailsActivity;
import com.solbevio.msparis.app.wardrobe.selfview.DotsDialog;
import com.solbevio.msparis.app.wardrobe.selfview.ErrorDialog;
import com.solbevio.msparis.app.wardrobe.selfview.JoinMiddleDialog;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//衣袋下适配器，加号列表
public class JoinBagAdapter extends RecyclerView.Adapter<JoinBagAdapter.ViewHolder> {
    /**
     * This is static, so every instance and the inner adapter read the same plan id. It is sent in
     * every plan request and passed to the detail screen. The value -1 is its starting value.
     */
    public static int plan_id = -1;
    public static String address = "";
    /**
     * getSize reads this static together with date_time as the day count and date of its request.
     */
    public static int use_limit_days = 0;
    public static String date_time = "";
    public static String time = "";
    /**
     * A null list is allowed: getItemCount then reports 0 rows.
     */
    private List<RowsBean> data;
    /**
     * A new instance is created every time the expanded row is bound. getSize writes into
     * whichever instance is current when its response arrives.
     */
    SizeAdapter sizeAdapter;

    /**
     * This holds the index of the expanded row, or -1 when no row is expanded. A row's item click
     * opens the detail screen only when that row is not the expanded one.
     */
    public int position_size = -1;
    /**
     * This is true once getSize has loaded the sizes for the expanded row. It is false while they
     * are still loading.
     */
    public boolean isShow = false;
    /**
     * This holds the id of the product whose sizes were last requested. getSize drops responses
     * for any other id, and the size grid sends this id when adding to the bag.
     */
    public int product_id = -1;
    /**
     * This holds the bag's available dots. It is set by the constructor and updateData, then
     * overwritten from each add response. It is compared against a product's dots to choose dialog
     * text and the payGrid value.
     */
    public int dots=-1;
    public SweetAlertDialog dialog;
    public Context context;

    /**
     * These values are forwarded to the detail screen and shown in the add dialog. After a
     * successful add, AddShoppingBag overwrites text_num, text_isfull, isGoChoose and is_pay_grid.
     */
    public String text_datetime, text_time, text_address;
    public int text_day, text_num;
    public boolean text_isfull = false;
    public boolean isGoChoose=false;
    public  boolean is_pay_grid=false;

    /**
     * This only stores the values and triggers no redraw. Rows pick them up at their next click.
     */
    public void setData(String text_datetime, String text_time,int day, String text_address, int num,boolean isFull,boolean isGoChoose,boolean is_pay_grid) {
        this.text_datetime = text_datetime;
        this.text_time = text_time;
        this.text_day = day;
        this.text_address = text_address;
        this.text_num = num;
        this.text_isfull = isFull;
        this.isGoChoose=isGoChoose;
        this.is_pay_grid=is_pay_grid;
    }
    /**
     * This holds the last add response. The JoinMiddleDialog click handler reads it later, so it
     * is a field rather than a local.
     */
    PackageAddBean packageAddBean = null;
    /**
     * The label animation is loaded once here and reused by every expanded row whose sizes are
     * still loading.
     */
    public JoinBagAdapter(Context context,int dots) {
        dialog = new SweetAlertDialog(context);
        this.context = context;
        this.dots=dots;
        operatingAnim = AnimationUtils.loadAnimation(context, R.anim.label_animation);
        lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
    }

    Animation operatingAnim;
    LinearInterpolator lin;

    /**
     * The expansion is reset because the old index may point to a different product in the new
     * list.
     */
    public void updateData(List<RowsBean> data,int dots) {
        this.data = data;
        this.dots=dots;
        position_size = -1;
        notifyDataSetChanged();
    }

    public void Refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the parent's layout params are not applied to
        // the root view.
        View view = View.inflate(context, R.layout.item_join_bag, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * There is one specification group for the whole adapter, taken from the latest getSize
     * response. Before the first response it is an empty bean.
     */
    ProductsJionBean.DataBean.SpecificationsBean specificationsEntity = new ProductsJionBean.DataBean.SpecificationsBean();

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // This branch is the expanded row. Its background overlay is shown and the grid is rebuilt
        // with a fresh SizeAdapter that carries this product's dots.
        if (position_size == position) {
            holder.LayoutbgColor.setAlpha(0.8f);
            holder.LayoutbgColor.setVisibility(View.VISIBLE);
            holder.labelImage.clearAnimation();
            holder.labelImage.setVisibility(View.GONE);
            sizeAdapter = new SizeAdapter(context,data.get(position).getDots());
            holder.recyclerView.setAdapter(sizeAdapter);
            // Once sizes are loaded, a single option gets a one-column grid and two or more
            // options get two columns.
            if (isShow) {
                if (specificationsEntity.getOptions().size() == 1) {
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
                    gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
                    holder.recyclerView.setLayoutManager(gridLayoutManager);
                } else {
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
                    gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
                    holder.recyclerView.setLayoutManager(gridLayoutManager);
                }
                holder.recyclerView.setVisibility(View.VISIBLE);
                sizeAdapter.setData(specificationsEntity);
                holder.joinIv.setBackgroundResource(R.drawable.join_close);
            } else {
                if (operatingAnim != null) {
                    holder.labelImage.startAnimation(operatingAnim);
                    holder.labelImage.setVisibility(View.VISIBLE);
                }
                holder.recyclerView.setVisibility(View.GONE);
                getSize(data.get(position).getId());
                holder.joinIv.setBackgroundResource(R.drawable.join);
            }
        } else {
            holder.LayoutbgColor.setAlpha(0.0f);
            holder.LayoutbgColor.setVisibility(View.GONE);
            holder.labelImage.setVisibility(View.GONE);
            holder.recyclerView.setVisibility(View.GONE);
            holder.joinIv.setBackgroundResource(R.drawable.join);
        }

        holder.joinIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current plan is fetched on every tap, so invalid items are caught before the
                // row can expand.
                HttpServiceClient.getInstance().plans_items2(MyApplication.token, plan_id,"","").enqueue(new Callback<ShoppingPlansOneBean>() {
                    @Override
                    public void onResponse(Call<ShoppingPlansOneBean> call, Response<ShoppingPlansOneBean> response) {
                        Eutil.dismiss_base(dialog);
                        if (response.isSuccessful()) {
                            if ("ok".equals(response.body().getStatus())) {
                                final  ShoppingPlansOneBean shoppingPlansOneBean=response.body();
                                // Every invalid item's plan_item_id is joined with a trailing
                                // comma. For example, invalid items 5 and 9 give "5,9,".
                                // Confirming the dialog deletes those items and then continues
                                // through NetworkDataHelp.toJoinctivity with the delete response.
                                if(shoppingPlansOneBean.getData().have_invalid_product){
                                    String ids ="";
                                    for (int i=0;i<shoppingPlansOneBean.getData().getItems().size();i++){
                                        if (shoppingPlansOneBean.getData().getItems().get(i).isIs_valid()==false){
                                            ids+= shoppingPlansOneBean.getData().getItems().get(i).getPlan_item_id()+",";
                                        }
                                    }
                                    final String finalIds = ids;
                                    new AlertDialog(context).builder().setMsg("该衣袋含有已失效美衣，是否删除并去凑单")
                                            .setNegativeButton("取消", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                }
                                            }).setPositiveButton("去凑单", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Map<String, String> map = new Hashtable<>();
                                            map.put("access_token", MyApplication.token);
                                            map.put("plan_id",shoppingPlansOneBean.getData().getPlan_id() + "");
                                            map.put("plan_item_ids",finalIds);
                                            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
                                            HttpServiceClient.getInstance().invalid_product(body).enqueue(new Callback<BaseBean>() {
                                                @Override
                                                public void onResponse(Call<BaseBean> call, Response<BaseBean> deleteResponses) {
                                                    if (deleteResponses.isSuccessful()) {
                                                        if ("ok".equals(deleteResponses.body().getStatus())) {
                                                            NetworkDataHelp.toJoinctivity(deleteResponses.body());
                                                        } else {
                                                            ContentUtil.makeTestToast(context, deleteResponses.body().getError().getMessage());
                                                        }

                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<BaseBean> call, Throwable t) {
                                                    ToastUtil.showAnimToast("网络异常");
                                                }
                                            });
                                        }
                                    }).show();
                                }else{
                                    // The current grid visibility decides the action. A visible
                                    // grid collapses the row. A hidden grid makes this row the
                                    // expanded one with isShow false, so its next bind shows the
                                    // loading animation and calls getSize.
                                    if (holder.recyclerView.getVisibility() == View.VISIBLE) {
                                        holder.recyclerView.setVisibility(View.GONE);
                                        position_size = -1;
                                        notifyDataSetChanged();
                                    } else if (holder.recyclerView.getVisibility() == View.GONE) {
                                        position_size = position;
                                        isShow = false;
                                        notifyDataSetChanged();
                                        // product_id is set here, and getSize compares against it
                                        // when its response arrives, so sizes for a row that is no
                                        // longer the requested one are dropped.
                                        product_id = data.get(position).getId();
                                    }
                                }
                            } else {
                                Eutil.dismiss_base(dialog);
                                ToastUtil.showAnimToast("网络异常");
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<ShoppingPlansOneBean> call, Throwable t) {
                        Eutil.dismiss_base(dialog);
                        ToastUtil.showAnimToast("网络异常");
                    }
                });
            }
        });

        ExclusiveUtils.setImageUrl(holder.iv, data.get(position).getCover_image(), -1);
        holder.skuNameTv.setText(data.get(position).getName());
        holder.skuSizeTv.setText(data.get(position).getShow_specifications());

        holder.nameTv.setText(data.get(position).getBrand());
        // The extra price text is shown only for type_id 2.
        holder.price.setVisibility(2==data.get(position).getType_id()?View.VISIBLE:View.GONE);
        // A limit tag is split into two-character lines. For example, a four-character tag becomes
        // its first two characters, a newline, then the last two. Lengths other than 2, 4 or 6
        // leave the text empty, and a null or empty tag leaves xiandingTv unchanged.
        if(!(data.get(position).getLimit_tag()==null)&&!"".equals(data.get(position).getLimit_tag())){
            String tmp="";
            int length=data.get(position).getLimit_tag().length();
            String value=data.get(position).getLimit_tag();
            ContentUtil.makeLog("joinbag","length:"+length);
            if(length==2) {
                tmp=value;
            }else if(length==4){
                tmp=value.substring(0,2)+"\n"+value.substring(2,4);
            }else if(length==6){
                tmp=value.substring(0,2)+"\n"+value.substring(2,4)+"\n"+value.substring(4,6);
            }
            holder.xiandingTv.setText(tmp);
        }
        // When mode_id is 1, the second layout is used, with the market price and a dot display.
        // Otherwise the first layout shows the rental price per three days and the market price.
        if (1 == data.get(position).getMode_id()) {
            holder.view.setVisibility(View.GONE);
            holder.view02.setVisibility(View.VISIBLE);
            holder.price.setText("参考价:" + DisplayUtil.getPriceOr("" + data.get(position).getMarket_price()));
            Eutil.showDiamonds(holder.pointIv,data.get(position).getDots());
        } else {
            holder.view.setVisibility(View.VISIBLE);
            holder.view02.setVisibility(View.GONE);
            holder.skuPrice01Tv.setText(DisplayUtil.getPriceOr("" + data.get(position).getRental_price()) + "/3天");
            holder.skuPrice02Tv.setText("参考价:" + DisplayUtil.getPriceOr("" + data.get(position).getMarket_price()));
        }
        // zan_position is reset after the animation, so it plays once per tap.
        if(zan_position==position){
            Eutil.toBigThenSmallAnimation(holder.zan);
            zan_position=-1;
        }
        holder.zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // zan_position is set before the login check. If the login view is shown instead,
                // the heart still animates at this row's next bind.
                zan_position = position;
                if (!AccountUtil.showLoginView(context)) {
                    // collect runs before the flag is flipped because it reads the current flag to
                    // choose between adding and removing. The flip then updates the icon at once.
                    // collect restores the old value if the request fails.
                    collect(position, data.get(position).getId() + "");
                    data.get(position).setIs_favorite(data.get(position).getIs_favorite() == 0 ? 1 : 0);
                    notifyDataSetChanged();
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The expanded row ignores item clicks, so its size grid can be used without
                // opening the detail screen.
                if(position_size!=position){
                    Intent intent=new Intent(context, JoinDetailsActivity.class);
                    intent.putExtra("data",data.get(position).getId());
                    intent.putExtra("plan_id",JoinBagAdapter.plan_id);
                    intent.putExtra("use_limit_days",text_day);
                    intent.putExtra("date_time",text_datetime);
                    intent.putExtra("text_time",text_time);
                    intent.putExtra("address",text_address);
                    intent.putExtra("number",text_num);
                    intent.putExtra("isFull",text_isfull);
                    intent.putExtra("isGoChoose",isGoChoose);
                    intent.putExtra("is_pay_grid",is_pay_grid);
                    intent.putExtra("dots",dots);
                    context.startActivity(intent);
                }
            }
        });
        holder.zan.setImageResource(data.get(position).getIs_favorite() == 1 ? R.mipmap.icon_yes : R.mipmap.icon_no);
        // The VIP badge is hidden only for type_id 1.
        holder.skuVipTv.setVisibility(data.get(position).getType_id() == 1 ? View.GONE : View.VISIBLE);
        // A null or empty tag hides the badge.
        holder.xianding.setVisibility(data.get(position).getLimit_tag()==null||"".equals(data.get(position).getLimit_tag())? View.GONE:View.VISIBLE);
    }

    /**
     * This requests the product's specifications using the static use_limit_days and date_time.
     * Only the first specification group is kept.
     */
    private void getSize(final int product_id) {
        HttpServiceClient.getInstance().product_jion(MyApplication.token, product_id + "", 1, use_limit_days,date_time).enqueue(new Callback<ProductsJionBean>() {
            @Override
            public void onResponse(Call<ProductsJionBean> call, Response<ProductsJionBean> response) {
                // This check discards a response whose product is no longer the one in product_id.
                if (product_id != JoinBagAdapter.this.product_id) {
                    return;
                }
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        specificationsEntity = response.body().getData().getSpecifications().get(0);
                        // The response goes to the current grid, and isShow is set. Refresh then
                        // rebinds, so the expanded row switches from the loading animation to the
                        // size grid. On failure or a non-ok status, isShow stays false.
                        sizeAdapter.setData(specificationsEntity);
                        isShow = true;
                        Refresh();
                    } else {
                        ToastUtil.showAnimToast("解析异常");
                    }
                } else {
                    ToastUtil.showAnimToast("数据异常");
                }
            }

            @Override
            public void onFailure(Call<ProductsJionBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                ToastUtil.showAnimToast("网络异常");
            }
        });
    }


    /**
     * This holds the row whose heart animates at its next bind, or -1 for none. onBindViewHolder
     * resets it after playing the animation.
     */
    private int zan_position=-1;
    /**
     * The request is chosen from the item's flag at call time: 0 calls to_wish and 1 calls
     * to_no_wish. Success writes the new value. A non-ok response or a failure writes back the old
     * value and redraws. For example, a flag of 0, flipped to 1 by the caller, returns to 0 if
     * to_wish fails.
     */
    private void collect(final int position, String uid) {
        Map<String, String> map2 = new Hashtable<>();
        map2.put("access_token", MyApplication.token);
        map2.put("id", uid);
        RequestBody body2 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map2));
        // The item is captured here so that callbacks update this object even if the list changes
        // before they run.
        final RowsBean item = data.get(position);
        if (item.getIs_favorite() == 0) {
            HttpServiceClient.getInstance().to_wish(body2).enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                        item.setIs_favorite(1);
                    } else {
                        item.setIs_favorite(0);
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(Call<BaseBean> call, Throwable t) {
                    item.setIs_favorite(0);
                    notifyDataSetChanged();
                }
            });
        } else {
            HttpServiceClient.getInstance().to_no_wish(body2).enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                        item.setIs_favorite(0);
                    } else {
                        item.setIs_favorite(1);
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(Call<BaseBean> call, Throwable t) {
                    item.setIs_favorite(1);
                    notifyDataSetChanged();
                }
            });
        }
    }


    /**
     * These fields are filled by the generated JoinBagAdapter$ViewHolder_ViewBinding when
     * ButterKnife.bind runs in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fullDress_zan) ImageView zan;
        @BindView(R.id.sku_vip_Tv) ImageView skuVipTv;
        @BindView(R.id.sku_name_Tv) TextView skuNameTv;
        @BindView(R.id.sku_size_Tv) TextView skuSizeTv;
        @BindView(R.id.sku_price01_Tv) TextView skuPrice01Tv;
        @BindView(R.id.sku_price02_Tv) TextView skuPrice02Tv;
        @BindView(R.id.sku_iv)SimpleDraweeView iv;
        @BindView(R.id.sku_Rl) View view;
        @BindView(R.id.sku_Rl02) View view02;
        @BindView(R.id.sku_xianding_Tv) TextView xiandingTv;
        @BindView(R.id.item_sku_BottomLeftView) View getGetBottomLeftView;
        @BindView(R.id.item_sku_BottomRightView) View getBottomRightView;
        @BindView(R.id.item_sku_RightView) View getTopRightView;
        @BindView(R.id.item_sku_RightTopView) View TopView;
        @BindView(R.id.sku_xiandingRl) View xianding;
        @BindView(R.id.sku_price03_Tv) TextView price;
        @BindView(R.id.sku_pointIv) ImageView pointIv;
        @BindView(R.id.sku_nameTv) TextView nameTv;
        @BindView(R.id.item_joinRecycler) RecyclerView recyclerView;
        @BindView(R.id.sku_joinIv) ImageView joinIv;
        @BindView(R.id.layoutbg_color) View LayoutbgColor;
        @BindView(R.id.label_image) ImageView labelImage;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * This is an inner class, not a static one, so it reads and writes the outer position_size,
     * product_id, plan_id and dots, and calls AddShoppingBag. shopDots is the dots of the product
     * whose sizes are listed.
     */
    class SizeAdapter extends RecyclerView.Adapter<SizeAdapter.ViewHodler> {
        private ProductsJionBean.DataBean.SpecificationsBean specificationsEntity = new ProductsJionBean.DataBean.SpecificationsBean();
        private Context context;
        private int shopDots;
        public SizeAdapter(Context context,int shopDots) {
            this.context = context;
            this.shopDots=shopDots;
        }

        public void setData(ProductsJionBean.DataBean.SpecificationsBean specificationsEntity) {
            this.specificationsEntity = specificationsEntity;
            notifyDataSetChanged();
        }

        @Override
        public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(context, R.layout.item_join_selected, null);
            ViewHodler viewHodler = new ViewHodler(view);
            return viewHodler;
        }

        @Override
        public void onBindViewHolder(ViewHodler holder, final int position) {
            // When the group name is "中码", the label is that name plus the option value plus "号",
            // and the second line is hidden. Otherwise the label uses the option's own name, and
            // the second line shows the value under "中码". For example, a group "欧码" with option
            // name 38 and value 2 gives "欧码38号" and "中码2号".
            if ("中码".equals(specificationsEntity.getName())) {
                holder.sizeTv01.setText(specificationsEntity.getName() + specificationsEntity.getOptions().get(position).getValue() + "号");
                holder.sizeTv02.setVisibility(View.GONE);
            } else {
                holder.sizeTv01.setText(specificationsEntity.getName() + specificationsEntity.getOptions().get(position).getName() + "号");
                holder.sizeTv02.setText("中码" + specificationsEntity.getOptions().get(position).getValue() + "号");
                holder.sizeTv02.setVisibility(View.VISIBLE);
            }

            holder.item_joinBag_Rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This is the same label without "号". It is passed to AddShoppingBag as the
                    // size shown in the add dialog.
                    String name = "";
                    if ("中码".equals(specificationsEntity.getName())) {
                        name = specificationsEntity.getName() + specificationsEntity.getOptions().get(position).getValue();
                    } else {
                        name = specificationsEntity.getName() + specificationsEntity.getOptions().get(position).getName();
                    }
                    // The row collapses as soon as a size is picked, before the plan request
                    // returns.
                    position_size = -1;
                    Refresh();

                    final String finalName = name;
                    HttpServiceClient.getInstance().plans_items(MyApplication.token, plan_id, product_id, specificationsEntity.getOptions().get(position).getId() + "").enqueue(new Callback<ShoppingPlansOneBean>() {
                        @Override
                        public void onResponse(Call<ShoppingPlansOneBean> call, Response<ShoppingPlansOneBean> response) {
                            if (response.isSuccessful()) {
                                if ("ok".equals(response.body().getStatus())) {
                                    final  ShoppingPlansOneBean shoppingPlansOneBean=response.body();
                                    // A plan that is full and not go_chose adds directly. A
                                    // pay-grid plan first shows a DotsDialog, whose text depends
                                    // on whether dots is below this product's dots, and adds only
                                    // on confirm. Any other plan also adds directly. A non-ok
                                    // status or a network failure also adds directly, but an
                                    // unsuccessful HTTP response does nothing.
                                    if (shoppingPlansOneBean.getData().is_full()&&!shoppingPlansOneBean.getData().isGo_chose()) {
                                        AddShoppingBag(product_id, specificationsEntity.getOptions().get(position).getId() + "", finalName,shopDots);
                                    }else {
                                        if(shoppingPlansOneBean.getData().isIs_pay_grid()){
                                            if(dots<shopDots){
                                                DotsDialog dialog=new DotsDialog(context,"当前衣袋额度已用尽，现在付费即可增加","衣袋美衣件数",0,0,0,0, new DotsDialog.OnClickListener() {
                                                    @Override
                                                    public void onClick() {
                                                        AddShoppingBag(product_id, specificationsEntity.getOptions().get(position).getId() + "", finalName,shopDots);
                                                    }
                                                });
                                                dialog.show();
                                            }else{
                                                DotsDialog dialog=new DotsDialog(context,"当前衣袋免费美衣件数已用尽，现在付费","即可增加美衣件数",0,0,0,0, new DotsDialog.OnClickListener() {
                                                    @Override
                                                    public void onClick() {
                                                        AddShoppingBag(product_id, specificationsEntity.getOptions().get(position).getId() + "", finalName,shopDots);
                                                    }
                                                });
                                                dialog.show();
                                            }
                                        }else{
                                            AddShoppingBag(product_id, specificationsEntity.getOptions().get(position).getId() + "", finalName,shopDots);
                                        }

                                    }
                                } else {
                                    AddShoppingBag(product_id, specificationsEntity.getOptions().get(position).getId() + "", finalName,shopDots);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ShoppingPlansOneBean> call, Throwable t) {
                            AddShoppingBag(product_id, specificationsEntity.getOptions().get(position).getId() + "", finalName,shopDots);
                        }
                    });
                }
            });

            // setClickable(false) must come after setOnClickListener above, because setting a
            // listener makes the view clickable again. Out-of-stock options are greyed out and do
            // not react.
            if (specificationsEntity.getOptions().get(position).getHas_stock() == 0) {
                holder.item_joinBag_Rl.setClickable(false);
                holder.item_joinBag_Rl.setBackgroundResource(R.drawable.tv_textview_white02);
                holder.sizeTv01.setTextColor(context.getResources().getColor(R.color.card_gray));
            } else {
                holder.item_joinBag_Rl.setClickable(true);
                holder.item_joinBag_Rl.setBackgroundResource(R.drawable.textview_black01);
                holder.sizeTv01.setTextColor(context.getResources().getColor(R.color.card_black));
            }
        }

        @Override
        public int getItemCount() {
            // Null options, as on the initial empty bean, give an empty grid.
            return specificationsEntity.getOptions() == null ? 0 : specificationsEntity.getOptions().size();
        }

        class ViewHodler extends RecyclerView.ViewHolder {
            TextView sizeTv01, sizeTv02;
            RelativeLayout item_joinBag_Rl;

            public ViewHodler(View view) {
                super(view);
                sizeTv01 = (TextView) view.findViewById(R.id.item_joinBag_sizeTv01);
                sizeTv02 = (TextView) view.findViewById(R.id.item_joinBag_sizeTv02);
                item_joinBag_Rl = (RelativeLayout) view.findViewById(R.id.item_joinBag_Rl);
            }
        }
    }

    /**
     * This method has its own loading dialog, a local that hides the field of the same name. It
     * sends the product, the chosen option id and the plan, with empty region and dates. The
     * response decides the next dialog.
     */
    public void  AddShoppingBag(int product_id,String specification_key,String sizeName,final int shopDots){
        final SweetAlertDialog dialog= new SweetAlertDialog(context);
        dialog.setTitleText("加载中...");
        dialog.show();
        Map<String,Object> map = new HashMap<>();
        map.put("access_token",MyApplication.token);
        map.put("product_id",product_id);
        map.put("specification_key",specification_key);
        map.put("plan_id",plan_id);
        map.put("delivery_region","");
        map.put("start_date","");
        map.put("end_date","");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().packageAdd(body).enqueue(new Callback<PackageAddBean>() {
            @Override
            public void onResponse(Call<PackageAddBean> call, Response<PackageAddBean> response) {
                Eutil.dismiss_base(dialog);
                if(response.isSuccessful()) {
                    packageAddBean=response.body();
                    // The context must be a JoinActivity, because the cast fails otherwise. The
                    // returned can_use_dots replaces dots before the payGrid comparison below.
                    if(packageAddBean!=null&&packageAddBean.getData()!=null){
                        ((JoinActivity)context).setDots(packageAddBean.getData().getCan_use_dots());
                        JoinBagAdapter.this.dots=packageAddBean.getData().getCan_use_dots();
                    }
                    if ("ok".equals(response.body().getStatus())) {
                        text_isfull = packageAddBean.getData().is_full();
                        isGoChoose=packageAddBean.getData().isGo_chose();
                        is_pay_grid=packageAddBean.getData().isIs_pay_grid();
                        text_num = packageAddBean.getData().getItems_count();
                        Eutil.refreshCart(1,plan_id);
                        // payGrid is 0 for a pay-grid plan when dots is at least shopDots, 1 for a
                        // pay-grid plan when dots is lower, and 2 when the plan is not a pay grid.
                        // For example, can_use_dots 2 with shopDots 3 on a pay-grid plan gives 1.
                        // The starting 3 is always replaced.
                        int payGrid=3;
                        if(packageAddBean.getData().isIs_pay_grid()){
                            if(dots>=shopDots){
                                payGrid=0;
                            }else{
                                payGrid=1;
                            }
                        }else{
                            payGrid=2;
                        }
                        new JoinMiddleDialog(context, sizeName, text_datetime + " " + text_day + "天 " + text_address, packageAddBean.getData().go_chose, "继续凑单",payGrid,packageAddBean.getData().is_full(), plan_id,packageAddBean.getData().getPay_tips_content(), new JoinMiddleDialog.OnClickListener() {
                            @Override
                            public void onClick() {
                                // This repeats the invalid-item flow of the join icon. Here,
                                // confirming continues with the add response rather than the
                                // delete response.
                                if(packageAddBean.getData().have_invalid_product){
                                    String ids ="";
                                    for (int i=0;i<packageAddBean.getData().getItems().size();i++){
                                        if (packageAddBean.getData().getItems().get(i).isIs_valid()==false){
                                            ids+= packageAddBean.getData().getItems().get(i).getPlan_item_id()+",";
                                        }
                                    }
                                    final String finalIds = ids;
                                    new AlertDialog(context).builder().setMsg("该衣袋含有已失效美衣，是否删除并去凑单")
                                            .setNegativeButton("取消", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                }
                                            }).setPositiveButton("去凑单", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Map<String, String> map = new Hashtable<>();
                                            map.put("access_token", MyApplication.token);
                                            map.put("plan_id", packageAddBean.getData().getPlan_id() + "");
                                            map.put("plan_item_ids",finalIds);
                                            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
                                            HttpServiceClient.getInstance().invalid_product(body).enqueue(new Callback<BaseBean>() {
                                                @Override
                                                public void onResponse(Call<BaseBean> call, Response<BaseBean> deleteResponses) {
                                                    if (deleteResponses.isSuccessful()) {
                                                        if ("ok".equals(deleteResponses.body().getStatus())) {
                                                            NetworkDataHelp.toJoinctivity(packageAddBean);
                                                        } else {
                                                            ContentUtil.makeTestToast(context, deleteResponses.body().getError().getMessage());
                                                        }

                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<BaseBean> call, Throwable t) {
                                                    ToastUtil.showAnimToast("网络异常");
                                                }
                                            });
                                        }
                                    }).show();
                                }else{
                                    NetworkDataHelp.toJoinctivity(packageAddBean);
                                }
                            }
                        }).show();
                    }else if("18010".equals(packageAddBean.getError().getCode())){
                        new AlertDialog(context).builder().setMsg("该衣袋已满，是否去结算？")
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).setPositiveButton("去结算", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, ShoppingCartActivity.class);
                                intent.putExtra("plan_id",plan_id);
                                intent.putExtra("ShoppingCartActivity","1");
                                context.startActivity(intent);
                            }
                        }).show();
                    }else if("18005".equals(packageAddBean.getError().getCode())||"14024".equals(packageAddBean.getError().getCode())){
                        new AlertDialog(context).builder().setMsg("检测到衣袋失效，建议删除衣袋").setMsgValue("失效衣袋无法预定结算")
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).setPositiveButton("删除", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The same local loading dialog is reused for the reset request. A
                                // successful reset closes every activity through AppManager and
                                // refreshes the cart.
                                Eutil.show_base(dialog);
                                Map<String, Object> map = new HashMap<>();
                                map.put("access_token", MyApplication.token);
                                map.put("plan_id", plan_id);
                                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
                                HttpServiceClient.getInstance().reset_plans(body).enqueue(new Callback<BaseBean>() {
                                    @Override
                                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                                        Eutil.dismiss_base(dialog);
                                        if (response.isSuccessful()) {
                                            if ("ok".equals(response.body().getStatus())) {
                                                ContentUtil.makeToast(context,"删除成功 !");
                                                AppManager.getAppManager().finishAllActivity();
                                                Eutil.refreshCart(1,plan_id);
                                            } else {
                                                ContentUtil.makeToast(context,"删除失败!");
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<BaseBean> call, Throwable t) {
                                        Eutil.dismiss_base(dialog);
                                    }
                                });
                            }
                        }).show();
                    }else if("18011".equals(response.body().getError().getCode())){
                        Eutil.showCenterDialog6(context, "", response.body().getError().getMessage()+"", "", "我知道了", new Eutil.ButtonClickListener() {
                            @Override
                            public void onButtonClick(boolean sure) {
                            }
                        });
                    }else{
                        new ErrorDialog(context,response.body().getError());
                    }
                }
            }
            @Override
            public void onFailure(Call<PackageAddBean> call, Throwable t) {
                // On a network failure, the loading dialog is only dismissed, and the user gets no
                // message.
                Eutil.dismiss_base(dialog);
            }
        });

    }
}
