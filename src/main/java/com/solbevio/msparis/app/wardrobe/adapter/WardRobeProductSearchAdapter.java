/*
 * Shows product search results in a RecyclerView as a grid of product cards, with at most one
 * special row at index notPosition that renders a full-width no-data block instead.
 * getItemViewType and the grid span lookup both key on notPosition, onCreateViewHolder builds the
 * matching holder, and onBindViewHolder fills a card from the RowsBean at the same index. Tapping
 * the heart flips the row's is_favorite flag locally, redraws the list and sends a wish or un-wish
 * request through collect, whose callbacks restore the old flag when the request fails. updateData
 * swaps in a whole new list and redraws.
 */
package com.solbevio.msparis.app.wardrobe.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.RowsBean;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.DisplayUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.RefreshUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.wardrobe.util.TagUtil;
import com.solbevio.msparis.app.wardrobe.util.UnlikeUtil;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WardRobeProductSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private static final int ITEM_TYPE_OK = 0;
    private static final int ITEM_TYPE_NO = 1;
    private List<RowsBean> data;
    /**
     * Index of the row whose favourite icon should animate on its next bind; -1 means no row.
     */
    private int zan_position = -1;
    /**
     * Selects optional behaviour in onBindViewHolder: 1 enables the lower tag label and 5 attaches
     * the unlike layout; any other value, including the default -1, does neither.
     */
    private int type = -1;
    /**
     * Index rendered as the full-width NoViewHolder row; -1 matches no position, so every row is a
     * product card until setNotPosition is called.
     */
    private int notPosition = -1;
    /**
     * For the notPosition row, decides whether the not_data image is shown along with the layout.
     */
    private boolean isNotDate = false;
    private Context activity;
    /**
     * Optional view whose visibility the unlike callback toggles: hidden while rows remain, shown
     * when the list is empty or null.
     */
    View emptyView;

    public WardRobeProductSearchAdapter(Context context, List<RowsBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = getViewHolderByViewType(viewType);
        return holder;
    }

    /**
     * getItemViewType and the span lookup read this value each time they run, so rows already laid
     * out keep their old type until they are rebound.
     */
    public void setNotPosition(int notPosition) {
        this.notPosition = notPosition;
    }

    public void setNotDate(boolean isNotData) {
        this.isNotDate = isNotData;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with notPosition = 3, position 3 is ITEM_TYPE_NO and every other position is
        // ITEM_TYPE_OK.
        return position == notPosition ? ITEM_TYPE_NO : ITEM_TYPE_OK;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets a span lookup; under any other manager the notPosition row
        // is laid out like a normal item.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The notPosition row takes all spans, for example 2 of 2, so it fills a whole
                    // line; each card takes one span.
                    return (position == notPosition ? gridManager.getSpanCount() : 1);
                }
            });
        }
    }

    /**
     * Both layouts are inflated on every call, and only the one matching viewType is wrapped in a
     * holder; any other viewType returns null.
     */
    private RecyclerView.ViewHolder getViewHolderByViewType(int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view_ok = View.inflate(context, R.layout.item_shop_sku, null);
        View view_no = View.inflate(context, R.layout.search_type_item, null);
        switch (viewType) {
            case ITEM_TYPE_OK:
                holder = new OkViewHolder(view_ok);
                break;
            case ITEM_TYPE_NO:
                holder = new NoViewHolder(view_no);
                break;
        }
        return holder;
    }

    public class NoViewHolder extends  RecyclerView.ViewHolder{
        @BindView(R.id.not_data)
        ImageView not_data;
        @BindView(R.id.not_product_layout)
        LinearLayout not_product_layout;
        /**
         * Binding in the constructor sets not_data and not_product_layout before the adapter first
         * binds this holder.
         */
        public NoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class OkViewHolder extends RecyclerView.ViewHolder{
        //收藏
        @BindView(R.id.fullDress_zan)
        ImageView zan;
        @BindView(R.id.fullDress_zanRl)
        RelativeLayout zanRl;

        @BindView(R.id.item_sku_Rl)
        RelativeLayout skuRl;
        @BindView(R.id.sku_wardrobe)
        LinearLayout wardDrbe;

        @BindView(R.id.sku_name_Tv)
        TextView skuNameTv;
        @BindView(R.id.sku_price02_Tv)
        TextView skuPrice02Tv;

        //大图
        @BindView(R.id.sku_iv)
        ImageView iv;

        @BindView(R.id.sku_price03_Tv)
        TextView price;

        @BindView(R.id.sku_nameTv)
        TextView nameTv;

        @BindView(R.id.sku_vipLl)
        LinearLayout vipLl;
        @BindView(R.id.sku_vipTv)
        TextView vipTv;
        @BindView(R.id.sku_svipTv)
        TextView svipTv;

        @BindView(R.id.sku_Rl)
        RelativeLayout priceRl;
        @BindView(R.id.sku_lifuRl)
        RelativeLayout lifuRl;
        @BindView(R.id.sku_eduRl)
        RelativeLayout eduRl;

        @BindView(R.id.sku_edunumTv)
        TextView eduNumTv;

        @BindView(R.id.sku_priceTv)
        TextView lifupriceTv;

        @BindView(R.id.sku_daysTv)
        TextView lifudaysTv;

        @BindView(R.id.edutv)
        TextView eduTv;
        @BindView(R.id.quatoiv)
        ImageView eduIv;
        @BindView(R.id.root_layout)
        RelativeLayout rootLayout;

        @BindView(R.id.item_salesmall_type)
        ImageView overIv;

        @BindView(R.id.sku_newVipTv)
        TextView newVipTv;

        //参考价格
        @BindView(R.id.sku_cankaojiaRl)
        RelativeLayout cankaojiaLl;
        @BindView(R.id.sku_cankaojia_Tv2)
        TextView cankaojiaTv;

        @BindView(R.id.sku_fulldressLl)
        LinearLayout fullDress;

        @BindView(R.id.pop_bg)
        RelativeLayout pop_bg;
        @BindView(R.id.tag)
        TextView tag;

        @BindView(R.id.layout_tagTv)
        TextView tagTv;

        @BindView(R.id.sku_newVipLl)
        LinearLayout newVipLl;
        //top tv
        @BindView(R.id.item_sku_tagTv)
        TextView tagTopTv;

        public OkViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The no-data row ignores data entirely: only isNotDate decides whether the not_data image
        // is visible, while not_product_layout is always shown.
        if(holder instanceof NoViewHolder){
            if(isNotDate){
                ((NoViewHolder)holder).not_data.setVisibility(View.VISIBLE);
                ((NoViewHolder)holder).not_product_layout.setVisibility(View.VISIBLE);
            }else{
                ((NoViewHolder)holder).not_data.setVisibility(View.GONE);
                ((NoViewHolder)holder).not_product_layout.setVisibility(View.VISIBLE);
            }
        } else  if(holder instanceof OkViewHolder){
            // Card width is half the display minus 10 dp, and the image area is 1.5 times that.
            // For example, on a 1080 px display where 10 dp converts to 30 px, with = 540 - 30 =
            // 510 and the height is 765.
            int with = DisplayUtil.getDisplayWidthPixels(context)/2 - DisplayUtil.dip2px(context, 10);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.height = (int)(with * 1.5);
            ((OkViewHolder)holder).skuRl.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // Row height comes from RefreshUtil, not from the computed width, with a 5 dp margin
            // on the left and right.
            params.height = RefreshUtil.getItemHeight();
            params.setMargins(DisplayUtil.dip2px(context, 5), 0, DisplayUtil.dip2px(context, 5), 0);
            ((OkViewHolder)holder).rootLayout.setLayoutParams(params);

            //设置图片
            ExclusiveUtils.loadImageUrl(data.get(position).getCover_image(), ((OkViewHolder)holder).iv);

            ((OkViewHolder)holder).skuNameTv.setText(data.get(position).getName());

            ((OkViewHolder)holder).nameTv.setText(data.get(position).getBrand());

            ((OkViewHolder)holder).lifuRl.setVisibility(View.GONE);
            ((OkViewHolder)holder).eduRl.setVisibility(View.GONE);
            ((OkViewHolder)holder).wardDrbe.setVisibility(View.VISIBLE);

            ((OkViewHolder)holder).fullDress.setVisibility(View.GONE);
            ((OkViewHolder)holder).vipLl.setVisibility(View.GONE);

            // A market price of 0 hides the reference-price row; any other value shows it,
            // formatted through DisplayUtil.getPriceOr after a fixed prefix.
            if(data.get(position).getMarket_price() == 0){
                ((OkViewHolder)holder).cankaojiaLl.setVisibility(View.GONE);
            }else{
                ((OkViewHolder)holder).cankaojiaLl.setVisibility(View.VISIBLE);
                ((OkViewHolder)holder).cankaojiaTv.setText("参考价 " + DisplayUtil.getPriceOr("" + data.get(position).getMarket_price()));
            }

            //标签2
            if(1 == type) {
                // With type 1, a show_tag of 1 shows tagTv 10 dp from the left and 8 dp above the
                // bottom of the image area. With the 510 px example and 8 dp converting to 24 px,
                // the top margin is 765 - 24 = 741.
                if (1 == data.get(position).getShow_tag()) {
                    ((OkViewHolder) holder).tagTv.setVisibility(View.VISIBLE);
                    FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    params2.setMargins(DisplayUtil.dip2px(context, 10), (int)(with * 1.5 - DisplayUtil.dip2px(context, 8)), 0, 0);
                    ((OkViewHolder) holder).tagTv.setLayoutParams(params2);
                } else {
                    ((OkViewHolder) holder).tagTv.setVisibility(View.GONE);
                }
            } else {
                ((OkViewHolder) holder).tagTv.setVisibility(View.GONE);
            }

            // An enabled flag of 1 gives the normal colours; any other value greys the text and
            // shows overIv.
            if(1 == data.get(position).getEnabled()){
                setUi(((OkViewHolder)holder), true);
            }else{
                setUi(((OkViewHolder)holder), false);
            }

            TagUtil.getInstance().setTag(((OkViewHolder) holder).newVipLl, data.get(position));
            TagUtil.getInstance().setLableTag(((OkViewHolder) holder).tagTopTv, data.get(position));
            //click sizeup && sizedown
            if(zan_position == position){
                // This row is the one last tapped. The animation plays once, then zan_position is
                // reset.
                Eutil.toBigThenSmallAnimation(((OkViewHolder)holder).zan);
                zan_position = -1;
            }
            ((OkViewHolder)holder).zanRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks this row so that the animation above plays when notifyDataSetChanged
                    // below rebinds it.
                    zan_position = position;
                    // The tap goes further only when showLoginView returns false. collect reads
                    // is_favorite before the flip on the next line, so a row at 0 sends a wish
                    // request and is drawn as 1 straight away.
                    if(!AccountUtil.showLoginView(context)){
                        collect(position, "" + data.get(position).getId());
                        data.get(position).setIs_favorite(data.get(position).getIs_favorite() == 0 ? 1 : 0);
                        notifyDataSetChanged();
                    }
                }
            });

            ((OkViewHolder)holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs the tap event before opening the product detail for this row's
                    // RowsBean.
                    Eutil.onEvent(context, "BTN_INFORMAL_DRESS_GO_DRESS_DETAIL");
                    Rutil.getInstance()
                            .toGeneralMerchandiseDetails(data.get(position), -1, -1);
                }
            });

            ((OkViewHolder)holder).zan.setImageResource(data.get(position).getIs_favorite() == 1 ? R.mipmap.icon_yes : R.mipmap.icon_no);

            // With type 5, UnlikeUtil adds its layout on pop_bg for this row. Its callback
            // receives the resulting list, sets emptyView's visibility from it and passes the list
            // to updateData.
            if(5 == type) {
                //unlike
                UnlikeUtil.getInstance().addUnlikeLayout((BaseActivity) activity, ((OkViewHolder)holder).pop_bg, ((OkViewHolder)holder).itemView, position, data, new UnlikeUtil.ListenerCallBack() {
                    @Override
                    public void delect(List<RowsBean> data) {
                        if(emptyView != null){
                            if(data != null && data.size() != 0){
                                emptyView.setVisibility(View.GONE);
                            }else{
                                emptyView.setVisibility(View.VISIBLE);
                            }
                        }

                        updateData(data);
                    }
                });
            }

            ((OkViewHolder)holder).tag.setText(data.get(position).getId() + "," +data.get(position).getName());
        }
    }

    /**
     * status true hides overIv and restores the normal colours; false shows overIv and sets all
     * four texts to font28. Both branches set the same four text views, so a recycled holder never
     * keeps another row's colours.
     */
    private void setUi(OkViewHolder holder, boolean status){
        if(status){
            holder.overIv.setVisibility(View.GONE);
            holder.nameTv.setTextColor(ContextCompat.getColor(context, R.color.font30));
            holder.skuNameTv.setTextColor(ContextCompat.getColor(context, R.color.font49));
            holder.newVipTv.setTextColor(ContextCompat.getColor(context, R.color.font48));
            holder.cankaojiaTv.setTextColor(ContextCompat.getColor(context, R.color.font48));
        } else {
            holder.overIv.setVisibility(View.VISIBLE);
            holder.nameTv.setTextColor(ContextCompat.getColor(context, R.color.font28));
            holder.newVipTv.setTextColor(ContextCompat.getColor(context, R.color.font28));
            holder.skuNameTv.setTextColor(ContextCompat.getColor(context, R.color.font28));
            holder.cankaojiaTv.setTextColor(ContextCompat.getColor(context, R.color.font28));
        }
    }

    /**
     * 点击收藏
     * @param id
     */
    private void collect(final int position, final String id) {

        // The token and the row id are sent as one JSON object in the request body, with a utf-8
        // JSON media type.
        Map<String, String> map = new Hashtable<>();
        map.put("access_token", MyApplication.token);
        map.put("id", id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));

        // item is captured here so the callbacks update this RowsBean even if data is later
        // replaced through updateData.
        final RowsBean item = data.get(position);
        // Branches on the flag as it was before the tap: 0 means add to the wish list, and any
        // other value means remove.
        if(item.getIs_favorite() == 0) {
            HttpServiceClient.getInstance().to_wish(body).enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    // Success needs both a successful HTTP status and a body status of ok. It then
                    // confirms the flag as 1, shows a dialog with wait_back and passes the id to
                    // Eutil.to_zan as an Integer.
                    if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                        item.setIs_favorite(1);
                        Rutil.getInstance().showDialog(context, item.getWait_back());
                        Eutil.to_zan(Integer.valueOf(id));
                    } else {
                        // An error message is shown only for a successful HTTP response; in every
                        // failing case the flag rolls back to 0 and the list is redrawn so the
                        // icon matches.
                        if (response.isSuccessful()) {
                            ContentUtil.makeToast(response.body().getError().getMessage());
                        }
                        item.setIs_favorite(0);
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(Call<BaseBean> call, Throwable t) {
                    // A network failure rolls back the optimistic flip in the same way.
                    item.setIs_favorite(0);
                    notifyDataSetChanged();
                }
            });
        } else {
            HttpServiceClient.getInstance().to_no_wish(body).enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    // Mirrors the wish branch: success confirms 0 and reports the id to
                    // Eutil.to_no_zan, and anything else restores 1.
                    if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                        item.setIs_favorite(0);
                        Eutil.to_no_zan(Integer.valueOf(id));
                    } else {
                        if (response.isSuccessful()) {
                            ContentUtil.makeToast(response.body().getError().getMessage());
                        }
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

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any results arrive.
        return null == data ? 0 : data.size();
    }


    /**
     * Replaces the list reference and redraws every row. zan_position and notPosition are left
     * unchanged, so they now refer to indexes in the new list.
     */
    public void updateData(List<RowsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
