/*
 * Shows the filter groups as rows, each with a title and a horizontal list of options. Every group
 * except one whose `panel` is "date" gets a new `SizeAdapter2`. `type`, `NUMBER`, `className` and
 * `maxDots` are passed through to each child adapter. After binding, and after each tap on an
 * option, a delayed message to `handler` scrolls that row's list to the relevant option.
 * `setMaxDots` and `initMerge` rebind every row.
 */
package com.solbevio.msparis.app.homepage.view.filter_panel_disposable;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.bean.BuyConfigsBean;
import com.solbevio.msparis.app.homepage.util.Eutil;

import java.util.List;

public class TopAdapter2 extends
        RecyclerView.Adapter<TopAdapter2.MyViewHodler> {

	/**
	 * Each message must carry the row's RecyclerView in `obj` and the option index in `arg1`.
	 */
	Handler handler = new Handler(new Handler.Callback() {

		// 滚动消息中的列表到指定位置
		@Override
		public boolean handleMessage(Message msg) {
			RecyclerView itemTopRecyler = (RecyclerView) msg.obj;
			itemTopRecyler.smoothScrollToPosition(msg.arg1);
			return false;
		}
	});
	private int type;
	private int showType;
	private Context context;
	private List<BuyConfigsBean.DataEntityX.SellFilterEntity.DataEntity> datas;
	public static ColorAdapter2 colorAdapter;
	private String className;
	/**
	 * Only stored and returned here.
	 */
	private boolean isLoading;

    /**
     * This overload leaves `className` null, and that null is passed on to each `SizeAdapter2` and
     * its broadcasts.
     */
    public TopAdapter2(Context context, List<BuyConfigsBean.DataEntityX.SellFilterEntity.DataEntity> datas, int type,
		   int showType, int NUMBER, View line) {
	this.context = context;
	this.datas = datas;
	this.type = type;
	this.showType = showType;
	this.NUMBER = NUMBER;
	this.line = line;
}

public TopAdapter2(Context context, List<BuyConfigsBean.DataEntityX.SellFilterEntity.DataEntity> datas, int type,
		   int showType, int NUMBER, View line, String className) {
	this.context = context;
	this.datas = datas;
	this.type = type;
	this.showType = showType;
	this.NUMBER = NUMBER;
	this.line = line;
	this.className = className;
}

	private int NUMBER;
	private View line;
	private boolean is_Join_in_a_single = false;
	private boolean is_now_to_go = false;

	public void setIs_Join_in_a_single(boolean is_Join_in_a_single) {
	this.is_Join_in_a_single = is_Join_in_a_single;
}

	private int maxDots = -1;

	/**
	 * Rebinds every row, so each row gets a new `SizeAdapter2` created with the new limit.
	 */
	public void setMaxDots(int maxDots) {
		this.maxDots = maxDots;
		notifyDataSetChanged();
	}

	public boolean isLoading() {
		return isLoading;
	}

	public void setLoading(boolean loading) {
		isLoading = loading;
	}

	public void setIs_now_to_go(boolean is_now_to_go) {
		this.is_now_to_go = is_now_to_go;
	}

	@Override
	public MyViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = View.inflate(context, R.layout.item_top_yc, null);
		MyViewHodler viewHolder = new MyViewHodler(view);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(final MyViewHodler holder, final int position) {
		holder.itemTopTitle.setText(datas.get(position).getName());

		// Every bind sets a new horizontal layout manager on the row's list.
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
				context);
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		holder.itemTopRecyler.setLayoutManager(linearLayoutManager);

		if (!"date".equals(datas.get(position).panel)) {
			if(holder.itemTopRecyler.getAdapter() != null){
			}

			// A new child adapter is made on every bind. Selection therefore lives only in the
			// shared `DataEntity`, not in the adapter.
			final SizeAdapter2 sizeAdapter = new SizeAdapter2(context, datas.get(position),
					position, type,NUMBER,className);
			sizeAdapter.setMaxDots(maxDots);
			holder.itemTopRecyler.setAdapter(sizeAdapter);

			//假条件，暂时没用
			if(is_Join_in_a_single){
			}

			// Scrolls to the first selected option only. Example: if options 2 and 4 are selected,
			// `arg1` is 2 and the loop stops there.
			for (int i = 0; i < datas.get(position).getOptions()
					.size(); i++) {
				if (datas.get(position).getOptions().get(i).select) {
					Message message = new Message();
					message.what = 0;
					message.arg1 = i;
					message.obj = holder.itemTopRecyler;
					// handler延迟50毫秒再执行
					handler.sendMessageDelayed(message, 50);
					break;
				}
			}

			// The `position` here is the tapped option's index in the child list, not this row's
			// position.
			sizeAdapter.setClickListener(new SizeAdapter2.ClickListener() {
				@Override
				public void click(int position) {
                    Eutil.makeLog("点击："+position);
					Message msg = new Message();
					msg.what = 0;
					msg.arg1 = position;
					msg.obj = holder.itemTopRecyler;
					handler.sendMessageDelayed(msg, 50);
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		return datas.size();
	}

	/**
	 * Replaces the list reference rather than copying it, then rebinds every row.
	 */
	public void initMerge(List<BuyConfigsBean.DataEntityX.SellFilterEntity.DataEntity> data) {
		datas = data;
		notifyDataSetChanged();
	}

	/**
	 * The `ButterKnife.bind` call in the constructor fills these fields.
	 */
	class MyViewHodler extends RecyclerView.ViewHolder {

          @BindView(R.id.item_top_title)
		  TextView itemTopTitle;
          @BindView(R.id.item_top_recyler)
		  RecyclerView itemTopRecyler;

		public MyViewHodler(View itemView) {
			super(itemView);
			ButterKnife.bind(this,itemView);
		}
	}
}
