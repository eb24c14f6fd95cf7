/*
 * Binds a list of brand products into item views showing name, brand, specification, prices,
 * discount, low-stock and sold-out marks, a type badge, a favorite heart and a cover image.
 * getView reuses views through a ViewHolder kept in the view tag. It picks which divider views to
 * show from the row's position and the parity of the list size. Tapping the heart flips the item's
 * is_favorite at once and redraws, while dianzan sends the matching add or remove request and
 * flips the flag back if that call does not succeed. updata swaps in a new list, and setStrings
 * supplies a list handed on to the product detail screen.
 */
package com.solbevio.msparis.app.homepage.adapter;

import android.content.Context;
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
import com.solbevio.msparis.app.commom.bean.ProductBrandBean;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.homepage.util.Eutil;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BrandDetailsMallAdapter extends BaseAdapter {
    private Context context;
    /**
     * Shared with callers: the constructor and updata store the given list itself, and the heart
     * click writes is_favorite straight into its items.
     */
    public List<ProductBrandBean.DataBean.RowsBean> data;
    /**
     * Read only when a cover image is tapped, and forwarded as is to
     * Eutil.toProductDetailsActivity2; it stays null until setStrings is called.
     */
    private List<String> strings;

    public BrandDetailsMallAdapter(Context context, List<ProductBrandBean.DataBean.RowsBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setStrings(List<String> strings) {
        this.strings = strings;
    }

    public List<String> getStrings() {
        return strings;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list can be supplied later through updata.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_yc_mall_brand, null);
            viewholder = new ViewHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        // Rows whose name is null or empty stay in the count but hide root_layout, and all binding
        // below is skipped for them.
        if (data.get(position).getName() != null && !"".equals(data.get(position).getName())) {
            viewholder.root_layout.setVisibility(View.VISIBLE);

            // Chooses the divider views from position and list-size parity, and every branch sets
            // all four views so a recycled row keeps no stale state. With size 5, position 4 hides
            // all, 0 shows TopView and bottom-left, 1 and 3 show bottom-right, and 2 shows
            // top-right and bottom-left. With size 4, position 3 hides all and 2 shows only
            // top-right.
            if (data.size() == position + 1 && data.size() % 2 == 1) {
                viewholder.getTopRightView.setVisibility(View.GONE);
                viewholder.TopView.setVisibility(View.GONE);
                viewholder.getBottomRightView.setVisibility(View.GONE);
                viewholder.getGetBottomLeftView.setVisibility(View.GONE);
            } else if (data.size() % 2 == 0 && data.size() == position + 1) {
                viewholder.getTopRightView.setVisibility(View.GONE);
                viewholder.TopView.setVisibility(View.GONE);
                viewholder.getBottomRightView.setVisibility(View.GONE);
                viewholder.getGetBottomLeftView.setVisibility(View.GONE);
            } else if (data.size() % 2 == 0 && position == data.size() - 2){
                viewholder.getTopRightView.setVisibility(View.VISIBLE);
                viewholder.TopView.setVisibility(View.GONE);
                viewholder.getBottomRightView.setVisibility(View.GONE);
                viewholder.getGetBottomLeftView.setVisibility(View.GONE);
            }else if (position % 2 == 0) {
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
            // The limit tag is hidden on every bind.
            viewholder.limit_tag_layout.setVisibility(View.GONE);


            viewholder.brand.setText(data.get(position).getName());
            viewholder.name.setText(data.get(position).getBrand());
            viewholder.size.setText(data.get(position).getShow_specifications());
            // Both prices go through Eutil.fenToyuan as strings. The market price is then passed
            // to Eutil.makeLine with a span from 0 to the full length of that same string.
            viewholder.sale_price.setText(Eutil.fenToyuan(data.get(position).getSale_price() + ""));
            viewholder.market_price.setText(Eutil.makeLine(Eutil.fenToyuan(data.get(position).getMarket_price() + ""), 0,
                    Eutil.fenToyuan(data.get(position).getMarket_price() + "").length()));
            // A null discount leaves the text empty; otherwise the value is shown followed by the
            // 折 suffix.
            viewholder.new_buy_discount.setText(data.get(position).getNew_buy_discount() == null ? "" : data.get(position).getNew_buy_discount() + "折");
            // The low-stock label shows only for enabled items with 1 to 5 left, so a stock of 3
            // shows the count 3. A stock of 0 or 6, or a disabled item, hides and clears it.
            if (data.get(position).getSale_stock() > 0 &&
                    data.get(position).getSale_stock() <= 5 && data.get(position).getEnabled() == 1) {
                viewholder.sale_stock.setVisibility(View.VISIBLE);
                viewholder.sale_stock.setText("只剩" + data.get(position).getSale_stock() + "件");
            } else {
                viewholder.sale_stock.setVisibility(View.GONE);
                viewholder.sale_stock.setText("");
            }
            // The image is dimmed to half opacity with the sold-out overlay when the item is
            // enabled with zero stock, or whenever enabled is not 1. Otherwise alpha goes back to
            // 1, since a recycled view may carry the dimmed state.
            if (data.get(position).getEnabled() == 1) {
                if (data.get(position).getSale_stock() == 0) {
                    viewholder.sku_img.setAlpha(0.5F);
                    viewholder.enabled.setVisibility(View.VISIBLE);
                    viewholder.enabled.setImageResource(R.mipmap.yc_sell_out_cricle);
                } else {
                    viewholder.sku_img.setAlpha(1F);
                    viewholder.enabled.setVisibility(View.GONE);
                }
            } else {
                viewholder.enabled.setVisibility(View.VISIBLE);
                viewholder.sku_img.setAlpha(0.5F);
                viewholder.enabled.setImageResource(R.mipmap.yc_sell_out_cricle);
            }

            // Hidden first so a recycled view never keeps the badge; only type 2 with mode 1 shows
            // it.
            viewholder.type_id.setVisibility(View.GONE);
            if (data.get(position).getType_id() == 1) {
                viewholder.type_id.setVisibility(View.GONE);
            } else if (data.get(position).getType_id() == 2){
                if (1 == data.get(position).getMode_id()) {
                    viewholder.type_id.setVisibility(View.VISIBLE);
                }
            }
            // Any nonzero is_favorite counts as liked.
            if (data.get(position).is_favorite == 0) {
                viewholder.zan.setImageResource(R.mipmap.icon_no);
            } else {
                viewholder.zan.setImageResource(R.mipmap.icon_yes);
            }
            // zan_position keeps the last tapped row and is not reset. That row replays the
            // animation each time it is bound, including the redraw right after the tap.
            if (zan_position == position) {
                Eutil.toBigThenSmallAnimation(viewholder.zan);
            }
            viewholder.zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Acts only when AccountUtil.showLoginView returns false.
                    if (!AccountUtil.showLoginView(context)) {
                        zan_position = position;
                        // dianzan must run before the flag flips, because it reads the current
                        // is_favorite to choose between adding and removing. For example,
                        // is_favorite 0 enqueues to_wish, then the flag becomes 1 and the heart
                        // redraws at once.
                        dianzan(position, data.get(position).getId() + "");
                        if (1 == data.get(position).is_favorite) {
                            data.get(position).is_favorite = 0;

                        } else {
                            data.get(position).is_favorite = 1;
                        }
                        notifyDataSetChanged();
                    }
                }
            });
            ExclusiveUtils.setImageUrl(viewholder.sku_img, data.get(position).getCover_image(), -1);
            // position is captured when the listener is set, and each bind replaces the listener,
            // so a tap opens this row's current item.
            viewholder.sku_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Eutil.onEvent(context, "BTN_MY_FAV_GO_DRESS_DETAIL");//事件统计_点击喜欢详情按钮
                    Eutil.toProductDetailsActivity2(data.get(position).getMode_id(), "" + data.get(position).getId(), strings);
                }
            });
        } else {
            viewholder.root_layout.setVisibility(View.GONE);
        }


        return convertView;
    }

    /**
     * Position of the heart last tapped, or -1 before any tap; getView reads it to pick which row
     * animates.
     */
    private int zan_position = -1;

    /**
     * Sends the favorite request for the item at position with a JSON body holding access_token
     * and id. Hashtable rejects null values, so MyApplication.token must be set before a tap. The
     * item is captured here, so the callbacks change that bean even if updata replaces the list in
     * the meantime.
     */
    private void dianzan(final int position, final String id) {
        Map<String, String> map = new Hashtable<>();
        map.put("access_token", MyApplication.token);
        map.put("id", id);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8")
                , new Gson().toJson(map));
        final ProductBrandBean.DataBean.RowsBean item = data.get(position);
        // Reads the flag before the click handler toggles it: 0 means the item is being liked, so
        // to_wish is used; otherwise to_no_wish.
        if (item.is_favorite == 0) {
            HttpServiceClient.getInstance().to_wish(requestBody).enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    // Success needs both a successful HTTP response and a body status of ok. Any
                    // other reply undoes the toggle made by the click and redraws.
                    if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                        Eutil.to_zan(Integer.valueOf(id));
                    } else {
                        if (1 == item.is_favorite) {
                            item.is_favorite = 0;

                        } else {
                            item.is_favorite = 1;
                        }
                        notifyDataSetChanged();

                    }
                }

                @Override
                public void onFailure(Call<BaseBean> call, Throwable t) {
                    // A network failure also flips the flag back and redraws, so a like that set 1
                    // returns to 0.
                    if (1 == item.is_favorite) {
                        item.is_favorite = 0;

                    } else {
                        item.is_favorite = 1;
                    }
                    notifyDataSetChanged();
                }
            });
        } else {
            HttpServiceClient.getInstance().to_no_wish(requestBody).enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    // Same success check for removal; on success Eutil.to_no_zan receives the id
                    // parsed as an integer.
                    if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                        Eutil.to_no_zan(Integer.valueOf(id));
                    } else {
                        if (1 == item.is_favorite) {
                            item.is_favorite = 0;

                        } else {
                            item.is_favorite = 1;
                        }
                        notifyDataSetChanged();
                    }

                }

                @Override
                public void onFailure(Call<BaseBean> call, Throwable t) {
                    if (1 == item.is_favorite) {
                        item.is_favorite = 0;

                    } else {
                        item.is_favorite = 1;
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Stores the given list itself and redraws every row.
     */
    public void updata(List<ProductBrandBean.DataBean.RowsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Holds the child views looked up once per inflated row and is stored in the view's tag, so
     * reused rows skip findViewById.
     */
    private class ViewHolder {

        public ViewHolder(View view) {
            brand = (TextView) view.findViewById(R.id.brand);
            sku_img = (SimpleDraweeView) view.findViewById(R.id.sku_img);
            zan = (ImageView) view.findViewById(R.id.zan);
            name = (TextView) view.findViewById(R.id.name);
            size = (TextView) view.findViewById(R.id.size);
            enabled = (ImageView) view.findViewById(R.id.enabled);
            type_id = (ImageView) view.findViewById(R.id.type_id);
            limit_tag = (TextView) view.findViewById(R.id.limit_tag);
            limit_tag_layout = (RelativeLayout) view.findViewById(R.id.limit_tag_layout);
            getGetBottomLeftView = view.findViewById(R.id.item_sku_BottomLeftView);
            getBottomRightView = view.findViewById(R.id.item_sku_BottomRightView);
            getTopRightView = view.findViewById(R.id.item_sku_RightView);
            TopView = view.findViewById(R.id.item_sku_RightTopView);
            type_richang = view.findViewById(R.id.type_richang);
            type_lifu = view.findViewById(R.id.type_lifu);
            market_price = (TextView) view.findViewById(R.id.market_price);
            root_layout = view.findViewById(R.id.root_layout);
            sale_price = (TextView) view.findViewById(R.id.sale_price);
            new_buy_discount = (TextView) view.findViewById(R.id.new_buy_discount);
            sale_stock = (TextView) view.findViewById(R.id.sale_stock);
        }

        ImageView zan;
        TextView brand;
        TextView name;
        TextView size;
        ImageView enabled;
        ImageView type_id;
        private SimpleDraweeView sku_img;
        TextView limit_tag;
        View type_richang;
        View type_lifu;
        RelativeLayout limit_tag_layout;
        TextView market_price;
        View getGetBottomLeftView;
        View getBottomRightView;
        View getTopRightView;
        View root_layout;
        View TopView;
        TextView sale_price;
        TextView new_buy_discount;
        TextView sale_stock;
    }
}
