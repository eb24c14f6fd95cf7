/*
 * Shows the sort-order menu as a drop-down under an anchor view. The caller's view holds a
 * ListView of the "sort" options from the filter config, and the option named "最新" is marked
 * selected on construction. A tap leaves only that option selected, posts it through EventBusUtils
 * and dismisses the popup. The OnDiss override posts the close message.
 */
package com.solbevio.msparis.app.salesmall.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.bean.BuyConfigsBean;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.salesmall.util.EventBusUtils;
import com.solbevio.msparis.app.wardrobe.selfview.BackgroundDarkPopupWindow;

public class UpDownNewDialog extends BackgroundDarkPopupWindow {
    private Context context;
    private View view;
    private ListView lv;
    private BuyConfigsBean.DataEntityX.SellFilterEntity bean;
    private UpDownNewAdapter adapter;

    /**
     * The content view arrives already inflated from the caller and is handed to the base window
     * at full width and content height.
     */
    public UpDownNewDialog(Context context, View view,BuyConfigsBean.DataEntityX.SellFilterEntity bean) {
        super(view, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        this.view = view;
        this.bean = bean;
        setPopup();
        setListeners();
    }

    private void setPopup() {
        this.setFocusable(true);
        // A non-null background together with focusable lets the PopupWindow close on outside
        // touches and the back key.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setAnimationStyle(android.R.style.Animation_Dialog);

        lv = view.findViewById(R.id.updownNew_lv);

        BuyConfigsBean.DataEntityX.SellFilterEntity.DataEntity entity = new BuyConfigsBean.DataEntityX.SellFilterEntity.DataEntity();
        for (int i = 0; i < bean.getData().size(); i++) {
            // Uses the first data entry keyed "sort"; with no match the empty DataEntity above
            // stays.
            if ("sort".equals(bean.getData().get(i).getKey())) {
                entity = bean.getData().get(i);
                break;
            }
        }
        //默认选择的排序
        for (int i = 0; i < entity.getOptions().size(); i++) {
            if ("最新".equals(entity.getOptions().get(i).getName())) {
                entity.getOptions().get(i).select = true ;
                break;
            }
        }

        adapter = new UpDownNewAdapter(context,entity);
        lv.setAdapter(adapter);
    }

    private void setListeners() {


    }
    /**
     * Opens below the anchor, shifted by xoff and yoff pixels.
     */
    public void show(View view, int xoff, int yoff) {
        this.showAsDropDown(view, xoff, yoff);
    }

    public class UpDownNewAdapter extends BaseAdapter {

        private BuyConfigsBean.DataEntityX.SellFilterEntity.DataEntity entity;
        private Context context;
        public UpDownNewAdapter(Context context, BuyConfigsBean.DataEntityX.SellFilterEntity.DataEntity entity) {
            this.context = context;
            this.entity = entity;
        }

        @Override
        public int getCount() {
            return entity.getOptions().size();
        }

        @Override
        public Object getItem(int i) {
            return entity.getOptions().get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_updown_new, null);
                viewHolder.rl = view.findViewById(R.id.updown_rl04);
                viewHolder.tv = view.findViewById(R.id.updownNew_Tv);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            viewHolder.tv.setText(entity.getOptions().get(i).getName());
            if (entity.getOptions().get(i).select) {
                viewHolder.tv.setTextColor(ContextCompat.getColor(context, R.color.violet));
            } else {
                viewHolder.tv.setTextColor(ContextCompat.getColor(context, R.color.font19));
            }

            // Single choice: every option is cleared before the tapped one is set, so only it
            // stays highlighted.
            viewHolder.rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int j = 0; j < entity.getOptions().size(); j++) {
                        entity.getOptions().get(j).select = false;
                    }
                    entity.getOptions().get(i).select = true;

                    notifyDataSetChanged();
                    // Unlike the brand bean, this one has number 1 and Type 1, and value is the
                    // key, a colon and the single option's id, with no ids list.
                    EventBusBean bean = new EventBusBean();
                    bean.number = 1;
                    bean.key = entity.getKey();
                    bean.name = entity.getOptions().get(i).getName();
                    bean.value = entity.getKey()+ ":" + entity.getOptions().get(i).getId();
                    bean.type = 2;
                    bean.Type = 1 ;
                    EventBusUtils.sendMsg(bean);

                    // Closing right after posting means each pick also ends the menu.
                    dismiss();


                }
            });

            return view;
        }
    }
    /**
     * Row views kept as the row's tag so recycled rows skip findViewById.
     */
    static final class ViewHolder {
        TextView tv;
        RelativeLayout rl ;
    }
    /**
     * Overrides the base window's OnDiss hook to post the close message through EventBusUtils.
     */
    @Override
    protected void OnDiss() {
        EventBusUtils.sendCloseMsg();
    }
}
