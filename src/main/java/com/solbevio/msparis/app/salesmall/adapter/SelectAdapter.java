/*
 * Backs a filter panel in which each row of datas is a filter group: a key, a name, a panel type,
 * and options carrying select and select_end flags. Each row is shown as a title plus a flow of
 * tags fed by an inner TagAdapter. Tapping a tag toggles its select flag. TagAdapter.getValue then
 * rebuilds the shared value string "key:id,id|…", asks the server for the matching product count,
 * and posts it on the event bus as a type-10 message. The outer getValue commits select into
 * select_end and returns value, while reset restores select from select_end, so the pair acts as
 * confirm and cancel.
 */
package com.solbevio.msparis.app.salesmall.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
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
import com.solbevio.msparis.app.commom.bean.BuyConfigsBean.DataEntityX.SellFilterEntity.DataEntity;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.SweetAlertDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.salesmall.bean.ShopBean;
import com.solbevio.msparis.app.salesmall.util.EventBusUtils;
import com.solbevio.msparis.app.salesmall.view.UpDownBrandDialog;
import com.solbevio.msparis.app.wardrobe.selfview.TagLayout.FlowTagLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectAdapter extends RecyclerView.Adapter<SelectAdapter.ViewHolder> {

    private List<FlowTagLayout> flowTagLayouts = new ArrayList<>();
    private Context context;
    private List<DataEntity> datas = new ArrayList<>();
    /**
     * Names of every selected option, rebuilt on each recount.
     */
    private ArrayList<String> values = new ArrayList<>();
    /**
     * Filter string last built by TagAdapter.getValue, e.g. "brand:3,7|s1:M|"; returned by
     * getValue().
     */
    private String value = "";
    /**
     * Sort segment stored by resetSort and appended after value in count requests; getValue()
     * empties it once value already carries a sort key.
     */
    private String sort = "";
    private int category_id;
    private SweetAlertDialog dialog;
    private View line;
    /**
     * Names and ids of the selected options in the "s1" row, filled together so they stay
     * index-aligned for getValue() to copy pairwise.
     */
    private ArrayList<String> sizeList = new ArrayList<>();
    private ArrayList<String> sizeValueList = new ArrayList<>();
    private BuyConfigsBean.DataEntityX.SellFilterEntity bean;
    private UpDownBrandDialog upDownBrandDialog;
    /**
     * Scratch map from row key to comma-joined selected ids, refilled on every recount.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * 1 sends counts through second_list_count, any other value through mall_list_count.
     */
    private int typeMode;
    /**
     * TagAdapter from the most recent onBindViewHolder; several methods here recount through it,
     * so they need at least one bind first, and reset alone checks it for null.
     */
    private TagAdapter adapter;

    /**
     * view is kept as the anchor for showing the brand dialog, which is built from the sell-filter
     * entity MyApplication holds at this moment.
     */
    public SelectAdapter(Context context, List<DataEntity> list, View view) {
        this.context = context;
        this.datas = list;
        this.line = view;
        dialog = new SweetAlertDialog(context);

        BuyConfigsBean.DataEntityX.SellFilterEntity bean = MyApplication.getSellEntity();
        upDownBrandDialog = new UpDownBrandDialog(context, bean);
    }

    /**
     * Category sent with every count request.
     */
    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    /**
     * Swaps in a list and redraws all rows; the other methods pass datas itself just to force a
     * redraw.
     */
    public void initmerge(List<DataEntity> list) {
        this.datas = list;
        notifyDataSetChanged();
    }

    public void setType(int mode) {
        this.typeMode = mode;
    }

    /**
     * Replaces the first row keyed "brand" with entity, recounts without the loading dialog and
     * redraws; a null entity changes nothing.
     */
    public void reBulidData(DataEntity entity) {
        if (entity != null) {
            for (int i = 0; i < datas.size(); i++) {
                ContentUtil.makeLog("lzz", datas.get(i).getKey());
                if ("brand".equals(datas.get(i).getKey())) {
                    datas.set(i, entity);
                    break;
                }
            }
            adapter.getValue(2);
            notifyDataSetChanged();
        }
    }


    /**
     * An empty sort is not stored but still triggers the recount at the end. Any other sort is
     * stored, and unless it is "sort:1|" or "sort:5|", every option of the "sort" row is
     * deselected; e.g. "sort:2|" clears the row while "sort:1|" keeps it.
     */
    public void resetSort(String sort) {
        ContentUtil.makeLog("lzz", "sort----" + sort);
        if (!"".equals(sort)) {
            this.sort = sort;
            if ("sort:1|".equals(sort) || "sort:5|".equals(sort)) {
            } else {
                for (int i = 0; i < datas.size(); i++) {
                    for (int j = 0; j < datas.get(i).getOptions().size(); j++) {
                        if ("sort".equals(datas.get(i).getKey())) {
                            datas.get(i).getOptions().get(j).select = false;
                        }
                    }
                }
            }
            notifyDataSetChanged();
        }
        adapter.getValue(2);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the item root's layout params from XML are not applied.
        View view = View.inflate(context, R.layout.item_updown_select_lv, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Rows whose panel is "multi" get a fixed suffix on the title and checked mode 2, all
        // others mode 1; tag clicks treat only "single" as one-choice.
        if ("multi".equals(datas.get(position).panel)) {
            holder.itemDialogSelectTitleTv.setText(datas.get(position).getName() + "(可多选)");
            holder.tagGroup.setTagCheckedMode(2);
        } else {
            holder.itemDialogSelectTitleTv.setText(datas.get(position).getName());
            holder.tagGroup.setTagCheckedMode(1);
        }

        // Only the brand row shows lookTv, and it swaps view01 for view02 when it has no options;
        // every other row shows view01.
        if ("brand".equals(datas.get(position).getKey())) {
            holder.lookTv.setVisibility(View.VISIBLE);
            if (datas.get(position).getOptions().size() > 0) {
                holder.view02.setVisibility(View.GONE);
                holder.view01.setVisibility(View.VISIBLE);
            } else {
                holder.view02.setVisibility(View.VISIBLE);
                holder.view01.setVisibility(View.GONE);
            }
        } else {
            holder.lookTv.setVisibility(View.GONE);
            holder.view02.setVisibility(View.GONE);
            holder.view01.setVisibility(View.VISIBLE);
        }

        // A new TagAdapter is made per bind and kept in the adapter field. Because each instance
        // reads and writes the shared datas and value, whichever one was bound last is enough for
        // a recount.
        adapter = new TagAdapter(context, datas.get(position), position);
        holder.tagGroup.setAdapter(adapter);
        adapter.onlyAddAll(datas.get(position));
        flowTagLayouts.add(holder.tagGroup);

        //点击查看更多
        holder.selectRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Counts the selected options of the first brand row and loads that row into the
                // dialog list when it has options; with no brand row or no options the dialog
                // opens with a count of 0.
                int number = 0;
                for (int i = 0; i < datas.size(); i++) {
                    if ("brand".equals(datas.get(i).getKey())) {
                        if (datas.get(i).getOptions().size() > 0) {
                            upDownBrandDialog.adapter.initData(datas.get(i));
                            for (int j = 0; j < datas.get(i).getOptions().size(); j++) {
                                if (datas.get(i).getOptions().get(j).select) {
                                    number++;
                                }
                            }
                        }
                        break;
                    }
                }
                upDownBrandDialog.setNmber(number);
                upDownBrandDialog.show(line);
            }
        });
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Fields are filled by the generated binding when ButterKnife.bind runs in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_dialogSelect_titleTv)
        TextView itemDialogSelectTitleTv;
        @BindView(R.id.item_dialogSelect_Tag)
        FlowTagLayout tagGroup;
        @BindView(R.id.item_dialogSelect_Rl)
        View selectRl;
        @BindView(R.id.item_dialogSelect_lookTv)
        TextView lookTv;
        @BindView(R.id.item_dialogSelect_View01)
        View view01;
        @BindView(R.id.item_dialogSelect_View02)
        View view02;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Deselects every option, except when sort is "sort:1|" or "sort:5|": then the "sort" row's
     * option whose name matches the fixed label is selected. value is emptied and the rows
     * redrawn, then getValue(2) rebuilds value from the flags, so value ends up holding that sort
     * option if one was selected.
     */
    public void clear() {
        for (int j = 0; j < datas.size(); j++) {
            for (int i = 0; i < datas.get(j).getOptions().size(); i++) {
                if ("sort".equals(datas.get(j).getKey())) {
                    if ("sort:1|".equals(sort) || "sort:5|".equals(sort)) {
                        if ("推荐".equals(datas.get(j).getOptions().get(i).getName())) {
                            datas.get(j).getOptions().get(i).select = true;
                        } else {
                            if (datas.get(j).getOptions().get(i).select) datas.get(j).getOptions().get(i).select = false;
                        }
                    } else {
                        if (datas.get(j).getOptions().get(i).select) datas.get(j).getOptions().get(i).select = false;
                    }
                } else {
                    if (datas.get(j).getOptions().get(i).select) datas.get(j).getOptions().get(i).select = false;
                }
            }
        }
        value = "";
        initmerge(datas);
        adapter.getValue(2);
    }


    /**
     * Cancels edits by restoring each option's select from select_end, the last committed state. A
     * non-null brand entity is then committed, with its select copied into select_end, and
     * replaces the first brand row, so its current picks survive the restore.
     */
    public void reset(DataEntity branfEntity) {
        for (int j = 0; j < datas.size(); j++) {
            for (int i = 0; i < datas.get(j).getOptions().size(); i++) {
                datas.get(j).getOptions().get(i).select = datas.get(j).getOptions().get(i).select_end;
            }
        }
        if (null != branfEntity) {
            for (int i = 0; i < datas.size(); i++) {
                if ("brand".equals(datas.get(i).getKey())) {
                    for (int j = 0; j < branfEntity.getOptions().size(); j++) {
                        branfEntity.getOptions().get(j).select_end = branfEntity.getOptions().get(j).select;
                        ContentUtil.makeLog("lzz", "select:" + branfEntity.getOptions().get(j).select);
                        ContentUtil.makeLog("lzz", "select_end:" + branfEntity.getOptions().get(j).select_end);
                    }
                    datas.set(i, branfEntity);
                    break;
                }
            }
        }
        initmerge(datas);
        if (adapter != null) {
            adapter.getValue(2);
        }
    }

    //提交当前选中项并返回筛选值
    public String getValue() {
        // Commits the working selection: select_end takes each select, which reset can later
        // restore.
        for (int j = 0; j < datas.size(); j++) {
            for (int i = 0; i < datas.get(j).getOptions().size(); i++) {
                datas.get(j).getOptions().get(i).select_end = datas.get(j).getOptions().get(i).select;
            }
        }
        // Publishes the size picks from the last recount into MyApplication's global lists,
        // pairing names and ids by index.
        MyApplication.buyShopSize.clear();
        MyApplication.buyShopSizeValue.clear();
        for (int i = 0; i < sizeList.size(); i++) {
            MyApplication.buyShopSize.add(sizeList.get(i));
            MyApplication.buyShopSizeValue.add(sizeValueList.get(i));
        }
        // Clears the separate sort once value carries a sort key, so later requests don't append a
        // second one.
        if (value.contains("sort")) {
            sort = "";
        }
        return value;
    }


    /**
     * Returns the first row keyed "brand", the same object held in datas, or null when no row has
     * that key.
     */
    public DataEntity getBranfEntity() {
        DataEntity entity = null;
        for (int j = 0; j < datas.size(); j++) {
            if ("brand".equals(datas.get(j).getKey())) {
                entity = datas.get(j);
                break;
            }
        }
        return entity;
    }

    /**
     * Supplies one row's options to a FlowTagLayout; dataIndex is that row's position in datas at
     * bind time.
     */
    public class TagAdapter extends BaseAdapter {

        private final Context mContext;
        private DataEntity tagsEntity;
        private int dataIndex;

        public TagAdapter(Context context, DataEntity tags, int index) {
            mContext = context;
            tagsEntity = tags;
            dataIndex = index;
        }

        @Override
        public int getCount() {
            return tagsEntity.getOptions().size();
        }

        @Override
        public Object getItem(int i) {
            return tagsEntity.getOptions().get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_updown_type, null);
            TextView tv_tag = (TextView) view.findViewById(R.id.tv_tag);
            RelativeLayout tagRl = (RelativeLayout) view.findViewById(R.id.tag_Rl);

            tv_tag.setText(tagsEntity.getOptions().get(position).getName());

            // Selected tags get white text on font19; unselected ones get font19 text on font33.
            if (tagsEntity.getOptions().get(position).select) {
                //选中
                tv_tag.setTextColor(ContextCompat.getColor(context, R.color.white));
                tagRl.setBackgroundResource(R.drawable.balck_select);
                tagRl.setBackgroundColor(ContextCompat.getColor(context, R.color.font19));
            } else {
                //没选中
                tv_tag.setTextColor(ContextCompat.getColor(context, R.color.font19));
                tagRl.setBackgroundColor(ContextCompat.getColor(context, R.color.font33));
            }

            tagRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every tap empties the global and local size lists; the recount below refills
                    // the local ones.
                    MyApplication.buyShopSize.clear();
                    MyApplication.buyShopSizeValue.clear();
                    sizeList.clear();
                    sizeValueList.clear();
                    //获取本项
                    if ("single".equals(tagsEntity.panel)) {

                        // For "single" panels, tapping the selected tag deselects it. Tapping
                        // another tag selects it and deselects the rest, so at most one stays
                        // selected.
                        if (tagsEntity.getOptions().get(position).select) {
                            tagsEntity.getOptions().get(position).select = false;
                        } else {
                            tagsEntity.getOptions().get(position).select = true;
                            for (int i = 0; i < tagsEntity.getOptions().size(); i++) {
                                if (tagsEntity.getOptions().get(i).select) {
                                    if (i != position) tagsEntity.getOptions().get(i).select = false;
                                }
                            }

                        }
                    } else {
                        // Any other panel value just toggles the tag and also writes the flag into
                        // datas at dataIndex, the list the recount reads.
                        if (tagsEntity.getOptions().get(position).select) {
                            tagsEntity.getOptions().get(position).select = false;
                            datas.get(dataIndex).getOptions().get(position).select = false;
                        } else {
                            tagsEntity.getOptions().get(position).select = true;
                            datas.get(dataIndex).getOptions().get(position).select = true;
                        }
                    }
                    // Redraws this row's tags, then recounts with the loading dialog shown (type
                    // 1).
                    onlyAddAll(tagsEntity);
                    getValue(1);
                }
            });

            return view;
        }

        /**
         * Points the adapter at dataEntity and redraws; onBindViewHolder calls it right after
         * setAdapter.
         */
        public void onlyAddAll(DataEntity dataEntity) {
            tagsEntity = dataEntity;
            notifyDataSetChanged();
        }

        /**
         * Rebuilds value from every selected option in datas and requests the product count for
         * value plus sort. Ids are grouped per row key: brand ids 3 and 7 plus s1 id M give
         * "brand:3,7|s1:M|", with segment order following HashMap iteration. Type 1 shows the
         * loading dialog and dismisses it when the call ends; other types leave the dialog alone.
         */
        public void getValue(int type) {
            map.clear();
            values.clear();
            sizeList.clear();
            sizeValueList.clear();
            for (int i = 0; i < datas.size(); i++) {
                for (int j = 0; j < datas.get(i).getOptions().size(); j++) {
                    if (datas.get(i).getOptions().get(j).select) {
                        values.add(datas.get(i).getOptions().get(j).getName());
                        //本地记录筛选的尺码
                        if ("s1".equals(datas.get(i).getKey())) {
                            sizeList.add(datas.get(i).getOptions().get(j).getName());
                            sizeValueList.add(datas.get(i).getOptions().get(j).getId());
                        }
                        //开始合并map里面存储的值
                        if (map.containsKey(datas.get(i).getKey())) {
                            String s = map.get(datas.get(i).getKey());
                            s = s + "," + datas.get(i).getOptions().get(j).getId();
                            map.put(datas.get(i).getKey(), s);
                        } else {
                            map.put(datas.get(i).getKey(), datas.get(i).getOptions().get(j).getId());
                        }
                    }
                }
            }
            String sss = "";
            for (String key : map.keySet()) {
                String s1 = map.get(key);
                String s2 = key + ":" + s1;
                sss += s2 + "|";
            }

            value = sss;

            ContentUtil.makeLog("lzz", "选中的项：" + value);

            if (1 == type) {
                Eutil.show_base(dialog);
            }

            // typeMode 1 queries second_list_count; other modes use mall_list_count, which takes
            // one numeric argument fewer.
            if (1 == typeMode) {
                HttpServiceClient.getInstance().second_list_count(MyApplication.token, value + sort, category_id, 2, 1, 1, 1).enqueue(new Callback<ShopBean>() {
                    @Override
                    public void onResponse(Call<ShopBean> call, Response<ShopBean> response) {
                        if (1 == type) {
                            Eutil.dismiss_base(dialog);
                        }
                        // Only a successful HTTP response posts an event: product_count when
                        // status is "ok", otherwise 0. The event carries value as it stands when
                        // the callback runs.
                        if (response.isSuccessful()) {
                            if ("ok".equals(response.body().getStatus())) {
                                EventBusBean eventBusBean = new EventBusBean();
                                eventBusBean.type = 10;
                                eventBusBean.number = response.body().getData().getProduct_count();
                                eventBusBean.value = value;
                                EventBusUtils.sendMsg(eventBusBean);
                            } else {
                                EventBusBean eventBusBean = new EventBusBean();
                                eventBusBean.type = 10;
                                eventBusBean.number = 0;
                                eventBusBean.value = value;
                                EventBusUtils.sendMsg(eventBusBean);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ShopBean> call, Throwable t) {
                        if (1 == type) {
                            Eutil.dismiss_base(dialog);
                        }
                        EventBusBean eventBusBean = new EventBusBean();
                        eventBusBean.type = 10;
                        eventBusBean.number = 0;
                        eventBusBean.value = value;
                        EventBusUtils.sendMsg(eventBusBean);
                    }
                });
            } else {
                HttpServiceClient.getInstance().mall_list_count(MyApplication.token, value + sort, category_id, 1, 1, 1).enqueue(new Callback<ShopBean>() {
                    @Override
                    public void onResponse(Call<ShopBean> call, Response<ShopBean> response) {
                        if (1 == type) {
                            Eutil.dismiss_base(dialog);
                        }
                        // Same outcome as the second_list_count branch: a count on "ok", 0 on
                        // other statuses, nothing when the response is not successful.
                        if (response.isSuccessful()) {
                            if ("ok".equals(response.body().getStatus())) {
                                EventBusBean eventBusBean = new EventBusBean();
                                eventBusBean.type = 10;
                                eventBusBean.number = response.body().getData().getProduct_count();
                                eventBusBean.value = value;
                                EventBusUtils.sendMsg(eventBusBean);
                            } else {
                                EventBusBean eventBusBean = new EventBusBean();
                                eventBusBean.type = 10;
                                eventBusBean.number = 0;
                                eventBusBean.value = value;
                                EventBusUtils.sendMsg(eventBusBean);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ShopBean> call, Throwable t) {
                        // As in the other branch, a failure dismisses the dialog for type 1 and
                        // reports 0 products.
                        if (1 == type) {
                            Eutil.dismiss_base(dialog);
                        }
                        EventBusBean eventBusBean = new EventBusBean();
                        eventBusBean.type = 10;
                        eventBusBean.number = 0;
                        eventBusBean.value = value;
                        EventBusUtils.sendMsg(eventBusBean);
                    }
                });
            }
        }
    }

}
