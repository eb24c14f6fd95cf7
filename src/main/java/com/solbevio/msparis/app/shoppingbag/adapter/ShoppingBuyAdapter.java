/*
 * Backs a shopping-bag list of cart items, binding each CartMallBean item into a recycled row that
 * shows its picture, name, brand, price, condition tag and a selection check. Tapping the check
 * toggles the item's isSelect flag, then re-sums the sale price of every selected item into the
 * yuan label and passes the select-all state, count and sum to the owning ShoppingBagBuyFragment.
 * Delete and move-to-wish-list actions both go through a confirmation dialog and then a JSON
 * delete request. Only on an "ok" status is the item removed from the shared list and the fragment
 * and empty-state views refreshed. setYuan must be called before totals can appear, because
 * setMoney skips a null label.
 */
package com.solbevio.msparis.app.shoppingbag.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.shoppingbag.bean.CartMallBean;
import com.solbevio.msparis.app.shoppingbag.fragment.ShoppingBagBuyFragment;
import com.solbevio.msparis.app.wardrobe.selfview.EMenuDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShoppingBuyAdapter extends BaseAdapter {
    /**
     * Shared with the fragment and changed in place: getView and the check listener write isSelect
     * flags, and a successful delete removes entries.
     */
    public List<CartMallBean.DataBean.ItemsBean> data;
    /**
     * Stays null until setYuan is called, so earlier totals are silently dropped.
     */
    TextView yuan;
    CartMallBean bean;
    /**
     * cart_content and shopping_null are shown alternately by updata, depending on whether the
     * list has items.
     */
    LinearLayout cart_content;
    View shopping_null;
    ShoppingBagBuyFragment fulldressFragment;
    private Context context;

    public ShoppingBuyAdapter(ShoppingBagBuyFragment fulldressFragment, List<CartMallBean.DataBean.ItemsBean> data, LinearLayout cart_content, View shopping_null, CartMallBean bean) {
        // Context comes from the fragment's activity, so the fragment must be attached when the
        // adapter is built.
        context = fulldressFragment.getActivity();
        this.fulldressFragment = fulldressFragment;
        this.data = data;
        this.cart_content = cart_content;
        this.shopping_null = shopping_null;
        this.bean = bean;
    }

    public void setYuan(TextView yuan) {
        this.yuan = yuan;
    }

    /**
     * Only dingjin is shown, with any "¥" removed, so "¥12.50" displays as "12.50".
     */
    public void setMoney(String dingjin, String huanyajin) {
        if (yuan != null) {
            yuan.setText("" + dingjin.replace("¥", ""));
        }
    }

    /**
     * Rebinds the rows first, then swaps between the cart content and the empty placeholder; a
     * null or empty list shows the placeholder.
     */
    public void updata(List<CartMallBean.DataBean.ItemsBean> data) {
        this.data = data;
        notifyDataSetChanged();
        if (data != null && data.size() != 0) {
            shopping_null.setVisibility(View.GONE);
            cart_content.setVisibility(View.VISIBLE);
        } else {
            shopping_null.setVisibility(View.VISIBLE);
            cart_content.setVisibility(View.GONE);
        }
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows instead of failing.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift after a removal.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 viewholder;
        // A recycled row reuses its holder from the tag, so every branch below must reset what an
        // earlier item may have set.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_shoppingcart_mall, null);
            viewholder = new ViewHolder2(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder2) convertView.getTag();
        }
        // Statuses 2 and 3 both grey the image, show the sold-out badge and clear isSelect, so
        // such items never count toward a total, even if they were selected before.
        if (2 == data.get(position).getStatus()) {
            viewholder.image.setAlpha(0.5f);
            viewholder.status.setVisibility(View.VISIBLE);
            viewholder.status.setImageResource(R.mipmap.yc_sell_out);
            data.get(position).isSelect = false;
        } else if (3 == data.get(position).getStatus()) {
            viewholder.image.setAlpha(0.5f);
            viewholder.status.setVisibility(View.VISIBLE);
            viewholder.status.setImageResource(R.mipmap.yc_sell_out);
            data.get(position).isSelect = false;
        } else {
            // Restores badge and alpha that a recycled row may still carry from a sold-out item.
            viewholder.status.setVisibility(View.GONE);
            viewholder.image.setAlpha(1f);
        }
        if(data.get(position).isSelect) {
            viewholder.select.setImageResource(R.mipmap.yc_cart_select_1);
        } else {
            viewholder.select.setImageResource(R.mipmap.yc_cart_select_0);
        }
        if(data.get(position).isNeed_usercard()) {
            viewholder.need_usercard.setVisibility(View.VISIBLE);
        } else {
          viewholder.need_usercard.setVisibility(View.GONE);
        }
        // 1 is tagged "闲置" and 0 is tagged "全新"; any other value hides the tag.
        if (1 == data.get(position).getIs_second_hand()) {
            viewholder.is_second_hand.setVisibility(View.VISIBLE);
            viewholder.is_second_hand.setText("闲置");
        } else if (data.get(position).getIs_second_hand() == 0) {
            viewholder.is_second_hand.setVisibility(View.VISIBLE);
            viewholder.is_second_hand.setText("全新");
        } else {
            viewholder.is_second_hand.setText("");
            viewholder.is_second_hand.setVisibility(View.GONE);
        }
        Eutil.glideImage(context, data.get(position).getImages(), viewholder.image);
        viewholder.name.setText(data.get(position).getName());
        viewholder.brand.setText(data.get(position).getBrand());
        viewholder.specification.setText(data.get(position).getSpu() + "  |  " + data.get(position).getSpecification_name());
        // The sale price is passed through Eutil.fenToyuan as a string before display.
        viewholder.rental_price.setText(Eutil.fenToyuan("" + data.get(position).getSale_price()));
        // The listener is rebound on every bind so that its captured position matches the item now
        // in this row.
        viewholder.select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on sold-out rows (status 2 or 3) do nothing, so their selection cannot be
                // turned back on.
                if (2 != data.get(position).getStatus() && 3 != data.get(position).getStatus()) {
                    if(data.get(position).isSelect){
                        data.get(position).isSelect = false;
                    }else{
                        data.get(position).isSelect = true;
                    }
                    // Rebinds the rows before the totals are recounted below.
                    notifyDataSetChanged();
                    boolean  isSelectAll = true;
                    int num_select = 0;
                    int money = 0;
                    // Recounts over the whole list. For example, with three rows priced 1000 and
                    // 2500 (both selected) and 800 (unselected), the loop ends with num_select 2,
                    // money 3500 and isSelectAll false.
                    for (int k = 0; k < data.size(); k++) {
                        if(data.get(k).isSelect) {
                            num_select ++;
                            money += data.get(k).getSale_price();
                        } else {
                            isSelectAll = false;
                        }
                    }
                    // An empty selection shows "0.00" directly instead of converting zero.
                    if(money == 0) {
                        setMoney("0.00", "");
                    } else {
                        setMoney("" + Eutil.fenToyuan2("" + money), "");
                    }
                    // The fragment receives the selection state, the count and the raw summed
                    // amount, not the converted text.
                    fulldressFragment.updataCanToMake();
                    fulldressFragment.setIsSelectAll(isSelectAll);
                    fulldressFragment.setExpressTip(num_select, money);
                }
            }
        });
        //长按事件
        viewholder.content.setFocusable(true);
        // Returning true consumes the long press, so the content click below does not also open
        // the details page.
        viewholder.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // 菜单: 0 移入心愿单, 1 删除
                EMenuDialog hengshi = new EMenuDialog(context, true, R.style.registDialog, R.layout.dialog_shop_bag, new EMenuDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(int i) {
                        if (i == 0) {
                            // The wish-list request is sent once the confirmation dialog is
                            // confirmed, together with the removal from the bag.
                            delect(position, "您确认要移入心愿单吗?");
                        } else if (i == 1) {
                            delect(position, "您确认要删除该美衣吗?");
                        }
                    }
                });
                hengshi.show();
                return true;
            }
        });
        // The delete icon skips the menu and goes straight to the delete confirmation.
        viewholder.delect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delect(position, "您确认要删除该美衣吗?");
            }
        });
        // Routing depends on is_second_hand and is_clothes: 1 goes to second-hand details, and 0
        // with is_clothes 0 or 1 goes to the matching detail screen. Any other combination does
        // nothing.
        viewholder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (1 == data.get(position).getIs_second_hand()) {
                    Rutil.getInstance().toSecondDetails("" + data.get(position).getProduct_id(), 10);
                } else if (data.get(position).getIs_second_hand() == 0) {
                    if (data.get(position).getIs_clothes() == 0) {
                        Rutil.getInstance().toShipingDetails("" + data.get(position).getProduct_id(), 10);
                    } else if (1 == data.get(position).getIs_clothes()) {
                        Eutil.toProductDetailsActivity2(3, "" + data.get(position).getProduct_id(), 10);
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * The message text also serves as the action key. The confirm handler and delect2 compare it
     * to the wish-list prompt, so that string must stay identical in all three places.
     */
    private void delect(int postion, String msg) {
        new AlertDialog(context).builder().setMsg(msg)
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The wish-list call runs before the delete request and does not wait for
                        // it to finish.
                        if ("您确认要移入心愿单吗?".equals(msg)) {
                            Eutil.addWishList("" + data.get(postion).getProduct_id());
                        }
                        delect2(postion, msg);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }

    private void delect2(final int position, final String msg) {
        // Shows the fragment's loading dialog. The failure path and both successful-response
        // branches close it again.
        Eutil.show_base(fulldressFragment.dialog);
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        // The server deletes by sale_item_id, not by product_id, so the request targets this cart
        // entry only.
        map.put("sale_item_id", data.get(position).getSale_item_id());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().delect_cart_mall(body).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                Eutil.dismiss_base(fulldressFragment.dialog);
                // The status must be exactly "ok". A successful HTTP response with another status
                // shows the server's error message instead.
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    Rutil.isHaveMallClothes();
                    // The item is removed by the position captured when the dialog opened, before
                    // the fragment and cart refresh run, so they see the shortened list.
                    data.remove(position);
                    fulldressFragment.updataCanToMake();
                    Eutil.refreshCart(3, 0);
                    if ("您确认要移入心愿单吗?".equals(msg)) {
                        ContentUtil.makeToast(context, "已移入心愿单");
                    } else {
                        ContentUtil.makeToast(context, "删除成功");
                    }
                    // The fragment recomputes its selection from its bean, then updata rebinds the
                    // rows and switches to the empty view if this was the last item.
                    fulldressFragment.data_select(fulldressFragment.bean);
                    updata(data);
                } else if (response.isSuccessful()) {
                    fulldressFragment.dialog.dismiss();
                    ContentUtil.makeToast(context, "" + response.body().getError().getMessage());
                }
            }

            // A network failure only closes the loading dialog: the item stays in the list and no
            // message is shown.
            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Eutil.dismiss_base(fulldressFragment.dialog);
            }
        });
    }

    /**
     * Caches the row's child views once per inflated row, so rebinding a recycled row skips the
     * findViewById lookups.
     */
    private class ViewHolder2 {
        TextView name;
        TextView brand;
        TextView specification;
        TextView rental_price;
        TextView is_second_hand;
        TextView need_usercard;
        SimpleDraweeView image;
        RelativeLayout item_view;
        ImageView status;
        ImageView delect;
        private ImageView select;
        LinearLayout content;
        public ViewHolder2(View view) {
            name = (TextView) view.findViewById(R.id.name);
            brand = (TextView) view.findViewById(R.id.brand);
            specification = (TextView) view.findViewById(R.id.specification);
            image = (SimpleDraweeView) view.findViewById(R.id.image);
            select = (ImageView) view.findViewById(R.id.select);
            content = (LinearLayout) view.findViewById(R.id.content);
            rental_price = (TextView) view.findViewById(R.id.rental_price);
            item_view = (RelativeLayout) view.findViewById(R.id.item_view);
            delect = (ImageView) view.findViewById(R.id.delect);
            status = (ImageView) view.findViewById(R.id.status);
            need_usercard = (TextView) view.findViewById(R.id.need_usercard);
            is_second_hand = (TextView) view.findViewById(R.id.is_second_hand);
        }
    }
}
