/*
 * Shows a tracking history as rows of a label and a courier line, with a left icon picked from
 * each entry's type_code. Rows are inflated with the host activity's inflater and recycled through
 * a ViewHolder. setDataList only swaps the list, so the caller must redraw.
 */
package com.solbevio.msparis.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.activity.BaseActivity;
import com.solbevio.msparis.bean.TranckInfo;

import java.util.ArrayList;

public class TrackInfoAdapter extends BaseAdapter {

	private BaseActivity context;
	private ArrayList<TranckInfo> data;

	public TrackInfoAdapter(BaseActivity context) {
		this.context = context;
	}

	public void setDataList(ArrayList<TranckInfo> data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		return data != null ? data.size() : 0;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		TranckInfo tranckInfo = data.get(position);
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = context.getLayoutInflater().inflate(R.layout.item_track, null);
			viewHolder.txtGoodsName = (TextView) convertView.findViewById(R.id.txtGoodsName);
			viewHolder.tvOrderName = (TextView) convertView.findViewById(R.id.tvOrderName);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// outbound, transfer and inbound each get their own icon, matched exactly and
		// case-sensitively; any other code clears the icon, which also removes one left over on a
		// recycled row.
		if(tranckInfo.type_code.equals("outbound")){
			viewHolder.tvOrderName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_track_start, 0, 0, 0);
		}else if(tranckInfo.type_code.equals("transfer")){
			viewHolder.tvOrderName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_tracking, 0, 0, 0);
		}else if(tranckInfo.type_code.equals("inbound")){
			viewHolder.tvOrderName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_track_end, 0, 0, 0);
		}else{
			viewHolder.tvOrderName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
		viewHolder.txtGoodsName.setText(tranckInfo.label);
		// Courier name and number are joined with no separator.
		viewHolder.tvOrderName.setText(tranckInfo.courier_name + tranckInfo.courier_no);
		return convertView;
	}

	private class ViewHolder {
		public TextView txtGoodsName;
		public TextView tvOrderName;
	}
}
