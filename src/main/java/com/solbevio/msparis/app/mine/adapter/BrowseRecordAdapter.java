/*
 * Binds a list of browse-history groups: each row shows a date and a grid of products built with a
 * separate sku adapter, and the grid is sized to its children once that adapter is set. Row
 * binding also posts to a shared handler, which shows the dialog and hides it 800 ms later. The
 * nested SkuAdapter binds product cards for a RecyclerView. It places divider views by position
 * and draws a favorite heart. Tapping the heart flips the flag locally at once and sends a wish or
 * un-wish request, flipping the flag back when the call fails or answers with a status other than
 * ok.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.BrowseRecordBean;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.SweetAlertDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.commom.util.ListUtils;
import com.solbevio.msparis.app.homepage.view.NoScrollGridview;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Outer ListView adapter: one row per group, each row showing the group's date and a grid of that
 * group's products.
 */
public class BrowseRecordAdapter extends BaseAdapter {

    private Context context;
    /**
     * Public, and replaced as a whole by updata. It stays null with the context-only constructor,
     * which getCount reports as an empty list.
     */
    public List<BrowseRecordBean.DataBean.RowsBeanX> data;
    /**
     * Shown and hidden by the handler at the bottom of the class; left null by the context-only
     * constructor.
     */
    SweetAlertDialog dialog;


    public BrowseRecordAdapter(Context context, List<BrowseRecordBean.DataBean.RowsBeanX> data, SweetAlertDialog dialog) {
        this.context = context;
        this.data = data;
        this.dialog = dialog;
    }

    /**
     * Leaves data and dialog unset, so the list shows nothing until updata supplies rows.
     */
    public BrowseRecordAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // No null or range check here; callers go through getCount, which is 0 while data is null.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids refer to slots, not to particular records, and
        // change meaning after updata.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A NullPointerException anywhere in binding is swallowed and the row is returned as far
        // as it was filled; an InflateException is rethrown.
        try {
            ViewHolder viewholder;
            // A recycled row already carries its ViewHolder in the tag; only a fresh inflation
            // builds and attaches a new holder.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_browse_record, null);
                viewholder = new ViewHolder(convertView);
                convertView.setTag(viewholder);
            } else {
                viewholder = (ViewHolder) convertView.getTag();
            }

            viewholder.date.setText(Eutil.getStrTime5("" + data.get(position).getDate()));
            viewholder.sku_list.setFocusable(false);
            // A new sku adapter is built on every bind, so a recycled row is given the current
            // group's products rather than keeping old ones.
            BrowseRecordSkuAdapter skuAdapter = new BrowseRecordSkuAdapter(context, data.get(position).getRows());
            viewholder.sku_list.setAdapter(skuAdapter);
            // Each bind that gets this far queues its own show message, and through it a dismiss
            // 800 ms later.
            handler.sendEmptyMessage(1);
            // Must come after setAdapter, because the height is worked out from the children the
            // new adapter supplies.
            ListUtils.setGridViewHeightBasedOnChildren(viewholder.sku_list);
            viewholder.sku_list.setFocusable(false);


        } catch (NullPointerException ne) {
        } catch (InflateException ei) {
            throw ei;
        }
        return convertView;
    }

    /**
     * Caches the two child lookups so that recycled rows skip findViewById.
     */
    private class ViewHolder {

        private TextView date;
        private NoScrollGridview sku_list;

        public ViewHolder(View view) {
            date = (TextView) view.findViewById(R.id.date);
            sku_list = (NoScrollGridview) view.findViewById(R.id.sku_list);

        }
    }


    /**
     * Stores the given reference as is, without copying, and redraws; passing null makes getCount
     * report zero rows.
     */
    public void updata(List<BrowseRecordBean.DataBean.RowsBeanX> data) {
        this.data = data;
        notifyDataSetChanged();
    }


    /**
     * RecyclerView adapter for product cards. It keeps its own list and a record of the last
     * tapped heart.
     */
    public class SkuAdapter extends RecyclerView.Adapter<SkuAdapter.ViewHolder> {
        private LayoutInflater mInflater;
        private List<BrowseRecordBean.DataBean.RowsBeanX.RowsBean> mDatas;
        Context context;
        /**
         * Position of the heart tapped last; -1 means none yet. Rebinding that position plays the
         * pulse animation. The value stays set until another heart is tapped, so later rebinds of
         * that slot animate again.
         */
        private int zan_position = -1;

        public SkuAdapter(Context context, List<BrowseRecordBean.DataBean.RowsBeanX.RowsBean> datats) {
            this.context = context;
            mInflater = LayoutInflater.from(context);
            mDatas = datats;
        }

        /**
         * Replaces the list reference and redraws every card; null gives a count of 0.
         */
        public void updata(List<BrowseRecordBean.DataBean.RowsBeanX.RowsBean> mDatas) {
            this.mDatas = mDatas;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mDatas == null ? 0 : mDatas.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            // Inflated against the parent for layout params but not attached, since RecyclerView
            // attaches item views itself.
            View view = mInflater.inflate(R.layout.item_product_brand, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.brand = (TextView) view.findViewById(R.id.brand);
            viewHolder.sku_img = (SimpleDraweeView) view.findViewById(R.id.sku_img);
            viewHolder.zan = (ImageView) view.findViewById(R.id.zan);
            viewHolder.name = (TextView) view.findViewById(R.id.name);
            viewHolder.size = (TextView) view.findViewById(R.id.size);
            viewHolder.enabled = (ImageView) view.findViewById(R.id.enabled);
            viewHolder.type_id = (ImageView) view.findViewById(R.id.type_id);
            viewHolder.limit_tag = (TextView) view.findViewById(R.id.limit_tag);
            viewHolder.limit_tag_layout = (RelativeLayout) view.findViewById(R.id.limit_tag_layout);
            viewHolder.getGetBottomLeftView = view.findViewById(R.id.item_sku_BottomLeftView);
            viewHolder.getBottomRightView = view.findViewById(R.id.item_sku_BottomRightView);
            viewHolder.getTopRightView = view.findViewById(R.id.item_sku_RightView);
            viewHolder.TopView = view.findViewById(R.id.item_sku_RightTopView);
            viewHolder.type_richang = view.findViewById(R.id.type_richang);
            viewHolder.type_lifu = view.findViewById(R.id.type_lifu);
            viewHolder.rental_price = (TextView) view.findViewById(R.id.rental_price);
            viewHolder.market_price = (TextView) view.findViewById(R.id.market_price);
            viewHolder.dots = (TextView) view.findViewById(R.id.dots);
            viewHolder.zuanshi = (ImageView) view.findViewById(R.id.zuanshi);
            return viewHolder;
        }


        @Override
        public void onBindViewHolder(ViewHolder viewholder, final int position) {

            // Divider placement. With an odd count, e.g. 5, position 4 is last and hides all four
            // divider views; positions 0 to 3 fall to the final else branch.
            if (mDatas.size() == position + 1 && mDatas.size() % 2 == 1) {
                viewholder.getTopRightView.setVisibility(View.GONE);
                viewholder.TopView.setVisibility(View.GONE);
                viewholder.getBottomRightView.setVisibility(View.GONE);
                viewholder.getGetBottomLeftView.setVisibility(View.GONE);
            } else if (mDatas.size() % 2 == 0 && mDatas.size() == position + 1) {
                viewholder.getTopRightView.setVisibility(View.GONE);
                viewholder.TopView.setVisibility(View.GONE);
                viewholder.getBottomRightView.setVisibility(View.GONE);
                viewholder.getGetBottomLeftView.setVisibility(View.GONE);
            } else if (mDatas.size() % 2 == 0 && position == mDatas.size() - 2) {
                viewholder.getTopRightView.setVisibility(View.VISIBLE);
                viewholder.TopView.setVisibility(View.GONE);
                viewholder.getBottomRightView.setVisibility(View.GONE);
                viewholder.getGetBottomLeftView.setVisibility(View.GONE);
            } else {
                // Remaining cards: even positions show bottom-left plus either the top view
                // (position 0 only) or top-right, and odd positions show only bottom-right. With 5
                // items this gives 0: top and bottom-left, 1: bottom-right, 2: top-right and
                // bottom-left, 3: bottom-right.
                if (position % 2 == 0) {
                    if (position == 0) {
                        viewholder.getTopRightView.setVisibility(View.GONE);
                        viewholder.TopView.setVisibility(View.VISIBLE);
                    } else {
                        viewholder.getTopRightView.setVisibility(View.VISIBLE);
                        viewholder.TopView.setVisibility(View.GONE);
                    }
                    viewholder.getBottomRightView.setVisibility(View.GONE);
                    viewholder.getGetBottomLeftView.setVisibility(View.VISIBLE);
                } else {
                    viewholder.getTopRightView.setVisibility(View.GONE);
                    viewholder.TopView.setVisibility(View.GONE);
                    viewholder.getBottomRightView.setVisibility(View.VISIBLE);
                    viewholder.getGetBottomLeftView.setVisibility(View.GONE);
                }
            }

            // Both null and empty tags hide the tag layout.
            if (mDatas.get(position).getLimit_tag() != null && !"".equals(mDatas.get(position).getLimit_tag())) {
                viewholder.limit_tag_layout.setVisibility(View.VISIBLE);

                // split the tag into lines of two characters
                String tagValue = "";
                int length = mDatas.get(position).getLimit_tag().length();
                String value = mDatas.get(position).getLimit_tag();
                ContentUtil.makeLog("lzz", "length:" + length);
                // Lengths 2, 4 and 6 are cut into two-character lines, e.g. "ABCDEF" becomes
                // "AB\nCD\nEF". Any other length leaves the text empty while the layout stays
                // visible.
                if (length == 2) {
                    tagValue = value;
                } else if (length == 4) {
                    tagValue = value.substring(0, 2) + "\n" + value.substring(2, 4);
                } else if (length == 6) {
                    tagValue = value.substring(0, 2) + "\n" + value.substring(2, 4) + "\n" + value.substring(4, 6);
                }
                viewholder.limit_tag.setText(tagValue);
            } else {
                viewholder.limit_tag_layout.setVisibility(View.GONE);
            }
            // Mode 1 shows the diamond count, and the market price only when type_id is not 1.
            // Mode 2 shows the rental price. Any other mode changes neither block, so a recycled
            // card keeps what it showed before.
            if (1 == mDatas.get(position).getMode_id()) {
                viewholder.type_richang.setVisibility(View.VISIBLE);
                viewholder.type_lifu.setVisibility(View.GONE);
                Eutil.showDiamonds(viewholder.zuanshi, mDatas.get(position).getDots());
                viewholder.dots.setText("x" + mDatas.get(position).getDots());
//                价格判断
                viewholder.market_price.setText(mDatas.get(position).getType_id() == 1 ? "" : "参考价:" + Eutil.fenToyuan("" + mDatas.get(position).getMarket_price()));
            } else if (2 == mDatas.get(position).getMode_id()) {
                viewholder.type_richang.setVisibility(View.GONE);
                viewholder.type_lifu.setVisibility(View.VISIBLE);
                // Rental price converted by fenToyuan, followed by a slash, the limit in days and
                // a fixed day suffix.
                viewholder.rental_price.setText(Eutil.fenToyuan("" + mDatas.get(position).getRental_price()) + "/" + mDatas.get(position).getRental_limit_days() + "天");
                viewholder.market_price.setText("参考价:" + Eutil.fenToyuan("" + mDatas.get(position).getMarket_price()));
            }

            viewholder.brand.setText(mDatas.get(position).getName());
            viewholder.name.setText(mDatas.get(position).getBrand());
            viewholder.size.setText(
                    mDatas.get(position).getShow_specifications());

            // Enabled 0 shows the disabled marker and a faint cover (alpha 55 on the 0–255 int
            // scale). Enabled 1 hides the marker and uses 220. Any other value leaves both as
            // recycled.
            if (mDatas.get(position).getEnabled() == 0) {
                viewholder.enabled.setVisibility(View.VISIBLE);
                viewholder.sku_img.setAlpha(55);
            } else if (mDatas.get(position).getEnabled() == 1) {
                viewholder.enabled.setVisibility(View.GONE);
                viewholder.sku_img.setAlpha(220);
            }

            if (mDatas.get(position).getType_id() == 1) {
                viewholder.type_id.setVisibility(View.GONE);
            } else if (mDatas.get(position).getType_id() == 2) {
                viewholder.type_id.setVisibility(View.VISIBLE);
            }
            // Only 0 counts as not favorited; any other value shows the filled icon.
            if (mDatas.get(position).is_favorite == 0) {
                viewholder.zan.setImageResource(R.mipmap.icon_no);
            } else {
                viewholder.zan.setImageResource(R.mipmap.icon_yes);
            }
            if (zan_position == position) {
                Eutil.toBigThenSmallAnimation(viewholder.zan);
            }

            viewholder.zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The order matters. dianzan reads is_favorite to choose between adding and
                    // removing, so it must run before the flag is flipped below.
                    zan_position = position;
                    dianzan(position, "" + mDatas.get(position).getId());
                    if (1 == mDatas.get(position).is_favorite) {
                        mDatas.get(position).is_favorite = 0;
                    } else {
                        mDatas.get(position).is_favorite = 1;
                    }
                    // The flip is optimistic and shown at once. notifyDataSetChanged rebinds every
                    // card, and the card at zan_position plays its animation.
                    notifyDataSetChanged();
                }
            });
            ExclusiveUtils.setImageUrl(viewholder.sku_img, mDatas.get(position).getCover_image(), -1);

            viewholder.sku_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens product details using this card's mode and id.
                    Eutil.toProductDetailsActivity(mDatas.get(position).getMode_id(), "" + mDatas.get(position).getId(), 17);
                }
            });

        }


        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView brand;
            private SimpleDraweeView sku_img;
            ImageView zan;
            TextView name;
            TextView size;
            ImageView enabled;
            ImageView type_id;
            TextView limit_tag;
            TextView rental_price;
            TextView market_price;
            TextView dots;
            RelativeLayout limit_tag_layout;
            private View getGetBottomLeftView;
            private View getBottomRightView;
            private View getTopRightView;
            private View TopView;
            View type_richang;
            View type_lifu;
            ImageView zuanshi;

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }


        /**
         * Sends the wish request when the flag is currently 0 and the un-wish request otherwise. A
         * failure reverts the optimistic flip.
         */
        private void dianzan(final int position, String id) {
            // Hashtable rejects null values, so a null token or id makes put throw a
            // NullPointerException before any request is sent.
            Map<String, String> map = new Hashtable<>();
            map.put("access_token", MyApplication.token);
            map.put("id", id);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));

            // Called before the click flips the flag, so 0 here means the user is adding the
            // favorite.
            if (mDatas.get(position).is_favorite == 0) {
//            收藏
                HttpServiceClient.getInstance().to_wish(body).enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        // The short-circuit reads body() only when the response is successful. A
                        // successful response whose status is not ok also reverts the flag.
                        if (!response.isSuccessful() || !"ok".equals(response.body().getStatus())) {
                            if (1 == mDatas.get(position).is_favorite) {
                                mDatas.get(position).is_favorite = 0;
                            } else {
                                mDatas.get(position).is_favorite = 1;
                            }
                            notifyDataSetChanged();
                        } else {
                            ContentUtil.makeToast(context, "收藏成功");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        if (1 == mDatas.get(position).is_favorite) {
                            mDatas.get(position).is_favorite = 0;
                        } else {
                            mDatas.get(position).is_favorite = 1;
                        }
                        notifyDataSetChanged();
                    }
                });
            } else {
//            取消收藏
                HttpServiceClient.getInstance().to_no_wish(body).enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        // Same revert rule as the wish call; only the success toast differs.
                        if (!response.isSuccessful() || !"ok".equals(response.body().getStatus())) {
                            if (1 == mDatas.get(position).is_favorite) {
                                mDatas.get(position).is_favorite = 0;
                            } else {
                                mDatas.get(position).is_favorite = 1;
                            }
                            notifyDataSetChanged();
                        } else {
                            ContentUtil.makeToast(context, "取消收藏成功");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        if (1 == mDatas.get(position).is_favorite) {
                            mDatas.get(position).is_favorite = 0;
                        } else {
                            mDatas.get(position).is_favorite = 1;
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        }

    }

    // message 1 shows the dialog and dismisses it 800 ms later via message 0
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Message 1 shows the dialog and schedules message 0, which dismisses it 800 ms later.
            // Returning false also lets the handler's own handleMessage run after this callback.
            if (1 == msg.what) {
                Eutil.show_base(dialog);
                handler.sendEmptyMessageDelayed(0, 800);
            } else if (msg.what == 0) {
                Eutil.dismiss_base(dialog);
            }
            return false;
        }
    });
}
