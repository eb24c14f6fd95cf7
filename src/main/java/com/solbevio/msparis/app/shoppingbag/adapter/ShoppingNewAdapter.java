/*
 * Backs a list of cart items for a ShoppingBagNewFragment, drawing each row's image, name, stock
 * hint and selection checkbox, and dimming rows whose status is 2 or 3. Selection taps check the
 * fragment's selected count and rental limit, store the choice in TXShareFileUtil under the token
 * plus product id plus specification key, and then call the fragment's price method. Delete and
 * move-to-wish-list actions go through a confirmation dialog, then a cart delete request. On
 * success the item is dropped from the list, and updata switches between the empty view and the
 * cart content.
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
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.shoppingbag.bean.CartMallBean;
import com.solbevio.msparis.app.shoppingbag.fragment.ShoppingBagNewFragment;
import com.solbevio.msparis.app.wardrobe.selfview.EMenuDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShoppingNewAdapter extends BaseAdapter {
    private Context context;
    /**
     * Public list of rows: getView sets isSelect on its entries, and delect2 removes entries from
     * it after a delete succeeds.
     */
    public List<CartMallBean.DataBean.ItemsBean> data;
    private ShoppingBagNewFragment fulldressFragment;
    private LinearLayout cart_content;
    private View shopping_null;

    public ShoppingNewAdapter(ShoppingBagNewFragment fulldressFragment, List<CartMallBean.DataBean.ItemsBean> data, LinearLayout cart_content, View shopping_null) {
        // The context comes from the fragment's activity at construction, so the adapter must be
        // built once the fragment is attached; it is used for inflating rows, dialogs and toasts.
        this.context = fulldressFragment.getActivity();
        this.fulldressFragment = fulldressFragment;
        this.data = data;
        this.cart_content = cart_content;
        this.shopping_null = shopping_null;
    }

    /**
     * Replaces the list and refreshes the rows, then shows shopping_null and hides cart_content
     * when the list is null or empty, and the reverse otherwise. delect2 calls it after a removal
     * so the empty view appears once the last item is gone.
     */
    public void updata(List<CartMallBean.DataBean.ItemsBean> data) {
        this.data = data;
        notifyDataSetChanged();
        if (data == null || data.size() == 0) {
            shopping_null.setVisibility(View.VISIBLE);
            cart_content.setVisibility(View.GONE);
        } else {
            shopping_null.setVisibility(View.GONE);
            cart_content.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be built before any data arrives.
        return data == null ? 0 : data.size();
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
        ViewHolder2 viewholder = null;
        // Rows are recycled: a new row is inflated only when there is none to reuse, and its
        // ViewHolder2 is kept in the view tag so later binds skip the findViewById lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_shoppingcart_new, null);
            viewholder = new ViewHolder2(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder2) convertView.getTag();
        }
        // Each branch sets alpha and status visibility in both directions because a recycled row
        // may still carry the dimmed look of the item it showed before. Status 2 and 3 items are
        // also forced to unselected here, so binding alone clears a stored selection.
        if (2 == data.get(position).getStatus()) {
            viewholder.image.setAlpha(0.5f);
            viewholder.content_layout.setAlpha(0.5f);
            viewholder.select.setAlpha(0.3f);
            viewholder.status.setVisibility(View.VISIBLE);
            viewholder.status.setImageResource(R.mipmap.yc_failed);
            data.get(position).isSelect = false;
        } else if (3 == data.get(position).getStatus()) {
            viewholder.image.setAlpha(0.5f);
            viewholder.content_layout.setAlpha(0.5f);
            viewholder.select.setAlpha(0.3f);
            viewholder.status.setVisibility(View.VISIBLE);
            viewholder.status.setImageResource(R.mipmap.yc_failed);
            data.get(position).isSelect = false;
        } else {
            viewholder.status.setVisibility(View.GONE);
            viewholder.image.setAlpha(1f);
            viewholder.content_layout.setAlpha(1f);
            viewholder.select.setAlpha(1f);
        }

        if (data.get(position).isSelect) {
            viewholder.select.setImageResource(R.mipmap.checked);
        } else {
            viewholder.select.setImageResource(R.mipmap.unchecked);
        }

        //vip 0：否 1：是
        if (1 == data.get(position).getRent_new_vip()) {
            viewholder.rent_new_vip.setVisibility(View.VISIBLE);
        } else {
            viewholder.rent_new_vip.setVisibility(View.GONE);
        }

        //库存小于等于5件且不为0时显示：库存仅剩X件（状态2、3不显示）
        if (data.get(position).getSale_stock() <= 5 && data.get(position).getSale_stock() != 0 && 2 != data.get(position).getStatus() && 3 != data.get(position).getStatus()) {
            viewholder.sale_stock.setVisibility(View.VISIBLE);
            viewholder.sale_stock.setText("库存仅剩" + data.get(position).getSale_stock() + "件");
        } else {
            viewholder.sale_stock.setVisibility(View.GONE);
        }

        Eutil.glideImage(context, data.get(position).getImages(), viewholder.image);
        viewholder.name.setText(data.get(position).getName());
        viewholder.brand.setText(data.get(position).getBrand());
        // The specification line joins the SPU and specification name with a spaced bar.
        viewholder.specification.setText(data.get(position).getSpu() + "  |  " + data.get(position).getSpecification_name());


        // Listeners are set again on every bind so that each recycled row captures its current
        // position rather than the one it was first built for.
        viewholder.select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (2 == data.get(position).getStatus()||3 == data.get(position).getStatus()) {
                    //状态2、3的商品不可选
                } else if (4 == data.get(position).getStatus()) {//状态为4时，弹框提示升级为VIP
                    vipPop();
                } else if (data.get(position).isSelect || fulldressFragment.getSelectNum() < fulldressFragment.bean.getData().getRental_count()) {
                    if (data.get(position).isSelect) {
                        data.get(position).isSelect = false;
                        // The stored key is the token followed by product id and specification
                        // key, so the same product in a different specification keeps its own
                        // selection flag; delect2 removes this key on deletion.
                        TXShareFileUtil.getInstance().putBoolean(MyApplication.token+data.get(position).getProduct_id()+data.get(position).getSpecification_key(), false);
                    } else {
                        data.get(position).isSelect = true;
                        TXShareFileUtil.getInstance().putBoolean(MyApplication.token+data.get(position).getProduct_id()+data.get(position).getSpecification_key(), true);
                    }
                    // The list is redrawn before the fragment recalculates through price, so the
                    // checkbox icons match the new isSelect values.
                    ShoppingNewAdapter.this.notifyDataSetChanged();
                    fulldressFragment.price(position);
                } else {
                    fulldressFragment.alertDialog.setTitle("").setMsg(fulldressFragment.bean.getData().getHold_tip())
                            .setPositiveButton("我知道了", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .show();
                }
            }
        });


        viewholder.content.setFocusable(true);
        viewholder.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                new EMenuDialog(context, true, R.style.registDialog, R.layout.dialog_shop_bag,
                        new EMenuDialog.ButtonClickListener() {
                            @Override
                            public void onButtonClick(int type) {
                                switch (type) {
                                    case 0:
                                        // Menu button 0 passes the wish-list prompt and button 1
                                        // the delete prompt. delect and delect2 compare the
                                        // message text itself to decide what to do, so these
                                        // strings must stay identical to the ones they check.
                                        delect(position, "您确认要移入心愿单吗?");
                                        break;
                                    case 1:
                                        delect(position, "您确认要删除该美衣吗?");
                                        break;
                                }
                            }
                        }
                ).show();
                // Returning true consumes the long press.
                return true;
            }
        });
        viewholder.delect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delect(position, "您确认要删除该美衣吗?");
            }
        });

        viewholder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the product detail page with the product id as a string and -1 for both
                // remaining arguments.
                Rutil.getInstance().toWearNewClothesDetails(data.get(
                        position).getProduct_id() + "", -1, -1);
            }
        });
        return convertView;
    }

    /**
     * Caches the row's child views. Fields are filled once per inflated row from
     * item_shoppingcart_new.
     */
    private class ViewHolder2 {
        TextView name;
        TextView brand;
        TextView specification;
        SimpleDraweeView image;
        private ImageView select;
        LinearLayout content;
        ImageView delect;
        RelativeLayout item_view;
        ImageView status;
        View  content_layout;
        TextView rent_new_vip;//vip标签
        TextView sale_stock;//库存仅剩x件

        public ViewHolder2(View convertView) {
            name = (TextView) convertView.findViewById(R.id.name);
            brand = (TextView) convertView.findViewById(R.id.brand);
            specification = (TextView) convertView.findViewById(R.id.specification);
            image = (SimpleDraweeView) convertView.findViewById(R.id.image);
            select = (ImageView) convertView.findViewById(R.id.select);
            content = (LinearLayout) convertView.findViewById(R.id.content);
            item_view = (RelativeLayout) convertView.findViewById(R.id.item_view);
            delect = (ImageView) convertView.findViewById(R.id.delect);
            status = (ImageView) convertView.findViewById(R.id.status);
            rent_new_vip = (TextView) convertView.findViewById(R.id.rent_new_vip);
            content_layout = convertView.findViewById(R.id.content_layout);
            sale_stock = (TextView) convertView.findViewById(R.id.sale_stock);
        }
    }


    /**
     * Shown for status 4 items. The positive button opens the membership page with argument 1, and
     * the negative button only closes the dialog.
     */
    private void vipPop() {
        new AlertDialog(context).builder().setTitle("").setMsg("您当前不是VIP会员，升级为VIP会员后可租赁VIP美衣")
                .setPositiveButton("去升级", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Eutil.toMembershipModuleFragment(1);

                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        }).show();
    }


    /**
     * Asks for confirmation before deleting. On confirm, the wish-list prompt first adds the
     * product to the wish list, then both prompts remove the item from the cart through delect2.
     */
    private void delect(final int postion, final String msg) {
        new AlertDialog(context).builder().setMsg(msg).setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("您确认要移入心愿单吗?".equals(msg)) {
                    Eutil.addWishList(data.get(postion).getProduct_id() + "");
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
        // Shows the fragment's loading dialog. Each response and failure path dismisses it.
        Eutil.show_base(fulldressFragment.dialog);
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        map.put("sale_item_id", data.get(position).getSale_item_id());
        // The JSON body carries the access token, the item's sale_item_id and rent_new set to 1.
        map.put("rent_new", 1);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().delect_cart_mall(body).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                Eutil.dismiss_base(fulldressFragment.dialog);
                // Success needs both an HTTP success and a body status of "ok". A successful HTTP
                // reply with another status shows the error message from the body instead.
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    Rutil.isHaveMallClothes();
                    // The stored selection key is built from data.get(position), so it must be
                    // removed before data.remove drops that entry.
                    TXShareFileUtil.getInstance().removeData(MyApplication.token+data.get(position).getProduct_id() + data.get(position).getSpecification_key(), context);
                    data.remove(position);
                    // The fragment and cart badge are refreshed before the toast, and updata runs
                    // last so the empty view reflects the shortened list.
                    fulldressFragment.updataCanToMake();
                    Eutil.refreshCart(4, 0);
                    if ("您确认要移入心愿单吗?".equals(msg)) {
                        ContentUtil.makeToast(context, "已移入心愿单");
                    } else {
                        ContentUtil.makeToast(context, "删除成功");
                    }

                    updata(data);
                } else if (response.isSuccessful()) {
                    fulldressFragment.dialog.dismiss();
                    ContentUtil.makeToast(context, response.body().getError().getMessage() + "");
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                // A network failure only closes the loading dialog. No toast is shown and the list
                // is left unchanged.
                Eutil.dismiss_base(fulldressFragment.dialog);
            }
        });

    }

}
