/*
 * Shows a popup filter panel below an anchor view: a RecyclerView lists one row per tag group, and
 * each row's FlowTagLayout gets its own TagAdapter holding that group's options. Taps toggle each
 * option's select flag and rebuild the shared values, ids, chooseIds and value summary. Confirming
 * through ok posts these in an EventBusBean and copies select into select_end, while dismissing
 * copies select_end back into select, so unconfirmed changes are dropped. The constructor runs
 * setViews, then setPopup, then setListeners, and setData supplies the groups afterwards.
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

public class TopLeftDialog3 extends BackgroundDarkPopupWindow {
    private View myMenuView;
    private Context context;
    private RecyclerView lv;
    private View resetRl;
    private View confirmTv;
    /**
     * Static, so every instance shares it. Each new dialog replaces it in setPopup; the dialog
     * itself works through its own adapter below.
     */
    public static TopLeftDialogAdapter adapter;
    private TopLeftDialogAdapter myAdapter;
    /**
     * Static flags shared by every dialog: ok sets status to true, and the reset button sets
     * status2 to true.
     */
    public static boolean status = false;
    public static boolean status2 = false;
    private int type;
    /**
     * Summary rebuilt by getValue in the form panel:id,id|...; removeAll sets it back to empty.
     */
    private String value = "";
    private String ClassName;
    /**
     * Rebuilt from scratch by getValue: the names of every selected option, in group then option
     * order; chooseIds holds their ids in the same order.
     */
    private ArrayList<String> values = new ArrayList<>();
    private ArrayList<String> ids = new ArrayList<>();
    private ArrayList<String> chooseIds = new ArrayList<>();
    private List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> entities = new ArrayList<>();
    /**
     * Set on each tag tap: isSize is true when the tapped group is named "尺码", and entity then
     * refers to that group.
     */
    private boolean isSize;
    private ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity entity = new ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity();
    private OnDissListener listener;

    @Override
    protected void OnDiss() {
        // Forwards to the listener passed to the constructor, so that listener must not be null.
        listener.onDiss();
    }

    public TopLeftDialog3(Context context, int height, int type, String value, View view,
                          String ClassName, OnDissListener listener) {
        // This height does not last: setPopup switches to WRAP_CONTENT, and show may set 80% of
        // the display height.
        super(view, ViewGroup.LayoutParams.MATCH_PARENT, height);
        this.context = context;
        this.type = type;
        this.myMenuView = view;
        this.value = value;
        this.listener = listener;
        this.ClassName = ClassName;
        // Order matters: setPopup needs lv from setViews, and setListeners needs confirmTv,
        // resetRl and the myAdapter that setPopup creates.
        setViews();
        setPopup();
        setListeners();
    }

    public void setData(List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> datas) {
        // The dialog keeps this list itself, not a copy, so ok, reset and dismiss write their
        // select flags into the caller's entities.
        entities = datas;
        // Goes through this dialog's own adapter, so it refreshes this dialog's list.
        myAdapter.initmerge(entities);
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
        // A background drawable is set so that the outside-touch setting below can dismiss the
        // popup on older Android versions.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setDarkColor(Color.parseColor("#a0000000"));
        resetDarkPosition();
        // Built on the still-empty entities list; setData hands over the real groups later.
        myAdapter = new TopLeftDialogAdapter(context, entities);
        adapter = myAdapter;
        lv.setAdapter(myAdapter);
    }


    public void setHeight() {
        // 30% of the display height in pixels, truncated: 1920 gives 576.
        int h = (int) (DisplayUtil.getDisplayheightPixels(context) * 0.3);
        this.setHeight(h);
    }

    private void setListeners() {

        this.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores each option's live select flag from the last confirmed select_end, so
                // taps made since the last ok are discarded.
                for (int k = 0; k < entities.size(); k++) {
                    for (int m = 0; m < entities.get(k).getOptions().size(); m++) {
                        entities.get(k).getOptions().get(m).select = entities.get(k).getOptions().get(m).select_end;
                    }
                }
                myAdapter.initmerge(entities);
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ok runs before dismiss, so select_end already holds the new choices when the
                // dismiss listener copies them back.
                ok();
                TopLeftDialog3.this.dismiss();
            }
        });
        resetRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eutil.onEvent(TopLeftDialog3.this.context, "BTN_INFORMAL_DRESS_FILTER_CLEAN");
                status2 = true;
                // Type 2 clears only the live select flags and value. select_end stays, so closing
                // without confirming brings the old choices back.
                myAdapter.removeAll(2);

            }
        });
    }

    public void ok() {
        status = true;
        Eutil.onEvent(context, "BTN_INFORMAL_DRESS_FILTER_COMFIRM");
        // tagAdapter belongs to the row bound last, but getValue walks every group in its list, so
        // any row's adapter gives the same result.
        if (tagAdapter != null) {
            tagAdapter.getValue();
        }
        EventBusBean busBean = new EventBusBean();
        // Event type: more than one group gives 79, and a single group gives 66 only when it is
        // named "尺码", otherwise 79. With no groups, the type stays as the bean was created.
        if (entities.size() > 1) {
            busBean.type = 79;
        } else if (entities.size() > 0) {
            if ("尺码".equals(entities.get(0).getName())) {
                busBean.type = 66;
            } else {
                busBean.type = 79;
            }
        }
        // An empty summary is sent as the text "null".
        busBean.selectType = "".equals(value) ? "null" : value;
        // The bean gets these list objects themselves, and the next getValue clears and refills
        // them.
        busBean.values = values;
        busBean.mode_id = 1;
        busBean.ids = ids;
        busBean.chooseIds = chooseIds;
        EventBusUtils.sendMsg(busBean);
        // Commits the current choices, so the dismiss that follows keeps them.
        for (int k = 0; k < entities.size(); k++) {
            for (int m = 0; m < entities.get(k).getOptions().size(); m++) {
                entities.get(k).getOptions().get(m).select_end = entities.get(k).getOptions().get(m).select;
            }
        }
    }

    public void show(View v) {
        darkBelow(v);
        // On API 24 the popup drops below the anchor with its current height. Otherwise it is
        // sized to 80% of the display height (1920 gives 1536) and shifted right by half the
        // anchor's right coordinate.
        if (android.os.Build.VERSION.SDK_INT == 24) {
            showAsDropDown(v);
        } else {
            int h = (int) (DisplayUtil.getDisplayheightPixels(context) * 0.8);
            this.setHeight(h);
            showAsDropDown(v, v.getRight() / 2, 0);
        }
    }

    public void shows(View v) {
        darkBelow(v);
        // Same placement as the non-24 branch of show, but the current height is kept.
        showAsDropDown(v, v.getRight() / 2, 0);
    }

    public class TopLeftDialogAdapter extends RecyclerView.Adapter<TopLeftDialogAdapter.ViewHolder> {
        private Context context;
        private List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> datas;
        private List<FlowTagLayout> flowTagLayouts = new ArrayList<>();

        public TopLeftDialogAdapter(Context context, List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> datas) {
            this.context = context;
            this.datas = datas;
        }

        /**
         * Replaces the list reference and redraws every row, so onBindViewHolder builds a fresh
         * TagAdapter for each row.
         */
        public void initmerge(List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> datas) {
            this.datas = datas;
            notifyDataSetChanged();
        }

        @Override
        public TopLeftDialogAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(context, R.layout.item_dialog_select, null);
            TopLeftDialogAdapter.ViewHolder viewHolder = new TopLeftDialogAdapter.ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final TopLeftDialogAdapter.ViewHolder holder, final int position) {
            holder.itemDialogSelectTitleTv.setText(datas.get(position).getName());
            // The title of the "尺码" group is hidden, and every other group shows its name.
            if ("尺码".equals(datas.get(position).getName())) {
                holder.itemDialogSelectTitleTv.setVisibility(View.GONE);
            } else {
                holder.itemDialogSelectTitleTv.setVisibility(View.VISIBLE);
            }
            /**
             * 给每个fl布局加上各自的适配器
             */
            tagAdapter = new TagAdapter(context, datas, datas.get(position), position);
            // The group's type picks the checked mode: "single" gives mode 1, and anything else
            // gives mode 2.
            if ("single".equals(datas.get(position).type)) {
                holder.tagGroup.setTagCheckedMode(1);
            } else {
                holder.tagGroup.setTagCheckedMode(2);
            }
            holder.tagGroup.setAdapter(tagAdapter);
            tagAdapter.onlyAddAll(datas.get(position));
            flowTagLayouts.add(holder.tagGroup);
        }

        public void removeAll(int type) {
            for (int i = 0; i < datas.size(); i++) {
                for (int j = 0; j < datas.get(i).getOptions().size(); j++) {
                    // Type 1 also clears the committed select_end flags through the dialog's
                    // entities, which datas points to after setData or initmerge(entities).
                    if (1 == type) {
                        entities.get(i).getOptions().get(j).select_end = false;
                    }
                    datas.get(i).getOptions().get(j).select = false;
                }
            }
            initmerge(datas);
            // Clears the outer summary; values, ids and chooseIds keep their old contents until
            // getValue runs again.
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
     * Holds the TagAdapter created by the most recent onBindViewHolder; ok uses it to rebuild the
     * summary before sending.
     */
    private TagAdapter tagAdapter;

    public class TagAdapter extends BaseAdapter {

        private final Context mContext;
        private List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> mDataList;
        private ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity tagsEntity;
        /**
         * The row position this adapter was made for, used to reach the same group in mDataList.
         */
        private int p;
        private Map<String, String> map = new HashMap<>();


        public TagAdapter(Context context, List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> dataList, ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity tagsEntity,int i) {
            mContext = context;
            mDataList = dataList;
            this.tagsEntity = tagsEntity;
            p=i;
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

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call and convertView is not reused, so each view
            // is styled from the current flags alone.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_tag, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_tag);
            RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.tag_Rl);
            ImageView tagIv = (ImageView) view.findViewById(R.id.tag_iv);

            textView.setText(tagsEntity.getOptions().get(position).getName());
            // Only the group named "额度" shows the dot icon. In both branches a selected option is
            // white on violet, and an unselected one uses font49 on the gray shape.
            if ("额度".equals(tagsEntity.getName())) {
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
                public void onClick(View view) {
                    if ("尺码".equals(tagsEntity.getName())) {
                        isSize = true;
                        entity = tagsEntity;
                    } else {
                        isSize = false;
                    }
                    // Single mode: tapping the selected option clears it, and tapping another
                    // option selects it and clears all others, so at most one stays selected.
                    if ("single".equals(tagsEntity.type)) {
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

                    } else {
                        // Multi mode toggles only the tapped option, writing through both
                        // tagsEntity and the group at p in mDataList.
                        if (tagsEntity.getOptions().get(position).select) {
                            tagsEntity.getOptions().get(position).select = false;
                            mDataList.get(p).getOptions().get(position).select=false;
                        } else {
                            tagsEntity.getOptions().get(position).select = true;
                            mDataList.get(p).getOptions().get(position).select=true;
                        }
                    }
                    // The summary is rebuilt before the redraw, so the outer lists match the flags
                    // just changed.
                    getValue();
                    onlyAddAll(tagsEntity);
                }
            });
            return view;
        }

        public void getValue() {
            // Everything starts from empty, so deselected options drop out of the results.
            map.clear();
            values.clear();
            ids.clear();
            chooseIds.clear();
            for (int i = 0; i < mDataList.size(); i++) {
                for (int j = 0; j < mDataList.get(i).getOptions().size(); j++) {
                    if (mDataList.get(i).getOptions().get(j).select) {
                        values.add(mDataList.get(i).getOptions().get(j).getName());
                        chooseIds.add(mDataList.get(i).getOptions().get(j).getId());
                        // ids is filled with the selected ids of the group named "尺码".
                        if ("尺码".equals(mDataList.get(i).getName())) {
                            ids.add(mDataList.get(i).getOptions().get(j).getId());

                        }
                        // map collects the selected ids under each group's panel key, joined by
                        // commas, so groups that share a panel are merged.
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
            // Example: panel a with ids 5 and 7 and panel b with id 9 give "a:5,7|b:9|". Panel
            // order follows HashMap iteration, not list order, and no selection gives an empty
            // string.
            for (String key : map.keySet()) {
                String values = map.get(key);
                String value = key + ":" + values;
                sss += value + "|";
            }
            value = sss;
        }

        //只增加不清空
        @SuppressWarnings("unchecked")
        public void onlyAddAll(ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity datas) {
            // Keeps the current options and only redraws; nothing is cleared.
            this.tagsEntity = datas;

            notifyDataSetChanged();
        }

        @SuppressWarnings("unchecked")
        public void clearAndAddAll(List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX> datas) {
            mDataList.clear();
        }
    }

    public interface OnDissListener {
        void onDiss();
    }
}
