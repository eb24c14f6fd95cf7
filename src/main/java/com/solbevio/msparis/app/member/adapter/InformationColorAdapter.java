package com.solbevio.msparis.app.member.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.member.bean.QuestionnaireBean;

import java.util.List;

/**
 * 会员问卷“喜欢的颜色”弹窗：每个答案一个色块和名称。
 * 选中的答案（is_selected）显示为选中状态；点击由外面的 OnItemClickListener 改 is_selected 后再 setData。
 */
public class InformationColorAdapter extends BaseAdapter {
    private List<QuestionnaireBean.DataBean.QuestionBean.ContentBean.AnswersBean> list;
    private Context context;

    public InformationColorAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<QuestionnaireBean.DataBean.QuestionBean.ContentBean.AnswersBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_member_answer, null);
        }
        TextView name = (TextView) convertView.findViewById(R.id.item_member_answer_name);
        ImageView pic = (ImageView) convertView.findViewById(R.id.item_member_answer_pic);
        QuestionnaireBean.DataBean.QuestionBean.ContentBean.AnswersBean item = list.get(position);
        name.setText(item.getName());
        convertView.setActivated(item.isIs_selected());
        name.setActivated(item.isIs_selected());
        if (item.getColor_pic() != null && item.getColor_pic().length() > 0) {
            pic.setVisibility(View.VISIBLE);
            Glide.with(context).load(item.getColor_pic()).into(pic);
        } else {
            pic.setVisibility(View.GONE);
        }
        return convertView;
    }
}
