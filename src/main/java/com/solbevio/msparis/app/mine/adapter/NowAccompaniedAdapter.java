/*
 * Binds a list of wardrobe orders to list rows, each showing a return-date line, an order status
 * label, return and receipt-confirmation buttons, and a nested three-column grid of that order's
 * products. getView fills a recycled row from one RowsBean and builds a new GalleryAdapter for the
 * row's products. It passes the row's position so the inner adapter can read the order type and
 * rental dates back from the shared data list. Product cells offer renew, buy or add-to-cart
 * actions that send HttpServiceClient requests and then open order, payment or cart screens. Many
 * of these paths cast the context to BaseActivity or MyWardrobeActivity to show and dismiss that
 * activity's dialog, so the adapter has to be created with such an activity.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.app.Activity;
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
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.BuyOrderBean;
import com.solbevio.msparis.app.commom.bean.CheckBean;
import com.solbevio.msparis.app.commom.bean.CofirmReletBean;
import com.solbevio.msparis.app.commom.bean.RentalMonitor;
import com.solbevio.msparis.app.commom.bean.ReturnBean;
import com.solbevio.msparis.app.commom.bean.UserWardrobeBean;
import com.solbevio.msparis.app.commom.selfview.CalendarView.CalendarLayoutFive;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.find.util.MenuDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.NetworkDataHelp;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.mine.activity.EasyReturnClothesActivity;
import com.solbevio.msparis.app.mine.activity.MyWardrobeActivity;
import com.solbevio.msparis.app.mine.activity.ReletMakeOrderActivity;
import com.solbevio.msparis.app.mine.activity.ReturnProgressActivity;
import com.solbevio.msparis.app.mine.fragment.NowAccompaniedFragment;
import com.solbevio.msparis.app.shoppingbag.activity.ShoppingCartActivity;
import com.solbevio.msparis.app.wardrobe.activity.PayActivity;
import com.solbevio.msparis.app.wardrobe.selfview.CalendarView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Outer ListView adapter; every row also hosts a RecyclerView whose GalleryAdapter is an inner
 * class, so it shares context, data and isNowAccompanied with this instance.
 */
public class NowAccompaniedAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference and read by position from both getView and each GalleryAdapter; replacing
     * it through updata changes what every existing inner adapter sees through its stored
     * position.
     */
    public List<UserWardrobeBean.DataBean.RowsBean> data;
    /**
     * Chooses the source code passed when a product cell opens its details screen: 18 while true,
     * 20 after setNowAccompanied(false); it starts as true.
     */
    private boolean isNowAccompanied = true;
    /**
     * Optional; when it is null, a confirmed receipt only shows the toast and the list is not
     * reloaded.
     */
    private NowAccompaniedFragment nowAccompaniedFragment;

    /**
     * Only affects cells bound after the call, because the flag is read inside the detail click
     * handler when the cell is tapped.
     */
    public void setNowAccompanied(boolean nowAccompanied) {
        isNowAccompanied = nowAccompanied;
    }
    public NowAccompaniedFragment getNowAccompaniedFragment() {
        return nowAccompaniedFragment;
    }

    public void setNowAccompaniedFragment(NowAccompaniedFragment nowAccompaniedFragment) {
        this.nowAccompaniedFragment = nowAccompaniedFragment;
    }

    /**
     * Keeps the caller's list without copying it; a null list is allowed and shows as empty
     * through getCount.
     */
    public NowAccompaniedAdapter(Context context, List<UserWardrobeBean.DataBean.RowsBean> data) {
        this.context = context;
        this.data = data;

    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView and getItem are never asked for a position in
        // that case.
        return data!=null?data.size():0;
    }

    @Override
    public Object getItem(int position) {
        // Throws if the position is outside the list; the framework only asks for positions below
        // getCount.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they shift whenever updata replaces the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        if (convertView == null) {
            // The inflated row has no parent passed, so layout params from the row root are not
            // applied here; the holder is created once per new view and stored as its tag.
            convertView = View.inflate(context, R.layout.item_now_accompanied, null);
            viewholder = new ViewHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }

        // Mode 2 rows express the return limit through membership instead of a date: a paused row
        // shows the expiry date in brackets, otherwise status 7 shows plain expired text and any
        // other status adds the overdue part highlighted in pink.
        if (data.get(position).getMode() == 2){
            if (data.get(position).isIs_paused()){
                viewholder.time.setText("归还: 会员有效内（"+data.get(position).getExpiry_date()+"）");
            }else {
                // Status 7 is the same code the status switch below labels as completed, so a
                // finished order is not flagged as overdue.
                if (data.get(position).getStatus() == 7) {
                    viewholder.time.setText("归还: 会员已过期");
                } else {
                    viewholder.time.setText(Eutil.getHighlight("#f5359b", "归还: 会员已过期（逾期）", "逾期"));
                }
            }
        }else {
            // Mode 1 rows are driven by is_overdue: 0 shows the return date with days left, 1
            // highlights it as overdue, 99 blanks the line, and 2 or any other value shows the
            // date alone.
            if (data.get(position).getMode()==1){
                if (data.get(position).getIs_overdue() == 0) {

                    // A remaining_day of 0 means the return is due today, so the today label is
                    // highlighted; for example remaining_day 3 instead appends (剩余3天) after the
                    // date.
                    if (data.get(position).getRemaining_day() == 0) {
                        // The return date is concatenated with an empty string to turn it into
                        // text before Eutil.getStrTime12 formats it; the last argument names the
                        // substring to colour.
                        viewholder.time.setText(Eutil.getHighlight("#f5359b", "归还: " + Eutil.getStrTime12("" + data.get(position).getReturn_date()) + " (今日归还)", "今日归还"));
                    } else {
                        viewholder.time.setText("归还: " + Eutil.getStrTime12("" + data.get(position).getReturn_date()) + " (剩余" + data.get(position).getRemaining_day() + "天)");
                    }
                } else if (1 == data.get(position).getIs_overdue()) {
                    viewholder.time.setText(Eutil.getHighlight("#f5359b", "归还: " + Eutil.getStrTime12("" + data.get(position).getReturn_date()) + " (逾期)", "逾期"));
                } else if (2 == data.get(position).getIs_overdue()) {
                    viewholder.time.setText("归还: " + Eutil.getStrTime12("" + data.get(position).getReturn_date()));
                } else if (99 == data.get(position).getIs_overdue()) {
                    // The text is cleared rather than the view hidden, so the row keeps its
                    // height.
                    viewholder.time.setText("");
                } else {
                    viewholder.time.setText("归还: " + Eutil.getStrTime12("" + data.get(position).getReturn_date()));
                }
            }else {
                // Any mode other than 1 or 2 clears the line, so a recycled row never shows the
                // previous order's date.
                viewholder.time.setText("");
            }
        }
        // 环保码
        if (data.get(position).getBag_num() == 0){
            // A bag count of zero hides the whole bag row; otherwise the count goes into the text,
            // e.g. 2 gives 请连同2个环保袋一同归还.
            viewholder.bag_barcode_layout.setVisibility(View.GONE);
        }else {
            viewholder.bag_barcode_layout.setVisibility(View.VISIBLE);
            viewholder.bag_barcode.setText("请连同"+data.get(position).getBag_num()+"个环保袋一同归还");
        }
        // 初始化RecyclerView
        viewholder.recyclerview_horizontal.setFocusable(false);
        // Three columns per row; the border logic in onBindViewHolder assumes this same count of 3
        // when it uses i % 3.
        final GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 3);
        // Auto-measure lets the nested grid size itself to all its items, because it sits inside a
        // ListView row that gives it no fixed height.
        linearLayoutManager.setAutoMeasureEnabled(true);
        viewholder.recyclerview_horizontal.setLayoutManager(linearLayoutManager);
        viewholder.recyclerview_horizontal.setHasFixedSize(true);
        // Nested scrolling is turned off so the outer list does the scrolling and the grid just
        // lays out every product.
        viewholder.recyclerview_horizontal.setNestedScrollingEnabled(false);
        viewholder.recyclerview_horizontal.setLayoutManager(linearLayoutManager);
        // A new inner adapter is built on each bind; the order id, split order id and row position
        // are fixed in it, and the position is later used to read this row's type and dates from
        // data.
        GalleryAdapter mAdapter= new GalleryAdapter(context,data.get(position).getProduct(),data.get(position).getId(),data.get(position).getSplit_order_id(),position);
        viewholder.recyclerview_horizontal.setAdapter(mAdapter);

        // The listener is replaced on every bind and captures the final position, so it acts on
        // the order now shown in this row.
        viewholder.easy_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // return_clothes 1 starts the one-key return: the return is confirmed on the
                // server first, and the return screen opens only after an ok status.
                if (1 == data.get(position).return_clothes) {
                    Eutil.onEvent(context, "BTN_MY_WARDROBE_GO_A_KEY_RETURN");
                    // Requires the context to be a BaseActivity, since its dialog field is shown
                    // here and dismissed in both callbacks.
                    Eutil.show_base(((BaseActivity) context).dialog);
                    HttpServiceClient.getInstance().order_return_confirm(MyApplication.token, data.get(position).getId()).enqueue(new Callback<ReturnBean>() {
                        @Override
                        public void onResponse(Call<ReturnBean> call, Response<ReturnBean> response) {
                            // The dialog is dismissed before the body is inspected, so it closes
                            // whatever the outcome.
                            Eutil.dismiss_base(((BaseActivity) context).dialog);
                            // An ok status opens the return screen with the order id; a successful
                            // HTTP response with another status shows the server's error message;
                            // a failed HTTP status only closes the dialog.
                            if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                                context.startActivity(new Intent(context, EasyReturnClothesActivity.class).putExtra("id", data.get(position).getId()));
                            } else if (response.isSuccessful()) {
                                ContentUtil.makeToast(context, "" + response.body().getError().getMessage());
                            }
                        }

                        @Override
                        public void onFailure(Call<ReturnBean> call, Throwable t) {
                            // Transport failures are only logged; nothing is shown to the user
                            // apart from the dialog closing.
                            Eutil.dismiss_base(((BaseActivity) context).dialog);
                            Eutil.makeLog("" + t.getMessage());
                        }
                    });


                }else if (2 == data.get(position).return_clothes){
                    // 2代表是“还衣进度”
                    context.startActivity(new Intent(context, ReturnProgressActivity.class).putExtra("id", data.get(position).getSplit_order_id()));
                }
            }
        });


        // 显示拆单状态
        switch (data.get(position).getStatus()) {
            // Maps the order status code to a label in the top-right corner; codes with no case,
            // and code 9, set an empty string so a recycled row loses its old label.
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
            case 17:
                viewholder.status_bag.setText("已支付");
                break;
            case 20:
                viewholder.status_bag.setText("归还中");
                break;
            case 21:
                viewholder.status_bag.setText("出库中");
                break;
            // Clearing the label here is needed for recycling, since statuses outside the listed
            // codes would otherwise keep the previous row's text.
            default:
                viewholder.status_bag.setText("");
                break;
        }

        // 根据订单状态，显示样式
        if (1 == data.get(position).return_clothes){
            // The label must match the click handler above: 1 shows the one-key return text and
            // sends the confirm request, 2 shows the return-progress text and opens the progress
            // screen with the split order id.
            viewholder.easy_return.setVisibility(View.VISIBLE);
            viewholder.retuen_text.setText("一键还衣");
        } else if (2 == data.get(position).return_clothes) {
            viewholder.easy_return.setVisibility(View.VISIBLE);
            viewholder.retuen_text.setText("还衣进度");
        } else {
            // Any other return_clothes value hides the button, so its click handler cannot be
            // reached for that row.
            viewholder.easy_return.setVisibility(View.GONE);
        }


        //        确认收货
        if (1 == data.get(position).show_receiving){
            // The receipt button is shown only when show_receiving is 1, and its text is set on
            // every bind together with the visibility.
            viewholder.confirmation_receipt_layout.setVisibility(View.VISIBLE);
            viewholder.confirmation_receipt_text.setText("确认收货");
        }else {
            viewholder.confirmation_receipt_layout.setVisibility(View.GONE);
        }

        // Tapping opens a confirm dialog first; only the positive button sends the request, and
        // the negative button's listener is empty so it just closes the dialog.
        viewholder.confirmation_receipt_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog(context).builder()
                        .setMsg("确认收货？")
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Sends the order id and split order id through Rutil; the
                                // callback runs only for the result that Rutil reports through
                                // ConfirmationOfReceiptListener.
                                Rutil rutil = new Rutil();
                                rutil.confirmationOfReceipt(data.get(position).getId(), data.get(position).getSplit_order_id(), new Rutil.ConfirmationOfReceiptListener() {
                                    @Override
                                    public void callBack(BaseBean baseBean) {
                                        Eutil.makeLog("~~~~~~~~确认收货成功~~~~~~~~~~");
                                        ContentUtil.makeToast(context,"收货成功！");
                                        // Reloading goes through the fragment because the adapter
                                        // cannot fetch new data itself; without a fragment the row
                                        // stays as it was until the list is refreshed elsewhere.
                                        if (nowAccompaniedFragment != null){
                                            nowAccompaniedFragment.reStart();
                                        }
                                    }
                                });

                            }
                        }).show();
            }
        });
        // The same view, now filled, goes back to the ListView, which may reuse it later for a
        // different position.
        return convertView;
    }

    /**
     * Swaps the list reference and redraws; it does not copy, so later changes to the passed list
     * also change what the adapter shows.
     */
    public void updata(List<UserWardrobeBean.DataBean.RowsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Caches the row's child views so findViewById runs only once per inflated row.
     */
    private class ViewHolder {

        View easy_return;// 一键还衣
        private RecyclerView recyclerview_horizontal;
        TextView time;//(剩余7天) (逾期)
        TextView bag_barcode;// 请连同2个环保袋一同归还
        LinearLayout bag_barcode_layout;// 请连同2个环保袋一同归还
        TextView status_bag;// 右上角状态
        TextView retuen_text;// 订单状态 - "一键还衣" "还衣进度"
        View confirmation_receipt_layout;// "确认收货"
        TextView confirmation_receipt_text;// "确认收货"


        /**
         * Every field is looked up once from the inflated row; the casts expect the layout to use
         * these widget types for these ids.
         */
        public ViewHolder(View view) {
            easy_return= view.findViewById(R.id.easy_return);
            recyclerview_horizontal = (RecyclerView) view.findViewById(R.id.recyclerview_horizontal);
            time= (TextView) view.findViewById(R.id.time);
            bag_barcode= (TextView) view.findViewById(R.id.bag_barcode);
            bag_barcode_layout= (LinearLayout) view.findViewById(R.id.bag_barcode_layout);
            status_bag= (TextView) view.findViewById(R.id.status_bag);
            retuen_text= (TextView) view.findViewById(R.id.retuen_text);
            confirmation_receipt_layout= view.findViewById(R.id.confirmation_receipt_layout);
            confirmation_receipt_text= (TextView) view.findViewById(R.id.confirmation_receipt_text);
        }
    }

    /** 商品列表适配器 **/
    public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder>{
        /**
         * Built from the context passed to the constructor and used in onCreateViewHolder to
         * inflate each cell.
         */
        private LayoutInflater mInflater;
        /**
         * The order id, sent as order_id in the renew requests and in relet.
         */
        int order_id;
        /**
         * Stored from the row's split order id; the requests in this class send each product's own
         * id under order_split_item_id rather than this field.
         */
        int order_split_item_id;
        /**
         * Index into the outer data list; used to read the order type, delivery date, return date
         * and product list of the row that owns this grid.
         */
        int postion;
        /**
         * This row's products; null is treated as empty by getItemCount.
         */
        private List<UserWardrobeBean.DataBean.RowsBean.ProductBean> mDatas;

        /**
         * Takes the product list by reference and the three ids as plain values fixed at creation
         * time.
         */
        public GalleryAdapter(Context context,List<UserWardrobeBean.DataBean.RowsBean.ProductBean> datats,int order_id,int order_split_item_id,int postion){
            mInflater = LayoutInflater.from(context);
            mDatas = datats;
            this.order_id=order_id;
            this.order_split_item_id=order_split_item_id;
            this.postion=postion;
        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null list, so onBindViewHolder is never reached for it.
            return mDatas ==null?0: mDatas.size();
        }

        @Override
        public GalleryAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflates with the grid as parent but without attaching, so the cell's layout params
            // come from the grid while the RecyclerView adds it itself.
            View view = mInflater.inflate(R.layout.item_now_accompanied_sku,viewGroup,false);
            GalleryAdapter.ViewHolder viewHolder = new GalleryAdapter.ViewHolder(view);
            // The child views are found here instead of in the holder constructor, so only holders
            // created by this method have their fields filled.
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

            viewHolder.limit_tag = (TextView)view.findViewById(R.id.limit_tag);
            viewHolder.limit_tag_layout = (RelativeLayout)view.findViewById(R.id.limit_tag_layout);
            viewHolder.brand = (TextView) view.findViewById(R.id.brand);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int i) {
            // All five border lines are hidden first because holders are recycled; each branch
            // below then turns on only the lines its grid slot needs.
            viewHolder.bottom_right.setVisibility(View.GONE);
            viewHolder.bottom_left.setVisibility(View.GONE);
            viewHolder.bottom_all.setVisibility(View.GONE);
            viewHolder.right_all.setVisibility(View.GONE);
            viewHolder.right_bottom.setVisibility(View.GONE);
            // 按位置显示格子边线
            if (mDatas.size() == 1 && i == 0) {
            } else if (i == 0) {
                // The first cell gets a bottom line and a right line that covers only the bottom
                // part; a list with one item matches the empty branch above and shows no lines at
                // all.
                viewHolder.bottom_right.setVisibility(View.VISIBLE);
                viewHolder.right_bottom.setVisibility(View.VISIBLE);
            } else if (i == 1) {
                // The middle cell of the first row draws a full bottom line and the same partial
                // right line as the first cell.
                viewHolder.bottom_all.setVisibility(View.VISIBLE);
                viewHolder.right_bottom.setVisibility(View.VISIBLE);
            } else if (i == 2) {
                // The last cell of the first row has no right line, since it sits at the grid's
                // edge.
                viewHolder.bottom_left.setVisibility(View.VISIBLE);
            } else if (i != 0 && i != 1 && i != 2 && (i % 3) == 0) {
                // From the second row onward, cells in column 0 (i % 3 == 0) get a full-height
                // right line; for example i = 3 and i = 6 take this branch.
                viewHolder.bottom_right.setVisibility(View.VISIBLE);
                viewHolder.right_all.setVisibility(View.VISIBLE);
            } else if (i != 0 && i != 1 && i != 2 && (i % 3) == 1) {
                // Column 1 of later rows, e.g. i = 4 (4 % 3 = 1), gets a full bottom line and a
                // full right line.
                viewHolder.bottom_all.setVisibility(View.VISIBLE);
                viewHolder.right_all.setVisibility(View.VISIBLE);
            } else if (i != 0 && i != 1 && i != 2 && (i % 3) == 2) {
                // Column 2 of later rows, e.g. i = 5 (5 % 3 = 2), gets only the bottom-left line
                // plus the right line.
                viewHolder.bottom_left.setVisibility(View.VISIBLE);
                viewHolder.right_all.setVisibility(View.VISIBLE);
            }
            // A null or empty limit tag hides the tag box; any other value shows it, split into
            // lines of two characters.
            if(mDatas.get(i).getProduct_limit_tag()!=null &&  !"".equals(mDatas.get(i).getProduct_limit_tag()) ){
                viewHolder.limit_tag_layout.setVisibility(View.VISIBLE);
                String param = "";
                int length = mDatas.get(i).getProduct_limit_tag().length();
                String tag = mDatas.get(i).getProduct_limit_tag();
                ContentUtil.makeLog("lzz","length:"+length);
                // The tag is broken into two-character lines: length 2 stays as is, length 4 such
                // as ABCD becomes AB, newline, CD, and length 6 gives three lines; any other
                // length leaves param empty, so the box shows with no text.
                if(length == 2){
                    param = tag;
                }else if(length == 4){
                    param = tag.substring(0, 2) + "\n" + tag.substring(2, 4);
                }else  if (length == 6){
                    param =tag.substring(0, 2) + "\n" + tag.substring(2, 4) + "\n"+ tag.substring(4, 6);
                }
                viewHolder.limit_tag.setText(param);
            }else{
                viewHolder.limit_tag_layout.setVisibility(View.GONE);
            }
            // Defaults for a freshly bound cell: price shown and brand hidden; the price
            // visibility is decided again further down from can_buy and is_mall.
            viewHolder.market_price.setVisibility(View.VISIBLE);
            viewHolder.brand.setVisibility(View.GONE);

            // The price line depends on the owning order's type read through postion: type 9 uses
            // the mall price, other types use the sale price, and both are followed by the market
            // price.
            if (9==data.get(postion).getType()) {
                // The two numbers given to Eutil.makeLine are the start and end of the market
                // price text; for example if the two formatted prices were 88 and 120, the start
                // is 3 + 2 + 3 = 8 and the end is 8 + 3 = 11.
                viewHolder.market_price.setText(Eutil.makeLine("折扣价" + Eutil.fenToyuan("" + mDatas.get(i).getMall_price()) + "   " + Eutil.fenToyuan("" + mDatas.get(i).getMarket_price()),
                        ("折扣价" + Eutil.fenToyuan("" + mDatas.get(i).getMall_price()) + "   ").length(),
                        ("折扣价" + Eutil.fenToyuan("" + mDatas.get(i).getMall_price()) + "   " + Eutil.fenToyuan("" + mDatas.get(i).getMarket_price())).length()));
            }else {
                viewHolder.market_price.setText(Eutil.makeLine("折扣价" + Eutil.fenToyuan("" + mDatas.get(i).getSale_price()) + "   " + Eutil.fenToyuan("" + mDatas.get(i).getMarket_price()),
                        ("折扣价" + Eutil.fenToyuan("" + mDatas.get(i).getSale_price()) + "   ").length(),
                        ("折扣价" + Eutil.fenToyuan("" + mDatas.get(i).getSale_price()) + "   " + Eutil.fenToyuan("" + mDatas.get(i).getMarket_price())).length()));
            }
            // The action button's handler picks one path by the product flags, checked in order:
            // renew only, then mall item in a type 9 order, then buy only, then a menu when either
            // flag is set.
            viewHolder.relet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A true result from showLoginView stops the click, so none of the requests
                    // below is sent without a logged-in user.
                    if (AccountUtil.showLoginView(context)) {
                        return;
                    }
                    // Renewal only: the server is asked for the rental calendar data for this
                    // order and product before any dates can be chosen.
                    if ( 1 == mDatas.get(i).getRenewed_rent()  && mDatas.get(i).getCan_buy() == 0) {
//                        续租
                        Eutil.show_base(((MyWardrobeActivity) context).dialog);
                        //                不能购买只能续租的时候
                        HttpServiceClient.getInstance().reletDots(MyApplication.token, "" + order_id, "" + mDatas.get(i).getId()).enqueue(new Callback<RentalMonitor>() {
                            @Override
                            public void onResponse(Call<RentalMonitor> call, Response<RentalMonitor> response) {
                                // Requires the context to be a MyWardrobeActivity; its dialog is
                                // closed before the response is read.
                                Eutil.dismiss_base(((MyWardrobeActivity) context).dialog);
                                // On an ok status the calendar data is completed with the owning
                                // order's last delivery and return dates before the calendar is
                                // built.
                                if (response.isSuccessful() && "ok".equals(response.body().status)) {
                                    final RentalMonitor.DataEntity rentalMonitor = response.body().getData();
                                    rentalMonitor.setLastRentalStart(data.get(postion).getDelivery_date());
                                    rentalMonitor.setLastRentalEnd(data.get(postion).getReturn_date());
                                    // Product dots are taken from the outer row's product at the
                                    // same index; any exception leaves mUserDots as the server
                                    // returned it.
                                    try {
                                        rentalMonitor.mUserDots = (data.get(postion).getProduct().get(i).getProduct_dots());
                                    }catch (Exception ignored){}
                                    // Builds the calendar with the data above and shows it
                                    // anchored to MyWardrobeActivity.line.
                                    final CalendarView calendarFive = new CalendarView(context, rentalMonitor, null, "5", 3, 0);
                                    calendarFive.show(MyWardrobeActivity.line);

                                    // The confirm button is a static view in CalendarLayoutFive,
                                    // so the listener set here replaces any earlier one and must
                                    // be set after the calendar is shown.
                                    CalendarLayoutFive.mConfirmV.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // With no range picked the calendar stays open and a
                                            // hint is shown; otherwise it closes and relet gets
                                            // the selected start and end values.
                                            if (CalendarLayoutFive.mCalendarPageFive.getSelectedRange() == null) {
                                                ContentUtil.makeToast(context, context.getResources().getString(R.string.calendarMessage));
                                            } else {

                                                calendarFive.dismiss();
                                                ContentUtil.makeLog("lzz","zhi:"+CalendarLayoutFive.mCalendarPageFive.getSelectedRange());
                                                // getSelectedRange returns a two-element range whose
                                                // first value is the start and second the end,
                                                // passed straight to relet as ints.
                                                relet(i, CalendarLayoutFive.mCalendarPageFive.getSelectedRange()[0], CalendarLayoutFive.mCalendarPageFive.getSelectedRange()[1]);
                                            }
                                        }
                                    });

                                } else if (response.isSuccessful()) {
                                    // Error code 15056 offers a two-button dialog; when the
                                    // listener receives false, an order id from the error data is
                                    // checked and then the payment screen opens.
                                    if ("15056".equals(response.body().getError().getCode())) {
                                        new Eutil().showCenterDialog(context, "", "" + response.body().getError().getMessage(), "取消", "去支付", new Eutil.ButtonClickListener() {

                                            @Override
                                            public void onButtonClick(boolean is) {
                                                if (!is) {
                                                    // Without error data there is no order id to check,
                                                    // so the user is told to pay from the order details
                                                    // instead.
                                                    if (response.body().getError().getData() == null) {
                                                        ContentUtil.makeToast("请去订单详情支付");
                                                        return;
                                                    }
                                                    NetworkDataHelp networkDataHelp = NetworkDataHelp.getInstance();
                                                    // orderTesting checks the order first; the payment
                                                    // screen is opened from its onCheck callback with
                                                    // the order number, amount and subject returned
                                                    // there.
                                                    networkDataHelp.orderTesting((Activity) context,response.body().getError().getData().getOrder_id(), new NetworkDataHelp.OrderCheckListener() {
                                                        @Override
                                                        public void onCheck(boolean is, CheckBean checkBean) {
                                                            Intent intent = new Intent(context, PayActivity.class);
                                                            // Type 3 and reletOrBy 0 are fixed extras on this
                                                            // path; the subject is sent under both name and
                                                            // order_subject.
                                                            intent.putExtra("type", 3);
                                                            intent.putExtra("order_id", checkBean.getData().getOrder_id());
                                                            intent.putExtra("order_no", checkBean.getData().getOrder_no());
                                                            intent.putExtra("pay_amount", checkBean.getData().getPay_amount());
                                                            intent.putExtra("name", checkBean.getData().getOrder_subject());
                                                            intent.putExtra("order_subject",checkBean.getData().getOrder_subject());
                                                            intent.putExtra("type_order", true);
                                                            intent.putExtra("reletOrBy", 0);
                                                            context.startActivity(intent);
                                                        }
                                                    });
                                                }
                                            }
                                        });
                                    } else {
                                        // Every other error code is handed to show_card_error with
                                        // the server's error object.
                                        new Eutil().show_card_error((Activity) context, response.body().getError());
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<RentalMonitor> call, Throwable t) {
                                // A failed request is logged and the dialog closed; the calendar
                                // is not shown.
                                Eutil.makeLog("" + t.getMessage());
                                Eutil.dismiss_base(((MyWardrobeActivity) context).dialog);
                            }
                        });
                    } else if(9==data.get(postion).getType() && 1 == mDatas.get(i).getIs_mall()){
//                        买新加入购物车
                        try {
                            // Mall items in a type 9 order go to the cart; the specification key
                            // is parsed as an int, and a missing or non-numeric key is swallowed
                            // so the tap does nothing.
                            addCart(mDatas.get(i).getProduct_mall_id(),Integer.parseInt(mDatas.get(i).getSpecification_key()));
                        }catch (NumberFormatException ignored){}catch (NullPointerException ignored){}
                    }else if (mDatas.get(i).getRenewed_rent() == 0  && 1== mDatas.get(i).getCan_buy() ){
//                        不能租 只能买
                        to_buy(i);
                    } else if (mDatas.get(i).getRenewed_rent() != 0 || mDatas.get(i).getCan_buy() != 0){
//                        两者都能
                        new MenuDialog(context, R.style.registDialog, R.layout.menu_buy_zu, "", new MenuDialog.ButtonClickListener() {
                            // Button 0 from the menu runs the same renewal request and calendar
                            // flow as the renew-only path above, and button 1 runs to_buy; any
                            // other value does nothing.
                            @Override
                            public void onButtonClick(int button) {
                                if (button == 0) {
//                                    续租
                                    Eutil.show_base(((MyWardrobeActivity) context).dialog);
                                    // Same request, callbacks and payment handling as the
                                    // renew-only branch, so a change to one copy of this flow must
                                    // be made in the other.
                                    HttpServiceClient.getInstance().reletDots(MyApplication.token, "" + order_id, "" + mDatas.get(i).getId()).enqueue(new Callback<RentalMonitor>() {
                                        @Override
                                        public void onResponse(Call<RentalMonitor> call, Response<RentalMonitor> response) {
                                            Eutil.dismiss_base(((MyWardrobeActivity) context).dialog);
                                            if (response.isSuccessful() && "ok".equals(response.body().status)) {
                                                final RentalMonitor.DataEntity rentalMonitor = response.body().getData();
                                                rentalMonitor.setLastRentalStart(data.get(postion).getDelivery_date());
                                                rentalMonitor.setLastRentalEnd(data.get(postion).getReturn_date());
                                                try {
                                                    rentalMonitor.mUserDots = (data.get(postion).getProduct().get(i).getProduct_dots());
                                                }catch (Exception ignored){}

                                                final CalendarView calendarFive = new CalendarView(context, rentalMonitor, null, "5", 3, 0);
                                                calendarFive.show(MyWardrobeActivity.line);

                                                CalendarLayoutFive.mConfirmV.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (CalendarLayoutFive.mCalendarPageFive.getSelectedRange() == null) {
                                                            ContentUtil.makeToast(context, context.getResources().getString(R.string.calendarMessage));
                                                        } else {

                                                            calendarFive.dismiss();
                                                            ContentUtil.makeLog("lzz","zhi:"+CalendarLayoutFive.mCalendarPageFive.getSelectedRange());
                                                            relet(i, CalendarLayoutFive.mCalendarPageFive.getSelectedRange()[0], CalendarLayoutFive.mCalendarPageFive.getSelectedRange()[1]);
                                                        }
                                                    }
                                                });

                                            } else if (response.isSuccessful()) {
                                                if ("15056".equals(response.body().getError().getCode())) {
                                                    new Eutil().showCenterDialog(context, "", "" + response.body().getError().getMessage(), "取消", "去支付", new Eutil.ButtonClickListener() {

                                                        @Override
                                                        public void onButtonClick(boolean is) {
                                                            if (!is) {
                                                                if (response.body().getError().getData() == null) {
                                                                    ContentUtil.makeToast("请去订单详情支付");
                                                                    return;
                                                                }
                                                                NetworkDataHelp networkDataHelp = NetworkDataHelp.getInstance();
                                                                networkDataHelp.orderTesting((Activity) context,response.body().getError().getData().getOrder_id(), new NetworkDataHelp.OrderCheckListener() {
                                                                    @Override
                                                                    public void onCheck(boolean is, CheckBean checkBean) {
                                                                        Intent intent = new Intent(context, PayActivity.class);
                                                                        intent.putExtra("type", 3);
                                                                        intent.putExtra("order_id", checkBean.getData().getOrder_id());
                                                                        intent.putExtra("order_no", checkBean.getData().getOrder_no());
                                                                        intent.putExtra("pay_amount", checkBean.getData().getPay_amount());
                                                                        intent.putExtra("name", checkBean.getData().getOrder_subject());
                                                                        intent.putExtra("order_subject",checkBean.getData().getOrder_subject());
                                                                        intent.putExtra("type_order", true);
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
                                        public void onFailure(Call<RentalMonitor> call, Throwable t) {
                                            Eutil.makeLog("" + t.getMessage());
                                            Eutil.dismiss_base(((MyWardrobeActivity) context).dialog);
                                        }
                                    });
                                } else if (button == 1) {
                                    // The buy option leads to the same confirm-sale request as the
                                    // buy-only branch.
                                    to_buy(i);
                                }
                            }
                        }).show();
                    }
                }
            });
            // Loads the product image by URL into the Fresco view on every bind, so a recycled
            // cell gets the new picture.
            Eutil.noTwinkle1(viewHolder.image_url, mDatas.get(i).getImage_url());
            //保险
            if (2 == mDatas.get(i).getProduct_type_id() && 1 == mDatas.get(i).getProduct_mode_id()) {
                // The badge shows only when both ids match; every other combination hides it, so
                // recycled cells do not keep the badge.
                viewHolder.type_id.setVisibility(View.VISIBLE);
            } else {
                viewHolder.type_id.setVisibility(View.GONE);
            }

            //是否下架
            if (mDatas.get(i).getEnabled() == 0) {
                // A disabled product shows the delisted image with the dim overlay, and this check
                // comes before the product status, so the status switch never runs for it.
                viewHolder.status.setVisibility(View.VISIBLE);
                viewHolder.mengban.setVisibility(View.VISIBLE);
                viewHolder.status.setImageResource(R.mipmap.yc_no_shelves);
            } else {
                // Both overlay views are hidden before the switch, so statuses with no case,
                // handled by default, leave the cell without an overlay.
                viewHolder.mengban.setVisibility(View.GONE);
                viewHolder.status.setVisibility(View.GONE);
                switch (mDatas.get(i).getStatus()) {
                    // Statuses 1 and 7 use the same image; each listed status shows both the dim
                    // overlay and its own image.
                    case 1:
                        viewHolder.status.setVisibility(View.VISIBLE);
                        viewHolder.mengban.setVisibility(View.VISIBLE);
                        viewHolder.status.setImageResource(R.mipmap.yc_not_shipped);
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
                        viewHolder.status.setImageResource(R.mipmap.yc_returned);
                        break;
                    case 10:
                        viewHolder.status.setVisibility(View.VISIBLE);
                        viewHolder.mengban.setVisibility(View.VISIBLE);
                        viewHolder.status.setImageResource(R.mipmap.yc_exchange_goods);
                        break;
                    default:
                        break;
                }
            }

            // The button text follows the action order of the click handler: in a type 9 order
            // only mall items get the 买新 button, and the renew and buy flags are not looked at.
            if (9==data.get(postion).getType()) {
                if (1==mDatas.get(i).getIs_mall()){
                    viewHolder.relet.setVisibility(View.VISIBLE);
                    viewHolder.relet.setText(" 买新 ");
                }else {
                    viewHolder.relet.setVisibility(View.GONE);
                }
            }else if (1 == mDatas.get(i).getRenewed_rent() && 1 == mDatas.get(i).getCan_buy()) {
                // Both flags set: the label offers renew or buy, matching the menu branch of the
                // click handler.
                viewHolder.relet.setVisibility(View.VISIBLE);
                viewHolder.relet.setText(" 续租/购买 ");
            } else if (1 == mDatas.get(i).getRenewed_rent() && mDatas.get(i).getCan_buy() == 0) {
                viewHolder.relet.setVisibility(View.VISIBLE);
                viewHolder.relet.setText("   续租   ");
            } else if (mDatas.get(i).getRenewed_rent() == 0 && 1 == mDatas.get(i).getCan_buy()) {
                viewHolder.relet.setVisibility(View.VISIBLE);
                viewHolder.relet.setText(" 折扣购买 ");
            } else if (mDatas.get(i).getRenewed_rent() == 0 && mDatas.get(i).getCan_buy() == 0) {
                // Both flags at 0 hide the button; flag values other than 0 and 1 match none of
                // these branches and leave the button as the previous binding set it.
                viewHolder.relet.setVisibility(View.GONE);
                viewHolder.relet.setText("");
            }
            // The price stays visible when the product can be bought or is a mall item; otherwise
            // it becomes INVISIBLE, which keeps its space so cells line up in the grid.
            if (1 == mDatas.get(i).getCan_buy() || 1 == mDatas.get(i).getIs_mall()) {
                viewHolder.market_price.setVisibility(View.VISIBLE);
            } else {
                viewHolder.market_price.setVisibility(View.INVISIBLE);
            }

            // The detail listener is set on every bind and reads the order type at click time, so
            // it follows the row's current data.
            viewHolder.to_sku.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /** 埋点 **/
                    Eutil.onEvent(context, "BTN_MY_WARDROBE_GO_DRESS_DETAIL");
                    try {
                        // Type 9 orders open the mall details through Rutil with -1 for the two
                        // extra values; other types use the product's mode and the 18 or 20 code
                        // from isNowAccompanied.
                        if (data.get(postion).getType()==9){
//                            原地打开商城tag=9
                            Rutil.getInstance().toWearNewClothesDetails(""+mDatas.get(i).getProduct_id(),-1,-1);
                        }else {
                            Eutil.toProductDetailsActivity(mDatas.get(i).getMode(), "" + mDatas.get(i).getProduct_id(),isNowAccompanied?18:20);
                        }
                    }catch (NullPointerException ignored){}catch (ArrayIndexOutOfBoundsException ignored){}

                }
            });

        }

        /**
         * Sends product id and specification key as a JSON body together with the access token;
         * the dialog is shown first and closed in both callbacks.
         */
        private void addCart(int id,int specification_key) {
            Eutil.show_base(((MyWardrobeActivity) context).dialog);
            Map<String, Object> map = new HashMap<>();
            map.put("access_token", MyApplication.token);
            map.put("product_id", id);
            map.put("specification_key", specification_key);
            // The map is turned into JSON and posted with a UTF-8 JSON media type, the same way
            // relet and to_buy build their bodies.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
            HttpServiceClient.getInstance().add_cart_mall_test(body).enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    Eutil.dismiss_base(((MyWardrobeActivity)context).dialog);
                    // Only a successful HTTP response is examined; any other HTTP status shows a
                    // network error toast.
                    if (response.isSuccessful()) {
                        if ("ok".equals(response.body().getStatus())) {
                            // On ok the cart is refreshed before the cart screen opens with the
                            // extra ShoppingCartActivity set to 3.
                            Eutil.refreshCart(3,0);
                            Intent intent = new Intent(context, ShoppingCartActivity.class);
                            intent.putExtra("ShoppingCartActivity","3");
                            context.startActivity(intent);
                        } else if ("14027".equals(response.body().getError().getCode())) {
                            // Codes 14027, 14028 and any unlisted code just show the server's
                            // message in an animated toast.
                            ToastUtil.showAnimToast(response.body().getError().getMessage());
                        } else if ("14028".equals(response.body().getError().getCode())) {
                            ToastUtil.showAnimToast(response.body().getError().getMessage());
                        } else if ("14026".equals(response.body().getError().getCode())) {
                            // Code 14026 opens the cart screen like the ok path, but without
                            // refreshing the cart first.
                            Intent intent = new Intent(context, ShoppingCartActivity.class);
                            intent.putExtra("ShoppingCartActivity","3");
                            context.startActivity(intent);
                        } else {
                            ToastUtil.showAnimToast(response.body().getError().getMessage());
                        }
                    } else {
                        ContentUtil.makeToast(context, "网络错误");
                    }
                }

                @Override
                public void onFailure(Call<BaseBean> call, Throwable t) {
                    // On failure the dialog is closed and the error is logged; the user sees no
                    // message.
                    Eutil.dismiss_base(((MyWardrobeActivity)context).dialog);
                    ContentUtil.makeLog("lzz", t.toString());
                }
            });

        }


        /**
         * Sends the chosen renewal period for product i; start_date and end_date are the values
         * picked in the calendar, passed unchanged.
         */
        private void relet(int i, int start_date, int end_date) {
            ((MyWardrobeActivity) context).dialog.show();
            Map<String, Object> map = new HashMap<>();
            map.put("access_token", MyApplication.token);
            map.put("order_id", order_id);
            // The split item sent here is the product's own id from mDatas, not the
            // order_split_item_id field of this adapter.
            map.put("order_split_item_id", mDatas.get(i).getId());
            map.put("start_date", start_date);
            map.put("end_date", end_date);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
            HttpServiceClient.getInstance().confirm_plan_relet(body).enqueue(new Callback<CofirmReletBean>() {
                @Override
                public void onResponse(Call<CofirmReletBean> call, Response<CofirmReletBean> response) {
                    Eutil.dismiss_base(((MyWardrobeActivity) context).dialog);
                    // On ok the full response is serialized with Gson and passed to the order
                    // screen, which is opened with type 1 for renewal together with the product
                    // id.
                    if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                        Intent intent = new Intent(context, ReletMakeOrderActivity.class);
                        intent.putExtra("type", 1);//续租
                        intent.putExtra("product_id", mDatas.get(i).getProduct_id());
                        intent.putExtra("cofirmReletBean", new Gson().toJson(response.body()));
                        context.startActivity(intent);
                    } else if (response.isSuccessful() && "error".equals(response.body().getStatus())) {
                        // An error status with code 15056 leads to the same pay dialog as in the
                        // calendar request; here the error data is read without the null check
                        // used there.
                        if ("15056".equals(response.body().getError().getCode())) {
                            new Eutil().showCenterDialog(context, "", "" + response.body().getError().getMessage(), "取消", "去支付", new Eutil.ButtonClickListener() {

                                @Override
                                public void onButtonClick(boolean is) {
                                    if (!is) {
                                        NetworkDataHelp networkDataHelp = NetworkDataHelp.getInstance();
                                        networkDataHelp.orderTesting((Activity) context,response.body().getError().getData().getOrder_id(), new NetworkDataHelp.OrderCheckListener() {
                                            @Override
                                            public void onCheck(boolean is, CheckBean checkBean) {
                                                Intent intent = new Intent(context, PayActivity.class);
                                                intent.putExtra("type", 3);
                                                intent.putExtra("order_id", checkBean.getData().getOrder_id());
                                                intent.putExtra("order_no", checkBean.getData().getOrder_no());
                                                intent.putExtra("pay_amount", checkBean.getData().getPay_amount());
                                                intent.putExtra("name", checkBean.getData().getOrder_subject());
                                                intent.putExtra("order_subject",checkBean.getData().getOrder_subject());
                                                intent.putExtra("type_order", true);
                                                intent.putExtra("reletOrBy", 0);
                                                context.startActivity(intent);
                                            }
                                        });
                                    }
                                }
                            });
                        } else {
                            // Other error codes go to show_card_error; a successful HTTP response
                            // whose status is neither ok nor error does nothing besides closing
                            // the dialog.
                            new Eutil().show_card_error((Activity) context, response.body().getError());
                        }
                    }
                }

                @Override
                public void onFailure(Call<CofirmReletBean> call, Throwable t) {
                    // A failed request only closes the dialog, so the calendar is already
                    // dismissed and the user gets no message.
                    Eutil.dismiss_base(((MyWardrobeActivity) context).dialog);

                }
            });

        }

        /**
         * Asks the server to confirm a purchase of product i with its product id and specification
         * key, adding the split item id when the product is still in the user's hands.
         */
        private void to_buy(int i) {
            Eutil.show_base(((MyWardrobeActivity) context).dialog);
            Map<String, Object> map = new HashMap<>();
            map.put("access_token", MyApplication.token);
            map.put("product_id", mDatas.get(i).getProduct_id());
            map.put("specification_key", mDatas.get(i).getSpecification_key());
            // in_hand 1 adds order_split_item_id, so the server can link the purchase to the
            // rented item; other values leave the key out of the body.
            if (1 == mDatas.get(i).getIn_hand()) {
//                为1说明该衣服在用户的手里
                map.put("order_split_item_id", mDatas.get(i).getId());
            }

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
            HttpServiceClient.getInstance().confirm_clothes_sale(body).enqueue(new Callback<BuyOrderBean>() {
                @Override
                public void onResponse(Call<BuyOrderBean> call, Response<BuyOrderBean> response) {
                    // Any NullPointerException while handling the response, such as a missing body
                    // or data, is swallowed; the dialog may then already be closed and nothing
                    // else happens.
                    try{
                        Eutil.dismiss_base(((MyWardrobeActivity) context).dialog);
                        if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                            Intent intent = new Intent(context, ReletMakeOrderActivity.class);
                            // The order screen type is 3 when the response data says is_hold,
                            // otherwise 2; the whole response is serialized with Gson and the
                            // coupon id is passed alongside.
                            intent.putExtra("type", response.body().getData().isIs_hold() ? 3 : 2);
                            intent.putExtra("product_id", mDatas.get(i).getId());
                            intent.putExtra("buyOrderBean", new Gson().toJson(response.body()));
                            intent.putExtra("coupon_id", response.body().getData().getCoupon_id());

                            context.startActivity(intent);

                        } else if (response.isSuccessful() && "error".equals(response.body().getStatus())) {
                            if ("15056".equals(response.body().getError().getCode())) {
                                new Eutil().showCenterDialog(context, "", "" + response.body().getError().getMessage(), "取消", "去支付", new Eutil.ButtonClickListener() {

                                    @Override
                                    public void onButtonClick(boolean is) {
                                        if (!is) {
                                            NetworkDataHelp networkDataHelp = NetworkDataHelp.getInstance();
                                            networkDataHelp.orderTesting((Activity) context,response.body().getError().getData().getOrder_id(), new NetworkDataHelp.OrderCheckListener() {
                                                @Override
                                                public void onCheck(boolean is, CheckBean checkBean) {
                                                    // The order subject is written to a static field of
                                                    // PayActivity before the screen starts, in addition
                                                    // to the name extra, so the payment screen can read
                                                    // it either way.
                                                    PayActivity.order_subject = checkBean.getData().getOrder_subject();
                                                    // This buy path sends is_buy true and no reletOrBy
                                                    // extra, unlike the renewal payment paths.
                                                    context.startActivity(new Intent(context, PayActivity.class).putExtra("is_buy", true).putExtra("type_order", true).putExtra("type", 3).putExtra("name", checkBean.getData().getOrder_subject()).putExtra("order_id", checkBean.getData().getOrder_id()).putExtra("pay_amount", checkBean.getData().getPay_amount()).putExtra("order_no", checkBean.getData().getOrder_no()));
                                                }
                                            });
                                        }
                                    }
                                });
                            } else {
                                new Eutil().show_card_error((Activity) context, response.body().getError());
                            }
                        }
                    }catch (NullPointerException ignored){}
                }

                @Override
                public void onFailure(Call<BuyOrderBean> call, Throwable t) {
                    // The NullPointerException guard also covers the failure path, so a missing
                    // activity dialog here does not throw.
                    try{
                        Eutil.dismiss_base(((MyWardrobeActivity) context).dialog);
                    }catch (NullPointerException ignored){}
                }
            });

        }

        /**
         * Holds the cell's views; its fields stay null until onCreateViewHolder assigns them, so
         * holders have to come from that method.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(View itemView) {
                super(itemView);
            }
            SimpleDraweeView image_url;
            TextView market_price;
            //        租/折扣
            TextView relet;
            ImageView status;
            ImageView type_id;
            //        蒙版
            View mengban;
            View to_sku;
            View bottom_right;
            View bottom_left;
            View bottom_all;
            View right_all;
            View right_bottom;
            TextView limit_tag;//限购标签
            RelativeLayout limit_tag_layout;
            TextView brand;
        }
    }
}
