/*
 * Shows a grid of product cards and lets the user open a size panel on one card, pick a size and
 * add it to the plan given by the static plan_id. A join-button tap checks the plan with
 * plans_items2 and marks the card open through position_size; binding that card calls getSize,
 * whose reply fills the nested SizeAdapter and sets isShow so the next bind shows the sizes. A
 * size tap re-checks the plan and calls AddShoppingBag, which updates dots and shows follow-up
 * dialogs. Heart taps toggle favourites optimistically through collect, and card taps open
 * JoinDetailsActivity.
 */
package com.solbevio.msparis.app.wardrobe.adapter;

import android.app.Activity;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.solbevio.msparis.app.commom.util.RefreshUtil;
import com.solbevio.msparis.app.commom.util.SweetAlertDialog;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.NetworkDataHelp;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.shoppingbag.activity.ShoppingCartActivity;
import com.solbevio.msparis.app.wardrobe.activity.JoinActivity;
import com.solbevio.msparis.app.wardrobe.activity.JoinChoseActivity;
import com.solbevio.msparis.app.wardrobe.activity.JoinDetailsActivity;
import com.solbevio.msparis.app.wardrobe.selfview.DotsDialog;
import com.solbevio.msparis.app.wardrobe.selfview.ErrorDialog;
import com.solbevio.msparis.app.wardrobe.selfview.JoinMiddleDialog;
import com.solbevio.msparis.app.wardrobe.util.TagUtil;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Panel state lives in adapter fields rather than in holders: at most one card, position_size, has
 * its size panel open, and isShow, product_id, sizeAdapter and specificationsEntity all describe
 * that one card, so changing one of them without the others leaves the panel inconsistent.
 */
public class NewJoinBagAdapter extends RecyclerView.Adapter<NewJoinBagAdapter.ViewHolder> {
    private Context context;

    /**
     * Rows shown in the grid; null gives zero items, which is the case after the (context, dots)
     * constructor until updateData supplies a list.
     */
    private List<RowsBean> data;
    /**
     * Static, so every adapter instance shares one plan id; it is sent with the plan check, add,
     * invalid-item and reset requests and passed to JoinDetailsActivity. The value -1 is only the
     * initial one.
     */
    public static int plan_id = -1;
    public static String address = "";
    /**
     * use_limit_days and date_time are static like plan_id and are sent with each getSize request.
     */
    public static int use_limit_days = 0;
    public static String date_time = "";
    public static String time = "";
    /**
     * The text_* values come from setData; a card tap forwards them as JoinDetailsActivity extras,
     * and text_datetime, text_day and text_address also build the summary line of JoinMiddleDialog
     * after an add.
     */
    public String text_datetime;
    public String text_time;
    public int text_day;
    public String text_address;
    public int text_num;
    /**
     * Adapter of the open card's size grid; it is replaced on each bind of that card, and
     * getSize's reply writes into whichever instance is current at that moment.
     */
    SizeAdapter sizeAdapter;
    /**
     * Position of the card whose size panel is open, or -1 when none is; each reset to -1 is
     * followed by a refresh so the overlay and grid close on screen.
     */
    public int position_size = -1;
    /**
     * True once getSize has answered for the open card; while false, binding the open card shows
     * the spinning label and asks for sizes again.
     */
    public boolean isShow = false;
    /**
     * Id of the product whose panel was opened; getSize compares replies against it, and
     * SizeAdapter sends it as the product to add.
     */
    public int product_id = -1;
    /**
     * Remaining free item count for the plan, compared in SizeAdapter with the card's own dots;
     * updateData and the can_use_dots value of each add reply replace it.
     */
    public int dots = -1;
    /**
     * These three flags start from setData, are forwarded as extras, and are overwritten from the
     * plan state after each successful add.
     */
    public boolean text_isfull = false;
    public boolean isGoChoose = false;
    public boolean is_pay_grid = false;

    /**
     * Last add response, kept in a field because the JoinMiddleDialog and invalid-item callbacks
     * read it after AddShoppingBag has returned.
     */
    PackageAddBean packageAddBean = null;
    /**
     * Sizes of the open card; it starts as an empty group whose options can be null, which the
     * bind code treats as having no sizes.
     */
    ProductsJionBean.DataBean.SpecificationsBean specificationsEntity = new ProductsJionBean.DataBean.SpecificationsBean();
    /**
     * Only the (context, dots) constructor loads the spin animation and creates the dialog; with
     * the other constructor both stay null, and the bind code skips the animation in that case.
     */
    Animation operatingAnim;
    LinearInterpolator lin;
    public SweetAlertDialog dialog;
    /**
     * 11, 12 or 13 from setSortString, sent as the source extra to JoinDetailsActivity; it stays 0
     * until a known sort key is set.
     */
    private int sortType = 0;

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Builds an adapter over a given list; isDetail true hides the join button and size grid on
     * every card.
     */
    public NewJoinBagAdapter(Context context, List<RowsBean> data, boolean isDetail) {
        this.context = context;
        this.data = data;
        this.isDeatil = isDetail;
    }


    public void setType(int type) {
        this.type = type;
    }

    /**
     * Chooses which host activity receives the new dot count after an add: 1 for JoinActivity, 2
     * for JoinChoseActivity, and the context must be that activity because it is cast. Any other
     * value skips the update.
     */
    private int type = 0;

    /**
     * Maps the sort key to a source code: recomm gives 11, hot 12 and new 13; any other key keeps
     * the previous value.
     */
    public void setSortString(String sort_string) {
        if (sort_string.equals("recomm")) {
            sortType = 11;
        } else if (sort_string.equals("hot")) {
            sortType = 12;
        } else if (sort_string.equals("new")) {
            sortType = 13;
        }
    }

    /**
     * Stores the booking values that a card tap forwards to JoinDetailsActivity; until it is
     * called, those fields stay null, 0 or false.
     */
    public void setData(String text_datetime, String text_time, int text_day, String text_address, int text_num, boolean isFull, boolean isGoChoose, boolean is_pay_grid) {
        this.text_datetime = text_datetime;
        this.text_time = text_time;
        this.text_day = text_day;
        this.text_address = text_address;
        this.text_num = text_num;
        this.text_isfull = isFull;
        this.isGoChoose = isGoChoose;
        this.is_pay_grid = is_pay_grid;
    }

    /**
     * Replaces the rows and the dot count and closes any open size panel, since position_size
     * would otherwise point at a row of the new list.
     */
    public void updateData(List<RowsBean> data, int dots) {
        this.data = data;
        this.dots = dots;
        this.position_size = -1;
        notifyDataSetChanged();
    }

    public void Refresh() {
        notifyDataSetChanged();
    }

    /**
     * Creates an adapter with no rows yet, so updateData must supply them. The linear interpolator
     * keeps the label's spin at an even speed through each cycle.
     */
    public NewJoinBagAdapter(Context context, int dots) {
        dialog = new SweetAlertDialog(context);
        this.context = context;
        this.dots = dots;
        operatingAnim = AnimationUtils.loadAnimation(context, R.anim.label_animation);
        lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
    }

    @Override
    public NewJoinBagAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every card uses the same layout, so viewType is ignored.
        View view = View.inflate(context, R.layout.new_item_join_bag, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final NewJoinBagAdapter.ViewHolder holder, final int position) {
        // In list mode the card gets the join button and the size-panel logic; in detail mode both
        // views are hidden and that logic is skipped.
        if (!isDeatil) {
            holder.recyclerView.setVisibility(View.VISIBLE);
            holder.skuJoinrl.setVisibility(View.VISIBLE);
            // Half the screen width less 10dp, and a card 1.5 times as tall: on a 1080px screen
            // where dip2px gives 30px, 540 − 30 = 510px, so clickRl gets a height of 765px.
            int with = DisplayUtil.getDisplayWidthPixels(context) / 2 - DisplayUtil.dip2px(context, 10);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.height = (int) (with * 1.5);
            holder.clickRl.setLayoutParams(layoutParams);

            // The open card: dim it with the overlay, then show either the size grid, once isShow
            // is true, or the loading label while getSize runs.
            if (position_size == position) {
                holder.LayoutbgColor.setAlpha(0.8f);
                holder.LayoutbgColor.setVisibility(View.VISIBLE);
                holder.labelImage.clearAnimation();
                holder.labelImage.setVisibility(View.GONE);
                // The new SizeAdapter takes this row's own dots as shopDots, which it later
                // compares with the adapter-wide dots before adding.
                sizeAdapter = new SizeAdapter(context, data.get(position).getDots());
                holder.recyclerView.setAdapter(sizeAdapter);
                if (isShow) {
                    // One size gives a one-column grid and several sizes give two columns; the
                    // close button replaces the join button while the grid is visible.
                    if (specificationsEntity.getOptions() != null && specificationsEntity.getOptions().size() == 1) {
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);//参数为一排要排几个，
                        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
                        holder.recyclerView.setLayoutManager(gridLayoutManager);
                        holder.recyclerView.setVisibility(View.VISIBLE);
                        sizeAdapter.setData(specificationsEntity);
                        holder.joinIv.setVisibility(View.GONE);
                        holder.joinIvClose.setVisibility(View.VISIBLE);
                    } else if (specificationsEntity.getOptions() != null && specificationsEntity.getOptions().size() > 1) {
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);//参数为一排要排几个，
                        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
                        holder.recyclerView.setLayoutManager(gridLayoutManager);
                        holder.recyclerView.setVisibility(View.VISIBLE);
                        sizeAdapter.setData(specificationsEntity);
                        holder.joinIv.setVisibility(View.GONE);
                        holder.joinIvClose.setVisibility(View.VISIBLE);
                    } else {
                        // No sizes came back, so the shared state is reset here; later binds then
                        // draw this card closed and send no further request.
                        position_size = -1;
                        isShow = false;
                        holder.LayoutbgColor.setAlpha(0.0f);
                        holder.LayoutbgColor.setVisibility(View.GONE);
                        holder.recyclerView.setVisibility(View.GONE);
                        holder.joinIv.setVisibility(View.VISIBLE);
                        holder.joinIvClose.setVisibility(View.GONE);
                    }
                } else {
                    // Sizes are not loaded yet, so spin the label and request them. Every bind of
                    // this card before the reply arrives calls getSize again, and the reply
                    // handler keeps only answers for product_id.
                    if (operatingAnim != null) {
                        holder.labelImage.startAnimation(operatingAnim);
                        holder.labelImage.setVisibility(View.VISIBLE);
                    }
                    holder.recyclerView.setVisibility(View.GONE);
                    getSize(data.get(position).getId());
                    holder.joinIv.setVisibility(View.VISIBLE);
                    holder.joinIvClose.setVisibility(View.GONE);
                }
            } else {
                // Every other card is drawn closed, which also clears the overlay and grid on
                // recycled holders that last showed the open card.
                holder.LayoutbgColor.setAlpha(0.0f);
                holder.LayoutbgColor.setVisibility(View.GONE);
                holder.labelImage.setVisibility(View.GONE);
                holder.recyclerView.setVisibility(View.GONE);
                holder.joinIv.setVisibility(View.VISIBLE);
                holder.joinIvClose.setVisibility(View.GONE);
            }
            // Closing only clears the shared state; the refresh then rebinds this card through the
            // closed branch.
            holder.joinIvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    position_size = -1;
                    isShow = false;
                    notifyDataSetChanged();
                }
            });
            // Before the panel opens, the plan is fetched to see whether it holds invalid items;
            // if it does, the user is offered their deletion instead of a size choice.
            holder.skuJoinrl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HttpServiceClient.getInstance().plans_items2(MyApplication.token, plan_id, "", "").enqueue(new Callback<ShoppingPlansOneBean>() {
                        @Override
                        public void onResponse(Call<ShoppingPlansOneBean> call, Response<ShoppingPlansOneBean> response) {
                            Eutil.dismiss_base(dialog);
                            if (response.isSuccessful()) {
                                if ("ok".equals(response.body().getStatus())) {
                                    final ShoppingPlansOneBean shoppingPlansOneBean = response.body();
                                    if (shoppingPlansOneBean.getData().have_invalid_product) {
                                        // ids becomes a comma-terminated list of invalid
                                        // plan_item_ids; for example, invalid items 12 and 15 give
                                        // "12,15,".
                                        String ids = "";
                                        for (int i = 0; i < shoppingPlansOneBean.getData().getItems().size(); i++) {
                                            if (!shoppingPlansOneBean.getData().getItems().get(i).isIs_valid()) {
                                                ids += shoppingPlansOneBean.getData().getItems().get(i).getPlan_item_id() + ",";
                                            }
                                        }
                                        final String finalIds = ids;
                                        new AlertDialog(context).builder()
                                                .setMsg("该衣袋含有已失效美衣，是否删除并去凑单")
                                                .setNegativeButton("取消", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                    }
                                                })
                                                .setPositiveButton("去凑单", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // The delete is sent as a JSON body holding the
                                                        // token, the fetched plan's id and the id list;
                                                        // status ok hands the reply to
                                                        // NetworkDataHelp.toJoinctivity, and any other
                                                        // status shows the server message.
                                                        Map<String, String> map = new Hashtable<>();
                                                        map.put("access_token", MyApplication.token);
                                                        map.put("plan_id", shoppingPlansOneBean.getData().getPlan_id() + "");
                                                        map.put("plan_item_ids", finalIds);
                                                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                                                                , JsonUtil.toJson(map));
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
                                                })
                                                .show();
                                    } else {
                                        // This toggles the panel: a visible grid on this holder
                                        // closes it, while a hidden one makes this position the
                                        // open card with isShow false, so the rebind starts
                                        // getSize.
                                        if (holder.recyclerView.getVisibility() == View.VISIBLE) {
                                            holder.recyclerView.setVisibility(View.GONE);
                                            position_size = -1;
                                            notifyDataSetChanged();
                                        } else if (holder.recyclerView.getVisibility() == View.GONE) {
                                            position_size = position;
                                            isShow = false;
                                            notifyDataSetChanged();
                                            // product_id is read later by the size click and
                                            // AddShoppingBag. getSize drops a reply for another
                                            // product.
                                            product_id = data.get(position).getId();
                                        }
                                    }
                                } else {
                                    // A non-ok status from the plan check only shows a toast; an
                                    // unsuccessful HTTP response shows nothing at all.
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
        } else {
            holder.recyclerView.setVisibility(View.GONE);
            holder.skuJoinrl.setVisibility(View.GONE);
        }
        // The image area uses the same size formula as clickRl above, but it applies in both
        // modes.
        int with = DisplayUtil.getDisplayWidthPixels(context) / 2 - DisplayUtil.dip2px(context, 10);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.height = (int) (with * 1.5);
        holder.skuRl.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The card height comes from RefreshUtil.getItemHeight, with 5dp margins left and right.
        params.height = RefreshUtil.getItemHeight();
        params.setMargins(DisplayUtil.dip2px(context, 5), 0, DisplayUtil.dip2px(context, 5), 0);
        holder.rootLayout.setLayoutParams(params);

        ExclusiveUtils.loadImageUrl(data.get(position).getCover_image(), holder.iv);
        holder.skuNameTv.setText(data.get(position).getName());
        holder.nameTv.setText(data.get(position).getBrand());
        // A market price of 0 hides the reference-price row; any other price is formatted through
        // DisplayUtil.getPriceOr.
        if (data.get(position).getMarket_price() == 0) {
            holder.cankaojiaLl.setVisibility(View.GONE);
        } else {
            holder.cankaojiaLl.setVisibility(View.VISIBLE);
            holder.cankaojiaTv.setText("参考价 " + DisplayUtil.getPriceOr("" + data.get(position).getMarket_price()));
        }

        // TagUtil fills the tag row and the top label from the row's own data.
        TagUtil.getInstance().setTag(holder.newVipLl, data.get(position));
        TagUtil.getInstance().setLableTag(holder.tagTopTv, data.get(position));


        // zan_position is reset after the animation, so it plays once per tap.
        if (zan_position == position) {
            Eutil.toBigThenSmallAnimation(holder.zan);
            zan_position = -1;
        }
        // collect must run before the flag flip, because it reads the old is_favorite to choose
        // between to_wish and to_no_wish. The flip shows at once, and collect writes the old value
        // back on failure; for example, 0 sends to_wish and the heart shows 1 immediately.
        holder.zanRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zan_position = position;
                // Nothing is sent and no flip happens when AccountUtil.showLoginView returns true.
                if (!AccountUtil.showLoginView(context)) {
                    collect(position, data.get(position).getId() + "");
                    data.get(position).setIs_favorite(data.get(position).getIs_favorite() == 0 ? 1 : 0);
                    notifyDataSetChanged();
                }
            }
        });

        // A tap opens details only when this card's size panel is closed. The activity is started
        // for result with request code 31, so context must be an Activity for the cast to succeed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (position_size != position) {
                    Intent intent = new Intent(context, JoinDetailsActivity.class);
                    intent.putExtra("data", "" + data.get(position).getId());
                    intent.putExtra("plan_id", plan_id);
                    intent.putExtra("use_limit_days", text_day);
                    intent.putExtra("date_time", text_datetime);
                    intent.putExtra("text_time", text_time);
                    intent.putExtra("address", text_address);
                    intent.putExtra("number", text_num);
                    intent.putExtra("isFull", text_isfull);
                    intent.putExtra("isGoChoose", isGoChoose);
                    intent.putExtra("is_pay_grid", is_pay_grid);
                    intent.putExtra("dots", dots);
                    intent.putExtra("source", sortType);
                    ((Activity) context).startActivityForResult(intent, 31);
                }
            }
        });

        // This is set last, so the heart reflects is_favorite after any optimistic flip that came
        // before this bind.
        holder.zan.setImageResource(data.get(position).getIs_favorite() == 1 ? R.mipmap.icon_yes : R.mipmap.icon_no);
    }

    /**
     * Fetches sizes for the open card using the static use_limit_days and date_time. Only the
     * first specification group is kept, and no group gives an empty one plus a toast. Either way
     * isShow becomes true and Refresh rebinds the card, into the grid or, when there are no
     * options, into the closed state.
     */
    private void getSize(final int product_id) {
        HttpServiceClient.getInstance().product_jion(MyApplication.token, product_id + "", 1, use_limit_days, date_time).enqueue(new Callback<ProductsJionBean>() {
            @Override
            public void onResponse(Call<ProductsJionBean> call, Response<ProductsJionBean> response) {
                // The parameter shadows the field, so a reply for a product other than the one now
                // open is dropped and a slow answer cannot fill another card's grid.
                if (product_id != NewJoinBagAdapter.this.product_id) {
                    return;
                }
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        ProductsJionBean productsJionBean = response.body();
                        if (productsJionBean.getData().getSpecifications() != null && productsJionBean.getData().getSpecifications().size() > 0) {
                            specificationsEntity = productsJionBean.getData().getSpecifications().get(0);
                            sizeAdapter.setData(specificationsEntity);
                            isShow = true;
                            Refresh();
                        } else {
                            ToastUtil.showMessage("暂无可选尺码");
                            specificationsEntity = new ProductsJionBean.DataBean.SpecificationsBean();
                            sizeAdapter.setData(specificationsEntity);
                            isShow = true;
                            Refresh();
                        }
                    } else {
                        ToastUtil.showAnimToast("解析异常");
                    }
                } else {
                    ToastUtil.showAnimToast("数据异常");
                }

            }

            @Override
            public void onFailure(Call<ProductsJionBean> call, Throwable t) {
                // On failure isShow stays false, so the card keeps its loading label, and its next
                // bind sends the request again.
                Eutil.dismiss_base(dialog);
                ToastUtil.showAnimToast("网络异常");
            }
        });
    }

    /**
     * Position whose heart should play the pop animation on its next bind, or -1 for none.
     */
    private int zan_position = -1;

    /**
     * Sends a favourite toggle for one row: is_favorite 0 calls to_wish, and any other value calls
     * to_no_wish, both with a JSON body of token and id. Success keeps the value already flipped
     * by the caller and updates counts through Eutil; a non-ok status, an HTTP error or a failure
     * writes the previous value back and refreshes.
     */
    private void collect(final int position, final String id) {
        Map<String, String> map = new Hashtable<>();
        map.put("access_token", MyApplication.token);
        map.put("id", id);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        // The row bean is captured here, so the reply updates that same object even if the list is
        // replaced in the meantime.
        final RowsBean item = data.get(position);
        if (item.getIs_favorite() == 0) {
            HttpServiceClient.getInstance().to_wish(body).enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    if (response.isSuccessful()) {
                        if ("ok".equals(response.body().getStatus())) {
                            item.setIs_favorite(1);
                            // On success the caller's flip already shows, so no refresh follows;
                            // Rutil shows a dialog with the row's wait_back value.
                            Rutil.getInstance().showDialog(context, item.getWait_back());
                            Eutil.to_zan(Integer.valueOf(id));
                        } else {
                            item.setIs_favorite(0);
                            notifyDataSetChanged();
                        }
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
            HttpServiceClient.getInstance().to_no_wish(body).enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    if (response.isSuccessful()) {
                        if ("ok".equals(response.body().getStatus())) {
                            item.setIs_favorite(0);
                            Eutil.to_no_zan(Integer.valueOf(id));
                        } else {
                            item.setIs_favorite(1);
                            notifyDataSetChanged();
                        }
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
     * Replaces the rows but, unlike updateData(data, dots), leaves position_size and dots as they
     * are.
     */
    public void updateData(List<RowsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Holder for one card; ButterKnife.bind fills the annotated fields through the generated
     * binding class.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fullDress_zan)
        ImageView zan;
        @BindView(R.id.sku_name_Tv)
        TextView skuNameTv;
        @BindView(R.id.sku_iv)
        ImageView iv;
        @BindView(R.id.sku_nameTv)
        TextView nameTv;
        @BindView(R.id.root_layout)
        RelativeLayout rootLayout;
        @BindView(R.id.item_salesmall_type)
        ImageView overIv;
        @BindView(R.id.layoutbg_color)
        View LayoutbgColor;
        @BindView(R.id.label_image)
        ImageView labelImage;
        @BindView(R.id.item_joinRecycler)
        RecyclerView recyclerView;
        @BindView(R.id.sku_joinIv)
        ImageView joinIv;
        @BindView(R.id.sku_joinIv_close)
        ImageView joinIvClose;
        @BindView(R.id.sku_joinrl)
        RelativeLayout skuJoinrl;
        @BindView(R.id.fullDress_zanRl)
        RelativeLayout zanRl;
        @BindView(R.id.sku_wardrobe)
        LinearLayout wardDrbe;
        @BindView(R.id.sku_newVipTv)
        TextView newVipTv;
        @BindView(R.id.sku_cankaojiaRl)
        RelativeLayout cankaojiaLl;
        @BindView(R.id.sku_cankaojia_Tv2)
        TextView cankaojiaTv;
        @BindView(R.id.item_sku_Rl)
        View skuRl;
        @BindView(R.id.item_clickRl)
        RelativeLayout clickRl;
        @BindView(R.id.sku_newVipLl)
        LinearLayout newVipLl;
        @BindView(R.id.item_sku_tagTv)
        TextView tagTopTv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Set from the isDetail argument; the (context, dots) constructor leaves it false, so that
     * adapter always shows the join controls.
     */
    private boolean isDeatil;

    /**
     * Grid of sizes for the open card. As an inner class, its product_id, dots, plan_id and
     * Refresh refer to the enclosing adapter, while its own specificationsEntity shadows the
     * adapter's one.
     */
    class SizeAdapter extends RecyclerView.Adapter<SizeAdapter.ViewHodler> {
        private Context context;
        private ProductsJionBean.DataBean.SpecificationsBean specificationsEntity = new ProductsJionBean.DataBean.SpecificationsBean();
        /**
         * This row's own dots; when the plan is a pay grid without tips, a value above the
         * adapter's dots brings up the paid dialog.
         */
        private int shopDots;

        public SizeAdapter(Context context, int shopDots) {
            this.context = context;
            this.shopDots = shopDots;
        }

        /**
         * Swaps in the new option group and redraws; getItemCount follows the new option list.
         */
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

            // A group named 中码 shows only the option value on one line; any other group shows its
            // option name on the first line and the 中码 value on the second.
            if ("中码".equals(specificationsEntity.getName())) {
                holder.sizeTv01.setText(specificationsEntity.getName() + specificationsEntity.getOptions().get(position).getValue() + "号");
                holder.sizeTv02.setVisibility(View.GONE);
            } else {
                holder.sizeTv01.setText(specificationsEntity.getName() + specificationsEntity.getOptions().get(position).getName() + "号");
                holder.sizeTv02.setText("中码" + specificationsEntity.getOptions().get(position).getValue() + "号");
                holder.sizeTv02.setVisibility(View.VISIBLE);
            }
            // The listener is set before the stock check below, because setOnClickListener makes
            // the view clickable again; the later setClickable(false) is what blocks taps on
            // sold-out sizes.
            holder.item_joinBag_Rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label matches the shown one without the trailing 号 and is passed to
                    // AddShoppingBag as the size name for its dialog.
                    final String name;
                    if ("中码".equals(specificationsEntity.getName())) {
                        name = specificationsEntity.getName() + specificationsEntity.getOptions().get(position).getValue();
                    } else {
                        name = specificationsEntity.getName() + specificationsEntity.getOptions().get(position).getName();
                    }
                    // The panel closes before the network check, so the grid is gone while the
                    // request runs.
                    position_size = -1;
                    Refresh();

                    // Re-checks the plan for the chosen option, then decides how to add. A full
                    // plan without go_chose adds at once. A pay grid with tips shows a DotsDialog
                    // with the plan prices, and without tips it follows the dots rule below. Every
                    // other case, a non-ok status or a failed call adds directly, while an
                    // unsuccessful HTTP response adds nothing.
                    HttpServiceClient.getInstance().plans_items(MyApplication.token, plan_id, product_id, specificationsEntity.getOptions().get(position).getId() + "").enqueue(new Callback<ShoppingPlansOneBean>() {
                        @Override
                        public void onResponse(Call<ShoppingPlansOneBean> call, Response<ShoppingPlansOneBean> response) {
                            if (response.isSuccessful()) {
                                if ("ok".equals(response.body().getStatus())) {
                                    ShoppingPlansOneBean shoppingPlansOneBean = response.body();
                                    if (shoppingPlansOneBean.getData().is_full() && !shoppingPlansOneBean.getData().isGo_chose()) {
                                        AddShoppingBag(product_id, specificationsEntity.getOptions().get(position).getId() + "", name, shopDots);
                                    } else if (shoppingPlansOneBean.getData().isIs_pay_grid()) {
                                        if (shoppingPlansOneBean.getData().getPay_tips_content() != null && !"".equals(shoppingPlansOneBean.getData().getPay_tips_content())) {
                                            DotsDialog dotsDialog = new DotsDialog(context, shoppingPlansOneBean.getData().getPay_tips_content(), "", 0, 0, shoppingPlansOneBean.getData().getPlan_product_price(), shoppingPlansOneBean.getData().getPlan_product_original_price(), new DotsDialog.OnClickListener() {
                                                @Override
                                                public void onClick() {
                                                    AddShoppingBag(product_id, specificationsEntity.getOptions().get(position).getId() + "", name, shopDots);
                                                }
                                            });
                                            dotsDialog.show();
                                        } else {
                                            // In the pay-grid branch without tips, the item is
                                            // added through the dialog when dots < shopDots.
                                            // Otherwise it is added at once.
                                            if (dots < shopDots) {
                                                // Example: dots 0 and shopDots 1 shows the dialog
                                                // with the dots price pair, while dots 2 and
                                                // shopDots 1 adds straight away.
                                                int price = shoppingPlansOneBean.getData().getDots_price();
                                                int origin_price = shoppingPlansOneBean.getData().getDots_origin_price();
                                                DotsDialog dotsDialog = new DotsDialog(context, "当前衣袋免费美衣件数已用尽，现在付", "费即可增加美衣", dots, shopDots, price, origin_price, new DotsDialog.OnClickListener() {
                                                    @Override
                                                    public void onClick() {
                                                        AddShoppingBag(product_id, specificationsEntity.getOptions().get(position).getId() + "", name, shopDots);
                                                    }
                                                });
                                                dotsDialog.show();
                                            } else {
                                                AddShoppingBag(product_id, specificationsEntity.getOptions().get(position).getId() + "", name, shopDots);
                                            }
                                        }
                                    } else {
                                        AddShoppingBag(product_id, specificationsEntity.getOptions().get(position).getId() + "", name, shopDots);
                                    }
                                } else {
                                    AddShoppingBag(product_id, specificationsEntity.getOptions().get(position).getId() + "", name, shopDots);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ShoppingPlansOneBean> call, Throwable t) {
                            AddShoppingBag(product_id, specificationsEntity.getOptions().get(position).getId() + "", name, shopDots);
                        }
                    });
                }
            });


            // has_stock 0 greys out the option and makes it unclickable; the else branch restores
            // both, because holders are reused across options.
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
            // A null option list, as in the empty default group, gives an empty grid.
            return specificationsEntity.getOptions() == null ? 0 : specificationsEntity.getOptions().size();
        }

        class ViewHodler extends RecyclerView.ViewHolder {
            TextView sizeTv01;
            TextView sizeTv02;
            RelativeLayout item_joinBag_Rl;

            /**
             * Views are found by id here rather than through ButterKnife.
             */
            public ViewHodler(View view) {
                super(view);
                sizeTv01 = (TextView) view.findViewById(R.id.item_joinBag_sizeTv01);
                sizeTv02 = (TextView) view.findViewById(R.id.item_joinBag_sizeTv02);
                item_joinBag_Rl = (RelativeLayout) view.findViewById(R.id.item_joinBag_Rl);
            }
        }
    }

    /**
     * Adds the chosen size to plan_id and shows a loading dialog until the reply. A reply with
     * data updates dots from can_use_dots and passes it to the host chosen by type. Status ok
     * stores the new plan flags and item count, refreshes the cart and opens JoinMiddleDialog;
     * codes 18010, 18005 or 14024, and 18011 each get their own dialog, and other errors go to
     * ErrorDialog.
     */
    public void AddShoppingBag(final int product_id, String specification_key, final String sizeName, final int shopDots) {
        final SweetAlertDialog dialog = new SweetAlertDialog(context);
        dialog.setTitleText("加载中...");
        dialog.show();
        // The delivery region and dates are sent empty and source is fixed at "2"; plan_id is the
        // static shared id.
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        map.put("product_id", product_id);
        map.put("specification_key", specification_key);
        map.put("plan_id", plan_id);
        map.put("delivery_region", "");
        map.put("start_date", "");
        map.put("end_date", "");
        map.put("source", "2");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().packageAdd(body).enqueue(new Callback<PackageAddBean>() {
            @Override
            public void onResponse(Call<PackageAddBean> call, Response<PackageAddBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    packageAddBean = response.body();
                    if (packageAddBean != null && packageAddBean.getData() != null) {
                        // The casts require the context to be the matching activity when type is 1
                        // or 2.
                        if (1 == type) {
                            ((JoinActivity) context).setDots(packageAddBean.getData().getCan_use_dots());
                        } else if (2 == type) {
                            ((JoinChoseActivity) context).setDots(packageAddBean.getData().getCan_use_dots());
                        }
                        dots = packageAddBean.getData().getCan_use_dots();
                    }
                    if ("ok".equals(response.body().getStatus())) {
                        // These replace the values from setData, so later card taps forward the
                        // post-add plan state to JoinDetailsActivity.
                        text_isfull = packageAddBean.getData().is_full();
                        isGoChoose = packageAddBean.getData().isGo_chose();
                        is_pay_grid = packageAddBean.getData().isIs_pay_grid();
                        text_num = packageAddBean.getData().getItems_count();
                        Eutil.refreshCart(1, plan_id);
                        // The summary joins date, day count and address; for example,
                        // text_datetime "A", text_day 3 and text_address "B" give "A 3天 B".
                        new JoinMiddleDialog(context, sizeName, text_datetime + " " + text_day + "天 " + text_address, packageAddBean.getData().go_chose, "继续凑单", 2, packageAddBean.getData().is_full(), plan_id, packageAddBean.getData().getPay_tips_content(), new JoinMiddleDialog.OnClickListener() {
                            @Override
                            public void onClick() {
                                // Confirming goes on to fill the bag; when invalid items exist,
                                // the user is first asked to delete them, using the same
                                // comma-terminated id list as the plan check.
                                if (packageAddBean.getData().have_invalid_product) {
                                    String ids = "";
                                    for (int i = 0; i < packageAddBean.getData().getItems().size(); i++) {
                                        if (!packageAddBean.getData().getItems().get(i).isIs_valid()) {
                                            ids += packageAddBean.getData().getItems().get(i).getPlan_item_id() + ",";
                                        }
                                    }
                                    final String finalIds = ids;
                                    new AlertDialog(context).builder()
                                            .setMsg("该衣袋含有已失效美衣，是否删除并去凑单")
                                            .setNegativeButton("取消", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                }
                                            })
                                            .setPositiveButton("去凑单", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Map<String, String> map = new Hashtable<>();
                                                    map.put("access_token", MyApplication.token);
                                                    map.put("plan_id", packageAddBean.getData().getPlan_id() + "");
                                                    map.put("plan_item_ids", finalIds);
                                                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                                                            , JsonUtil.toJson(map));
                                                    HttpServiceClient.getInstance().invalid_product(body).enqueue(new Callback<BaseBean>() {
                                                        @Override
                                                        public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                                                            if (response.isSuccessful()) {
                                                                if ("ok".equals(response.body().getStatus())) {
                                                                    // Once the delete succeeds, the stored add response
                                                                    // is handed on to NetworkDataHelp.toJoinctivity.
                                                                    NetworkDataHelp.toJoinctivity(packageAddBean);
                                                                } else
                                                                    ContentUtil.makeTestToast(context, response.body().getError().getMessage());
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(Call<BaseBean> call, Throwable t) {
                                                            ToastUtil.showAnimToast("网络异常");
                                                        }
                                                    });
                                                }
                                            })
                                            .show();
                                } else {
                                    NetworkDataHelp.toJoinctivity(packageAddBean);
                                }
                            }
                        }).show();
                    } else if ("18010".equals(packageAddBean.getError().getCode())) {
                        // Code 18010 offers ShoppingCartActivity for this plan; cancel does
                        // nothing.
                        new AlertDialog(context).builder()
                                .setMsg("该衣袋已满，是否去结算？")
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                })
                                .setPositiveButton("去结算", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        Intent intent = new Intent(context, ShoppingCartActivity.class);
                                        intent.putExtra("plan_id", plan_id);
                                        intent.putExtra("ShoppingCartActivity", "1");
                                        context.startActivity(intent);

                                    }
                                })
                                .show();
                    } else if ("18005".equals(packageAddBean.getError().getCode()) || "14024".equals(packageAddBean.getError().getCode())) {
                        // Codes 18005 and 14024 offer a reset of the plan through reset_plans.
                        new AlertDialog(context).builder()
                                .setMsg("检测到衣袋失效，建议删除衣袋")
                                .setMsgValue("失效衣袋无法预定结算")
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                })
                                .setPositiveButton("删除", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The loading dialog of this add is shown again while the
                                        // reset runs and is closed on either outcome.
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
                                                        ContentUtil.makeToast(context, "删除成功 !");

                                                        // After a successful reset, every activity is
                                                        // finished through AppManager and the cart is
                                                        // refreshed for the same plan id.
                                                        AppManager.getAppManager().finishAllActivity();
                                                        Eutil.refreshCart(1, plan_id);
                                                    } else {
                                                        ContentUtil.makeToast(context, "删除失败!");
                                                    }
                                                }

                                            }

                                            @Override
                                            public void onFailure(Call<BaseBean> call, Throwable t) {
                                                Eutil.dismiss_base(dialog);
                                            }
                                        });
                                    }
                                })
                                .show();
                    } else if ("18011".equals(response.body().getError().getCode())) {
                        // Code 18011 only shows the server message with a single acknowledge
                        // button.
                        Eutil.showCenterDialog6(context, "", response.body().getError().getMessage() + "", "", "我知道了", new Eutil.ButtonClickListener() {
                            @Override
                            public void onButtonClick(boolean isLeft) {
                            }
                        });
                    } else {
                        // Any other error object is handed to ErrorDialog.
                        new ErrorDialog(context, response.body().getError());
                    }
                }
            }

            @Override
            public void onFailure(Call<PackageAddBean> call, Throwable t) {
                // A failed call only closes the loading dialog and shows a toast; dots and the
                // plan flags stay unchanged.
                Eutil.dismiss_base(dialog);
                ToastUtil.showAnimToast("网络异常");
            }
        });
    }

}
