/*
 * Shows a drop-down filter panel over a darkened background: a RecyclerView lists one row per tag
 * group, and each row's FlowTagLayout shows that group's options through a TagAdapter. Tapping an
 * option flips its select flag, and TagAdapter.getValue rebuilds the shared value string and the
 * values and ids lists from every group. Confirm copies select into select_end and posts those
 * results in an EventBusBean. Dismissing copies select_end back into select, so unconfirmed
 * changes are rolled back, and the dismiss hook is passed on to OnDissListener.
 */
package com.solbevio.msparis.app.commom.selfview;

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
import com.solbevio.msparis.app.wardrobe.selfview.BackgroundDarkPopupWindow;
import com.solbevio.msparis.app.wardrobe.selfview.TagLayout.FlowTagLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopLeftDialog2 extends BackgroundDarkPopupWindow {
    /**
     * Static, so it is shared by every instance and holds the adapter of the most recently built
     * dialog; setPopup reassigns it.
     */
    public static TopLeftDialogAdapter adapter;
    /**
     * This class only sets these flags to true and never clears them.
     */
    public static boolean status, status2;// status：是否点击了确定键；status2：是否点击了清空键

    private Context context;
    private View myMenuView;
    private RecyclerView lv;
    private View confirmTv, resetRl;
    private TagAdapter tagAdapter;
    /**
     * Starts empty and is the list the row adapter first receives; setData replaces it, and the
     * dismiss and confirm paths walk only this list.
     */
    private List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> entities = new ArrayList<>();
    private int type;
    /**
     * Filter string built by TagAdapter.getValue in the form panel:ids|; removeAll empties it and
     * confirm sends it.
     */
    private String value = "";
    /**
     * Names of all selected options, and ids of selected options in the size group; getValue
     * refills both on each tag tap and on confirm.
     */
    private ArrayList<String> values = new ArrayList<>();
    private ArrayList<String> ids = new ArrayList<>();
    private ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity entity = new ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity();
    private boolean isSize;
    private String ClassName;
    private OnDissListener listener;

    /**
     * Order matters: setViews must find the RecyclerView and buttons before setPopup attaches the
     * adapter and setListeners wires the buttons. setPopup then replaces the height passed to
     * super with WRAP_CONTENT.
     */
    public TopLeftDialog2(final Context context, int height, int type, String value, View view, String ClassName,
                          OnDissListener listener) {
        super(view,
                ViewGroup.LayoutParams.FILL_PARENT, height);
        this.context = context;
        this.type = type;
        this.myMenuView = view;
        this.value = value;
        this.listener = listener;
        this.ClassName = ClassName;
        setViews();
        setPopup();
        setListeners();
    }

    /**
     * Replaces the groups the dialog works on and rebinds the rows; confirm and dismiss act only
     * on options in this list.
     */
    public void setData(List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> datas) {
        this.entities = datas;
        ((TopLeftDialogAdapter) lv.getAdapter()).initmerge(entities);

    }

    /**
     * 初始化View相关
     */
    private void setViews() {
        lv = myMenuView.findViewById(R.id.dialog_select_rey);
        resetRl = myMenuView.findViewById(R.id.btn_cleanRl);
        confirmTv = myMenuView.findViewById(R.id.btn_resultRl);
        RefreshUtil.setLinearLayoutManagers(lv);
    }

    /**
     * Configures the window and creates the row adapter over the current entities list, which
     * stays empty until setData is called. The background drawable together with outside touch
     * lets a tap outside the window close it.
     */
    private void setPopup() {
        this.setContentView(myMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(true);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setDarkColor(Color.parseColor("#a0000000"));
        resetDarkPosition();
        adapter = new TopLeftDialogAdapter(context, entities);
        lv.setAdapter(adapter);
    }

    /**
     * Sets the window height to 30 percent of the display height, for example 600 px on a 2000 px
     * tall screen.
     */
    public void setHeight() {
        int h = (int) (DisplayUtil.getDisplayheightPixels(context) * 0.3);
        this.setHeight(h);
    }

    private void setListeners() {
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Rolls every option back to its last confirmed state, discarding any taps since
                // the last confirm, then rebinds so the tags redraw.
                for (int k = 0; k < entities.size(); k++) {
                    for (int m = 0; m < entities.get(k).getOptions().size(); m++) {
                        entities.get(k).getOptions().get(m).select = entities.get(k).getOptions().get(m).select_end;
                    }
                }
                ((TopLeftDialogAdapter) lv.getAdapter()).initmerge(entities);
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status = true;
                Eutil.onEvent(context, "BTN_INFORMAL_DRESS_FILTER_COMFIRM");
                // tagAdapter belongs to the row bound last, but its getValue scans every group in
                // the shared list, so it still yields the full result. If no row has been bound,
                // it is null and the value, values and ids computed earlier are sent.
                if (null != tagAdapter) {
                    tagAdapter.getValue();
                }
                EventBusBean busBean = new EventBusBean();
                // The type is 78 when there is more than one group, else 66; an empty value is
                // sent as the text "null".
                busBean.type = entities.size() > 1 ? 78 : 66;
                busBean.selectType = "".equals(value) ? "null" : value;
                busBean.values = values;
                busBean.mode_id = 1;
                busBean.ids = ids;
                EventBusUtils.sendMsg(busBean);
                ContentUtil.makeLog("filter", "value:::::::" + value);
                // Commits the current choices before dismiss(), whose listener copies select_end
                // back into select; done in the reverse order, the new choices would be rolled
                // back.
                for (int k = 0; k < entities.size(); k++) {
                    for (int m = 0; m < entities.get(k).getOptions().size(); m++) {
                        entities.get(k).getOptions().get(m).select_end = entities.get(k).getOptions().get(m).select;
                    }
                }
                dismiss();
            }
        });
        resetRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eutil.onEvent(context, "BTN_INFORMAL_DRESS_FILTER_CLEAN");
                // removeAll(2) clears only select and keeps select_end, so closing without confirm
                // restores the earlier selection. value is emptied, but values and ids keep their
                // contents until getValue runs again.
                status2 = true;
                ((TopLeftDialogAdapter) lv.getAdapter()).removeAll(2);
            }
        });

    }

    /**
     * On API level N the window drops below the anchor with its current height and no offset. On
     * other levels the height becomes 80 percent of the screen, e.g. 1600 px of 2000, and x shifts
     * by half the anchor's right edge, e.g. 540 px for a right edge at 1080.
     */
    public void show(View view) {
        darkBelow(view);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            showAsDropDown(view);
        } else {
            int h = (int) (DisplayUtil.getDisplayheightPixels(context) * 0.8);
            this.setHeight(h);
            // 显示窗口
            showAsDropDown(view, view.getRight() / 2, 0);
        }
    }

    /**
     * Like show on non-N levels, but keeps the current height.
     */
    public void shows(View view) {
        darkBelow(view);
        showAsDropDown(view, view.getRight() / 2, 0);
    }

    /**
     * Override of the base window's OnDiss hook; it passes the call on without a null check, so
     * the constructor's listener must be non-null.
     */
    @Override
    protected void OnDiss() {
        listener.onDiss();
    }

    /**
     * 弹出框对外操作接口
     */
    public interface OnDissListener {

        void onDiss();

    }

    /**
     * Binds one row per group: a title plus a FlowTagLayout filled by its own TagAdapter.
     */
    public class TopLeftDialogAdapter extends RecyclerView.Adapter<TopLeftDialogAdapter.ViewHolder> {
        private List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> datas;
        private Context context;
        private List<FlowTagLayout> flowTagLayouts = new ArrayList<>();


        public TopLeftDialogAdapter(Context context, List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> datas) {
            this.context = context;
            this.datas = datas;
        }

        /**
         * Swaps in a list and redraws all rows; callers pass either the dialog's entities or this
         * adapter's own list.
         */
        public void initmerge(List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> datas) {
            this.datas = datas;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with no parent, so the inflater applies no layout params from a parent.
            View view = View
                    .inflate(context, R.layout.item_dialog_select, null);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }


        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.itemDialogSelectTitleTv.setText(datas.get(position).getName());
            // 尺码一项不显示标题
            if ("尺码".equals(datas.get(position).getName())) {
                holder.itemDialogSelectTitleTv.setVisibility(View.GONE);
            } else {
                holder.itemDialogSelectTitleTv.setVisibility(View.VISIBLE);
            }

            // Each bind builds a new TagAdapter and stores it in the dialog's tagAdapter field,
            // which therefore points at the row bound last.
            tagAdapter = new TagAdapter(context, datas, datas.get(position), position);
            // A group whose type is "single" gets checked mode 1; any other type, null included,
            // gets mode 2.
            if ("single".equals(datas.get(position).type)) {// 单选
                holder.tagGroup.setTagCheckedMode(1);
            } else {// 多选
                holder.tagGroup.setTagCheckedMode(2);
            }
            holder.tagGroup.setAdapter(tagAdapter);
            // Sets the group again and notifies, so the tags redraw with the current select flags.
            tagAdapter.onlyAddAll(datas.get(position));
            flowTagLayouts.add(holder.tagGroup);
        }

        /**
         * Clears select on every option. With type 1 it also clears select_end at the same indexes
         * in the dialog's entities, so entities must have at least as many groups and options as
         * datas. It then rebinds and empties value.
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
            // Refreshes this adapter, the one belonging to this dialog.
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
     * Supplies the option tags of one group (tagsEntity, at index p in mDataList) to a
     * FlowTagLayout and handles taps on them.
     */
    public class TagAdapter extends BaseAdapter {

        private final Context mContext;
        private List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> mDataList;
        private Map<String, String> map = new HashMap<>();
        private int p;
        private ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity tagsEntity;

        public TagAdapter(Context context, List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> mDataList,
                          ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity tagsEntity, int i) {
            mContext = context;
            this.mDataList = mDataList;
            this.tagsEntity = tagsEntity;
            p = i;
        }

        @Override
        public int getCount() {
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

        /**
         * Inflates a fresh view on each call and ignores convertView. The group named "额度" shows
         * the image and keeps font49 text in both states, changing only the background. Other
         * groups hide the image and switch to white text when selected.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_tag, null);
            final TextView textView = view.findViewById(R.id.tv_tag);
            final RelativeLayout rl = view.findViewById(R.id.tag_Rl);
            final ImageView tagIv = view.findViewById(R.id.tag_iv);
            textView.setText(tagsEntity.getOptions().get(position).getName());

            //额度栏显示图片，其余隐藏
            if ("额度".equals(tagsEntity.getName())) {
                tagIv.setVisibility(View.VISIBLE);
                if (tagsEntity.getOptions().get(position).select) {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.font49));
                    rl.setBackgroundColor(ContextCompat.getColor(context, R.color.violet));
                } else {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.font49));
                    rl.setBackgroundResource(R.drawable.gray_shap_select);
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
                    // isSize and entity record whether the last tap was in the group named "尺码",
                    // and which group that was.
                    if ("尺码".equals(tagsEntity.getName())) {
                        isSize = true;
                        entity = tagsEntity;
                    } else {
                        isSize = false;
                    }
                    // In single mode, tapping a selected tag clears it, and selecting a tag clears
                    // all others, so at most one option in the group stays selected.
                    if ("single".equals(tagsEntity.type)) {// 单选
                        if (tagsEntity.getOptions().get(position).select) {
                            tagsEntity.getOptions().get(position).select = false;
                        } else {
                            tagsEntity.getOptions().get(position).select = true;
                            for (int i = 0; i < tagsEntity.getOptions().size(); i++) {
                                if (tagsEntity.getOptions().get(i).select && i != position) {
                                    tagsEntity.getOptions().get(i).select = false;
                                }
                            }
                        }

                    } else {// 多选
                        // In multi mode the tap toggles the option in both tagsEntity and the
                        // group at index p of mDataList, which is the list getValue reads.
                        if (tagsEntity.getOptions().get(position).select) {
                            tagsEntity.getOptions().get(position).select = false;
                            mDataList.get(p).getOptions().get(position).select = false;
                        } else {
                            tagsEntity.getOptions().get(position).select = true;
                            mDataList.get(p).getOptions().get(position).select = true;
                        }
                    }
                    // Recomputes the results right after each tap, then redraws this group's tags.
                    getValue();
                    onlyAddAll(tagsEntity);
                }
            });


            return view;
        }

        /**
         * Rebuilds values, ids and value from every selected option of every group. Ids are joined
         * per panel key, then each entry becomes key:ids followed by a bar. For example, panel a
         * with ids 1 and 2 and panel b with id 5 give a:1,2|b:5|, with key order set by HashMap
         * iteration. With nothing selected, value becomes empty.
         */
        public void getValue() {
            map.clear();
            values.clear();
            ids.clear();
            for (int i = 0; i < mDataList.size(); i++) {
                for (int j = 0; j < mDataList.get(i).getOptions().size(); j++) {
                    if (mDataList.get(i).getOptions().get(j).select) {
                        values.add(mDataList.get(i).getOptions().get(j).getName());
                        // Ids are collected only from selected options of the group named "尺码".
                        if ("尺码".equals(mDataList.get(i).getName())) {
                            ids.add(mDataList.get(i).getOptions().get(j).getId());
                        }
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
                key += ":" + values;
                sss += key + "|";
            }
            value = sss;
        }

        /**
         * Points the adapter at a group and redraws; it is used both on bind and after each tap.
         */
        public void onlyAddAll(ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity datas) {
            tagsEntity = datas;
            notifyDataSetChanged();
        }

        public void clearAndAddAll(List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX> datas) {
            mDataList.clear();
        }

    }
}
