/*
 * Shows a popup filter panel in which each row lists one filter group's options as toggleable
 * tags. Groups from the passed filter bean are kept only if the application's panel config names
 * them, and the adapter built over them shares that list with the dialog. Tapping a tag flips its
 * select flag, reset clears every flag, and ok commits them. Committing copies select into
 * select_end, builds a key:ids string and posts it, with the size picks, to the top filter bar and
 * to MyApplication. OnDiss sends a close message and restores each option's select from
 * select_end, dropping taps that ok never committed.
 */
package com.solbevio.msparis.app.salesmall.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BuyConfigsBean;
import com.solbevio.msparis.app.commom.util.DisplayUtil;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.salesmall.util.EventBusUtils;
import com.solbevio.msparis.app.wardrobe.selfview.BackgroundDarkPopupWindow;
import com.solbevio.msparis.app.wardrobe.selfview.TagLayout.FlowTagLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpDownSelectDialog extends BackgroundDarkPopupWindow {
    private Context context;
    private View myMenuView;
    /**
     * Source filter data; its groups are filtered into mDataList, and their panel fields are
     * written in place.
     */
    private BuyConfigsBean.DataEntityX.SellFilterEntity bean;
    private RecyclerView lv;
    /**
     * Names of every option selected at the last ok, across all groups; its size becomes the count
     * sent with a non-empty filter.
     */
    private ArrayList<String> values = new ArrayList<>();
    /**
     * Last committed filter string, "" when nothing is selected; clear() also empties it.
     */
    private String value = "";
    /**
     * Names of the selected options in the group keyed "s1", kept index-aligned with the ids in
     * sizeValueList and copied to MyApplication on ok.
     */
    private ArrayList<String> sizeList = new ArrayList<>();
    private ArrayList<String> sizeValueList = new ArrayList<>();
    /**
     * Group key mapped to the comma-joined ids of its selected options, rebuilt on each ok.
     */
    private Map<String, String> map = new HashMap<>();
    private View resetRl, okRl;
    /**
     * Groups shown in the dialog; the same list object is handed to the adapter as its datas.
     */
    private List<BuyConfigsBean.DataEntityX.SellFilterEntity.DataEntity> mDataList = new ArrayList<>();
    /**
     * Static, so each new dialog replaces it; the listeners and OnDiss of every dialog act on
     * that dialog's own dialogAdapter.
     */
    public static TopLeftDialogAdapter adapter;
    private TopLeftDialogAdapter dialogAdapter;

    public UpDownSelectDialog(Context context, View layout, BuyConfigsBean.DataEntityX.SellFilterEntity bean) {
        // Width fills the parent; height is 60% of the display height, so a 2000 px display gives
        // 1200 px.
        super(layout, ViewGroup.LayoutParams.MATCH_PARENT, (int) (DisplayUtil.getDisplayheightPixels(context) * 0.6));
        this.context = context;
        this.myMenuView = layout;
        this.bean = bean;
        lv = myMenuView.findViewById(R.id.updownSelect_lv);
        resetRl = myMenuView.findViewById(R.id.updownSelect_restRl);
        okRl = myMenuView.findViewById(R.id.updownSelect_okRl);
        // setPopup needs lv from the lookups above, since it sets the layout manager and adapter
        // on it.
        setPopup();
        setListeners();
    }

    private void setPopup() {
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(android.R.style.Animation_Dialog);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lv.setLayoutManager(linearLayoutManager);
        //先循环顶部筛选得到下面顺序
        BuyConfigsBean.DataEntityX.SellFilterPanelEntity panelEntity = MyApplication.getPanelEntity();
        List<BuyConfigsBean.DataEntityX.SellFilterPanelEntity.ValueEntity> panels = panelEntity.getSell_more_panel();
        // Groups whose key matches no panel entry are left out, and a key listed in two panel
        // entries would be added twice.
        for (int i = 0; i < panels.size(); i++) {
            for (int j = 0; j < bean.getData().size(); j++) {
                if (panels.get(i).getKey().equals(bean.getData().get(j).getKey())) {
                    // The panel type is stored on the group itself; onBindViewHolder reads it to
                    // add the multi-select hint to the title.
                    bean.getData().get(j).panel = panels.get(i).getType();
                    mDataList.add(bean.getData().get(j));
                }
            }
        }
        dialogAdapter = new TopLeftDialogAdapter(context, mDataList);
        adapter = dialogAdapter;
        lv.setAdapter(dialogAdapter);
    }

    private void setListeners() {
        resetRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears selections on screen only; select_end is untouched, so a later reset
                // brings the committed choices back unless ok is pressed first.
                dialogAdapter.clear();
            }
        });
        okRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Commits before closing: getValue copies select into select_end, so a reset
                // afterwards, as OnDiss does, copies back the same values and keeps these choices.
                dialogAdapter.getValue();
                dismiss();
            }
        });
    }

    public void show(View parent, int x, int y) {
        // Anchors the popup below parent, shifted by x and y pixels.
        showAsDropDown(parent, x, y);
    }

    @Override
    protected void OnDiss() {
        //关闭弹框通知顶部筛选关闭
        EventBusUtils.sendCloseMsg();
        // Discards taps made since the last ok by restoring select from select_end.
        dialogAdapter.reset();
    }

    public class TopLeftDialogAdapter extends RecyclerView.Adapter<TopLeftDialogAdapter.ViewHolder> {
        private Context context;
        private List<BuyConfigsBean.DataEntityX.SellFilterEntity.DataEntity> datas;
        private List<FlowTagLayout> flowTagLayouts = new ArrayList<>();

        public TopLeftDialogAdapter(Context context, List<BuyConfigsBean.DataEntityX.SellFilterEntity.DataEntity> datas) {
            this.context = context;
            this.datas = datas;
        }

        /**
         * Swaps in a list and redraws every row; clear and reset pass the same list back just to
         * force the redraw.
         */
        public void initmerge(List<BuyConfigsBean.DataEntityX.SellFilterEntity.DataEntity> datas) {
            this.datas = datas;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(context, R.layout.item_updown_select_lv, null);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            //显示title
            if ("multi".equals(datas.get(position).panel)) {
                holder.itemDialogSelectTitleTv.setText(datas.get(position).getName() + "(可多选)");
            } else {
                holder.itemDialogSelectTitleTv.setText(datas.get(position).getName());
            }
            // A fresh tag adapter per bind, tied to this row's group and position; the tag click
            // uses that position as groupIndex into mDataList.
            TagAdapter adapter = new TagAdapter(context, datas.get(position), position);
            holder.tagGroup.setTagCheckedMode(2);
            holder.tagGroup.setAdapter(adapter);
            adapter.onlyAddAll(datas.get(position));
            flowTagLayouts.add(holder.tagGroup);
        }

        public void clear() {
            for (int j = 0; j < datas.size(); j++) {
                for (int i = 0; i < datas.get(j).getOptions().size(); i++) {
                    if (datas.get(j).getOptions().get(i).select) {
                        datas.get(j).getOptions().get(i).select = false;
                    }
                }
            }
            value = "";
            initmerge(datas);
        }

        public void reset() {
            for (int j = 0; j < datas.size(); j++) {
                for (int i = 0; i < datas.get(j).getOptions().size(); i++) {
                    // Restores the last committed state option by option.
                    datas.get(j).getOptions().get(i).select = datas.get(j).getOptions().get(i).select_end;
                }
            }
            initmerge(datas);
        }

        /**
         * Builds the committed filter from mDataList: each selected option's name goes to values
         * and its id is appended under its group key in map. Options in group "s1" also go to the
         * size lists.
         */
        public void getValue() {
            map.clear();
            values.clear();
            sizeList.clear();
            sizeValueList.clear();
            MyApplication.buyShopSize.clear();
            MyApplication.buyShopSizeValue.clear();
            String sss = "";
            for (int i = 0; i < mDataList.size(); i++) {
                for (int j = 0; j < mDataList.get(i).getOptions().size(); j++) {
                    if (mDataList.get(i).getOptions().get(j).select) {
                        values.add(mDataList.get(i).getOptions().get(j).getName());
                        if ("s1".equals(mDataList.get(i).getKey())) {
                            sizeList.add(mDataList.get(i).getOptions().get(j).getName());
                            sizeValueList.add(mDataList.get(i).getOptions().get(j).getId());
                        }
                        // Several ids in one group are comma-joined, so ids 3 then 7 under "s1"
                        // give "3,7".
                        if (map.containsKey(mDataList.get(i).getKey())) {
                            String id = map.get(mDataList.get(i).getKey());
                            id = id + "," + mDataList.get(i).getOptions().get(j).getId();
                            map.put(mDataList.get(i).getKey(), id);
                        } else {
                            map.put(mDataList.get(i).getKey(), mDataList.get(i).getOptions().get(j).getId());
                        }
                    }
                }
            }
            // Each entry becomes key:ids followed by "|", in HashMap iteration order, so
            // {s1:"3,7", c:"2"} may give "s1:3,7|c:2|"; with no selections the string stays "".
            for (String key : map.keySet()) {
                String values = map.get(key);
                key = key + ":" + values;
                sss = sss + key + "|";
            }
            value = sss;
            // Marks the current selection as committed, the state that reset later restores.
            for (int j = 0; j < datas.size(); j++) {
                for (int i = 0; i < datas.get(j).getOptions().size(); i++) {
                    datas.get(j).getOptions().get(i).select_end = datas.get(j).getOptions().get(i).select;
                }
            }
            // Refills the application-wide size lists, emptied above.
            for (int i = 0; i < sizeList.size(); i++) {
                MyApplication.buyShopSize.add(sizeList.get(i));
                MyApplication.buyShopSizeValue.add(sizeValueList.get(i));
            }
            // Nothing selected sends type 1 with no value; otherwise type 2 carries the string and
            // the number of selected options, 3 for the example above.
            if ("".equals(value)) {
                //将数据发送到顶部筛选处
                EventBusBean bean = new EventBusBean();
                bean.type = 1;
                bean.Type = 4;
                bean.name = "筛选";
                EventBusUtils.sendMsg(bean);
            } else {
                EventBusBean bean = new EventBusBean();
                bean.type = 2;
                bean.Type = 4;
                bean.name = "筛选";
                bean.value = value;
                bean.select = "multi";
                bean.number = values.size();
                EventBusUtils.sendMsg(bean);
            }
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.item_dialogSelect_titleTv)
            TextView itemDialogSelectTitleTv;
            @BindView(R.id.item_dialogSelect_Tag)
            FlowTagLayout tagGroup;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    }

    /**
     * Feeds one group's options to a FlowTagLayout, one tag view per option, styled by its select
     * flag.
     */
    public class TagAdapter extends BaseAdapter {
        private BuyConfigsBean.DataEntityX.SellFilterEntity.DataEntity tagsEntity;
        private final Context mContext;
        /**
         * Row position of this group, used to index mDataList in the click handler.
         */
        private int groupIndex;

        public TagAdapter(Context context, BuyConfigsBean.DataEntityX.SellFilterEntity.DataEntity panelEntity, int i) {
            mContext = context;
            tagsEntity = panelEntity;
            groupIndex = i;
        }

        @Override
        public int getCount() {
            // One tag per option; a group with no options shows no tags.
            return tagsEntity.getOptions().size();
        }

        @Override
        public Object getItem(int position) {
            return tagsEntity.getOptions().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_updown_type, null);
            TextView textView = view.findViewById(R.id.tv_tag);
            RelativeLayout rl = view.findViewById(R.id.tag_Rl);
            textView.setText(tagsEntity.getOptions().get(position).getName());
            // Selected tags get white text on a font19 background; others get font19 text on the
            // gray drawable.
            if (tagsEntity.getOptions().get(position).select) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.white));
                rl.setBackgroundResource(R.drawable.balck_select);
                rl.setBackgroundColor(ContextCompat.getColor(context, R.color.font19));
            } else {
                textView.setTextColor(ContextCompat.getColor(context, R.color.font19));
                rl.setBackgroundResource(R.drawable.gray_shap_select);
            }
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Empties the size lists on every tap; getValue rebuilds them from the select
                    // flags on ok.
                    sizeList.clear();
                    sizeValueList.clear();
                    // Toggles the option through both tagsEntity and mDataList at groupIndex; both
                    // point at the same group while the adapter's list is mDataList.
                    if (tagsEntity.getOptions().get(position).select) {
                        tagsEntity.getOptions().get(position).select = false;
                        mDataList.get(groupIndex).getOptions().get(position).select = false;
                    } else {
                        tagsEntity.getOptions().get(position).select = true;
                        mDataList.get(groupIndex).getOptions().get(position).select = true;
                    }
                    // Redraws this group's tags so the new select flag shows at once.
                    onlyAddAll(tagsEntity);
                }
            });
            return view;
        }

        public void onlyAddAll(BuyConfigsBean.DataEntityX.SellFilterEntity.DataEntity datas) {
            this.tagsEntity = datas;
            notifyDataSetChanged();
        }
    }
}
