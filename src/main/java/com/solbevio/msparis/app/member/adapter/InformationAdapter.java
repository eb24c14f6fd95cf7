/*
 * Renders questionnaire answers in a list, one row per ContentBean, showing the question title and
 * a summary of that question's selected answers. getView picks the summary by the content's key: a
 * formatted date for "dob", a comma-joined list for "size", the first selected answer for
 * "clothing_monthly_consumption" and "job", and a horizontal list of colour swatches for "color".
 * setTextView styles the hint either as a filled answer or as the placeholder. Taps on the colour
 * area or on any swatch go to one OnClickListener that callers set through setListener.
 */
package com.solbevio.msparis.app.member.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.InflateException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.app.member.bean.QuestionnaireBean;

import java.util.ArrayList;
import java.util.List;

public class InformationAdapter extends BaseAdapter {

    private List<QuestionnaireBean.DataBean.QuestionBean.ContentBean> data;
    private Context context;

    public InformationAdapter(Context context) {
        this.context = context;
    }

    /**
     * Read when the colour area or a swatch is tapped, not when the row is built.
     */
    OnClickListener listener;

    public interface OnClickListener {
        void setDialogOnClickListener();
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<QuestionnaireBean.DataBean.QuestionBean.ContentBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a missing list, but an index past the end still throws from List.get.
        return data == null ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and its holder is stored as the tag; a recycled row reuses the
        // tagged holder and skips the view lookups.
        if (convertView == null) {
            try {
                convertView = View.inflate(context, R.layout.item_informatiom_context, null);
            } catch (InflateException e) {
                throw e;
            }
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A key that matches none of the branches below leaves the hint and colour area exactly as
        // the layout or a recycled row left them.
        viewHolder.informationText.setText(data.get(position).getTitle());
        if ("dob".equals(data.get(position).getKey())) {
            // The date is the first answer's value, parsed as a long and formatted by
            // DateUtil.getCurForString; a null or empty value shows the placeholder.
            // setTextView(true) runs before setText because the true case styles the view but
            // leaves the text to the caller.
            if (data.get(position).getAnswers().get(0).getValue() != null && data.get(position).getAnswers().get(0).getValue().length() > 0) {
                setTextView(viewHolder.informationHint, viewHolder.informationRecyclerViewLayout, true);
                String str = DateUtil.getCurForString(Long.parseLong(data.get(position).getAnswers().get(0).getValue()));
                viewHolder.informationHint.setText(str);
            } else {
                setTextView(viewHolder.informationHint, viewHolder.informationRecyclerViewLayout, false);
            }
        }
              if ("size".equals(data.get(position).getKey())) {
            StringBuffer str = new StringBuffer();
            // Selected names are joined with ", ", and a separator is added only when something is
            // already in the buffer. Example: answers S (not selected), M and L (selected) give
            // "M, L" with no leading comma.
            for (int i = 0; i < data.get(position).getAnswers().size(); i++) {
                if (data.get(position).getAnswers().get(i).isIs_selected()) {
                    if (i != 0) {
                        if (str.length() > 0) {
                            str.append(", ");
                        }
                    }
                    str.append(data.get(position).getAnswers().get(i).getName());
                }
            }
            if (str.length() > 0) {
                viewHolder.informationHint.setText(str);
                setTextView(viewHolder.informationHint, viewHolder.informationRecyclerViewLayout, true);
            } else {
                setTextView(viewHolder.informationHint, viewHolder.informationRecyclerViewLayout, false);
            }
        }
        if ("clothing_monthly_consumption".equals(data.get(position).getKey())) {
            StringBuffer str = new StringBuffer();
            // Only the first selected answer is shown, and break stops the scan. Example: if
            // answers 2 and 4 are both selected, the row shows the name of answer 2.
            for (int i = 0; i < data.get(position).getAnswers().size(); i++) {
                if (data.get(position).getAnswers().get(i).isIs_selected()) {
                    str.append(data.get(position).getAnswers().get(i).getName());
                    break;
                }
            }
            if (str.length() > 0) {
                viewHolder.informationHint.setText(str);
                setTextView(viewHolder.informationHint, viewHolder.informationRecyclerViewLayout, true);
            } else {
                setTextView(viewHolder.informationHint, viewHolder.informationRecyclerViewLayout, false);
            }
        }
        if ("color".equals(data.get(position).getKey())) {
            List<QuestionnaireBean.DataBean.QuestionBean.ContentBean.AnswersBean> answersBeans = new ArrayList<QuestionnaireBean.DataBean.QuestionBean.ContentBean.AnswersBean>();
            for (int j = 0; j < data.get(position).getAnswers().size(); j++) {
                if (data.get(position).getAnswers().get(j).isIs_selected()) {
                    answersBeans.add(data.get(position).getAnswers().get(j));
                }
            }
            // More than six selected colours shows the informationPoint image; exactly six or
            // fewer hides it.
            if (answersBeans.size() > 6) {
                viewHolder.informationPoint.setVisibility(View.VISIBLE);
            } else {
                viewHolder.informationPoint.setVisibility(View.GONE);
            }

            // A new layout manager and adapter are created on every bind of a colour row, so the
            // swatches always come from this row's answers and never from a recycled row.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            viewHolder.informationRecyclerView.setLayoutManager(linearLayoutManager);
            final InformationColorIRecyclerViewAdapter recyclerViewAdapter = new InformationColorIRecyclerViewAdapter(context);
            viewHolder.informationRecyclerView.setAdapter(recyclerViewAdapter);
            // With a selection, the colour list replaces the hint. Without one, the hint shows the
            // placeholder.
            if (answersBeans != null && answersBeans.size() > 0) {
                // Visibility is set directly here because setTextView always hides the colour
                // layout.
                viewHolder.informationRecyclerViewLayout.setVisibility(View.VISIBLE);
                viewHolder.informationHint.setVisibility(View.GONE);
                recyclerViewAdapter.setData(answersBeans);
            } else {
                setTextView(viewHolder.informationHint, viewHolder.informationRecyclerViewLayout, false);
            }
            // The whole colour area and each swatch forward to the same outer listener.
            viewHolder.informationRecyclerViewLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.setDialogOnClickListener();
                }
            });
            recyclerViewAdapter.setListener(new InformationColorIRecyclerViewAdapter.OnClickListener() {
                @Override
                public void setDialogOnClickListener() {
                    listener.setDialogOnClickListener();
                }
            });
        }
        if ("job".equals(data.get(position).getKey())) {
            StringBuffer str = new StringBuffer();
            for (int i = 0; i < data.get(position).getAnswers().size(); i++) {
                if (data.get(position).getAnswers().get(i).isIs_selected()) {
                    str.append(data.get(position).getAnswers().get(i).getName());
                    break;
                }
            }
            if (str.length() > 0) {
                viewHolder.informationHint.setText(str);
                setTextView(viewHolder.informationHint, viewHolder.informationRecyclerViewLayout, true);
            } else {
                setTextView(viewHolder.informationHint, viewHolder.informationRecyclerViewLayout, false);
            }
        }
        return convertView;
    }

    /**
     * Always shows the text view and hides the colour layout. With b true, the existing text is
     * styled bold in card_black. With b false, the placeholder text is written in card_gray with a
     * normal weight.
     */
    public void setTextView(TextView textView, LinearLayout linearLayout, boolean b) {
        textView.setVisibility(View.VISIBLE);
        linearLayout.setVisibility(View.GONE);
        if (b) {
            textView.setTextColor(context.getResources().getColor(R.color.card_black));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            textView.setText("请选择");
            textView.setTextColor(context.getResources().getColor(R.color.card_gray));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * Held in the convertView tag so a recycled row avoids repeating its view lookups.
     */
    static class ViewHolder {
        @BindView(R.id.information_text)
        TextView informationText;
        @BindView(R.id.information_hint)
        TextView informationHint;
        @BindView(R.id.information_recyclerView)
        RecyclerView informationRecyclerView;
        @BindView(R.id.information_recyclerView_layout)
        LinearLayout informationRecyclerViewLayout;
        @BindView(R.id.information_layout)
        LinearLayout informationLayout;
        @BindView(R.id.information_point)
        ImageView informationPoint;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
