/*
 * Lists the options of one filter group as tappable rows and keeps their selection flags in step
 * with the group's selection type. setData hands in the option list together with its group. Each
 * tap rewrites the flags on that list, fires analytics events in some cases, redraws, stores the
 * list back on the group and passes the group to the OnChangeListener. The list is edited in
 * place, so the caller's group sees the same flags.
 */
package com.solbevio.msparis.app.wardrobe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.ConfigsBean;
import com.solbevio.msparis.app.homepage.util.Eutil;

import java.util.List;

public class NewSelect2ItemAdapter extends RecyclerView.Adapter<NewSelect2ItemAdapter.ViewHolder> {
    private List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX> data;
    private Context context;
    /**
     * The group whose type decides between single and multi selection and whose name selects the
     * special cases.
     */
    private ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity entity;
    private OnChangeListener listener;

    public OnChangeListener getListener() {
        return listener;
    }

    public void setListener(OnChangeListener listener) {
        this.listener = listener;
    }

    public NewSelect2ItemAdapter() {
        context = MyApplication.getInstance().getApplicationContext();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_wardrobe_select2_item, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public void setData(List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX> data, ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity entity) {
        this.data = data;
        this.entity = entity;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.title.setText(data.get(position).getName());
        // select_end alone drives the text colour: ff3333 when it is set, card_black otherwise.
        if (data.get(position).select_end) {
            holder.title.setTextColor(context.getResources().getColor(R.color.ff3333));
        } else {
            holder.title.setTextColor(context.getResources().getColor(R.color.card_black));
        }
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For single selection in groups named "排序" or "on_sale_only", a tap makes the
                // tapped option the only selected one, and tapping it again keeps it selected.
                if ("single".equals(entity.type)) {
                    if ("排序".equals(entity.getName()) || "on_sale_only".equals(entity.getName())) {
                        for (int i = 0; i < data.size(); i++) {
                            if (i == position) {
                                data.get(i).select_end = true;
                                data.get(i).select = true;
                            } else {
                                data.get(i).select_end = false;
                                data.get(i).select = false;
                            }
                        }
                    } else {
                        // Other single-selection groups allow clearing. Tapping the selected
                        // option unsets both of its flags and leaves nothing selected; tapping
                        // another option selects it and clears the rest. For example, with option
                        // 1 selected, tapping 1 leaves nothing selected, and then tapping 2
                        // selects only 2.
                        for (int i = 0; i < data.size(); i++) {
                            if (i == position) {
                                if (data.get(i).select_end) {
                                    data.get(i).select_end = false;
                                    data.get(i).select = false;
                                } else {
                                    selectOnlick(data, i);
                                }
                            }
                            // The event chosen depends only on the tapped position, 0 to 3; other
                            // positions send no event.
                            if (position == 0) {
                                Eutil.onEvent(MyApplication.getApp(), "412_daily_rent_filt_onlymember");
                            } else if (position == 1) {
                                Eutil.onEvent(MyApplication.getApp(), "412_daily_rent_filt_onlyVIP");
                            } else if (position == 2) {
                                Eutil.onEvent(MyApplication.getApp(), "412_daily_rent_filt_onlyyear");
                            } else if (position == 3) {
                                Eutil.onEvent(MyApplication.getApp(), "412_daily_rent_filt_onlygolden");
                            }
                        }
                    }
                } else if ("multi".equals(entity.type)) {
                    // Multi selection toggles just the tapped option and leaves the others as they
                    // are. A type that is neither single nor multi changes no flags but is still
                    // reported below.
                    for (int i = 0; i < data.size(); i++) {
                        if (position == i) {
                            data.get(i).select_end = !data.get(i).select_end;
                            data.get(i).select = !data.get(i).select;
                        }
                    }
                }
                if ("类型".equals(entity.getName())) {
                    Eutil.onEvent(MyApplication.getApp(), "412_rentnew_type");
                }
                // After the redraw, the edited list is set back on the group and the group is
                // reported. The listener must be set before any tap because it is called without a
                // null check.
                notifyDataSetChanged();
                entity.setOptions(NewSelect2ItemAdapter.this.data);
                listener.change(entity);
            }
        });
    }

    /**
     * Sets both flags on the option at pos only and clears them on all others. The loop bound
     * comes from the argument but the writes go to this.data; the one caller passes this.data, so
     * both refer to the same list.
     */
    public void selectOnlick(List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX> data, int pos) {
        for (int i = 0; i < data.size(); i++) {
            if (i == pos) {
                NewSelect2ItemAdapter.this.data.get(i).select_end = true;
                NewSelect2ItemAdapter.this.data.get(i).select = true;
            } else {
                NewSelect2ItemAdapter.this.data.get(i).select_end = false;
                NewSelect2ItemAdapter.this.data.get(i).select = false;
            }
        }
    }


    @Override
    public int getItemCount() {
        // Zero until setData supplies a list.
        return data == null ? 0 : data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.layout)
        View layout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnChangeListener {
        void change(ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity data);
    }
}
