/*
 * Lists installment options as single-choice rows, each showing a price-per-period title, an
 * optional comment and a radio button. The selection lives in the items' own is_checked flags:
 * getView draws the button from that flag, and tapping a row sets the flag on that item and clears
 * it on all the others. The DataListener is told about the selection in two ways. It gets
 * onlyClick false whenever a checked row is drawn, and onlyClick true after a tap.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.util.AndroidUtil;
import com.solbevio.msparis.app.mine.bean.GetPayBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 花呗分期适配器
 */
public class HbPayAdapter extends BaseAdapter {
    /**
     * Starts as an empty list, so getCount returns 0 before setData is called.
     */
    List<GetPayBean.DataBean.InstallmentsBean> data = new ArrayList<>();
    private Context context;

    public HbPayAdapter(Context context) {
        this.context = context;
    }

    public DataListener getDataListener() {
        return dataListener;
    }

    public void setDataListener(DataListener dataListener) {
        this.dataListener = dataListener;
    }

    /**
     * Receives the selected position, the title as it was rendered, and the whole list.
     */
    private DataListener dataListener;
    public interface DataListener{
        void setOnclick(int position, String title, List<GetPayBean.DataBean.InstallmentsBean> data,boolean onlyClick);
    }

    /**
     * Replaces the list and redraws. A null list is accepted and counts as zero rows.
     */
    public void setData(List<GetPayBean.DataBean.InstallmentsBean> data){
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data!=null?data.size():0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder = null;
        // Rows are recycled through the holder stored in the tag, so both branches below set the
        // checked state and the colours.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.huabei_pay_item, null);
            viewholder = new ViewHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }

        // The title is the formatted price, then the currency unit times the number of periods.
        // For an item with num 6, the text ends in "元 x 6期".
        viewholder.title.setText(AndroidUtil.getIntPriceShowPoint(data.get(position).getPrice()) + "元 x "+ data.get(position).getNum() + "期");

        viewholder.content.setText(data.get(position).getComment());
        // A null or empty comment hides the content line. Any other comment is shown.
        if (data.get(position).getComment() != null && data.get(position).getComment().length()> 0){
            viewholder.content.setText(data.get(position).getComment());
            viewholder.content.setVisibility(View.VISIBLE);
        } else {
            viewholder.content.setVisibility(View.GONE);
        }

        // Drawing a checked row reports it to the listener with onlyClick false, passing the title
        // set just above. This lets the listener learn the current choice without a tap.
        if (data.get(position).isIs_checked()){

            dataListener.setOnclick(position,viewholder.title.getText().toString(),data,false);
            viewholder.button.setChecked(true);
            viewholder.title.setTextColor(context.getResources().getColor(R.color.__picker_black_40));
            viewholder.content.setTextColor(context.getResources().getColor(R.color.__picker_black_40));
        }else {
            viewholder.button.setChecked(false);
            viewholder.title.setTextColor(context.getResources().getColor(R.color.gray));
            viewholder.content.setTextColor(context.getResources().getColor(R.color.gray));
        }

        /**
         * 监听按钮组点击事件
         */
        final ViewHolder finalViewholder = viewholder;
        viewholder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Enforces single choice: after the loop only the tapped item is checked. Example:
                // with three items and position 1 tapped, the flags become false, true, false.
                for (int i = 0 ;i<data.size();i++){
                    if (position == i){
                        data.get(i).setIs_checked(true);
                    }else {
                        data.get(i).setIs_checked(false);
                    }
                }
                // The handler does not redraw the list itself. onlyClick true tells the listener
                // that this call came from a tap.
                dataListener.setOnclick(position, finalViewholder.title.getText().toString(), data, true);
            }
        });


        return convertView;
    }

    /**
     * Holds one row's views. ButterKnife fills them in the constructor.
     */
    static
    // 自定义缓存View类
    class ViewHolder {
        @BindView(R.id.button)
        RadioButton button;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.layout)
        LinearLayout layout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
