/*
 * Drop-down filter popup that shows one RecyclerView row per tag group, and each row holds a
 * FlowTagLayout fed by a TagAdapter. Tapping a tag changes that option's working select flag and
 * rebuilds the shared value, values and ids fields through getValue. Confirm posts those fields
 * through EventBusUtils and copies select into select_end. Any dismiss copies select_end back into
 * select, so changes that were not confirmed are dropped. The dialog starts with an empty list, so
 * setData must supply the groups after construction.
 */
package com.solbevio.msparis.app.wardrobe.selfview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.bean.ConfigsBean;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.DisplayUtil;
import com.solbevio.msparis.app.commom.util.RefreshUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.salesmall.util.EventBusUtils;
import com.solbevio.msparis.app.wardrobe.selfview.TagLayout.FlowTagLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The content view passed in must contain dialog_select_rey, btn_cleanRl and btn_resultRl.
 */
public class TopLeftDialog extends BackgroundDarkPopupWindow {
    private View myMenuView;
    /**
     * Static, so every new dialog replaces it; each dialog works through its own list's adapter.
     */
    public static TopLeftDialogAdapter adapter;
    private RecyclerView lv;
    /**
     * Holds the TagAdapter of the row bound most recently; getValue scans every group, so any
     * row's adapter gives the same result.
     */
    private TagAdapter tagAdapter;
    /**
     * Groups shown by the dialog; the confirm and dismiss loops walk this list, so it must be the
     * list the adapter shows.
     */
    private List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> entities = new ArrayList<>();
    private Context context;
    private int type;
    private View confirmTv, resetRl;
    /**
     * Encoded selection built by getValue in the form "panel:id,id|panel:id|"; it is empty when
     * nothing is selected.
     */
    private String value = "";
    /**
     * Names of every selected option across all groups, refilled by getValue and posted on
     * confirm.
     */
    private ArrayList<String> values = new ArrayList<>();
    /**
     * Ids of the selected options in the "尺码" group only.
     */
    private ArrayList<String> ids = new ArrayList<>();

    private String ClassName;

    /**
     * setViews must run first, because setPopup attaches the adapter to lv and setListeners wires
     * confirmTv and resetRl, and setViews finds all three.
     */
    public TopLeftDialog(Context context, int height, int type, String value, View view, String className , OnDissListener onDissListener) {
        super(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        this.type = type;
        myMenuView = view;
        this.value = value;
        listener = onDissListener;
        ClassName = className;
        setViews();
        setPopup();
        setListeners();

    }

    private OnDissListener listener;

    public interface OnDissListener {
        void onDiss();
    }

    /**
     * Replaces the group list and redraws it; the dismiss and confirm loops read entities, so they
     * only see groups supplied here.
     */
    public void setData(List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> datas) {
        this.entities = datas;
        ((TopLeftDialogAdapter) lv.getAdapter()).initmerge(entities);
    }

    private void setViews() {
        lv = (RecyclerView) myMenuView.findViewById(R.id.dialog_select_rey);
        resetRl = myMenuView.findViewById(R.id.btn_cleanRl);
        confirmTv = myMenuView.findViewById(R.id.btn_resultRl);
        RefreshUtil.setLinearLayoutManagers(lv);
    }

    private void setPopup() {
        setContentView(myMenuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // The background drawable, together with setOutsideTouchable, lets a touch outside the
        // popup dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setDarkColor(Color.parseColor("#a0000000"));
        resetDarkPosition();
        // List的适配器
        adapter = new TopLeftDialogAdapter(context, entities);
        lv.setAdapter(adapter);
    }

    /**
     * Sets the height to 30% of the screen height, so a 2000 px screen gives 600.
     */
    public void setHeight() {
        int h = (int) (DisplayUtil.getDisplayheightPixels(context) * 0.3);
        setHeight(h);
    }

    private void setListeners() {

        this.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores each option's select from its committed select_end, dropping
                // unconfirmed taps; after a confirm the two already match, so nothing changes.
                for (int k = 0; k < entities.size(); k++) {
                    for (int m = 0; m < entities.get(k).getOptions().size(); m++) {
                        entities.get(k).getOptions().get(m).select = entities.get(k).getOptions().get(m).select_end;
                    }
                }
                ((TopLeftDialogAdapter) lv.getAdapter()).initmerge(entities);
            }
        });

        confirmTv.setOnClickListener(new View.OnClickListener() {
            // 设置确定的点击事件
            public void onClick(View v) {
                // status is raised on confirm; this class only ever sets it.
                status = true;
                Eutil.onEvent(context,"BTN_INFORMAL_DRESS_FILTER_COMFIRM");
                // Recomputes value, values and ids from the current select flags; tagAdapter is
                // null while no row has been bound.
                if (tagAdapter != null) {
                    tagAdapter.getValue();
                }
                EventBusBean busBean = new EventBusBean();
                // Sends 66 for a single group and 77 for more than one, so two groups give 77.
                busBean.type = entities.size() > 1 ? 77 : 66;
                // An empty selection is sent as the string "null".
                busBean.selectType = "".equals(value) ? "null" : value;
                busBean.values = values;
                busBean.mode_id = 1;
                busBean.ids = ids;
                EventBusUtils.sendMsg(busBean);
                ContentUtil.makeLog("lzz","value:::::::" + value);
                // The commit must come before dismiss(), because the dismiss listener copies
                // select_end back into select; committing afterwards would wipe the choices just
                // confirmed.
                for (int k = 0; k < entities.size(); k++) {
                    for (int m = 0; m < entities.get(k).getOptions().size(); m++) {
                        entities.get(k).getOptions().get(m).select_end = entities.get(k).getOptions().get(m).select;
                    }
                }
                dismiss();


            }
        });
        resetRl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Eutil.onEvent(context,"BTN_INFORMAL_DRESS_FILTER_CLEAN");
                // Type 2 clears only the working select flags, so dismissing without confirm
                // restores the committed selection. value is emptied, but values and ids keep
                // their contents until the next getValue.
                status2 = true;
                ((TopLeftDialogAdapter) lv.getAdapter()).removeAll(2);
            }
        });
    }

    public void show(View view) {

        darkBelow(view);
        // On API 24 the popup keeps its current height and opens with no offset. Elsewhere it
        // takes 80% of the screen height (2000 px gives 1600) and shifts right by half the
        // anchor's right coordinate.
        if (Build.VERSION.SDK_INT == 24) {
            showAsDropDown(view);
        } else {
            int h = (int) (DisplayUtil.getDisplayheightPixels(context) * 0.8);
            setHeight(h);
            showAsDropDown(view, view.getRight() / 2, 0);
        }
    }


    /**
     * Same as show but without the height change, always offset by half the anchor's right
     * coordinate.
     */
    public void shows(View view) {
        darkBelow(view);
        showAsDropDown(view, view.getRight() / 2, 0);

    }

    public static boolean status = false;
    public static boolean status2 = false;


    /**
     * Forwards the dismiss callback to the OnDissListener given in the constructor.
     */
    @Override
    protected void OnDiss() {
        listener.onDiss();
    }

    /**
     * One row per tag group; datas is the dialog's list unless initmerge swaps it.
     */
    public class TopLeftDialogAdapter extends RecyclerView.Adapter<TopLeftDialogAdapter.ViewHolder> {
        private List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> datas;
        private Context context;

        public TopLeftDialogAdapter(Context context, List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> list) {
            this.context = context;
            this.datas = list;
        }

        public void initmerge(List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> merge) {
            this.datas = merge;
            notifyDataSetChanged();
        }

        @Override
        public TopLeftDialogAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(context, R.layout.item_dialog_select, null);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }


        @Override
        public void onBindViewHolder(TopLeftDialogAdapter.ViewHolder holder, final int position) {
            holder.itemDialogSelectTitleTv.setText(datas.get(position).getName());
            // The title of the "尺码" group is hidden and every other title is shown.
            if ("尺码".equals(datas.get(position).getName())) {
                holder.itemDialogSelectTitleTv.setVisibility(View.GONE);
            } else {
                holder.itemDialogSelectTitleTv.setVisibility(View.VISIBLE);
            }

            // Each bind creates a new TagAdapter and also stores it in the dialog's tagAdapter
            // field, so confirm uses the last bound row's adapter.
            tagAdapter = new TagAdapter(context, datas, datas.get(position), position);
            // 1: 单选, 2: 多选
            if ("single".equals(datas.get(position).type)) {
                holder.tagGroup.setTagCheckedMode(1);
            } else {
                holder.tagGroup.setTagCheckedMode(2);
            }
            holder.tagGroup.setAdapter(tagAdapter);
            tagAdapter.onlyAddAll(datas.get(position));
            // The contains check keeps a recycled FlowTagLayout from being listed twice.
            if (!flowTagLayouts.contains(holder.tagGroup)) {
                flowTagLayouts.add(holder.tagGroup);
            }
        }

        /**
         * Type 1 also clears the committed select_end flags in entities, and any other type clears
         * only select; both paths then redraw and empty value.
         */
        public void removeAll(int type) {
            for (int i = 0; i < datas.size(); i++) {

                for (int j = 0; j < datas.get(i).getOptions().size(); j++) {
                    if (1 == type) {
                        entities.get(i).getOptions().get(j).select_end = false;
                    }
                    datas.get(i).getOptions().get(j).select = false;
                }
            }
            initmerge(datas);
            value = "";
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
     * Set by tag taps: isSize records whether the last tapped tag was in the "尺码" group, and
     * entity holds that group.
     */
    private boolean isSize;
    private ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity entity = new ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity();

    /**
     * Every distinct tag layout bound so far.
     */
    private List<FlowTagLayout> flowTagLayouts = new ArrayList<>();

    //内部类
    public class TagAdapter extends BaseAdapter {
        /**
         * mDataList is the whole group list, used by getValue and to mirror multi-choice toggles;
         * tagsEntity is the one group this adapter draws, found at position index.
         */
        private final Context mContext;
        private List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> mDataList;
        private Map<String, String> map = new HashMap<>();
        private ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity tagsEntity;
        private int index;

        public TagAdapter(Context context, List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> dataList, ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity datas, int i) {
            mContext = context;
            mDataList = dataList;
            tagsEntity = datas;
            index = i;
        }

        @Override
        public int getCount() {
            // One tag per option of this adapter's group.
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
            View view = null;
            view = LayoutInflater.from(mContext).inflate(R.layout.item_tag, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_tag);
            RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.tag_Rl);
            ImageView tagIv = (ImageView) view.findViewById(R.id.tag_iv);
            textView.setText(tagsEntity.getOptions().get(position).getName());

            // 设置是否选中
            if ("额度".equals(tagsEntity.getName())) {
                // Only the "额度" group shows the dot icon, white when selected and gray otherwise.
                // Every group draws a selected tag violet with white text and an unselected one on
                // the gray shape.
                tagIv.setVisibility(View.VISIBLE);
                if (tagsEntity.getOptions().get(position).select) {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.white));
                    rl.setBackgroundColor(ContextCompat.getColor(context, R.color.violet));
                    tagIv.setImageResource(R.mipmap.dots_white);
                } else {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.font49));
                    rl.setBackgroundResource(R.drawable.gray_shap_select);
                    tagIv.setImageResource(R.mipmap.dots_gray);
                }
            } else {
                tagIv.setVisibility(View.GONE);
                if (tagsEntity.getOptions().get(position).select) {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.white));
                    rl.setBackgroundColor(ContextCompat.getColor(context, R.color.violet));
                } else {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.font49));
                    rl.setBackgroundResource(R.drawable.gray_shap_select);
                }
            }

            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records whether the tapped tag belongs to the "尺码" group and keeps that
                    // group in entity.
                    if ("尺码".equals(tagsEntity.getName())) {
                        isSize = true;
                        entity = tagsEntity;
                    } else {
                        isSize = false;
                    }
                    // Single choice: tapping a selected tag clears it, and selecting one clears
                    // every other option, so at most one option stays selected.
                    if ("single".equals(tagsEntity.type)) {
                        if (tagsEntity.getOptions().get(position).select) {
                            tagsEntity.getOptions().get(position).select = false;
                        } else {
                            tagsEntity.getOptions().get(position).select = true;
                            for (int i = 0; i < tagsEntity.getOptions().size(); i++) {
                                if (tagsEntity.getOptions().get(i).select && i != position)
                                    tagsEntity.getOptions().get(i).select = false;
                            }
                        }
                    } else {
                        // Multi choice toggles the tag and mirrors the change into
                        // mDataList.get(index), which is the same group when the adapter was bound
                        // from onBindViewHolder.
                        if (tagsEntity.getOptions().get(position).select) {
                            tagsEntity.getOptions().get(position).select = false;
                            mDataList.get(index).getOptions().get(position).select = false;
                        } else {
                            tagsEntity.getOptions().get(position).select = true;
                            mDataList.get(index).getOptions().get(position).select = true;
                        }

                    }

                    // Rebuilds the selection after each tap, then redraws this group's tags in
                    // their new colors.
                    TagAdapter.this.getValue();
                    onlyAddAll(tagsEntity);
                }
            });
            return view;
        }

        /**
         * Scans every selected option in all groups: names go to values, ids of "尺码" options go to
         * ids, and all ids are grouped by the group's panel key. For example, panel p with options
         * 3 and 5 selected gives "p:3,5|", and panel q with option 7 adds "q:7|". Panels appear in
         * HashMap iteration order, which is not fixed.
         */
        public void getValue() {
            map.clear();
            values.clear();
            ids.clear();
            for (int i = 0; i < mDataList.size(); i++) {
                for (int j = 0; j < mDataList.get(i).getOptions().size(); j++) {
                    if (mDataList.get(i).getOptions().get(j).select) {
                        values.add(mDataList.get(i).getOptions().get(j).getName());
                        // ids are filled from the selected options of the size group.
                        if ("尺码".equals(mDataList.get(i).getName())) {
                            ids.add(mDataList.get(i).getOptions().get(j).getId());
                        }

                        // Groups that share a panel key share one comma-joined id list.
                        if (map.containsKey(mDataList.get(i).panel)) {
                            String id = map.get(mDataList.get(i).panel);
                            id += "," + mDataList.get(i).getOptions().get(j).getId();
                            map.put(mDataList.get(i).panel, id);
                        } else {
                            map.put(mDataList.get(i).panel, mDataList.get(i).getOptions().get(j).getId());
                        }
                    }
                }
            }
            String sss = "";
            for (String key : map.keySet()) {
                String values = map.get(key);
                key = key + ":" + values;
                sss += key + "|";
            }
            value = sss;
        }

        public void clearAndAddAll(List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX> list) {
            mDataList.clear();
        }

        /**
         * Points this adapter at the given group and redraws its tags.
         */
        public void onlyAddAll(ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity list) {
            this.tagsEntity = list;
            notifyDataSetChanged();
        }
    }

}
