/*
 * Feeds a product grid with one header row, which hosts a filter bar, followed by product cards.
 * onCreateViewHolder picks the header or card layout through getItemViewType, and onBindViewHolder
 * fills it from the RowsBean at that position. Tapping a card's heart toggles its favourite flag
 * at once and calls collect, which asks the server and restores the flag if the call fails. The
 * filter helper is built only on the header's first bind, so the views given to setViewShow reach
 * it only if they were set before that. setType and setEmptyView change how later card binds
 * behave.
 */
package com.solbevio.msparis.app.wardrobe.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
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
import com.solbevio.msparis.app.commom.bean.ConfigsBean;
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
import com.solbevio.msparis.app.member.util.NewSelectUtil2;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.salesmall.util.EventBusUtils;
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

public class WardRobeProductAdapter_New extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * The caller's context. It is used for the filter helper, the favourite dialog and the unlike
     * layout, where it is cast to BaseActivity. The context field holds the application instance
     * instead and serves inflation, resources and utility calls.
     */
    private Context activity;
    private List<RowsBean> data;
    private Context context;
    /**
     * Decides which event type the filter's change callback posts. Values 1, 2 and 3 each map to
     * their own code; any other value leaves the bean's type unset by this code.
     */
    private int typeTop;
    /**
     * activityType 1 shows the second divider and the top option grid in the header and turns off
     * wear-new-clothes in the filter helper. activityType 2 also marks a card unavailable when its
     * sale stock is zero.
     */
    private int activityType;


    public WardRobeProductAdapter_New(Context activity, List<RowsBean> data, int typeTop, int activityType) {
        this.activity = activity;
        this.context = MyApplication.getInstance();
        this.data = data;
        this.typeTop = typeTop;
        this.activityType = activityType;
    }

    /**
     * Returns the header's xiantiao divider. It is captured only on the header's first bind, so
     * this returns null until that row has been bound once.
     */
    public View getCoordinateView() {
        if (line != null) {
            return line;
        }
        return null;
    }

    /**
     * topView is assigned only in setViewShow, so this returns null until that method has run.
     */
    public View getTopView() {
        if (topView != null) {
            return topView;
        }
        return null;
    }

    private static final int ITEM_TYPE_TOP = 0;
    private static final int ITEM_TYPE_NORMAL = 1;

    /**
     * getItemViewType returns the header type only for this position; every other position gets a
     * product card.
     */
    public int setTopPosition = 0;

    public void setTopPosition(int topPosition){
        this.setTopPosition = topPosition;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == setTopPosition) {
            return ITEM_TYPE_TOP;
        } else {
            return ITEM_TYPE_NORMAL;
        }
    }

    public DrawerLayout drawerLayout;
    public View layoutview;
    public View drawerView;
    public View topView;
    /**
     * Defaults to 2 and is passed to the filter helper. setModeType rebinds all rows, so the next
     * header bind pushes the new value into the existing helper.
     */
    public int modeType=2;
    public void setModeType(int type){
        this.modeType = type;
        notifyDataSetChanged();
    }

    /**
     * Stores the filter bar, choose layout, drawer content and drawer that the header's filter
     * helper needs, then rebinds. These views are read only when selectUtil is first created, so a
     * later call changes modeType but not the views the helper already holds.
     */
    public void setViewShow(int type, View mFilterLayout, View mChooseLayout, View mChooseView,DrawerLayout drawerLayout) {
        this.modeType = type;
        this.topView = mFilterLayout;
        this.layoutview = mChooseLayout;
        this.drawerView = mChooseView;
        this.drawerLayout = drawerLayout;
        notifyDataSetChanged();
    }

    /**
     * In a GridLayoutManager, position 0 takes the full span count and every other item takes one
     * cell. With a span count of 2, the header fills the first row and the cards follow two per
     * row. Other layout managers are left unchanged.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return position == 0 ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * Inflates both layouts with no parent and wraps the one that matches viewType; an unknown
     * type returns null. Inflating without a parent drops the root's XML layout params, so
     * onBindViewHolder sets the card's root and image-area params in code.
     */
    private RecyclerView.ViewHolder getViewHolderByViewType(int viewType) {
        RecyclerView.ViewHolder holder = null;

        View view_top = View.inflate(context, R.layout.fragment_wardrobe_top, null);
        View view_normal = View.inflate(context, R.layout.item_shop_sku, null);
        switch (viewType) {
            case ITEM_TYPE_TOP:
                holder = new TopViewHolder(view_top);
                break;
            case ITEM_TYPE_NORMAL:
                holder = new NormalViewHolder(view_normal);
                break;
        }
        return holder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = getViewHolderByViewType(viewType);
        return holder;
    }

    /**
     * The header's filter helper, created on the first header bind and reused after that. The line
     * field is set to the header divider at the same moment.
     */
    NewSelectUtil2 selectUtil = null;
    public View line;
    public class TopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.xiantiao)
        View xiantiao;
        @BindView(R.id.layout_view)
        View layoutView;
        @BindView(R.id.xiantiao2)
        View xiantiao2;
        @BindView(R.id.wardrobe_top_recycler)
        RecyclerView wardrobeTopRecycler;

        public TopViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views of one product card. onBindViewHolder and setUi change the visibility and colours of
     * these fields, and tag receives the bound row's id and name.
     */
    public class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fullDress_zan)
        ImageView zan;
        @BindView(R.id.sku_name_Tv)
        TextView skuNameTv;
        @BindView(R.id.sku_price02_Tv)
        TextView skuPrice02Tv;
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
        ImageView overIv;//添加过期图标
        @BindView(R.id.fullDress_zanRl)
        RelativeLayout zanRl;//点赞父View
        @BindView(R.id.item_sku_Rl)
        RelativeLayout skuRl;//上半部分父View


        @BindView(R.id.sku_wardrobe)
        LinearLayout wardDrbe;
        @BindView(R.id.sku_cankaojiaRl)
        RelativeLayout cankaojiaLl;
        @BindView(R.id.sku_cankaojia_Tv2)
        TextView cankaojiaTv;
        @BindView(R.id.sku_fulldressLl)
        LinearLayout fullDress;//礼服的父View
        @BindView(R.id.pop_bg)
        RelativeLayout pop_bg;
        @BindView(R.id.tag)
        TextView tag;
        @BindView(R.id.layout_tagTv)
        TextView tagTv;//标签控件
        @BindView(R.id.sku_newVipLl)
        LinearLayout newVipLl;
        @BindView(R.id.item_sku_tagTv)
        TextView tagTopTv;

        public NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TopViewHolder) {
            // The helper is built only once, so the listener, views and activityType passed here
            // stay fixed for the adapter's lifetime. Later header binds only push modeType.
            if (selectUtil == null) {
                selectUtil = new NewSelectUtil2(context);
                selectUtil.setContext(activity);
                selectUtil.setWearNewClothes(1 == activityType ? false : true);
                selectUtil.addTopLayout(((TopViewHolder) holder).layoutView, modeType, activityType, topView, layoutview, drawerView, drawerLayout, new NewSelectUtil2.OnChangeListener() {
                    @Override
                    public void change(String value, int number) {
                        EventBusBean bean = new EventBusBean();
                        if (1 == typeTop) {
                            bean.type = 88;
                        } else if (2 == typeTop) {
                            bean.type = 89;
                        } else if (3 == typeTop) {
                            bean.type = 86;
                        }
                        bean.filterValue = value;
                        bean.daysValue = number;
                        bean.typeValue = type;
                        EventBusUtils.sendStickyMsg(bean);
                    }
                });
                selectUtil.setModeType(modeType);
                line = ((TopViewHolder) holder).xiantiao;
                // With activityType 1, the second divider is shown. If the app-wide top list has
                // options, they appear in a four-column grid; an empty list hides the grid. A null
                // entity leaves the grid's visibility as the layout inflated it.
                if (1 == activityType) {
                    ((TopViewHolder) holder).xiantiao2.setVisibility(View.VISIBLE);
                    ConfigsBean.DataEntity.TopListEntity entity = MyApplication.getTopListEntity();
                    if (entity != null) {
                        if (entity.getOptions() != null && entity.getOptions().size() > 0) {
                            ((TopViewHolder) holder).wardrobeTopRecycler.setFocusable(false);
                            ((TopViewHolder) holder).wardrobeTopRecycler.setVisibility(View.VISIBLE);
                            RefreshUtil.setGridLayoutManager(((TopViewHolder) holder).wardrobeTopRecycler, 4);
                            WardRobeTopAdapter adapter = new WardRobeTopAdapter();
                            adapter.setData(entity.getOptions());
                            ((TopViewHolder) holder).wardrobeTopRecycler.setAdapter(adapter);
                        } else {
                            ((TopViewHolder) holder).wardrobeTopRecycler.setVisibility(View.GONE);
                        }
                    }
                } else {
                    ((TopViewHolder) holder).xiantiao2.setVisibility(View.GONE);
                }
            } else {
                selectUtil.setModeType(modeType);
            }
        } else if (holder instanceof NormalViewHolder) {
            // Card width is half the screen minus 10dp, and the image area is 1.5 times that
            // width. For example, if the screen is 1080 px wide and dip2px(10) gives 30, with is
            // 510 and the skuRl height is 765.
            int with = DisplayUtil.getDisplayWidthPixels(context) / 2 - DisplayUtil.dip2px(context, 10);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.height = (int) (with * 1.5
            );
            ((NormalViewHolder) holder).skuRl.setLayoutParams(layoutParams);
            FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // The whole card's height comes from RefreshUtil, not from with. Its 5dp side margins
            // add up to the 10dp subtracted above.
            layoutParams1.height = RefreshUtil.getItemHeight();
            layoutParams1.setMargins(DisplayUtil.dip2px(context, 5), 0, DisplayUtil.dip2px(context, 5), 0);
            ((NormalViewHolder) holder).rootLayout.setLayoutParams(layoutParams1);
            ExclusiveUtils.loadImageUrl(data.get(position).getCover_image(), ((NormalViewHolder) holder).iv);
            ((NormalViewHolder) holder).skuNameTv.setText(data.get(position).getName());
            ((NormalViewHolder) holder).nameTv.setText(data.get(position).getBrand());

            ((NormalViewHolder) holder).lifuRl.setVisibility(View.GONE);
            ((NormalViewHolder) holder).eduRl.setVisibility(View.GONE);
            ((NormalViewHolder) holder).wardDrbe.setVisibility(View.VISIBLE);
            ((NormalViewHolder) holder).fullDress.setVisibility(View.GONE);
            ((NormalViewHolder) holder).vipLl.setVisibility(View.GONE);

            // A zero market price hides the reference-price row. Otherwise the formatted price is
            // shown after the label.
            if (data.get(position).getMarket_price() == 0) {
                ((NormalViewHolder) holder).cankaojiaLl.setVisibility(View.GONE);
            } else {
                ((NormalViewHolder) holder).cankaojiaLl.setVisibility(View.VISIBLE);
                ((NormalViewHolder) holder).cankaojiaTv.setText("参考价 " + DisplayUtil.getPriceOr(data.get(position).getMarket_price() + ""));
            }
            // The tag overlay shows only when type is 1 and the row's show_tag is 1. Its top
            // margin places it 8dp above the bottom of the image area: with the numbers above and
            // dip2px(8) giving 24, that is 765 - 24 = 741 px.
            if (1 == type) {
                if (1 == data.get(position).getShow_tag()) {
                    ((NormalViewHolder) holder).tagTv.setVisibility(View.VISIBLE);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(DisplayUtil.dip2px(context, 10), (int) (with * 1.5 - DisplayUtil.dip2px(context, 8)), 0, 0);

                    ((NormalViewHolder) holder).tagTv.setLayoutParams(params);
                } else {
                    ((NormalViewHolder) holder).tagTv.setVisibility(View.GONE);
                }
            } else {
                ((NormalViewHolder) holder).tagTv.setVisibility(View.GONE);
            }
            // setUi(true) means the card is available. With activityType 2, the card needs both
            // enabled == 1 and a non-zero sale_stock. With any other activityType, enabled == 1 is
            // enough. For example, enabled 1 with stock 0 greys the card only when activityType is
            // 2.
            if (2 == activityType) {
                if (1 == data.get(position).getEnabled()) {
                    if (data.get(position).getSale_stock() == 0) {
                        setUi((NormalViewHolder) holder, false);
                    } else {
                        setUi((NormalViewHolder) holder, true);
                    }
                } else {
                    setUi((NormalViewHolder) holder, false);
                }
            } else {
                if (1 == data.get(position).getEnabled()) {
                    setUi((NormalViewHolder) holder, true);
                } else {
                    setUi((NormalViewHolder) holder, false);
                }
            }
            TagUtil.getInstance().setTag(((NormalViewHolder) holder).newVipLl, data.get(position));
            TagUtil.getInstance().setLableTag(((NormalViewHolder) holder).tagTopTv, data.get(position));
            // The last tapped heart plays its pop animation once; zan_position is reset after it.
            if (zan_position == position) {
                Eutil.toBigThenSmallAnimation(((NormalViewHolder) holder).zan);
                zan_position = -1;
            }
            ((NormalViewHolder) holder).zanRl.setOnClickListener(new View.OnClickListener() {//点赞
                @Override
                public void onClick(View view) {
                    // Marks this row so that the rebind triggered below plays the heart animation
                    // on it. The whole tap is ignored when showLoginView returns true.
                    zan_position = position;
                    if (!AccountUtil.showLoginView(context)) {
                        // collect must run before the flag flips, because it reads the current
                        // flag to choose between adding and removing. The flip then updates the
                        // heart immediately, before the server replies.
                        collect(position, data.get(position).getId() + "");
                        data.get(position).setIs_favorite(data.get(position).getIs_favorite() == 0 ? 1 : 0);
                        notifyDataSetChanged();
                    }
                }
            });
            ((NormalViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Eutil.onEvent(context, "BTN_INFORMAL_DRESS_GO_DRESS_DETAIL");
                    Rutil.getInstance().toGeneralMerchandiseDetails(data.get(position), -1, -1);
                }
            });
            ((NormalViewHolder) holder).zan.setImageResource(data.get(position).getIs_favorite() == 1 ? R.mipmap.icon_yes : R.mipmap.icon_no);

            // With type 5, each card gets the unlike layout. Its callback shows the empty view
            // when the remaining list is null or empty, hides it otherwise, and then swaps that
            // list in.
            if (5 == type) {
                UnlikeUtil.getInstance().addUnlikeLayout((BaseActivity) activity, ((NormalViewHolder) holder).pop_bg, ((NormalViewHolder) holder).itemView, position, data, new UnlikeUtil.ListenerCallBack() {
                    @Override
                    public void delect(List<RowsBean> newData) {
                        if (emptyView != null) {
                            if (newData != null && newData.size() != 0) {

                                emptyView.setVisibility(View.GONE);
                            } else {

                                emptyView.setVisibility(View.VISIBLE);
                            }
                        }
                        updateData(newData);
                    }
                });
            }
            ((NormalViewHolder) holder).tag.setText(data.get(position).getId() + "," + data.get(position).getName());
        }
    }

    /**
     * true shows the card as available: expired icon hidden and normal text colours. false shows
     * it as unavailable: icon visible, and brand, name and reference price all in font28.
     */
    private void setUi(NormalViewHolder holder, boolean b) {
        if (b) {
            holder.overIv.setVisibility(View.GONE);
            holder.nameTv.setTextColor(ContextCompat.getColor(context, R.color.font30));
            holder.skuNameTv.setTextColor(ContextCompat.getColor(context, R.color.font49));
            holder.cankaojiaTv.setTextColor(ContextCompat.getColor(context, R.color.font48));
        } else {
            holder.overIv.setVisibility(View.VISIBLE);
            holder.nameTv.setTextColor(ContextCompat.getColor(context, R.color.font28));
            holder.skuNameTv.setTextColor(ContextCompat.getColor(context, R.color.font28));
            holder.cankaojiaTv.setTextColor(ContextCompat.getColor(context, R.color.font28));
        }

    }

    /**
     * Posts the token and id as JSON, calling to_wish when the item's flag is 0 and to_no_wish
     * otherwise. The item is captured by reference, so callbacks update that row even if positions
     * shift. A success with status "ok" confirms the new value. Any other outcome restores the
     * previous value and rebinds, and shows the server's error message when the HTTP call itself
     * succeeded.
     */
    private void collect(final int position, final String id) {
        Map<String, String> map = null;
        map = new Hashtable<>();
        map.put("access_token", MyApplication.token);
        map.put("id", id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        final RowsBean item = data.get(position);
        if (item.getIs_favorite() == 0) {
            HttpServiceClient.getInstance().to_wish(body).enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                        item.setIs_favorite(1);
                        Rutil.getInstance().showDialog(activity, item.getWait_back());
                        // id was built from getId() + "", so Integer.valueOf turns it back into
                        // the number.
                        Eutil.to_zan(Integer.valueOf(id));
                    } else {
                        if (response.isSuccessful()) {
                            ContentUtil.makeToast(response.body().getError().getMessage());
                        }
                        // Undoes the flip made in the click handler: the item was 0 before the
                        // tap, so it goes back to 0.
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
                    if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                        item.setIs_favorite(0);
                        Eutil.to_no_zan(Integer.valueOf(id));
                    } else {
                        if (response.isSuccessful()) {
                            ContentUtil.makeToast(response.body().getError().getMessage());
                        }
                        // Same rollback for removal: the item was 1 before the tap.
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
     * -1 means no heart is waiting to animate. Adapter positions are never negative, so it matches
     * no row.
     */
    private int zan_position=-1;

    /**
     * Selects per-card extras: 1 enables the tag overlay and 5 the unlike layout. The default -1
     * enables neither.
     */
    private int type = -1;

    public void setType(int type) {
        this.type = type;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public List<RowsBean> getData() {
        return data;
    }

    /**
     * Optional; while it is null, the unlike callback skips showing or hiding it.
     */
    View emptyView;

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the grid shows neither header nor cards.
        return data == null ? 0 : data.size();
    }

    /**
     * Replaces the list reference, not its contents, then rebinds every row. getData returns the
     * same list the adapter renders, so changes made through it appear after the next notify call.
     */
    public void updateData(List<RowsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
