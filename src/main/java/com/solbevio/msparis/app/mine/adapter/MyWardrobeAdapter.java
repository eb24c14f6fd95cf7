/*
 * Shows a user's rental orders as list rows. Each row gets return-date text, a status label,
 * return and receipt buttons, and an inner vertical RecyclerView of the order's products, filled
 * by the nested GalleryAdapter. Row buttons start Retrofit calls through HttpServiceClient and
 * open return, progress or order-detail screens. Product buttons add a new item to the cart, open
 * a purchase screen, or start a renewal that shows a calendar and posts the chosen range. Both
 * adapters share the order list `data`, the `context` (cast to activity types for their loading
 * dialog), the optional `back_view` overlay and the optional fragment that is reloaded after a
 * receipt is confirmed.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jeesoft.widget.pickerview.msparis.CharacterPickerView;
import cn.jeesoft.widget.pickerview.msparis.CharacterPickerWindow;
import cn.jeesoft.widget.pickerview.msparis.OnOptionChangedListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.CheckBean;
import com.solbevio.msparis.app.commom.bean.CofirmReletBean;
import com.solbevio.msparis.app.commom.bean.RentalMonitor;
import com.solbevio.msparis.app.commom.bean.ReturnBean;
import com.solbevio.msparis.app.commom.bean.UserWardrobeBean;
import com.solbevio.msparis.app.commom.selfview.CalendarView.CalendarLayoutFive;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.DisplayUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.NetworkDataHelp;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.laundry.activity.LaundryOrderDetailActivity;
import com.solbevio.msparis.app.mine.activity.MyWardrobeActivity;
import com.solbevio.msparis.app.mine.activity.NewBuyActivity;
import com.solbevio.msparis.app.mine.activity.NewEasyReturnClothesActivity;
import com.solbevio.msparis.app.mine.activity.ReletMakeOrderActivity;
import com.solbevio.msparis.app.mine.activity.ReturnProgressActivity;
import com.solbevio.msparis.app.mine.bean.NewReturnBean;
import com.solbevio.msparis.app.mine.fragment.NowAccompaniedFragment;
import com.solbevio.msparis.app.mine.view.OptionsWindowAfterHelper;
import com.solbevio.msparis.app.mine.view.OptionsWindowOneHelper;
import com.solbevio.msparis.app.shoppingbag.activity.ShoppingCartActivity;
import com.solbevio.msparis.app.wardrobe.activity.PayActivity;
import com.solbevio.msparis.app.wardrobe.selfview.CalendarView;
import com.solbevio.msparis.app.wardrobe.util.TagUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * ListView adapter whose rows are orders. Each row holds a non-scrolling RecyclerView sized to fit
 * all of that order's products, so the outer list does all scrolling. Click handlers capture the
 * row position and re-read `data` when clicked.
 */
public class MyWardrobeAdapter extends BaseAdapter {


    /**
     * Public and swapped by updata. getCount treats null as an empty list, but getItem and getView
     * index into it directly, so rows are only bound while it is non-null.
     */
    public List<UserWardrobeBean.DataBean.RowsBean> data;
    /**
     * Click handlers cast this to BaseActivity, Activity and MyWardrobeActivity to reach its
     * `dialog` and to build dialogs. Callers must therefore pass an activity that satisfies all
     * three casts.
     */
    private Context context;

    /**
     * Optional overlay view. It is made visible when the size picker opens and hidden when the
     * picker changes or selects an option. Every use null-checks it, so leaving it unset just
     * skips the overlay.
     */
    private View back_view;

    /**
     * Chooses the source value passed when opening a product's details: 18 while true (the
     * default), 20 when set false.
     */
    private boolean isNowAccompanied = true;
    /**
     * Optional fragment. After a receipt confirmation succeeds, its reStart is called so the list
     * is fetched again; when null, nothing is reloaded.
     */
    private NowAccompaniedFragment nowAccompaniedFragment;

    public MyWardrobeAdapter(Context context, List<UserWardrobeBean.DataBean.RowsBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setBack_view(View back_view) {
        this.back_view = back_view;
    }

    public void setNowAccompanied(boolean nowAccompanied) {
        isNowAccompanied = nowAccompanied;
    }

    public NowAccompaniedFragment getNowAccompaniedFragment() {
        return nowAccompaniedFragment;
    }

    public void setNowAccompaniedFragment(NowAccompaniedFragment nowAccompaniedFragment) {
        this.nowAccompaniedFragment = nowAccompaniedFragment;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows rather than failing.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are simply positions, so they are not stable across updata calls.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_my_wardrobe, null);
            viewholder = new ViewHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        // Mode 2 rows show membership-based return text. Paused type-9 orders show the expiry date
        // plainly, and other paused orders wrap it in the membership-validity wording. Unpaused
        // orders show "membership expired" plainly when status is 7; otherwise the "逾期" part is
        // highlighted in #f5359b.
        if (data.get(position).getMode() == 2) {
            if (data.get(position).isIs_paused()) {
                if (9 == data.get(position).getType()) {
                    viewholder.time.setText("归还时间：" + data.get(position).getExpiry_date());
                } else {
                    viewholder.time.setText("归还时间：会员有效内（" + data.get(position).getExpiry_date() + "）");
                }
            } else {
                if (data.get(position).getStatus() == 7) {
                    viewholder.time.setText("归还时间：会员已过期");
                } else {
                    viewholder.time.setText(Eutil.getHighlight("#f5359b", "归还时间：会员已过期（逾期）", "逾期"));
                }
            }
        } else if (data.get(position).getMode() == 1) {
            // Mode 1 rows show the formatted return_date with every "-" replaced by ".". When
            // is_overdue is 0 and remaining_day is 0, "今日归还" is highlighted. A remaining_day of 3
            // instead appends " (剩余3天)" unhighlighted.
            if (data.get(position).getIs_overdue() == 0) {
                if (data.get(position).getRemaining_day() == 0) {
                    viewholder.time.setText(Eutil.getHighlight("#f5359b", "归还时间：" + Eutil.getStrTime12(data.get(position).getReturn_date() + "").replaceAll("-", ".") + " (今日归还)", "今日归还"));
                } else {
                    viewholder.time.setText("归还时间：" + Eutil.getStrTime12(data.get(position).getReturn_date() + "").replaceAll("-", ".") + " (剩余" + data.get(position).getRemaining_day() + "天)");
                }
            } else if (1 == data.get(position).getIs_overdue()) {
                viewholder.time.setText(Eutil.getHighlight("#f5359b", "归还时间：" + Eutil.getStrTime12(data.get(position).getReturn_date() + "").replaceAll("-", ".") + " (逾期)", "逾期"));
            } else if (2 == data.get(position).getIs_overdue()) {
                viewholder.time.setText("归还时间：" + Eutil.getStrTime12(data.get(position).getReturn_date() + "").replaceAll("-", "."));
            } else if (99 == data.get(position).getIs_overdue()) {
                viewholder.time.setText("");
            } else {
                viewholder.time.setText("归还时间：" + Eutil.getStrTime12(data.get(position).getReturn_date() + "").replaceAll("-", "."));
            }
        } else {
            viewholder.time.setText("");
        }
        // A null or empty sign time hides the line; otherwise it is shown with a "签收时间：" prefix.
        if (data.get(position).getSign_time_str() == null || "".equals(data.get(position).getSign_time_str())) {
            viewholder.sign_time.setVisibility(View.GONE);
        } else {
            viewholder.sign_time.setVisibility(View.VISIBLE);
            viewholder.sign_time.setText("签收时间：" + data.get(position).getSign_time_str());
        }

        // show_return 2 on a non-type-9 order greys the return label (bg_4 with #DDDDDD text). For
        // the same combination, the easy-return click shows a notice instead of calling the
        // server. Every other case uses bg_4's active counterpart, bg_2, with white text.
        if (2 == data.get(position).getShow_return() && 9 != data.get(position).getType()) {
            viewholder.retuen_text.setBackground(context.getResources().getDrawable(R.drawable.yc_button_bg_4));
            viewholder.retuen_text.setTextColor(Color.parseColor("#DDDDDD"));
        } else {
            viewholder.retuen_text.setBackground(context.getResources().getDrawable(R.drawable.yc_button_bg_2));
            viewholder.retuen_text.setTextColor(Color.parseColor("#ffffff"));
        }

        // With zero bags the reminder is hidden. With 2 bags the text reads "请连同2个环保袋一同归还".
        if (data.get(position).getBag_num() == 0) {
            viewholder.bag_barcode_layout.setVisibility(View.GONE);
        } else {
            viewholder.bag_barcode_layout.setVisibility(View.VISIBLE);
            viewholder.bag_barcode.setText("请连同" + data.get(position).getBag_num() + "个环保袋一同归还");
        }


        // Keeps the inner RecyclerView from taking focus away from the enclosing ListView row.
        viewholder.recyclerview_horizontal.setFocusable(false);
        // Gives the inner list room for every product at once. Each product item is forced to
        // 160dp in onBindViewHolder, so 3 products give 3 × 160dp = 480dp converted to pixels.
        // When the product list is null, the params are not touched and keep whatever the recycled
        // row had.
        if (data.get(position).getProduct() != null) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int height = DisplayUtil.dip2px(context, 160);
            layoutParams.height = height * data.get(position).getProduct().size();
            viewholder.recyclerview_horizontal.setLayoutParams(layoutParams);
        }
        // Vertical scrolling is turned off so gestures go to the outer ListView. The fixed height
        // computed above already fits every item.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setAutoMeasureEnabled(true);

        viewholder.recyclerview_horizontal.setHasFixedSize(true);
        viewholder.recyclerview_horizontal.setNestedScrollingEnabled(false);
        viewholder.recyclerview_horizontal.setLayoutManager(linearLayoutManager);
        viewholder.recyclerview_horizontal.setHasFixedSize(true);
        viewholder.recyclerview_horizontal.setNestedScrollingEnabled(false);
        viewholder.recyclerview_horizontal.setLayoutManager(linearLayoutManager);
        viewholder.recyclerview_horizontal.addItemDecoration(new RecyclerView.ItemDecoration() {
        });

        // A fresh inner adapter is built on each bind. It receives the order's products, the order
        // id, the split order id and the outer position, which it uses to read the parent order
        // from `data`.
        GalleryAdapter mAdapter = new GalleryAdapter(context, data.get(position).getProduct(), data.get(position).getId(), data.get(position).getSplit_order_id(), position);
        viewholder.recyclerview_horizontal.setAdapter(mAdapter);
        // Easy return logs an analytics event and shows the activity's loading dialog before any
        // branch. Each branch below dismisses the dialog on response, failure or the early notice.
        viewholder.easy_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eutil.onEvent(context, "BTN_MY_WARDROBE_GO_A_KEY_RETURN");
                Eutil.show_base(((BaseActivity) context).dialog);
                // Type-9 orders use order_return_confirm2. On "ok" it opens the easy-return screen
                // with the order id. A successful HTTP reply with another status toasts the
                // server's error message. A non-successful HTTP reply only dismisses the dialog.
                if (9 == MyWardrobeAdapter.this.data.get(position).getType()) {
                    HttpServiceClient.getInstance().order_return_confirm2(MyApplication.token, data.get(position).getId(), null).enqueue(new Callback<NewReturnBean>() {
                        @Override
                        public void onResponse(Call<NewReturnBean> call, Response<NewReturnBean> response) {
                            Eutil.dismiss_base(((BaseActivity) context).dialog);
                            if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                                context.startActivity(new Intent(context, NewEasyReturnClothesActivity.class).putExtra("id", MyWardrobeAdapter.this.data.get(position).getId()));
                            } else if (response.isSuccessful()) {
                                ContentUtil.makeToast(context, "" + response.body().getError().getMessage());
                            }
                        }

                        @Override
                        public void onFailure(Call<NewReturnBean> call, Throwable t) {
                            Eutil.dismiss_base(((BaseActivity) context).dialog);
                            Eutil.makeLog("" + t.getMessage());
                        }
                    });
                } else {
                    // show_return 2 makes no network call: it dismisses the dialog and shows a
                    // notice that easy return opens 48 hours after signing.
                    if (2 == MyWardrobeAdapter.this.data.get(position).getShow_return()) {
                        Eutil.dismiss_base(((BaseActivity) context).dialog);
                        new Eutil().showCenterDialogOne((Activity) context, "订单签收48小时后才可发起一键还衣");
                    } else {
                        // Non-type-9 orders use order_return_confirm. On success the same return
                        // screen opens with isOldRent set true, which separates this path from the
                        // type-9 path above.
                        HttpServiceClient.getInstance().order_return_confirm(MyApplication.token, data.get(position).getId()).enqueue(new Callback<ReturnBean>() {
                            @Override
                            public void onResponse(Call<ReturnBean> call, final Response<ReturnBean> response) {
                                Eutil.dismiss_base(((BaseActivity) context).dialog);
                                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                                    context.startActivity(new Intent(context, NewEasyReturnClothesActivity.class).putExtra("isOldRent", true).putExtra("id", MyWardrobeAdapter.this.data.get(position).getId()));
                                } else if (response.isSuccessful()) {
                                    try {
                                        // Error code "15056" opens a two-button dialog with the
                                        // server message. The right button opens the order detail
                                        // screen using the error data's order id, or toasts "go to
                                        // order details to pay" when that data is null. Any other
                                        // code toasts the message. A NullPointerException while
                                        // reading the error body is caught and ignored.
                                        if ("15056".equals(response.body().getError().getCode())) {
                                            new Eutil().showCenterDialog(context, "", "" + response.body().getError().getMessage(), "取消",
                                                    "去支付", new Eutil.ButtonClickListener() {

                                                        @Override
                                                        public void onButtonClick(boolean is_leftButtonClick) {
                                                            if (!is_leftButtonClick) {
                                                                if (response.body().getError().getData() != null) {
                                                                    Intent intent = new Intent(context,
                                                                            LaundryOrderDetailActivity.class);
                                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                    intent.putExtra("data", response.body().getError().getData().getOrder_id());
                                                                    context.startActivity(intent);
                                                                } else {
                                                                    ContentUtil.makeToast("请去订单详情支付");
                                                                }
                                                            }
                                                        }
                                                    });
                                        } else {
                                            ContentUtil.makeToast(context, "" + response.body().getError().getMessage());
                                        }
                                    } catch (NullPointerException E) {

                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<ReturnBean> call, Throwable t) {
                                Eutil.dismiss_base(((BaseActivity) context).dialog);
                                Eutil.makeLog("" + t.getMessage());
                            }
                        });
                    }
                }
            }
        });
        // The progress button passes the split order id, not the order id used by the return
        // calls.
        viewholder.process_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, ReturnProgressActivity.class).putExtra("id", MyWardrobeAdapter.this.data.get(position).getSplit_order_id()));
            }
        });
        // Maps the order status code to its label. Codes not listed here, such as 8, 9 or 15,
        // leave the label empty so a recycled row shows nothing.
        if (data.get(position).getStatus() == 2) {
            viewholder.status_bag.setText("待发货");
        } else if (data.get(position).getStatus() == 3) {
            viewholder.status_bag.setText("部分发货");
        } else if (data.get(position).getStatus() == 4) {
            viewholder.status_bag.setText("已发货");
        } else if (data.get(position).getStatus() == 5) {
            viewholder.status_bag.setText("待归还");
        } else if (data.get(position).getStatus() == 6) {
            viewholder.status_bag.setText("部分归还");
        } else if (data.get(position).getStatus() == 7) {
            viewholder.status_bag.setText("已完成");
        } else if (data.get(position).getStatus() == 10) {
            viewholder.status_bag.setText("部分退货");
        } else if (data.get(position).getStatus() == 11) {
            viewholder.status_bag.setText("整单退货");
        } else if (data.get(position).getStatus() == 12) {
            viewholder.status_bag.setText("已关闭");
        } else if (data.get(position).getStatus() == 13) {
            viewholder.status_bag.setText("已收货");
        } else if (data.get(position).getStatus() == 14) {
            viewholder.status_bag.setText("已逾期");
        } else if (data.get(position).getStatus() == 17) {
            viewholder.status_bag.setText("已支付");
        } else if (data.get(position).getStatus() == 20) {
            viewholder.status_bag.setText("归还中");
        } else if (data.get(position).getStatus() == 21) {
            viewholder.status_bag.setText("出库中");
        } else {
            viewholder.status_bag.setText("");
        }
        // Type-9 orders in status 6 show both return buttons. Otherwise return_clothes decides: 1
        // shows only easy return, 2 shows only return progress, and any other value hides both.
        if (9 == data.get(position).getType()) {
            if (data.get(position).getStatus() == 6) {
                viewholder.easy_return.setVisibility(View.VISIBLE);
                viewholder.process_return.setVisibility(View.VISIBLE);
            } else {
                if (1 == data.get(position).return_clothes) {
                    viewholder.easy_return.setVisibility(View.VISIBLE);
                    viewholder.process_return.setVisibility(View.GONE);
                } else if (2 == data.get(position).return_clothes) {
                    viewholder.easy_return.setVisibility(View.GONE);
                    viewholder.process_return.setVisibility(View.VISIBLE);
                } else {
                    viewholder.easy_return.setVisibility(View.GONE);
                    viewholder.process_return.setVisibility(View.GONE);
                }
            }
        } else {
            // Non-type-9 orders follow the same return_clothes rule without the status-6 case.
            if (1 == data.get(position).return_clothes) {
                viewholder.easy_return.setVisibility(View.VISIBLE);
                viewholder.process_return.setVisibility(View.GONE);
            } else if (2 == data.get(position).return_clothes) {
                viewholder.easy_return.setVisibility(View.GONE);
                viewholder.process_return.setVisibility(View.VISIBLE);
            } else {
                viewholder.easy_return.setVisibility(View.GONE);
                viewholder.process_return.setVisibility(View.GONE);
            }
        }
        // The receipt button appears only when show_receiving is 1. Its listener below is attached
        // on every bind but can only fire while the button is visible.
        if (1 == data.get(position).show_receiving) {
            viewholder.confirmation_receipt_layout.setVisibility(View.VISIBLE);
            viewholder.confirmation_receipt_text.setText("确认收货");
        } else {
            viewholder.confirmation_receipt_layout.setVisibility(View.GONE);
        }
        viewholder.confirmation_receipt_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Asks for confirmation first; the cancel handler is empty.
                new AlertDialog(context).builder().setMsg("确认收货？")
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On confirm, Rutil.confirmationOfReceipt is given the order id and split
                        // order id. Its callback toasts success and reloads through the fragment
                        // when one is set.
                        Rutil rutil = new Rutil();
                        rutil.confirmationOfReceipt(data.get(position).getId(), data.get(position).getSplit_order_id(), new Rutil.ConfirmationOfReceiptListener() {
                            @Override
                            public void callBack(BaseBean baseBean) {
                                Eutil.makeLog("~~~~~~~~确认收货成功~~~~~~~~~~");
                                ContentUtil.makeToast(context, "收货成功！");
                                if (nowAccompaniedFragment != null) {
                                    nowAccompaniedFragment.reStart();
                                }
                            }
                        });
                    }
                }).show();
            }
        });
        return convertView;
    }

    /**
     * Caches the row's subviews, looked up once when the row is inflated, so each bind avoids
     * findViewById.
     */
    private class ViewHolder {
        View easy_return;
        private RecyclerView recyclerview_horizontal;
        TextView time;


        TextView status_bag;
        TextView bag_barcode;
        LinearLayout bag_barcode_layout;
        TextView retuen_text;
        View confirmation_receipt_layout;
        TextView confirmation_receipt_text;
        View process_return;
        TextView process_text;
        TextView sign_time;

        /**
         * Looks up every field from the inflated item_my_wardrobe layout; getView depends on these
         * ids being present.
         */
        public ViewHolder(View view) {
            easy_return = view.findViewById(R.id.easy_return);
            recyclerview_horizontal = (RecyclerView) view.findViewById(R.id.recyclerview_horizontal);
            time = (TextView) view.findViewById(R.id.time);
            bag_barcode = (TextView) view.findViewById(R.id.bag_barcode);
            bag_barcode_layout = (LinearLayout) view.findViewById(R.id.bag_barcode_layout);
            status_bag = (TextView) view.findViewById(R.id.status_bag);
            retuen_text = (TextView) view.findViewById(R.id.retuen_text);
            confirmation_receipt_layout = view.findViewById(R.id.confirmation_receipt_layout);
            confirmation_receipt_text = (TextView) view.findViewById(R.id.confirmation_receipt_text);
            process_return = view.findViewById(R.id.process_return);
            process_text = (TextView) view.findViewById(R.id.process_text);
            sign_time = (TextView) view.findViewById(R.id.sign_time);


        }
    }

    /**
     * Replaces the list reference and redraws. Captured positions in existing listeners then refer
     * to the new list.
     */
    public void updata(List<UserWardrobeBean.DataBean.RowsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Binds one order's products into the row's inner RecyclerView. Each item shows prices,
     * discounts, a status overlay and buttons for renewal, buying used, buying new and choosing a
     * size. It reaches back into the outer adapter's `data`, `context` and `back_view`.
     */
    public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
        private LayoutInflater mInflater;
        private List<UserWardrobeBean.DataBean.RowsBean.ProductBean> mDatas;

        /**
         * The parent order's id. The renewal and used-purchase requests use it.
         */
        int order_id;
        /**
         * The parent order's split id; it is stored but not read in this class.
         */
        int order_split_item_id;
        /**
         * Index of the parent order in the outer `data`. It is used to read the order's type,
         * dates, order number and product list at click time.
         */
        int postion;

        public GalleryAdapter(Context context, List<UserWardrobeBean.DataBean.RowsBean.ProductBean> datats, int order_id, int order_split_item_id, int postion) {
            mInflater = LayoutInflater.from(context);
            this.mDatas = datats;
            this.order_id = order_id;
            this.order_split_item_id = order_split_item_id;
            this.postion = postion;
        }

        @Override
        public int getItemCount() {
            // A null product list yields no items.
            return mDatas == null ? 0 : mDatas.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = mInflater.inflate(R.layout.item_my_wardrobe_sku,
                    viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(view);

            viewHolder.relet = (TextView) view.findViewById(R.id.relet);
            viewHolder.image_url = (SimpleDraweeView) view.findViewById(R.id.image_url);
            viewHolder.status = (TextView) view.findViewById(R.id.status);
            viewHolder.status_exchange = (TextView) view.findViewById(R.id.status_exchange);
            viewHolder.type_id = (ImageView) view.findViewById(R.id.type_id);
            viewHolder.mengban = view.findViewById(R.id.mengban);

            viewHolder.to_sku = view.findViewById(R.id.to_sku);

            viewHolder.limit_tag = (TextView) view.findViewById(R.id.limit_tag);
            viewHolder.limit_tag_layout = (RelativeLayout) view.findViewById(R.id.limit_tag_layout);
            viewHolder.name = (TextView) view.findViewById(R.id.name);
            viewHolder.brand_name = (TextView) view.findViewById(R.id.brand_name);
            viewHolder.buy_new = view.findViewById(R.id.buy_new);
            viewHolder.select_size = view.findViewById(R.id.select_size);
            viewHolder.size_new = (TextView) view.findViewById(R.id.size_new);
            viewHolder.market_price = (TextView) view.findViewById(R.id.market_price);
            viewHolder.mall_price = (TextView) view.findViewById(R.id.mall_price);
            viewHolder.new_buy_discount = (TextView) view.findViewById(R.id.new_buy_discount);
            viewHolder.sale_price_old = (TextView) view.findViewById(R.id.sale_price_old);
            viewHolder.base_discount = (TextView) view.findViewById(R.id.base_discount);
            viewHolder.specification = (TextView) view.findViewById(R.id.specification);
            viewHolder.buy_old = (TextView) view.findViewById(R.id.buy_old);
            viewHolder.line = view.findViewById(R.id.line);

            return viewHolder;
        }

        /**
         * Holder whose fields are all assigned in onCreateViewHolder rather than in its
         * constructor.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView relet;
            SimpleDraweeView image_url;
            TextView status;
            TextView status_exchange;
            ImageView type_id;
            View mengban;
            View to_sku;
            TextView limit_tag;
            RelativeLayout limit_tag_layout;
            TextView name;
            TextView brand_name;
            View buy_new;
            View select_size;
            TextView size_new;
            TextView market_price;
            TextView mall_price;
            TextView new_buy_discount;
            TextView sale_price_old;
            TextView base_discount;
            TextView specification;
            TextView buy_old;
            View line;


            public ViewHolder(View view) {
                super(view);
            }
        }


        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int position) {
            // Fixes each item at 160dp. This must match the per-product height the outer getView
            // multiplies by the product count, or items would be clipped or leave gaps.
            ViewGroup.LayoutParams params = viewHolder.itemView.getLayoutParams();
            int height = DisplayUtil.dip2px(context, 160);
            params.height = height;
            viewHolder.itemView.setLayoutParams(params);
            // Breaks the limit tag into two-character lines. "ABCD" becomes "AB\nCD", and six
            // characters become three lines. Any other length, such as 3 or 5, leaves tag_value
            // empty, so the layout shows with blank text.
            if (mDatas.get(position).getProduct_limit_tag() != null && !"".equals(mDatas.get(position).getProduct_limit_tag())) {
                viewHolder.limit_tag_layout.setVisibility(View.VISIBLE);
                String tag_value = "";
                int length = mDatas.get(position).getProduct_limit_tag().length();
                String value = mDatas.get(position).getProduct_limit_tag();
                ContentUtil.makeLog("lzz", "length:" + length);
                if (length == 2) {
                    tag_value = value;
                } else if (length == 4) {
                    tag_value = value.substring(0, 2) + "\n" + value.substring(2, 4);
                } else if (length == 6) {
                    tag_value = value.substring(0, 2) + "\n" + value.substring(2, 4) + "\n" + value.substring(4, 6);
                }
                viewHolder.limit_tag.setText(tag_value);
            } else {
                viewHolder.limit_tag_layout.setVisibility(View.GONE);
            }


            viewHolder.brand_name.setText(mDatas.get(position).getBrand_name());
            // Products with rent_new_vip 1 get a "VIP | " prefix before the name.
            viewHolder.name.setText(1 == mDatas.get(position).getRent_new_vip() ? "VIP | " + mDatas.get(position).getName() : mDatas.get(position).getName());
            // Market, used-sale and new-mall prices are formatted through Eutil.fenToyuan from
            // their numeric values.
            viewHolder.market_price.setText(Eutil.fenToyuan(mDatas.get(position).getMarket_price() + ""));
            viewHolder.sale_price_old.setText(Eutil.fenToyuan(mDatas.get(position).getSale_price() + ""));
            viewHolder.mall_price.setText(Eutil.fenToyuan(mDatas.get(position).getMall_price() + ""));
            // "100" or null hides the base discount. Otherwise the value is divided by ten, so
            // "85" becomes 8.5 and shows as "  |  8.5折". A value that is not an integer string is
            // shown unchanged with the same suffix.
            if ("100".equals(mDatas.get(position).getBase_discount()) || mDatas.get(position).getBase_discount() == null) {
                viewHolder.base_discount.setText("");
            } else {
                try {
                    double zhe = (Integer.valueOf(mDatas.get(position).getBase_discount()) * 1.0) / 10.0;
                    viewHolder.base_discount.setText("  |  " + zhe + "折");
                } catch (NumberFormatException e) {
                    viewHolder.base_discount.setText("  |  " + mDatas.get(position).getBase_discount() + "折");
                }
            }
            // "10" or null hides the new-purchase discount; any other value is shown as given,
            // without division.
            if ("10".equals(mDatas.get(position).getNew_buy_discount()) || mDatas.get(position).getNew_buy_discount() == null) {
                viewHolder.new_buy_discount.setText("");
            } else {
                viewHolder.new_buy_discount.setText("  |  " + mDatas.get(position).getNew_buy_discount() + "折");
            }

            viewHolder.specification.setText(mDatas.get(position).getSpecification());
            Eutil.noTwinkle1(viewHolder.image_url, mDatas.get(position).getImage_url());
            // The type icon shows only when product_type_id is 2 and product_mode_id is 1.
            if (2 == mDatas.get(position).getProduct_type_id() && 1 == mDatas.get(position).getProduct_mode_id()) {
                viewHolder.type_id.setVisibility(View.VISIBLE);
            } else {
                viewHolder.type_id.setVisibility(View.GONE);
            }

            // The status label is hidden first, then the switch decides. Statuses 1, 4, 5, 6, 7,
            // 8, 9 and 10 show a label and the dimming overlay, with 1 and 7 sharing the same
            // label. Any other status shows "sold out" with the overlay when enabled is 0, and
            // hides both otherwise.
            viewHolder.status.setVisibility(View.GONE);
            switch (mDatas.get(position).getStatus()) {
                case 1://未发货
                    viewHolder.status.setVisibility(View.VISIBLE);
                    viewHolder.mengban.setVisibility(View.VISIBLE);
                    viewHolder.status.setText("未发货");
                    break;
                case 4://已完成
                    viewHolder.status.setVisibility(View.VISIBLE);
                    viewHolder.mengban.setVisibility(View.VISIBLE);
                    viewHolder.status.setText("已完成");
                    break;
                case 5://已退货
                    viewHolder.status.setVisibility(View.VISIBLE);
                    viewHolder.mengban.setVisibility(View.VISIBLE);
                    viewHolder.status.setText("已退货");
                    break;
                case 6://已续租
                    viewHolder.status.setVisibility(View.VISIBLE);
                    viewHolder.mengban.setVisibility(View.VISIBLE);
                    viewHolder.status.setText("已续租");
                    break;
                case 7://未发货
                    viewHolder.status.setVisibility(View.VISIBLE);
                    viewHolder.mengban.setVisibility(View.VISIBLE);
                    viewHolder.status.setText("未发货");
                    break;
                case 8://已购买
                    viewHolder.status.setVisibility(View.VISIBLE);
                    viewHolder.mengban.setVisibility(View.VISIBLE);
                    viewHolder.status.setText("已购买");
                    break;
                case 9://已归还
                    viewHolder.status.setVisibility(View.VISIBLE);
                    viewHolder.mengban.setVisibility(View.VISIBLE);
                    viewHolder.status.setText("已归还");
                    break;
                case 10://已换货
                    viewHolder.status.setVisibility(View.VISIBLE);
                    viewHolder.mengban.setVisibility(View.VISIBLE);
                    viewHolder.status.setText("已换货");
                    break;
                default:
                    if (mDatas.get(position).getEnabled() == 0) {
                        viewHolder.status.setVisibility(View.VISIBLE);
                        viewHolder.mengban.setVisibility(View.VISIBLE);
                        viewHolder.status.setText("已售罄");
                    } else {
                        viewHolder.mengban.setVisibility(View.GONE);
                        viewHolder.status.setVisibility(View.GONE);
                    }
                    break;
            }
            // TagUtil fills the after-sale tag view from the product's tag value.
            TagUtil.getInstance().setGoodsTag(mDatas.get(position).getAfter_sale_status_tag(), viewHolder.status_exchange);
            // A new size picker window is built on each bind. It is captured by the select_size
            // listener and writes its choice into this holder's size label.
            final CharacterPickerWindow window = showPickerview(viewHolder, position);
            // The size label starts at the first size entry that has stock, or at the first entry
            // when none has stock. buy_new later looks up the size by this label text.
            if (mDatas.get(position).getProduct_mall_info() != null && mDatas.get(position).getProduct_mall_info().size() > 0) {
                viewHolder.size_new.setText(mDatas.get(position).getProduct_mall_info().get(0).getName());
                for (int j = 0; j < mDatas.get(position).getProduct_mall_info().size(); j++) {
                    if (mDatas.get(position).getProduct_mall_info().get(j).getHas_stock() > 0) {
                        viewHolder.size_new.setText(mDatas.get(position).getProduct_mall_info().get(j).getName());
                        break;
                    }
                }
            }
            // Visibility groups must be set after the texts above. Listeners go last so they
            // capture this bind's position.
            setNewUsedUI(viewHolder, position);
            setListener(viewHolder, position);


            // Buying new requires login and returns early when AccountUtil.showLoginView reports
            // true. It then compares the size label with each size name, and every entry whose
            // name equals the label triggers addCart with the mall product id and that size's id.
            viewHolder.buy_new.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (AccountUtil.showLoginView(context)) return;

                    for (int j = 0; j < mDatas.get(position).getProduct_mall_info().size(); j++) {
                        if (viewHolder.size_new.getText() != null && viewHolder.size_new.getText().toString().equals(mDatas.get(position).getProduct_mall_info().get(j).getName())) {
                            addCart(mDatas.get(position).getProduct_mall_id(),
                                    mDatas.get(position).getProduct_mall_info().get(j).getId());
                        }
                    }

                }


            });

            // Shows the overlay, when one is set, and then the picker at the bottom of the screen.
            // Nothing happens when the window is null.
            viewHolder.select_size.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (window != null) {
                        if (back_view != null) {
                            back_view.setVisibility(View.VISIBLE);
                        }
                        window.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                    }

                }
            });


        }

        /**
         * Sets which purchase and renewal controls a product shows. The four new-purchase views
         * are visible only when is_mall is 1 and at least one size has stock. When is_mall is 0
         * they are hidden. Any other is_mall value leaves them as the recycled view had them.
         */
        private void setNewUsedUI(ViewHolder viewHolder, final int position) {
            //判断是否可供新品
            boolean isCanBuyNew = false;
            if (1 == mDatas.get(position).getIs_mall()) {
                // The loop does not stop at the first size in stock; the flag ends true if any
                // size has has_stock above zero.
                for (int j = 0; j < mDatas.get(position).getProduct_mall_info().size(); j++) {
                    if (mDatas.get(position).getProduct_mall_info().get(j).getHas_stock() > 0) {
                        isCanBuyNew = true;
                    }
                }
                if (isCanBuyNew) {
                    viewHolder.mall_price.setVisibility(View.VISIBLE);
                    viewHolder.select_size.setVisibility(View.VISIBLE);
                    viewHolder.new_buy_discount.setVisibility(View.VISIBLE);
                    viewHolder.buy_new.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.mall_price.setVisibility(View.GONE);
                    viewHolder.select_size.setVisibility(View.GONE);
                    viewHolder.new_buy_discount.setVisibility(View.GONE);
                    viewHolder.buy_new.setVisibility(View.GONE);
                }
            } else if (mDatas.get(position).getIs_mall() == 0) {
                viewHolder.mall_price.setVisibility(View.GONE);
                viewHolder.select_size.setVisibility(View.GONE);
                viewHolder.new_buy_discount.setVisibility(View.GONE);
                viewHolder.buy_new.setVisibility(View.GONE);
            }
            // The renewal label follows renewed_rent: 1 shows it, and any other value hides it.
            if (1 == mDatas.get(position).getRenewed_rent()) {
                viewHolder.relet.setVisibility(View.VISIBLE);
            } else {
                viewHolder.relet.setVisibility(View.GONE);
            }
            // can_buy 1 shows the used-purchase button together with its price, discount and
            // specification; any other value hides all four.
            if (1 == mDatas.get(position).getCan_buy()) {
                viewHolder.buy_old.setVisibility(View.VISIBLE);
                viewHolder.sale_price_old.setVisibility(View.VISIBLE);
                viewHolder.base_discount.setVisibility(View.VISIBLE);
                viewHolder.specification.setVisibility(View.VISIBLE);
            } else {
                viewHolder.buy_old.setVisibility(View.GONE);
                viewHolder.sale_price_old.setVisibility(View.GONE);
                viewHolder.base_discount.setVisibility(View.GONE);
                viewHolder.specification.setVisibility(View.GONE);
            }
            // The last product hides its divider with INVISIBLE, which keeps its space so every
            // item stays the same height.
            if (position == mDatas.size() - 1) {
                viewHolder.line.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.line.setVisibility(View.VISIBLE);
            }
        }

        /**
         * 构建尺码选择弹窗，只列出有库存的尺码
         */
        private CharacterPickerWindow showPickerview(final ViewHolder viewHolder, final int
                position) {
            // Only names of sizes with stock are listed. Sizes S (0 in stock), M (2) and L (1)
            // give [M, L]. An item with no stock gives an empty list.
            List<String> strings = new ArrayList<String>();
            for (int j = 0; j < mDatas.get(position).getProduct_mall_info().size(); j++) {
                if (mDatas.get(position).getProduct_mall_info().get(j).getHas_stock() > 0) {
                    strings.add(mDatas.get(position).getProduct_mall_info().get(j).getName());
                }
            }
            Eutil.makeLog(strings.toString());
            RelativeLayout.LayoutParams dialogPrama = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialogPrama.addRule(RelativeLayout.CENTER_IN_PARENT);
            CharacterPickerView pickerView = new CharacterPickerView(context);
            OptionsWindowAfterHelper optionsWindowAfterHelper = new OptionsWindowAfterHelper();
            optionsWindowAfterHelper.setPickerData(pickerView);
            // Any change in the picker hides the overlay, but only when one is set and still
            // showing.
            pickerView.setOnOptionChangedListener(new OnOptionChangedListener() {
                @Override
                public void onOptionChanged(int options1, int option2, int option3) {
                    if (back_view != null && back_view.getVisibility() != View.GONE) {
                        back_view.setVisibility(View.GONE);
                    }
                }
            });
            // The window is titled "尺码". Selecting hides the overlay, and all three options empty
            // leaves the label unchanged. Otherwise the first option becomes the label text, which
            // buy_new later matches against size names.
            CharacterPickerWindow windows = optionsWindowAfterHelper.builder((Activity) context, "尺码", strings, new OptionsWindowOneHelper.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(String options1, String option2, String option3) {
                    if (back_view != null && back_view.getVisibility() != View.GONE) {
                        back_view.setVisibility(View.GONE);
                    }
                    if ("".equals(options1) && "".equals(option2) && "".equals(option3)) {

                    } else {
                        viewHolder.size_new.setText(options1);
                    }
                }
            });
            return windows;
        }

        /**
         * Wires the item, used-purchase and renewal clicks. Each reads the parent order through
         * `postion` and the product through `position`.
         */
        private void setListener(final ViewHolder viewHolder, final int position) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Eutil.onEvent(context, "BTN_MY_WARDROBE_GO_DRESS_DETAIL");
                    // Type-9 parent orders open the product through Rutil with -1 for the two
                    // extra arguments. Other orders use Eutil.toProductDetailsActivity with the
                    // product's mode and 18 or 20, depending on isNowAccompanied.
                    if (data.get(postion).getType() == 9) {
                        Rutil.getInstance().toWearNewClothesDetails(mDatas.get(position).getProduct_id() + "", -1, -1);
                    } else {
                        Eutil.toProductDetailsActivity(mDatas.get(position).getMode(),
                                mDatas.get(position).getProduct_id() + "", isNowAccompanied ? 18 : 20);
                    }

                }
            });
            viewHolder.buy_old.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type-9 orders go to the remaining-stock order screen using the parent order
                    // number; other orders go through to_buy.
                    if (9 == data.get(postion).getType()) {
                        Rutil.getInstance().toMakeRemainInStockOrderActivity(data.get(postion).getOrder_no(), (BaseActivity) context);
                    } else {
                        to_buy(position);
                    }
                }
            });


            viewHolder.relet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The renewal request runs only when renewed_rent is 1. It uses the
                    // MyWardrobeActivity dialog, so this adapter must be hosted by that activity.
                    if (1 == mDatas.get(position).getRenewed_rent()) {


                        Eutil.show_base(((MyWardrobeActivity) context).dialog);
                        // Requests the renewal calendar data for the parent order id and this
                        // product's id; both are sent as strings.
                        HttpServiceClient.getInstance().reletDots(MyApplication.token, order_id + "", mDatas.get(position).getId() + "").enqueue(new Callback<RentalMonitor>() {
                            @Override
                            public void onResponse(Call<RentalMonitor> call, final Response<RentalMonitor> response) {

                                Eutil.dismiss_base(((MyWardrobeActivity) context).dialog);
                                if (response.isSuccessful() && "ok".equals(response.body().status)) {
                                    // Adds the parent order's delivery and return dates to the
                                    // returned model as the last rental period. It also copies the
                                    // product's dots from the parent order's product list at the
                                    // same index. If that lookup throws, mUserDots keeps whatever
                                    // the server model held.
                                    final RentalMonitor.DataEntity model = response.body().getData();
                                    model.setLastRentalStart(data.get(postion).getDelivery_date());
                                    model.setLastRentalEnd(data.get(postion).getReturn_date());
                                    try {
                                        model.mUserDots = data.get(postion).getProduct().get(position).getProduct_dots();
                                    } catch (Exception e) {
                                    }
                                    // Shows the calendar anchored on MyWardrobeActivity.line. The
                                    // confirm listener is then attached to CalendarLayoutFive's
                                    // static confirm view, so show must run first, and each new
                                    // renewal replaces the earlier listener.
                                    final CalendarView calendarView = new CalendarView(context, model, null, "5", 3, 0);
                                    calendarView.show(MyWardrobeActivity.line);
                                    CalendarLayoutFive.mConfirmV.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // With no range selected, a toast appears and the
                                            // calendar stays open.
                                            if (CalendarLayoutFive.mCalendarPageFive.getSelectedRange() == null) {
                                                ContentUtil.makeToast(context, context.getResources().getString(R.string.calendarMessage));
                                            } else {
                                                for (int i = 0; i < model.getDefault_back_days(); i++) {
                                                    if (model.mUserDots > model.getDate_dots().get(i).getDots()) {
                                                        relet(position, CalendarLayoutFive.mCalendarPageFive.getSelectedRange()[0], CalendarLayoutFive.mCalendarPageFive.getSelectedRange()[1]);

                                                    }

                                                }

                                                // Closes the calendar and posts the selected range,
                                                // with element 0 as start and element 1 as end.
                                                calendarView.dismiss();
                                                ContentUtil.makeLog("lzz", "zhi:" + CalendarLayoutFive.mCalendarPageFive.getSelectedRange());
                                                relet(position, CalendarLayoutFive.mCalendarPageFive.getSelectedRange()[0], CalendarLayoutFive.mCalendarPageFive.getSelectedRange()[1]);
                                            }
                                        }
                                    });
                                } else if (response.isSuccessful()) {
                                    // Error code "15056" offers a pay dialog. If the error data is
                                    // null, the right button only toasts. Otherwise
                                    // NetworkDataHelp.orderTesting checks the order, and its
                                    // callback opens PayActivity with type 3, the order fields,
                                    // type_order true and reletOrBy 0. Any other error goes to
                                    // Eutil.show_card_error.
                                    if ("15056".equals(response.body().getError().getCode())) {
                                        new Eutil().showCenterDialog(context, "", "" + response.body().getError().getMessage(), "取消",
                                                "去支付", new Eutil.ButtonClickListener() {

                                                    @Override
                                                    public void onButtonClick(boolean is_leftButtonClick) {
                                                        if (!is_leftButtonClick) {
                                                            if (response.body().getError().getData() == null) {
                                                                ContentUtil.makeToast("请去订单详情支付");
                                                                return;
                                                            }
                                                            NetworkDataHelp.getInstance().orderTesting((Activity) context, response.body().getError().getData().getOrder_id(), new NetworkDataHelp.OrderCheckListener() {
                                                                @Override
                                                                public void onCheck(boolean has, CheckBean model) {
                                                                    Intent intent = new Intent(context,
                                                                            PayActivity.class);
                                                                    intent.putExtra("type",
                                                                            3);
                                                                    intent.putExtra(
                                                                            "order_id",
                                                                            model.getData().getOrder_id());
                                                                    intent.putExtra(
                                                                            "order_no",
                                                                            model.getData().getOrder_no());
                                                                    intent.putExtra(
                                                                            "pay_amount",
                                                                            model.getData().getPay_amount());
                                                                    intent.putExtra(
                                                                            "name",
                                                                            model.getData().getOrder_subject());
                                                                    intent.putExtra(
                                                                            "order_subject",
                                                                            model.getData().getOrder_subject());
                                                                    intent.putExtra(
                                                                            "type_order",
                                                                            true);
                                                                    intent.putExtra("reletOrBy", 0);

                                                                    context.startActivity(intent);
                                                                }
                                                            });
                                                        }
                                                    }
                                                });
                                    } else {
                                        new Eutil().show_card_error((Activity) context, response.body().getError());

                                    }
                                }
                            }

                            // A network failure logs the message and dismisses the loading dialog.
                            @Override
                            public void onFailure(Call<RentalMonitor> call, Throwable t) {
                                Eutil.makeLog("" + t.getMessage());
                                Eutil.dismiss_base(((MyWardrobeActivity) context).dialog);
                            }
                        });
                    } else if (mDatas.get(position).getRenewed_rent() == 0 && 1 == mDatas.get(position).getCan_buy()) {

                    } else if (mDatas.get(position).getRenewed_rent() != 0 && mDatas.get(position).getCan_buy() == 0) {

                    } else if (mDatas.get(position).getRenewed_rent() != 0 && mDatas.get(position).getCan_buy() != 0) {
                    }

                }
            });
        }

        /**
         * 确认加入购物车，并跳转页面
         */
        private void addCart(int productId, int specification_key) {
            // Posts a JSON cart request with the access token, the mall product id and the size id
            // as specification_key.
            Eutil.show_base(((MyWardrobeActivity) context).dialog);
            Map<String, Object> maps = new HashMap<String, Object>();
            maps.put("access_token", MyApplication.token);
            maps.put("product_id", productId);
            maps.put("specification_key", specification_key);
            // The map is serialized with JsonUtil and sent as a UTF-8 JSON body rather than form
            // fields.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(maps));
            HttpServiceClient.getInstance().add_cart_mall_test(body).enqueue(new Callback<BaseBean>() {

                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    Eutil.dismiss_base(((MyWardrobeActivity) context).dialog);
                    if (response.isSuccessful()) {
                        // "ok" refreshes the cart through Eutil.refreshCart(3, 0) and then opens
                        // the shopping cart with extra "3".
                        if ("ok".equals(response.body().getStatus())) {
                            Eutil.refreshCart(3, 0);
                            Intent intent = new Intent(context,
                                    ShoppingCartActivity.class);
                            intent.putExtra("ShoppingCartActivity", "3");
                            context.startActivity(intent);
                        } else if ("14027".equals(response.body().getError().getCode())) {
                            ToastUtil.showAnimToast(response.body().getError().getMessage());
                        } else if ("14028".equals(response.body().getError().getCode())) {
                            ToastUtil.showAnimToast(response.body().getError().getMessage());
                        } else if ("14026".equals(response.body().getError().getCode())) {
                            Intent intent = new Intent(context,
                                    ShoppingCartActivity.class);
                            intent.putExtra("ShoppingCartActivity", "3");
                            context.startActivity(intent);

                        } else {
                            ToastUtil.showAnimToast(response.body().getError().getMessage());
                        }
                    } else {
                        // A non-successful HTTP reply shows a generic network-error toast. A
                        // transport failure, in onFailure below, only logs.
                        ContentUtil.makeToast(context, "网络错误");
                    }
                }

                @Override
                public void onFailure(Call<BaseBean> call, Throwable t) {
                    Eutil.dismiss_base(((MyWardrobeActivity) context).dialog);
                    ContentUtil.makeLog("lzz", t.toString());
                }
            });
        }

        /**
         * Posts the renewal range. It proceeds only while the activity dialog is not showing, so
         * repeat calls made while a request is pending are dropped. The dialog is shown here
         * directly and dismissed in both callbacks.
         */
        private void relet(final int position, int start, int end) {

            if (!((MyWardrobeActivity) context).dialog.isShowing()) {
                ((MyWardrobeActivity) context).dialog.show();
                Map<String, Object> maps = new HashMap<String, Object>();
                maps.put("access_token", MyApplication.token);
                // The parent order id and this product's id identify the item; start and end are
                // sent exactly as the calendar returned them.
                maps.put("order_id", order_id);
                maps.put("order_split_item_id", mDatas.get(position).getId());
                maps.put("start_date", start);
                maps.put("end_date", end);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        JsonUtil.toJson(maps));
                HttpServiceClient.getInstance().confirm_plan_relet(body).enqueue(new Callback<CofirmReletBean>() {
                    @Override
                    public void onResponse(Call<CofirmReletBean> call, final Response<CofirmReletBean> response) {
                        Eutil.dismiss_base(((MyWardrobeActivity) context).dialog);
                        // On "ok", the renewal order screen opens with type 1, the product id and
                        // the whole response serialized with Gson, so that screen can rebuild the
                        // bean from the string.
                        if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                            Intent intent = new Intent(context, ReletMakeOrderActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("product_id", mDatas.get(position).getProduct_id());
                            intent.putExtra("cofirmReletBean", new Gson().toJson(response.body()));
                            context.startActivity(intent);
                        } else if (response.isSuccessful() && "error".equals(response.body().getStatus())) {
                            if ("15056".equals(response.body().getError().getCode())) {
                                new Eutil().showCenterDialog(context, "", "" + response.body().getError().getMessage(), "取消",
                                        "去支付", new Eutil.ButtonClickListener() {

                                            @Override
                                            public void onButtonClick(boolean is_leftButtonClick) {
                                                if (!is_leftButtonClick) {
                                                    NetworkDataHelp.getInstance().orderTesting((Activity) context, response.body().getError().getData().getOrder_id(), new NetworkDataHelp.OrderCheckListener() {
                                                        @Override
                                                        public void onCheck(boolean has, CheckBean model) {
                                                            Intent intent = new Intent(context,
                                                                    PayActivity.class);
                                                            intent.putExtra("type",
                                                                    3);
                                                            intent.putExtra(
                                                                    "order_id",
                                                                    model.getData().getOrder_id());
                                                            intent.putExtra(
                                                                    "order_no",
                                                                    model.getData().getOrder_no());
                                                            intent.putExtra(
                                                                    "pay_amount",
                                                                    model.getData().getPay_amount());
                                                            intent.putExtra(
                                                                    "name",
                                                                    model.getData().getOrder_subject());
                                                            intent.putExtra(
                                                                    "order_subject",
                                                                    model.getData().getOrder_subject());
                                                            intent.putExtra(
                                                                    "type_order",
                                                                    true);
                                                            intent.putExtra("reletOrBy", 0);

                                                            context.startActivity(intent);
                                                        }
                                                    });
                                                }
                                            }
                                        });
                            } else {
                                new Eutil().show_card_error((Activity) context, response.body().getError());

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CofirmReletBean> call, Throwable t) {
                        // A failed request only dismisses the dialog, with no message shown.
                        Eutil.dismiss_base(((MyWardrobeActivity) context).dialog);

                    }
                });
            }
        }

        /**
         * Opens the used-purchase screen for the whole parent order. The order id goes under the
         * "data" extra, and the product position is not used.
         */
        private void to_buy(int position) {
            Intent intent = new Intent(context, NewBuyActivity.class);
            intent.putExtra("data", order_id);
            context.startActivity(intent);
        }
    }
}
