/*
 * Shows one row per filter group and nests a horizontal NewSelect2ItemAdapter in each row to list
 * that group's options. setData keeps the full group list and a filtered copy used for display.
 * onBindViewHolder wires each nested adapter so that a tapped option flows back up, is copied by
 * group name into both lists, and the full list is handed to the OnChangeListener. setData must
 * run before binding, and setListener must run before any option is tapped, because the callback
 * calls the listener without a null check.
 */
package com.solbevio.msparis.app.wardrobe.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.ConfigsBean;
import com.solbevio.msparis.app.member.util.Select2PopupWindow;

import java.util.ArrayList;
import java.util.List;

public class NewSelect2Adapter extends RecyclerView.Adapter<NewSelect2Adapter.ViewHolder> {
    private List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> data;
    private Context context;
    public View layoutView = null;
    private OnChangeListener listener;
    private List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> alldata;
    private ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity sortEntity;
    NewSelect2ItemAdapter itemAdapter;
    Select2PopupWindow popupWindow;

    public OnChangeListener getListener() {
        return listener;
    }

    public void setListener(OnChangeListener listener) {
        this.listener = listener;
    }

    public NewSelect2Adapter() {
        context = MyApplication.getInstance().getApplicationContext();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_wardrobe_select2, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Rows named "排序" or "只看" are removed from data, a copy of the list that was passed in, so those
     * groups never get a row here. this.alldata keeps the list that was passed in, with every group.
     */
    public void setData(List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> datas) {
        this.alldata = datas;
        // A new ArrayList copies only the references, so data and alldata share the same group
        // objects, and removing entries from data leaves alldata intact.
        data = new ArrayList<>(datas);
        List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> list = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            if ("排序".equals(datas.get(i).getName()) || "只看".equals(datas.get(i).getName())) {
                list.add(datas.get(i));
            }
        }
        for (int i = 0; i < list.size(); i++) {
            data.remove(list.get(i));
        }
        int size = alldata.size();
        notifyDataSetChanged();
    }


    public void setView(View view) {
        this.layoutView = view;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A fresh item adapter is made on every bind, so a recycled row gets the options of its
        // new position; the itemAdapter field keeps only the last one created.
        itemAdapter = new NewSelect2ItemAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置横向
        holder.layout.setLayoutManager(linearLayoutManager);
        holder.layout.setAdapter(itemAdapter);
        // The group itself is passed along so the item adapter can check its type and name and
        // write the edited options back onto it.
        itemAdapter.setData(data.get(position).getOptions(), data.get(position));
        itemAdapter.setListener(new NewSelect2ItemAdapter.OnChangeListener() {
            @Override
            public void change(ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity entity) {
                // Copies the edited options to every displayed group with the same name, then to
                // every group in alldata whose name matches a displayed group. Groups dropped in
                // setData keep their own options but are still sent inside alldata.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getName().equals(entity.getName())) {
                        data.get(i).setOptions(entity.getOptions());
                    }
                }
                for (int i = 0; i < alldata.size(); i++) {
                    for (int j = 0; j < data.size(); j++) {
                        if (alldata.get(i).getName().equals(data.get(j).getName())) {
                            alldata.get(i).setOptions(data.get(j).getOptions());
                        }
                    }
                }
                listener.change(alldata);
            }
        });

    }


    @Override
    public int getItemCount() {
        // Zero before setData is first called.
        return data == null ? 0 : data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.title2)
        TextView title2;
        @BindView(R.id.title3)
        TextView title3;
        @BindView(R.id.layout)
        RecyclerView layout;

        /**
         * Binding happens once per holder here and fills the four annotated fields through the
         * matching _ViewBinding class.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public interface OnChangeListener {
        void change(List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> data);
    }


}
