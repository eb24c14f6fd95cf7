/*
 * Shows a full-width bottom dialog for one bag plan held in a ShoppingPlansOneBean: its delivery
 * day, rental length, region, item count and state. From it the user can delete the bag, go to
 * checkout, or add the current product (product_id plus specification key) to the bag. The
 * constructor inflates the layout, binds the views, builds the horizontal item list and wires the
 * listeners, and initView paints the state. Adding runs addPackageStatus, which checks validity,
 * fullness and stock and asks the server about paid slots before addPackage posts the item.
 * Successful changes replace the static bean, repaint, and broadcast a "file_plane" intent through
 * sendIntent.
 */
package com.solbevio.msparis.app.wardrobe.selfview;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.ErrorBean;
import com.solbevio.msparis.app.commom.bean.PackageAddBean;
import com.solbevio.msparis.app.commom.bean.ShoppingPlansOneBean;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.SweetAlertDialog;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.NetworkDataHelp;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.shoppingbag.activity.ShoppingCartActivity;
import com.solbevio.msparis.app.wardrobe.adapter.BagDetailsAdapter;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShoppingDetailsDialog extends Dialog {

    /**
     * Progress dialog passed to Eutil.show_base before the add request and to Eutil.dismiss_base
     * in both of that request's callbacks.
     */
    private SweetAlertDialog dialog;
    RelativeLayout dialogDetailsCloseIv, dialogDetailsIv;
    View dialogDetailsLl;
    /**
     * Static, so every instance shares it and it holds the context of the most recently
     * constructed dialog; the static initView and all listeners read it.
     */
    private static Context mContext;
    RecyclerView dialogDetailsLv;
    /**
     * Static views assigned in setViews on each construction and read by the static initView, so
     * initView paints whichever dialog was built last.
     */
    private static TextView numberTv, timeTv, dateTv, addressTv, fullTv, errorTv;
    private static View errorView;
    private View view, addView, addView2;
    /**
     * Listeners read this at click time rather than capturing it, so after addPackage replaces it
     * with the server's reply, later clicks act on the updated plan.
     */
    public static ShoppingPlansOneBean bean;
    private BagDetailsAdapter adapter;
    /**
     * Dots is compared with the server's can_use_dots to decide whether a paid-slot prompt appears
     * and which grid value JoinMiddleDialog gets; mode picks the "source" sent by addPackage, and
     * the constructor always overwrites its initial 1.
     */
    private int product_id, canUseDots, Dots, mode = 1;
    private String key, spuName;

    /**
     * Order matters: setViews must bind the views before initRecyclerView and initView use them,
     * and setListeners attaches handlers to those same views, so it has to run after them.
     */
    public ShoppingDetailsDialog(Context context, int theme, ShoppingPlansOneBean bean, int product_id, String key, String
            spuName, int canUseDots, int Dots, int mode) {
        super(context, theme);
        this.mContext = context;
        this.bean = bean;
        this.product_id = product_id;
        this.key = key;
        this.spuName = spuName;
        this.canUseDots = canUseDots;
        this.Dots = Dots;
        this.mode = mode;
        view = View.inflate(context, R.layout.dialog_details_bag, null);
        setContentView(view);
        setCancelable(true);
        setViews();
        initRecyclerView();
        initView();
        setListeners();
    }

    /**
     * Paints one of three states from bean: invalid, out of stock, or normal; the invalid check
     * comes first, so a plan that is both invalid and out of stock shows the invalid message.
     */
    public static void initView() {
        dateTv.setText(DateUtil.getDay(bean.getData().getDelivery_date()));
        // Shows the number of days between delivery and send-back as returned by
        // DateUtil.getTimeDifference, followed by the day suffix, for example 4 becomes "4天".
        timeTv.setText(String.valueOf(DateUtil.getTimeDifference(bean.getData().getDelivery_date(),
                bean.getData().getSend_back_date())) + "天");
        addressTv.setText(bean.getData().delivery_region_name);
        // Shows used over maximum slots, for example 3 items in a bag of 5 reads "3/5".
        numberTv.setText(bean.getData().getItems_count() + "/" + bean.getData().getMax_rental_count() + "");
        // Both error states show the error strip, grey out the texts and the count badge, and hide
        // the full-bag shortcut; they differ only in the message text.
        if (!bean.getData().isIs_valid()) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.font39));
            dateTv.setTextColor(ContextCompat.getColor(mContext, R.color.font20));
            addressTv.setTextColor(ContextCompat.getColor(mContext, R.color.font20));
            timeTv.setTextColor(ContextCompat.getColor(mContext, R.color.font20));
            fullTv.setVisibility(View.GONE);
            errorTv.setVisibility(View.VISIBLE);
            errorTv.setText("该衣袋已失效");
            numberTv.setTextColor(ContextCompat.getColor(mContext, R.color.font20));
            numberTv.setBackgroundResource(R.drawable.gray_round_shap);
        } else if (bean.getData().isNo_stock()) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.font39));
            dateTv.setTextColor(ContextCompat.getColor(mContext, R.color.font20));
            addressTv.setTextColor(ContextCompat.getColor(mContext, R.color.font20));
            timeTv.setTextColor(ContextCompat.getColor(mContext, R.color.font20));
            fullTv.setVisibility(View.GONE);
            errorTv.setVisibility(View.VISIBLE);
            errorTv.setText("美衣档期与该衣袋租期不符");
            numberTv.setTextColor(ContextCompat.getColor(mContext, R.color.font20));
            numberTv.setBackgroundResource(R.drawable.gray_round_shap);
        } else {
            // Normal state hides the error strip and restores the regular colours and the violet
            // count badge.
            errorView.setVisibility(View.GONE);
            dateTv.setTextColor(ContextCompat.getColor(mContext, R.color.font19));
            addressTv.setTextColor(ContextCompat.getColor(mContext, R.color.font19));
            timeTv.setTextColor(ContextCompat.getColor(mContext, R.color.font19));
            numberTv.setTextColor(ContextCompat.getColor(mContext, R.color.violet));
            numberTv.setBackgroundResource(R.drawable.volit_round_shap);
            // The checkout shortcut appears only for a full bag whose go_chose flag is false, the
            // same condition under which addPackageStatus offers checkout.
            if (bean.getData().is_full() && !bean.getData().isGo_chose()) {
                fullTv.setVisibility(View.VISIBLE);
            } else {
                fullTv.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Horizontal list of the bag's items; the adapter keeps the bean, product_id, key and spuName
     * it is created with, and addPackage refreshes it later through initMerge.
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        dialogDetailsLv.setLayoutManager(manager);
        adapter = new BagDetailsAdapter(mContext, bean, product_id, key, spuName);
        dialogDetailsLv.setAdapter(adapter);
    }

    private void setViews() {

        dialog = new SweetAlertDialog(mContext);

        // Pins the window to the bottom, removes the decor padding and makes it screen-wide with
        // content height, giving a bottom-sheet look.
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialogDetailsCloseIv = (RelativeLayout) view.findViewById(R.id.dialog_details_closeIv);
        dialogDetailsIv = (RelativeLayout) view.findViewById(R.id.dialog_details_iv);
        dialogDetailsLv = (RecyclerView) view.findViewById(R.id.dialog_details_Lv);
        dialogDetailsLl = view.findViewById(R.id.dialog_details_ll);
        dateTv = (TextView) view.findViewById(R.id.item_dialogBag_TimeTv);
        timeTv = (TextView) view.findViewById(R.id.item_dialogBag_Time02Tv);
        addressTv = (TextView) view.findViewById(R.id.item_dialogBag_PointTv);
        numberTv = (TextView) view.findViewById(R.id.dialogBag_numberTv);
        fullTv = (TextView) view.findViewById(R.id.dialog_bag_fullTv);
        errorTv = (TextView) view.findViewById(R.id.item_dialogBag_errorTv);
        errorView = view.findViewById(R.id.item_dialogBag_ResetLl);
        addView = view.findViewById(R.id.dialogBag01Rl);
        addView2 = view.findViewById(R.id.item_dialog_view);

    }

    private void setListeners() {

        dialogDetailsCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        dialogDetailsIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Delete asks for confirmation first; the confirm button posts access_token and
                // plan_id as JSON to reset_plans.
                new AlertDialog(mContext).builder().setMsg("删除该衣袋,同时清空衣袋中的美衣,您确认删除吗").setMsgValue("删除操作无法恢复，请慎重").
                        setPositiveButton("确认", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                final Map<String, Object> map = new HashMap<>();
                                map.put("access_token", MyApplication.token);
                                map.put("plan_id", bean.getData().getPlan_id());
                                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                        JsonUtil.toJson(map));
                                HttpServiceClient.getInstance().reset_plans(body).enqueue(new Callback<BaseBean>() {

                                    @Override
                                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                                        // On an "ok" status the cart is refreshed, cart mode is
                                        // set, this dialog closes and a broadcast goes out with
                                        // isCheck true, plan_id 0, isFull false, an empty bean
                                        // string and isGoChoose true; any other status toasts the
                                        // server's error message.
                                        if (response.isSuccessful()) {
                                            if ("ok".equals(response.body().getStatus())) {
                                                Eutil.refreshCart(1, 0);
                                                new Rutil().setModeCart();
                                                dismiss();
                                                sendIntent(true, 0, false, "", true);
                                            } else {
                                                ContentUtil.makeToast(mContext, response.body().getError().getMessage());
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<BaseBean> call, Throwable t) {

                                    }
                                });

                            }
                        }).setNegativeButton("取消",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();


            }
        });

        // Opens ShoppingCartActivity for this plan; the extra "ShoppingCartActivity" is the string
        // "1", the same pair of extras used by the checkout prompt in addPackageStatus.
        fullTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ShoppingCartActivity.class);
                intent.putExtra("plan_id", bean.getData().getPlan_id());
                intent.putExtra("ShoppingCartActivity", "1");
                mContext.startActivity(intent);
            }
        });
        // The add area, the extra add view and the error strip all start the same add flow, so
        // tapping an invalid or out-of-stock bag reaches the matching prompt or toast there.
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addPackageStatus(String.valueOf(bean.getData().getPlan_id()));
            }
        });
        addView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addPackageStatus(String.valueOf(bean.getData().getPlan_id()));
            }
        });
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addPackageStatus(String.valueOf(bean.getData().getPlan_id()));
            }
        });

    }

    /**
     * Runs the guards in a fixed order (invalid plan, then full bag, then no stock), each ending
     * the method; only a plan that passes all three reaches the server check and then addPackage.
     */
    private void addPackageStatus(final String plan_id) {
        if (!bean.getData().is_valid()) {
            // An invalid bag cannot take items, so the only offer is to delete it through the same
            // reset_plans request as the header button.
            new AlertDialog(mContext).builder().setMsg("该衣袋已失效，可删除衣袋后创建新衣袋").setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).setPositiveButton("删除", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Map<String, Object> map = new HashMap<>();
                    map.put("access_token", MyApplication.token);
                    map.put("plan_id", bean.getData().getPlan_id());
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                            JsonUtil.toJson(map));
                    // Unlike the header delete, success here leaves the dialog open, and any
                    // non-"ok" status shows a fixed failure toast instead of the server's message.
                    HttpServiceClient.getInstance().reset_plans(body).enqueue(new Callback<BaseBean>() {

                        @Override
                        public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                            if (response.isSuccessful()) {
                                if ("ok".equals(response.body().getStatus())) {
                                    Eutil.refreshCart(1, 0);
                                    new Rutil().setModeCart();
                                    sendIntent(true, 0, false, "", true);
                                } else {
                                    ContentUtil.makeToast(mContext, "删除失败!");
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseBean> call, Throwable t) {

                        }
                    });

                }
            }).show();

            return;
        }

        // A full bag whose go_chose flag is false cannot take more items, so this offers checkout
        // in ShoppingCartActivity with the same extras as the full-bag shortcut.
        if (bean.getData().is_full() && !bean.getData().isGo_chose()) {
            new AlertDialog(mContext).builder().setMsg("该衣袋已满，是否去结算？").setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).setPositiveButton("去结算", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ShoppingCartActivity.class);
                    intent.putExtra("plan_id", bean.getData().getPlan_id());
                    intent.putExtra("ShoppingCartActivity", "1");
                    mContext.startActivity(intent);
                }
            }).show();
            return;
        }

        // The product's available dates do not match this bag's rental period, so only a toast is
        // shown.
        if (bean.getData().isNo_stock()) {
            ContentUtil.makeToast(mContext, "美衣档期与该衣袋租期不符，试试其它衣袋");
            return;
        }

        // Asks the server for the plan's current state for this product. Only when is_pay_grid is
        // true can a prompt come first; every other reply with a 2xx code, and any network
        // failure, goes straight to addPackage. A non-2xx reply leads to neither.
        HttpServiceClient.getInstance().plans_items(MyApplication.token, Integer.parseInt(plan_id), product_id, key).enqueue(new Callback<ShoppingPlansOneBean>() {
            @Override
            public void onResponse(Call<ShoppingPlansOneBean> call, Response<ShoppingPlansOneBean> response) {

                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {

                        ShoppingPlansOneBean shoppingPlansOneBean = response.body();

                        if (shoppingPlansOneBean.getData().isIs_pay_grid()) {

                            // Non-empty server tip text takes priority and is shown with all
                            // counts and prices set to 0; confirming it calls addPackage.
                            if (shoppingPlansOneBean.getData().getPay_tips_content() != null && !"".equals(shoppingPlansOneBean.getData().getPay_tips_content())) {
                                DotsDialog dotsDialog = new DotsDialog(mContext, shoppingPlansOneBean.getData().getPay_tips_content(), "", 0, 0, 0, 0, new DotsDialog.OnClickListener() {
                                    @Override
                                    public void onClick() {
                                        addPackage(plan_id);
                                    }
                                });
                                dotsDialog.show();
                            } else {
                                // Example: with can_use_dots 0 and Dots 1 the free slots are used
                                // up, so a DotsDialog shows both counts plus the dots price and
                                // original price before adding; with can_use_dots 2 and Dots 1 the
                                // item is added without a prompt.
                                if (shoppingPlansOneBean.getData().getCan_use_dots() < Dots) {

                                    int price = shoppingPlansOneBean.getData().getDots_price();
                                    int origin_price = shoppingPlansOneBean.getData().getDots_origin_price();
                                    int canUserDots = shoppingPlansOneBean.getData().getCan_use_dots();
                                    DotsDialog dotsDialog = new DotsDialog(mContext, "当前衣袋免费美衣件数已用尽，现在付", "费即可增加美衣", canUserDots, Dots, price, origin_price, new DotsDialog.OnClickListener() {
                                        @Override
                                        public void onClick() {
                                            addPackage(plan_id);
                                        }
                                    });
                                    dotsDialog.show();
                                } else {
                                    addPackage(plan_id);
                                }
                            }
                        } else {
                            addPackage(plan_id);
                        }
                    } else {
                        addPackage(plan_id);
                    }
                }

            }

            @Override
            public void onFailure(Call<ShoppingPlansOneBean> call, Throwable t) {
                addPackage(plan_id);
            }
        });
    }

    /**
     * Posts the add request as JSON with the token, product, specification key and plan, with
     * region and dates sent as empty strings.
     */
    private void addPackage(final String plan_id) {
        Eutil.show_base(dialog);
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        map.put("product_id", product_id);
        map.put("specification_key", key);
        map.put("plan_id", plan_id);
        map.put("delivery_region", "");
        map.put("start_date", "");
        map.put("end_date", "");
        // mode 1 sends source 1, mode 2 sends source 4, mode 3 sends source 3; any other mode
        // sends no source field.
        if (1 == mode) {
            map.put("source", 1);
        } else if (2 == mode) {
            map.put("source", 4);
        } else if (3 == mode) {
            map.put("source", 3);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(map));
        HttpServiceClient.getInstance().packageAdd(body).enqueue(new Callback<PackageAddBean>() {

            @Override
            public void onResponse(Call<PackageAddBean> call, Response<PackageAddBean> response) {

                // The progress dialog is closed first in both callbacks, so it closes whenever the
                // request completes or fails.
                Eutil.dismiss_base(dialog);

                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        // Switches the stored and in-memory view mode to "rent" after a successful
                        // add.
                        TXShareFileUtil.getInstance().putString("prod_view_mode", "rent");
                        MyApplication.PROD_VIEW_MODE = "rent";
                        // Refreshes the cart with the plan id as an integer, using 0 when plan_id
                        // is an empty string.
                        Eutil.refreshCart(1, "".equals(plan_id) ? 0 : Integer.valueOf(plan_id));
                        // Serialising the PackageAddBean and parsing it back as a
                        // ShoppingPlansOneBean copies every field whose JSON name matches, so the
                        // reply can stand in as the new plan.
                        String beanString = JsonUtil.toJson(response.body());
                        final ShoppingPlansOneBean bean = JsonUtil.fromJson(beanString, ShoppingPlansOneBean.class);
                        // Replacing the static bean before initView and initMerge makes the
                        // header, the item list and later clicks all use the updated plan; the
                        // broadcast then carries isCheck false, the new plan id, its full flags
                        // and the raw JSON.
                        ShoppingDetailsDialog.this.bean = bean;
                        initView();
                        adapter.initMerge(bean);
                        sendIntent(false, bean.getData().getPlan_id(), bean.getData().is_full(), beanString, bean.getData().isGo_chose());
                        String starTime = DateUtil.getDay(bean.getData().getDelivery_date());
                        String DAYS = String.valueOf(DateUtil.getTimeDifference(bean.getData().getDelivery_date(),
                                bean.getData().getSend_back_date()));
                        // Summary line for the join dialog, for example a delivery day, then " 4天
                        // ", then the region name.
                        String value = starTime + " " + DAYS + "天 " + bean.getData().delivery_region_name;
                        // grid is 2 when the plan has no paid grid, 0 when the paid-grid plan
                        // still has enough dots (can_use_dots at least Dots), and 1 otherwise; for
                        // example can_use_dots 0 with Dots 1 gives 1.
                        int grid = 2;
                        if (bean.getData().isIs_pay_grid()) {
                            if (bean.getData().getCan_use_dots() >= Dots) {
                                grid = 0;
                            } else {
                                grid = 1;
                            }
                        }

                        new JoinMiddleDialog(mContext, spuName, value, bean.getData().go_chose, "", grid, bean.getData().is_full(),
                                bean.getData().getPlan_id(), bean.getData().getPay_tips_content(), new JoinMiddleDialog.OnClickListener() {
                            @Override
                            public void onClick() {
                                // If the bag holds invalid items, their plan_item_ids are joined
                                // with a trailing comma, for example items 12 and 15 give
                                // "12,15,", and the user must agree to remove them before going
                                // on.
                                if (bean.getData().have_invalid_product) {

                                    String ids = "";
                                    for (int i = 0; i < bean.getData().getItems().size(); i++) {
                                        if (!bean.getData().getItems().get(i).isIs_valid()) {
                                            ids = ids + bean.getData().getItems().get(i).getPlan_item_id() + ",";
                                        }
                                    }

                                    final String finalIds = ids;

                                    new AlertDialog(mContext).builder().setMsg("该衣袋含有已失效美衣，是否删除并去凑单").setNegativeButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    }).setPositiveButton("去凑单", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            // Sends the plan id as text and the collected ids to
                                            // invalid_product; only an "ok" reply moves on to
                                            // toJoinctivity, and other statuses show the server
                                            // message in a test toast.
                                            Map<String, String> map = new Hashtable<>();
                                            map.put("access_token", MyApplication.token);
                                            map.put("plan_id", bean.getData().getPlan_id() + "");
                                            map.put("plan_item_ids", finalIds);

                                            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                                    JsonUtil.toJson(map));

                                            HttpServiceClient.getInstance().invalid_product(body).enqueue(new Callback<BaseBean>() {
                                                @Override
                                                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {

                                                    if (response.isSuccessful()) {
                                                        if ("ok".equals(response.body().getStatus())) {
                                                            NetworkDataHelp.toJoinctivity(bean);
                                                        } else {
                                                            ContentUtil.makeTestToast(mContext, response.body().getError().getMessage());
                                                        }
                                                    }

                                                }

                                                @Override
                                                public void onFailure(Call<BaseBean> call, Throwable t) {

                                                }
                                            });

                                        }
                                    }).show();
                                } else {
                                    // With no invalid items the flow goes straight to
                                    // toJoinctivity with the updated bean.
                                    NetworkDataHelp.toJoinctivity(bean);
                                }
                            }
                        }).show();
                    } else {
                        // A failed add is shown by error code: 18013, 18014 and 18015 get a plain
                        // alert with the server message, 18011 gets a centred dialog, and any
                        // other code goes to ErrorDialog; when no error object is present nothing
                        // is shown.
                        final ErrorBean errorBean = response.body().getError();
                        if (errorBean != null) {
                            switch (errorBean.getCode()) {
                                case "18013":
                                case "18014":
                                case "18015":
                                    new AlertDialog(mContext).builder().setTitle("").setMsg(errorBean.getMessage()).
                                            setPositiveButton("我知道了", new View.OnClickListener() {

                                                @Override
                                                public void onClick(View v) {

                                                }
                                            }).show();
                                    break;
                                case "18011":
                                    Eutil.showCenterDialog6(mContext, "", "" + response.body().getError().getMessage(), "", "我知道了", new Eutil.ButtonClickListener() {
                                        @Override
                                        public void onButtonClick(boolean is) {
                                        }
                                    });
                                    break;
                                default:
                                    new ErrorDialog(mContext, response.body().getError());
                                    break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<PackageAddBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
            }
        });
    }

    /**
     * 发送衣袋变更广播
     */
    private void sendIntent(boolean isCheck, int plan_id, boolean isFull, String beanString, boolean isGoChoose) {
        // Broadcasts bag changes under action "file_plane" with type 2; receivers get the check
        // flag, plan id, full and go-choose flags, and the plan JSON (empty after a delete).
        Intent intent = new Intent();
        intent.setAction("file_plane");
        intent.putExtra("type", 2);
        intent.putExtra("isCheck", isCheck);
        intent.putExtra("plan_id", plan_id);
        intent.putExtra("isFull", isFull);
        intent.putExtra("isGoChoose", isGoChoose);
        intent.putExtra("beanString", beanString);
        mContext.sendBroadcast(intent);
    }

}
