/*
 * Builds and shows a modal dialog that lists high-priced garments from a ConfirmDressBean and asks
 * the user to confirm or back out. The constructor keeps the default display. builder inflates the
 * layout, sizes the card and the list, fills the message and the adapter, and wires a "not_hint"
 * toggle kept in shared storage. setCancelable, setLeftButton, setRightButton and show all use the
 * dialog and buttons that builder assigns only when inflation succeeds, so builder must run first.
 * Each button runs its listener and then dismisses the dialog.
 */
package com.solbevio.msparis.app.shoppingbag.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.ConfirmDressBean;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.DisplayUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;

import java.util.List;

/**
 * @desction: 高价衣服确认弹框
 */

public class DressConfirmationDialog {

    private Context context;
    private Dialog dialog;
    private Display display;
    private LinearLayout lLayout_bg;
    private Button btn_left;
    private Button btn_right;
    private ListView listView;
    private ConfirmDressBean bean;
    /**
     * Check icon for the "not_hint" row, swapped between two images each time that row is tapped.
     */
    ImageView select;


    /**
     * Only the display is captured here; it is read later to size the dialog card.
     */
    public DressConfirmationDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Stores the bean and builds the whole view tree; returns this so the setters can be chained
     * after it.
     */
    public DressConfirmationDialog builder(ConfirmDressBean bean) {
        this.bean = bean;
        View view = null;
        try {
            // Inflated with a null parent, so the card and list sizes are set explicitly below
            // instead of coming from a container.
            view = LayoutInflater.from(context).inflate(
                    R.layout.dialog_dress_confirmation, null);
        } catch (InflateException e) {
            // On an inflate failure the user sees a toast and the method still returns this, with
            // dialog and buttons left unassigned.
            ContentUtil.makeToast(context, "网络出现点小问题哦");
        }

        if (view != null) {
            //根据id在布局中找到控件对象
            lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
            btn_left = (Button) view.findViewById(R.id.btn_left);
            btn_right = (Button) view.findViewById(R.id.btn_right);
            listView = (ListView) view.findViewById(R.id.listView);
            select = (ImageView) view.findViewById(R.id.select);
            //定义Dialog布局和参数
            dialog = new Dialog(context, R.style.AlertDialogStyle);
            // After the content view is set, the card is given 85% of the display width with int
            // truncation; for example, 1080 px becomes 918 px, with its height wrapping the
            // content.
            dialog.setContentView(view);
            //调整dialog背景大小
            lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display
                    .getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));

            TextView high_price_content = (TextView) view.findViewById(R.id.high_price_content);
            high_price_content.setText(bean.getData().getHigh_price_content());

            // The key joins "not_hint" with MyApplication.token, so each token has its own flag. A
            // tap reads the stored flag, writes its opposite and shows select_a1 for true or
            // select_a0 for false.
            view.findViewById(R.id.not_hint).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TXShareFileUtil.getInstance().getBoolean("not_hint" + MyApplication.token, false)) {
                        select.setImageResource(R.mipmap.select_a0);
                        TXShareFileUtil.getInstance().putBoolean("not_hint" + MyApplication.token, false);
                    } else {
                        select.setImageResource(R.mipmap.select_a1);
                        TXShareFileUtil.getInstance().putBoolean("not_hint" + MyApplication.token, true);
                    }
                }
            });

            // Stays 0 when there are no items; the list is then GONE, so the zero height takes no
            // space.
            int height = 0;
            if (bean.getData().getHigh_price_items() != null && bean.getData().getHigh_price_items().size() != 0) {
                listView.setVisibility(View.VISIBLE);
                // One item gets 135 dp and two or more get a fixed 200 dp, so longer lists scroll
                // inside that box rather than growing the dialog.
                if (bean.getData().getHigh_price_items().size() == 1) {
                    height = DisplayUtil.dip2px(context, 135.0F);
                } else if (bean.getData().getHigh_price_items().size() > 1) {
                    height = DisplayUtil.dip2px(context, 200.0F);
                }
            } else {
                listView.setVisibility(View.GONE);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                    , LinearLayout.LayoutParams.WRAP_CONTENT);
            // Overwrites the WRAP_CONTENT height with the value chosen above.
            layoutParams.height = height;
            listView.setLayoutParams(layoutParams);
            // The item list may be null here; the adapter's getCount treats null as zero rows.
            listView.setAdapter(new DressConfirmationAdapter(context, bean.getData().getHigh_price_items()));
        }
        return this;
    }

    /**
     * Needs builder to have created the dialog.
     */
    public DressConfirmationDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * A null listener still gets a wrapper, so the button then only closes the dialog.
     */
    public DressConfirmationDialog setLeftButton(final View.OnClickListener listener) {
        btn_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Same wrapping as the left button: the caller's listener runs first, then the dialog is
     * dismissed.
     */
    public DressConfirmationDialog setRightButton(final View.OnClickListener listener) {
        btn_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }


    /**
     * Feeds one row per high-price item into the dialog's ListView and reuses recycled rows
     * through a ViewHolder.
     */
    static class DressConfirmationAdapter extends BaseAdapter {

        private List<ConfirmDressBean.DataBean.ItemsBean> high_price_items;
        private Context context;

        public DressConfirmationAdapter(Context context, List<ConfirmDressBean.DataBean.ItemsBean> high_price_items) {
            this.context = context;
            this.high_price_items = high_price_items;
        }

        @Override
        public int getCount() {
            // A null list gives zero rows, so getView and getItem are not asked for any position.
            return high_price_items != null ? high_price_items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return high_price_items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id, so the ids are not tied to the items.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewholder;
            // A new row is inflated only when nothing is recycled; its ViewHolder is kept in the
            // tag so later binds skip findViewById.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_dress_confirmation, null);
                viewholder = new ViewHolder(convertView);
                convertView.setTag(viewholder);

            } else {
                viewholder = (ViewHolder) convertView.getTag();
            }

            Eutil.glideImage(context, high_price_items.get(position).getImages(), viewholder.image);
            viewholder.name.setText(high_price_items.get(position).getName());
            viewholder.brand.setText(high_price_items.get(position).getBrand());
            // Shows the spu and the specification name joined by a pipe with two spaces on each
            // side.
            viewholder.specification.setText(high_price_items.get(position).getSpu() + "  |  "
                    + high_price_items.get(position).getSpecification_name());
            // The price is turned into a string for Eutil.fenToyuan and followed by "/" plus the
            // day count and "天"; for example, a days value of 4 ends the text with "/4天".
            viewholder.rental_price.setText(Eutil.fenToyuan("" + high_price_items.get(position).getRental_price()) + "/" + high_price_items.get(position).getDays() + "天");
            return convertView;
        }

        /**
         * Holds the five child views of a row so that each bind only sets their contents.
         */
        private class ViewHolder {
            TextView name;
            TextView brand;
            TextView specification;
            SimpleDraweeView image;
            TextView rental_price;

            public ViewHolder(View view) {
                name = (TextView) view.findViewById(R.id.name);
                brand = (TextView) view.findViewById(R.id.brand);
                specification = (TextView) view.findViewById(R.id.specification);
                image = (SimpleDraweeView) view.findViewById(R.id.image);
                rental_price = (TextView) view.findViewById(R.id.rental_price);
            }
        }

        /**
         * Swaps in a new list and redraws the rows; the ListView height that builder chose is not
         * changed here.
         */
        public void updata(List<ConfirmDressBean.DataBean.ItemsBean> high_price_items) {
            this.high_price_items = high_price_items;
            notifyDataSetChanged();
        }
    }
}
