/*
 * Shows one filter group's options (`bean`) as tappable items in a horizontal list and reports
 * every change in selection. For the group named 额度, each option name is parsed as an integer and
 * drawn through Eutil's diamond helpers, and once `maxDots` is set, options above it are disabled
 * and deselected. For every other group, the name is shown as text. A tap logs an analytics event
 * chosen by `NUMBER` and the group name, then toggles the selection under single or multiple
 * rules. It then calls `updata`, which redraws and broadcasts the whole group as JSON, and finally
 * calls the click listener. Binding and clicks both change `bean`'s options in place.
 */
package com.solbevio.msparis.app.homepage.view.filter_panel_disposable;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.bean.BuyConfigsBean.DataEntityX.SellFilterEntity.DataEntity;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;

public class SizeAdapter2 extends
        RecyclerView.Adapter<SizeAdapter2.MyViewHodler> {

	/**
	 * -1 means no limit. Only the 额度 group reads this value.
	 */
	private int maxDots = -1;

	/**
	 * Broadcasts the options after a layout in which binding deselected one above maxDots.
	 */
	private final Runnable updataLater = new Runnable() {
		@Override
		public void run() {
			updata(bean);
		}
	};
	private Context context;
	/**
	 * Shared with the caller and changed in place. `updata` also replaces it with the entity it is
	 * given.
	 */
	public DataEntity bean;
	/**
	 * The group's position in the outer list. It is sent as the "position" extra, and `type` is
	 * sent as "mode_id".
	 */
	private int index;
	private int type;
	/**
	 * Selects the set of analytics events: 1, 2, or any other value.
	 */
	private int NUMBER;
	private String className;

	public int getMaxDots() {
		return maxDots;
	}

	public void setMaxDots(int maxDots) {
		this.maxDots = maxDots;
	}

	public SizeAdapter2(Context context, DataEntity bean, int index,int type,int NUMBER, String className) {
		this.context = context;
		this.bean = bean;
		this.index = index;
		this.type = type;
		this.NUMBER = NUMBER;
		this.className = className;
	}

	/**
	 * Called without a null check at the end of every tap, so it must be set before any option is
	 * tapped.
	 */
	ClickListener clickListener;

	public void setClickListener(ClickListener clickListener) {
	    this.clickListener = clickListener;
    }

    /**
	 * 选项点击回调
	 */
	public interface ClickListener  {
        void click(int position);
	}

	/**
	 * Set on a tap only when `NUMBER` is 1 or 2, and true only for the 排序 group. Otherwise it
	 * keeps its last value, which starts as false. It is sent as the "paixu" extra.
	 */
	private boolean isPaixu;

	@Override
	public MyViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = View.inflate(context, R.layout.item_choose_yc, null);
		MyViewHodler viewHolder = new MyViewHodler(view);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(final MyViewHodler viewholder, final int position) {
		// In this branch every option name must parse as an integer, or `Integer.parseInt` throws
		// `NumberFormatException`.
		if("额度".equals(bean.getName())){
			if (bean.getOptions().get(position).select) {
				viewholder.line.setBackgroundResource(R.drawable.round_shap);
				Eutil.showDiamond(viewholder.selectIv, Integer.parseInt(bean.getOptions().get(position).getName()));
			}else{
				viewholder.line.setBackgroundResource(R.drawable.white_shap);
				Eutil.showDiamondUns(viewholder.selectIv, Integer.parseInt(bean.getOptions().get(position).getName()));
			}
			if(maxDots!=-1){
				// Example: maxDots 3 and option name "5" give a disabled, deselected item. A
				// selected one is drawn deselected and, once the layout is done, broadcast by
				// updata.
				if (maxDots<Integer.parseInt(bean.getOptions().get(position).getName())) {
					viewholder.line.setEnabled(false);
					if (bean.getOptions().get(position).select) {
						bean.getOptions().get(position).select = false;
						viewholder.line.setBackgroundResource(R.drawable.white_shap);
						// Deferred because calling `notifyDataSetChanged` while RecyclerView is
						// binding during layout throws `IllegalStateException`.
						viewholder.line.post(updataLater);
					}
					Eutil.joinDiamond(viewholder.selectIv, Integer.parseInt(bean.getOptions().get(position).getName()));
				}else{
					viewholder.line.setEnabled(true);
				}
				
			}
		}else{
			// In this branch the option name is the label and the icon is hidden. Selection is
			// shown only by the background and the text colour.
			viewholder.select.setText(bean.getOptions().get(position).getName());
			viewholder.selectIv.setVisibility(View.GONE);

			if (bean.getOptions().get(position).select) {
				viewholder.line.setBackgroundResource(R.drawable.round_shap);
				viewholder.select
						.setTextColor(ContextCompat.getColor(context,
								R.color.white));
			} else {
				viewholder.line.setBackgroundResource(R.drawable.white_shap);
				viewholder.select.setTextColor(ContextCompat.getColor(context,
						R.color.font20));
			}
		}
		viewholder.line.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 初级场景统计
				if(NUMBER == 1){
					// A name not listed here logs no event and leaves `isPaixu` unchanged.
					switch (bean.getName()) {
						case "尺码":
							isPaixu = false;
							// 尺码
							Eutil.onEvent(context, "BTN_INFORMAL_DRESS_SIZE");
							break;
						case "排序":
							isPaixu = true;
							Eutil.onEvent(context, "BTN_INFORMAL_DRESS_SORT");
							break;
						case "额度":
							isPaixu = false;
							// 初级额度
							Eutil.onEvent(context, "BTN_INFORMAL_DRESS_LIMIT");
							break;
					}
				}else if(NUMBER == 2){
					switch (bean.getName()){
						case "尺码":
							isPaixu = false;
							Eutil.onEvent(context, "BTN_FULL_DRESS_SIZE");
							break;
						case "排序":
							isPaixu = true;
							Eutil.onEvent(context, "BTN_FULL_DRESS_SORT");
							break;
						case "额度":
							isPaixu = false;
							Eutil.onEvent(context, "BTN_FULL_DRESS_LIMIT");
							break;
						case "颜色":
							isPaixu = false;
							Eutil.onEvent(context, "BTN_FULL_DRESS_COLOR");
							break;
						case "长度":
							isPaixu = false;
							Eutil.onEvent(context, "BTN_FULL_DRESS_LENGTH");
							break;
						case "场合":
							isPaixu = false;
							Eutil.onEvent(context, "BTN_FULL_DRESS_OCCATION");
							break;
					}
				}else{
					// 标签场景统计
					if("尺码".equals(bean.getName())){
						Eutil.onEvent(context, "BTN_DRESS_TAG_SIZE");
					}
				}

				// Tapping a selected option clears it, so a single group can end up with nothing
				// selected. Example: if option 1 is selected and option 3 is tapped, option 3
				// becomes true and the loop clears option 1.
				if ("single".equals(bean.type)) {
					if (bean.getOptions().get(position).select) {
						bean.getOptions().get(position).select = false;
					} else {
						bean.getOptions().get(position).select = true;
						// 只能选一个，按着规则来
						for (int i = 0; i < bean.getOptions().size(); i++) {
							if (bean.getOptions().get(i).select && i != position) {
								bean.getOptions().get(i).select = false;
							}
						}
					}
				} else {
					// In multiple mode each tap flips only the tapped option.
					if (bean.getOptions().get(position).select) {
						bean.getOptions().get(position).select = false;
					} else {
						bean.getOptions().get(position).select = true;
					}
				}
				// The broadcast goes out before the listener is called, so receivers see the new
				// selection first.
				updata(bean);
				// 这里需要切换选项，回调让他执行
				clickListener.click(position);

			}
		});
		if (position == 0) {
			viewholder.start_view.setVisibility(View.GONE);
		} else {
			viewholder.start_view.setVisibility(View.GONE);
		}
	}

	

	@Override
	public int getItemCount() {
		// One item per option in the current `bean`.
		return bean.getOptions().size();
	}

	/**
	 * Used for taps and for the deferred `maxDots` deselection. It rebinds every item, then sends
	 * a "file_data" broadcast carrying the group as JSON along with `index`, `type`, `isPaixu` and
	 * `className`.
	 */
	public void updata(DataEntity data) {
		bean = data;
		notifyDataSetChanged();

		// 广播通知筛选数据已变更
		Intent intent = new Intent();
		intent.putExtra("value", "");
		intent.putExtra("data", JsonUtil.toJson(bean));
		intent.putExtra("position", index);
		intent.putExtra("mode_id", type);
		intent.putExtra("paixu", isPaixu);
		intent.putExtra("className", className);
		ContentUtil.makeLog("lzz", "执行");
		intent.setAction("file_data");
		context.sendBroadcast(intent);
	}

	/**
	 * Caches the item's views once per holder, so binding does no lookups.
	 */
	public static class MyViewHodler extends RecyclerView.ViewHolder {
		private LinearLayout line;
		private TextView select;
		private ImageView selectIv;
		private View start_view;

		public MyViewHodler(View itemView) {
			super(itemView);
			select = (TextView) itemView.findViewById(R.id.select);
			line = (LinearLayout) itemView
					.findViewById(R.id.item_choose_ll);
			selectIv = (ImageView) itemView.findViewById(R.id.selectIv);

			start_view = itemView.findViewById(R.id.start_view);
		}
	}
}
