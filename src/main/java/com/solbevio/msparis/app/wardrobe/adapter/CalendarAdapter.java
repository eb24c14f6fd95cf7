/*
 * Supplies list rows for the rent-day options held in a RentDaysEntity. Each row shows the day's
 * value, hides its leading or trailing connector view at the ends of the list, and picks a
 * background from the entry's flag. Rows are recycled through the convertView tag, and initMerge
 * swaps in a new entity and redraws.
 */
package com.solbevio.msparis.app.wardrobe.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.bean.ConfigsBean;

/**
 * 日历
 */

public class CalendarAdapter extends BaseAdapter {
	/**
	 * getCount, getItem and getView all read entity.getRent_days(), so the entity and its list
	 * must be non-null.
	 */
	private ConfigsBean.DataEntity.RentDaysEntity entity;
	public Context mContext;

	public CalendarAdapter(Context context, ConfigsBean.DataEntity.RentDaysEntity entity) {
		this.mContext = context;
		this.entity = entity;
	}

	@Override
	public int getCount() {
		return entity.getRent_days().size();
	}

	@Override
	public Object getItem(int position) {
		return entity.getRent_days().get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they are not stable across initMerge.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder hodler;
		// A new row gets a holder stored as the view's tag, and a recycled row reuses it, so views
		// are looked up only once per row.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_calendar_lv, null);
			hodler = new ViewHolder(convertView);
			convertView.setTag(hodler);
		} else {
			hodler = (ViewHolder) convertView.getTag();
		}
		hodler.calendarNumbeText01.setText(entity.getRent_days().get(position).getValue());
		// The first row hides oneView and the last row hides twoView. A one-day list hides both.
		// All other rows show both views.
		hodler.oneView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
		hodler.twoView.setVisibility(entity.getRent_days().size() - 1 == position ? View.GONE : View.VISIBLE);
		// Both branches set the same red text colour. Only the background differs:
		// red_shap_roundall for a flagged entry and red_shap_round otherwise.
		if (entity.getRent_days().get(position).flag) {//true 选中  false 未选中
			hodler.calendarNumbeText01.setTextColor(ContextCompat.getColor(mContext, R.color.colorRed));
			hodler.calendarNumberView01.setBackgroundResource(R.drawable.red_shap_roundall);
		} else {
			hodler.calendarNumbeText01.setTextColor(ContextCompat.getColor(mContext, R.color.colorRed));
			hodler.calendarNumberView01.setBackgroundResource(R.drawable.red_shap_round);
		}
		return convertView;
	}

	// 设置数据
	public void initMerge(ConfigsBean.DataEntity.RentDaysEntity rentDays) {
		// The new entity replaces the old reference, so flags on the old entries carry over only
		// if the new entity holds them.
		entity = rentDays;
		notifyDataSetChanged();
	}

	/**
	 * Holds a row's views, bound by ButterKnife in the constructor; getView keeps one holder per
	 * row as the view's tag.
	 */
	static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.calendar_Rl)
		RelativeLayout calendarRl;
		@BindView(R.id.calendar_oneView)
		View oneView;
		@BindView(R.id.calendar_twoView)
		View twoView;
		@BindView(R.id.calendar_numberView01)
		View calendarNumberView01;
		@BindView(R.id.calendar_numbeText01)
		TextView calendarNumbeText01;

		ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

}
