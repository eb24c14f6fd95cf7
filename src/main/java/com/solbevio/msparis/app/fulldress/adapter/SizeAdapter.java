/*
 * Shows the options of one product filter tag as a list of toggle cells and reports every
 * selection change to the rest of the app. Each cell reads and writes the select flag of its
 * option on the shared tag object. A click flips that flag (clearing the others when the tag's
 * type is "single"), logs an analytics event chosen by NUMBER and the tag name, and then calls
 * updata. updata rebinds all cells, sends a "file_data" broadcast carrying the tag and the
 * constructor's i, type and className, and for the "尺码" tag also posts an EventBus message. For
 * the "额度" tag, cells draw diamond icons from the option's number, and maxDots can cap which of
 * them are usable.
 */
package com.solbevio.msparis.app.fulldress.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.bean.ConfigsBean;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.salesmall.util.EventBusUtils;

public class SizeAdapter extends RecyclerView.Adapter<SizeAdapter.MyViewHodler> {


    /**
     * Tag being shown. Its option list gives the item count, and its options' select flags hold
     * the selection state, which clicks and binding change in place.
     */
    public ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity bean;
    private Context context;
    /**
     * Sent as the "paixu" extra. It is set true only by a click on the "排序" tag when NUMBER is 1
     * or 2; otherwise it keeps its last value, which starts as false.
     */
    private boolean isPaixu;

    /**
     * -1 means no cap. Any other value disables the "额度" options whose number is above it.
     */
    private int maxDots = -1;

    /**
     * Broadcasts the options after a layout in which binding deselected one above maxDots.
     */
    private final Runnable updataLater = new Runnable() {
        @Override
        public void run() {
            updata(bean);
        }
    };

    public int getMaxDots() {
        return maxDots;
    }

    public void setMaxDots(int maxDots) {
        this.maxDots = maxDots;
    }

    /**
     * Called after every click, once the selection has been changed and broadcast.
     * setClickListener must be called before a cell is clicked, because onClick calls the listener
     * unconditionally.
     */
    public interface ClickListener {
        public void click(int postion);
    }

    ClickListener clickListener;

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private int type;

    /**
     * Picks the analytics event set used in onClick. 1 and 2 map tag names to event names; any
     * other value logs only the "尺码" event.
     */
    private int NUMBER;
    private String className;

    public SizeAdapter(Context context, ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity bean, int i, int type, int NUMBER, String className) {
        this.context = context;
        this.bean = bean;
        this.i = i;
        this.type = type;
        this.NUMBER = NUMBER;
        this.className = className;

    }

    /**
     * Sent unchanged as the broadcast's "position" extra and as the EventBus message's POSTION,
     * alongside type as "mode_id".
     */
    private int i;

    @Override
    public MyViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_choose, null);
        MyViewHodler viewHolder = new MyViewHodler(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHodler viewholder, final int position) {
        // For the "额度" tag, each option's name must parse as an int, which sets how the diamond
        // icon is drawn; a non-numeric name makes Integer.parseInt throw NumberFormatException.
        // The text view is not set in this branch.
        if ("额度".equals(bean.getName())) {
            if (bean.getOptions().get(position).select) {
                viewholder.line.setBackgroundResource(R.drawable.round_shap);
                Eutil.showDiamond(viewholder.selectIv, Integer.parseInt(bean.getOptions().get(position).getName()));
            } else {
                viewholder.line.setBackgroundResource(R.drawable.white_shap);
                Eutil.showDiamondUns(viewholder.selectIv, Integer.parseInt(bean.getOptions().get(position).getName()));
            }
            if (maxDots != -1) {
                // An option whose number is above maxDots is disabled here during binding; a
                // selected one is drawn deselected and, once the layout is done, broadcast by updata.
                if (maxDots < Integer.parseInt(bean.getOptions().get(position).getName())) {
                    viewholder.line.setEnabled(false);

                    if (bean.getOptions().get(position).select) {
                        bean.getOptions().get(position).select = false;
                        viewholder.line.setBackgroundResource(R.drawable.white_shap);
                        // Posting defers updata until after this bind pass, because updata calls
                        // notifyDataSetChanged, which RecyclerView rejects while it is computing a
                        // layout. For example, with maxDots 3, a selected option named "5" is
                        // cleared here and broadcast on a later turn of the main loop.
                        viewholder.line.post(updataLater);
                    }
                    Eutil.joinDiamond(viewholder.selectIv, Integer.parseInt(bean.getOptions().get(position).getName()));
                } else {
                    // Options at or below the cap are re-enabled, since a recycled holder may have
                    // been disabled for another position.
                    viewholder.line.setEnabled(true);

                }

            }
        } else {

            viewholder.select.setText(bean.getOptions().get(position).getName());
            viewholder.selectIv.setVisibility(View.GONE);
            if (bean.getOptions().get(position).select) {
                viewholder.line.setBackgroundResource(R.drawable.round_shap);
                viewholder.select.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                viewholder.line.setBackgroundResource(R.drawable.white_shap);
                viewholder.select.setTextColor(ContextCompat.getColor(context, R.color.font20));
            }
        }

        viewholder.line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*筛选埋点*/
                if (1 == NUMBER) {
                    switch (bean.getName()) {
                        case "尺码":
                            isPaixu = false;
                            Eutil.onEvent(context, "BTN_INFORMAL_DRESS_SIZE");
                            break;

                        case "排序":
                            isPaixu = true;
                            Eutil.onEvent(context, "BTN_INFORMAL_DRESS_SORT");
                            break;

                        case "额度":
                            isPaixu = false;
                            Eutil.onEvent(context, "BTN_INFORMAL_DRESS_LIMIT");
                            break;
                    }
                } else if (2 == NUMBER) {
                    switch (bean.getName()) {
                        case "尺码":
                            isPaixu = false;
                            Eutil.onEvent(context, "BTN_FULL_DRESS_SIZE");
                            break;

                        case "排序":
                            isPaixu = true;
                            Eutil.onEvent(context, "BTN_FULL_DRESS_SORT");
                            break;
                        case "额度":
                            isPaixu = false;
                            Eutil.onEvent(context, "BTN_FULL_DRESS_LIMIT");
                            break;
                        case "颜色":
                            isPaixu = false;
                            Eutil.onEvent(context, "BTN_FULL_DRESS_COLOR");
                            break;
                        case "长度":
                            isPaixu = false;
                            Eutil.onEvent(context, "BTN_FULL_DRESS_LENGTH");
                            break;
                        case "场合":
                            isPaixu = false;
                            Eutil.onEvent(context, "BTN_FULL_DRESS_OCCATION");
                            break;

                    }

                } else if ("尺码".equals(bean.getName())) {
                    Eutil.onEvent(context, "BTN_DRESS_TAG_SIZE");
                }
                // For a "single" tag at most one option stays selected. Clicking a selected option
                // clears it; clicking another selects it and clears the rest, so options [on, off,
                // off] clicked at 2 become [off, off, on]. Any other type toggles only the clicked
                // option.
                if ("single".equals(bean.type)) {
                    if (bean.getOptions().get(position).select) {
                        bean.getOptions().get(position).select = false;
                    } else {
                        bean.getOptions().get(position).select = true;
                        for (int i = 0; i < bean.getOptions().size(); i++) {
                            if (bean.getOptions().get(i).select == true && i != position) {
                                bean.getOptions().get(i).select = false;
                            }
                        }
                    }

                } else {
                    if (bean.getOptions().get(position).select) {
                        bean.getOptions().get(position).select = false;
                    } else {
                        bean.getOptions().get(position).select = true;
                    }
                }
                // Rebinds and broadcasts before the listener runs, so the listener sees the new
                // flags on bean.
                updata(bean);
                clickListener.click(position);
            }
        });

        // start_view is hidden for every position, the first one included.
        if (position == 0) {
            viewholder.start_view.setVisibility(View.GONE);
        } else {
            viewholder.start_view.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return bean.getOptions().size();
    }

    /**
     * Replaces the shown tag, redraws every cell, then notifies receivers. onClick and the posted
     * runnable both pass the adapter's own bean here after changing its flags.
     */
    public void updata(ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity bean) {
        this.bean = bean;
        this.notifyDataSetChanged();
        Intent intent = new Intent();
        intent.putExtra("value", "");
        // "data" carries the whole tag with every option's select flag, so receivers get the full
        // selection rather than just the clicked index.
        intent.putExtra("data", this.bean);
        intent.putExtra("position", i);
        intent.putExtra("mode_id", type);
        intent.putExtra("paixu", isPaixu);
        intent.putExtra("className", className);
        ContentUtil.makeLog("dev", "执行");
        // Receivers registered for the action "file_data" get every change. The "value" extra is
        // always empty here.
        intent.setAction("file_data");
        context.sendBroadcast(intent);

        ContentUtil.makeLog("dev", "b :" + this.bean.getName());
        // Only the "尺码" tag also goes out as an EventBusBean of type 66, carrying the same tag, i
        // and type as the broadcast.
        if (this.bean != null && "尺码".equals(this.bean.getName())) {
            ContentUtil.makeLog("dev", "发送尺码广播");
            EventBusBean bean1 = new EventBusBean();
            bean1.type = 66;
            bean1.bean = this.bean;
            bean1.POSTION = i;
            bean1.mode_id = type;
            EventBusUtils.sendMsg(bean1);
        }
    }

    /**
     * Holds the item_choose views: select shows the option name, selectIv shows the "额度" diamond
     * icon (hidden for other tags), and line is the clickable cell whose background marks
     * selection.
     */
    public static class MyViewHodler extends RecyclerView.ViewHolder {
        private TextView select;
        private LinearLayout line;
        private ImageView selectIv;
        private View start_view;


        public MyViewHodler(View itemView) {
            super(itemView);
            select = (TextView) itemView.findViewById(R.id.select);
            line = (LinearLayout) itemView.findViewById(R.id.item_choose_ll);
            selectIv = (ImageView) itemView.findViewById(R.id.selectIv);
            start_view = itemView.findViewById(R.id.start_view);
        }
    }
}
