/*
 * Shows the size options of one product as a horizontal set of pickable labels, with at most one
 * of them selected. The selection lives in index. A click on an option that has stock sets index
 * and rebinds every row, and the bind of the selected row highlights it in pink and reports its
 * position to the registered listener. A product with a single size option is auto-selected when
 * it binds.
 */
package com.solbevio.msparis.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.bean.GoodsDetailsBean;

import java.util.ArrayList;

public class Pro_SizeItemRecyclerViewAdapter extends RecyclerView.Adapter<Pro_SizeItemRecyclerViewAdapter.ViewHolder> {

    private Context context;
    private ArrayList<GoodsDetailsBean.Size.Options> sizeOptions = new ArrayList<GoodsDetailsBean.Size.Options>();
    /**
     * -1 means nothing is selected. Otherwise it holds the adapter position of the single
     * highlighted option.
     */
    private int index=-1;// 默认单选的初始值为-1
    public RadioButton lastChoose=null;
    /**
     * 点击事件接口回调
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public RadioGroup radioGroup;
        public TextView pro_details_RadioButton;

        public ViewHolder(View itemView) {
            super(itemView);
            pro_details_RadioButton = (TextView) itemView.findViewById(R.id.pro_details_RadioButton);
        }
        }


    public Pro_SizeItemRecyclerViewAdapter(Context context, ArrayList<GoodsDetailsBean.Size.Options> sizeOptions) {
        this.context = context;
        this.sizeOptions = sizeOptions;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return sizeOptions.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The option bean is also stored in the label's tag, so click handlers elsewhere can read
        // the option back from the view.
        holder.pro_details_RadioButton.setText(sizeOptions.get(position).label);
        //将bean绑定到view上
        holder.pro_details_RadioButton.setTag(sizeOptions.get(position));


        // With exactly one option, it becomes selected on bind without any click.
        if (sizeOptions.size()==1) {
            index=0;
        }
        holder.pro_details_RadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // qty is a string parsed on each click; options with zero or negative stock ignore
                // the click, and text that is not numeric throws NumberFormatException.
                if (Integer.parseInt(sizeOptions.get(position).qty) > 0) {
                    index = position;
                    // Rebinding every row is what turns the previously selected option back to
                    // black, since only the row at index gets the pink style.
                    notifyDataSetChanged();
                }
            }
        });
        // The listener fires whenever the selected row is bound, not only on the click itself, so
        // one selection can be reported more than once. setOnItemClickListener must be called
        // before any selected row binds.
        if (index == position &&  Integer.parseInt(sizeOptions.get(position).qty) > 0) {
            mOnItemClickListener.onItemClick(position);
            holder.pro_details_RadioButton.setBackgroundResource(R.drawable.pro_pink);
            holder.pro_details_RadioButton.setTextColor(Color.parseColor("#f5359b"));
        } else {
            holder.pro_details_RadioButton.setBackgroundResource(R.drawable.pro_black);
            holder.pro_details_RadioButton.setTextColor(Color.parseColor("#000000"));


        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view=View.inflate(viewGroup.getContext(), R.layout.pro_details_sizeitem,null);

        ViewHolder  holder= new ViewHolder(view);
        return  holder;
    }
}
