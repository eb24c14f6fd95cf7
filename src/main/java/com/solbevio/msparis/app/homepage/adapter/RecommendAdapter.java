/*
 * Binds recommended product entries to RecyclerView rows inflated from item_homepage_recommend,
 * with the holder fields looked up once in onCreateViewHolder. Each bind shows the limit tag,
 * brand, specifications, cover image and mode-dependent prices, and adds a "more" button on the
 * last row that opens AllDayNewActivity. Tapping the favorite icon flips the entry's is_favorite
 * at once, has dianzan send the matching add or remove request, and redraws the list. A reply that
 * is not an "ok" success flips the flag back. zan_position is shared between the tap handler and
 * onBindViewHolder and marks which row replays the icon animation.
 */
package com.solbevio.msparis.app.homepage.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.HomePageBean;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.homepage.activity.AllDayNewActivity;
import com.solbevio.msparis.app.homepage.util.Eutil;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.ViewHolder> {
	private LayoutInflater mInflater;
	/**
	 * Held by reference and changed in place when favorites toggle. A null list counts as zero
	 * rows.
	 */
	private List<HomePageBean.DataBean.ProductCommendBean.VipBeanX> mDatas;
	Context context;
	public RecommendAdapter(Context context, List<HomePageBean.DataBean.ProductCommendBean.VipBeanX> datats)
	{
		this.context=context;
		mInflater = LayoutInflater.from(context);
		mDatas = datats;
	}

	/**
	 * Replaces the list without copying it and rebinds every visible row. Passing null empties the
	 * adapter.
	 */
	public void updata(List<HomePageBean.DataBean.ProductCommendBean.VipBeanX> mDatas){
		this.mDatas = mDatas;
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount()
	{
		return mDatas==null?0:mDatas.size();
	}

	/**
	 * 创建ViewHolder
	 */
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) throws InflateException {
		// Passing false for attachToRoot lets RecyclerView add the row itself while the row still
		// takes the parent's layout params.
		View view = mInflater.inflate(R.layout.item_homepage_recommend,viewGroup, false);
		ViewHolder viewHolder = new ViewHolder(view);
		viewHolder.dots =(TextView)view.findViewById(R.id.dots);
		viewHolder.name =(TextView)view.findViewById(R.id.name);
		viewHolder.show_specifications =(TextView)view.findViewById(R.id.show_specifications);
		viewHolder.cover_image =(SimpleDraweeView)view.findViewById(R.id.cover_image);
		viewHolder.type_id =(ImageView)view.findViewById(R.id.type_id);
		viewHolder.zan =(ImageView)view.findViewById(R.id.zan);
		viewHolder.type_richang =view.findViewById(R.id.type_richang);
		viewHolder.type_lifu =view.findViewById(R.id.type_lifu);
		viewHolder.rental_price =(TextView)view.findViewById(R.id.rental_price);
		viewHolder.market_price =(TextView)view.findViewById(R.id.market_price);
		viewHolder.limit_tag =(TextView)view.findViewById(R.id.limit_tag);
		viewHolder.limit_tag_layout =(RelativeLayout) view.findViewById(R.id.limit_tag_layout);
		viewHolder.more =(ImageView)view.findViewById(R.id.more);
		viewHolder.zuanshi =(ImageView)view.findViewById(R.id.zuanshi);
		return viewHolder;
	}

	/**
	 * 设置值
	 */
	@Override
	public void onBindViewHolder(final ViewHolder viewHolder, int i) throws NullPointerException
	{
		final int j =i;
		// Only the last index shows the button, e.g. with 5 entries index 4 shows it and indexes 0
		// to 3 hide it. A tap starts AllDayNewActivity with isNew 0 and type 2.
		if (i == mDatas.size()-1){
			viewHolder.more.setVisibility(View.VISIBLE);

		}else{
			viewHolder.more.setVisibility(View.GONE);

		}
		viewHolder.more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				context.startActivity(new Intent(context, AllDayNewActivity.class)
						.putExtra("isNew",0)
						.putExtra("type",2));
			}
		});

		// A null entry hides the recycled holder and stops binding after the "more" button.
		viewHolder.itemView.setVisibility(mDatas.get(i)==null ? View.INVISIBLE : View.VISIBLE);
		if (mDatas.get(i)==null){
			return;
		}
		// A non-empty tag is cut into 2-character lines: length 4 becomes two lines and length 6
		// becomes three. Any other length is shown unchanged.
		if(mDatas.get(i).getLimit_tag()!=null && !"".equals(mDatas.get(i).getLimit_tag())){
			viewHolder.limit_tag_layout.setVisibility(View.VISIBLE);
			String limit_tag_str ="";
			int length =mDatas.get(i).getLimit_tag().length();
			String limit_tag = mDatas.get(i).getLimit_tag();
			ContentUtil.makeLog("adapter","length:"+length);
			if (length == 2) {
				limit_tag_str = limit_tag;
			} else if (length == 4) {
				limit_tag_str = limit_tag.substring(0,2)+"\n"+limit_tag.substring(2,4);
			} else if (length == 6) {
				limit_tag_str = limit_tag.substring(0,2)+"\n"+limit_tag.substring(2,4)+"\n"+limit_tag.substring(4,6);
			} else {
				limit_tag_str = limit_tag;
			}
			viewHolder.limit_tag.setText(limit_tag_str);
		}else{
			viewHolder.limit_tag_layout.setVisibility(View.GONE);
		}
		viewHolder.name.setText(mDatas.get(i).getBrand());
		viewHolder.show_specifications.setText(mDatas.get(i).getShow_specifications());
		ExclusiveUtils.setImageUrl(viewHolder.cover_image,mDatas.get(i).getCover_image(),-1);
		// The listener reads mDatas through j at tap time, so it follows the list current at that
		// moment.
		viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Eutil.onEvent(context, "BTN_HOME_STYLIST_PICKS_PREMIUM_DESIGNERS_GO_DRESS_DETAIL");
				Eutil.toProductDetailsActivity(mDatas.get(j).getMode_id(),mDatas.get(j).getId()+"");
			}
		});
		// Any is_favorite value other than 0 shows icon_yes.
		if (mDatas.get(i).getIs_favorite() == 0) {//否
			viewHolder.zan.setImageResource(R.mipmap.icon_no);
		}else{//是
			viewHolder.zan.setImageResource(R.mipmap.icon_yes);
		}
		//日夜 类型判断
		if (1 == mDatas.get(i).getMode_id()){
			viewHolder.type_richang.setVisibility(View.VISIBLE);
			viewHolder.type_lifu.setVisibility(View.GONE);
			Eutil.showDiamonds(viewHolder.zuanshi, mDatas.get(i).getDots());
			viewHolder.market_price.setText(mDatas.get(i).getType_id()==1?"":"参考价:"+Eutil.fenToyuan(mDatas.get(i).getMarket_price()+""));
		}else if (2 == mDatas.get(i).getMode_id()){
			viewHolder.type_richang.setVisibility(View.GONE);
			viewHolder.type_lifu.setVisibility(View.VISIBLE);
			viewHolder.rental_price.setText(Eutil.fenToyuan(mDatas.get(i).getRental_price()+"")+"/"+mDatas.get(i).getRental_limit_days()+"天");
			viewHolder.market_price.setText("参考价:"+ Eutil.fenToyuan(mDatas.get(i).getMarket_price()+""));
		}

		if (2 ==mDatas.get(i).getType_id()){
			viewHolder.type_id.setVisibility(View.VISIBLE);
		}else{
			viewHolder.type_id.setVisibility(View.GONE);
		}
		//点赞动画
		if (zan_position==i){
			Eutil.toBigThenSmallAnimation(viewHolder.zan);
		}
		viewHolder.zan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When showLoginView returns true, the tap ends without changing anything.
				boolean isLogin = AccountUtil.showLoginView(context);
				if (isLogin)
					return;
				zan_position=j;
				// dianzan runs before the flag is flipped, so it reads the old value: is_favorite
				// 0 sends to_wish and 1 sends to_no_wish. The toggle below then updates the icon
				// without waiting for the reply.
				dianzan(j,mDatas.get(j).getId()+"");//点赞
				if (1== mDatas.get(j).getIs_favorite()){
					mDatas.get(j).setIs_favorite(0);
				}else{
					mDatas.get(j).setIs_favorite(1);
				}
				notifyDataSetChanged();//刷新一下而以
			}
		});

	}




	/**
	 * Builds a JSON body such as {"access_token": token, "id": id} and enqueues an asynchronous
	 * call. Its callback undoes the caller's optimistic toggle unless the reply is a success with
	 * status "ok".
	 */
	private void dianzan(final int j, String id) {
		// Hashtable rejects null keys and values, so a null token throws here before any request
		// is made.
		Map<String, String> map = new Hashtable<>();
		map.put("access_token", MyApplication.token);
		map.put("id", id);
		RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
				new Gson().toJson(map));
		// The entry is captured now, so the callbacks revert that same entry even if mDatas has
		// been replaced by the time the reply arrives. Flipping twice returns the flag to its
		// value from before the tap.
		final HomePageBean.DataBean.ProductCommendBean.VipBeanX item = mDatas.get(j);
		if (item.getIs_favorite()==0) {//添加点赞接口
			HttpServiceClient.getInstance().to_wish(body).enqueue(new Callback<BaseBean>() {
				@Override
				public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
					// Only a successful response with status "ok" keeps the new state. Any other
					// status or an unsuccessful response flips it back and redraws.
					if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {//点赞成功
						return;
					}
					if (1== item.getIs_favorite()){
						item.setIs_favorite(0);
					}else{
						item.setIs_favorite(1);
					}
					notifyDataSetChanged();
				}

				@Override
				public void onFailure(Call<BaseBean> call, Throwable t) {
					if (1== item.getIs_favorite()){
						item.setIs_favorite(0);
					}else{
						item.setIs_favorite(1);
					}
					notifyDataSetChanged();
				}
			});
		}else{//删除点赞接口
			HttpServiceClient.getInstance().to_no_wish(body).enqueue(new Callback<BaseBean>() {
				@Override
				public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
					if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {//取消成功
						return;
					}
					if (1== item.getIs_favorite()){
						item.setIs_favorite(0);
					}else{
						item.setIs_favorite(1);
					}
					notifyDataSetChanged();
				}

				@Override
				public void onFailure(Call<BaseBean> call, Throwable t) {
					if (1== item.getIs_favorite()){
						item.setIs_favorite(0);
					}else{
						item.setIs_favorite(1);
					}
					notifyDataSetChanged();
				}
			});

		}
	}

	/**
	 * Its fields are filled by onCreateViewHolder rather than by this constructor.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder
	{

		ImageView type_id,more,zan,zuanshi;
		SimpleDraweeView cover_image;
		TextView name,show_specifications,dots,rental_price,market_price,limit_tag;
		View type_richang,type_lifu;
		RelativeLayout limit_tag_layout;
		public ViewHolder(View arg0)
		{
			super(arg0);
		}
	}
	/**
	 * -1 means no row has been tapped, so no animation plays before the first tap.
	 */
	private int zan_position = -1;
}
