/*
 * Shows a bottom dialog that lists either shipping methods or courier companies and reports the
 * position of the tapped row. The constructor saves the listener, context and data before calling
 * init, because init and the adapter read those fields. init attaches the adapter only when the
 * list is non-empty and its first element is one of the two supported bean types. Each row renders
 * and handles taps according to its own element's type. A tap marks that element selected, clears
 * the rest, passes the position to the listener and closes the dialog.
 */
package com.solbevio.msparis.app.mine.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.bean.CanPlansBean;
import com.solbevio.msparis.app.commom.util.ListUtils;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.mine.bean.CourierCompanyBean;

import java.util.List;

public class SelectExpressDialog<T> extends Dialog {

    public SelectExpressDialog(Context context, List<T> data, SelectExpressDialog.ButtonClickListener listener) {
        super(context, R.style.registDialog);
        View view = View.inflate(context, R.layout.dialog_select_express, null);
        this.listener = listener;
        this.context = context;
        this.data = data;
        setContentView(view);

        setCancelable(true);
        // Bottom gravity, zero decor padding and MATCH_PARENT width let the dialog sit flush
        // across the bottom edge; its height wraps the content.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Runs last, after data and listener are set, since init builds the adapter from them.
        init(view);
    }

    ListView express_list;
    public Context context;
    public SelectExpressDialog.ButtonClickListener listener;
    List<T> data;

    private void init(View view) {
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // With null or empty data no adapter is set and the list stays empty; the close button
        // still works.
        if (data != null && data.size() != 0) {
            express_list = (ListView) view.findViewById(R.id.express_list);
            // Only the first element decides the adapter. Both branches set the same adapter, so
            // an unsupported first element leaves the list without one.
            if (data.get(0) instanceof CanPlansBean.DataBean.ExpressMethodAllBean) {
                express_list.setAdapter(new SelectExpressAdapter());
            } else if (data.get(0) instanceof CourierCompanyBean) {
                express_list.setAdapter(new SelectExpressAdapter());
            }

            ListUtils.setListViewHeightsOmag(express_list);
        }
    }


    class SelectExpressAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Null data counts as zero rows.
            return data == null ? 0 : data.size();
        }

        @Override
        public Object getItem(int position) {
            return data == null ? null : data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Every row is inflated fresh and convertView is not reused, so no state carries over
            // between positions.
            View view = View.inflate(context, R.layout.item_dialog_select_express, null);
            TextView name = (TextView) view.findViewById(R.id.name);
            TextView price = (TextView) view.findViewById(R.id.price);
            ImageView select = (ImageView) view.findViewById(R.id.select);
            RelativeLayout select_layout = (RelativeLayout) view.findViewById(R.id.select_layout);
            // Rows whose element is neither type keep the layout's default text and get no click
            // handler.
            if (data.get(position) instanceof CanPlansBean.DataBean.ExpressMethodAllBean) {
                if (((CanPlansBean.DataBean.ExpressMethodAllBean) data.get(position)).isSelect) {
                    select.setImageResource(R.mipmap.select_1);
                } else {
                    select.setImageResource(R.mipmap.select_0);
                }
                // Any "免邮" text is removed from the name; the price column adds that label itself
                // when the price is 0.
                name.setText(((CanPlansBean.DataBean.ExpressMethodAllBean) data.get(position)).getName().replace("免邮", ""));
                String price_content = "";
                // Price cases: 0 shows "免邮", a positive value shows "+" followed by the
                // Eutil.fenToyuan2 result, and a negative value shows "数据异常".
                if (((CanPlansBean.DataBean.ExpressMethodAllBean) data.get(position)).getPriceX() == 0) {
                    price_content = "免邮";
                } else if (((CanPlansBean.DataBean.ExpressMethodAllBean) data.get(position)).getPriceX() > 0) {
                    price_content = "+" + Eutil.fenToyuan2("" + ((CanPlansBean.DataBean.ExpressMethodAllBean) data.get(position)).getPriceX());
                } else if (((CanPlansBean.DataBean.ExpressMethodAllBean) data.get(position)).getPriceX() < 0) {
                    price_content = "数据异常";
                }
                price.setText(price_content);
                select_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every element is cast to the tapped row's type, so the list must hold
                        // only one bean type. After the loop, only the tapped element is selected.
                        for (int k = 0; k < data.size(); k++) {
                            ((CanPlansBean.DataBean.ExpressMethodAllBean) data.get(k)).isSelect = false;
                        }
                        ((CanPlansBean.DataBean.ExpressMethodAllBean) data.get(position)).isSelect = true;
                        SelectExpressAdapter.this.notifyDataSetChanged();
                        // The listener receives only the position; the data list is the caller's
                        // instance, so its isSelect flags already reflect the choice.
                        listener.onButtonClick(position);
                        dismiss();
                    }
                });
            } else if (data.get(position) instanceof CourierCompanyBean) {
                if (((CourierCompanyBean) data.get(position)).isSelect) {
                    select.setImageResource(R.mipmap.select_1);
                } else {
                    select.setImageResource(R.mipmap.select_0);
                }
                // Courier rows show the bean's value as the name and leave the price blank.
                name.setText(((CourierCompanyBean) data.get(position)).getValue());
                price.setText("");
                select_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same single-selection pattern as for shipping methods, cast to the
                        // courier type.
                        for (int k = 0; k < data.size(); k++) {
                            ((CourierCompanyBean) data.get(k)).isSelect = false;
                        }
                        ((CourierCompanyBean) data.get(position)).isSelect = true;
                        SelectExpressAdapter.this.notifyDataSetChanged();
                        listener.onButtonClick(position);
                        dismiss();
                    }
                });
            }


            return view;
        }
    }

    public interface ButtonClickListener {
        void onButtonClick(int Position);
    }


}
