/*
 * Displays the images attached to one comment in a RecyclerView. The list comes from the first
 * constructor or from updata; with the context-only constructor it stays null and getItemCount
 * reports 0. Position 0 shows a spacer view before its image. Tapping any image collects every URL
 * in the list and opens the large-image viewer at that image's index.
 */
package com.solbevio.msparis.app.wardrobe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.RowsComments;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论图片
 */

public class CommentImageAdapter extends RecyclerView.Adapter<CommentImageAdapter.ViewHolder> {
	/**
	 * This can be null until updata is called. getItemCount counts null as empty, so binding never
	 * reaches it while it is null.
	 */
	private List<RowsComments.CommentImageBean> mDatas;
	private LayoutInflater mInflater;
	Context context;

	public CommentImageAdapter(Context context, List<RowsComments.CommentImageBean> datats) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.mDatas = datats;
	}

	public CommentImageAdapter(Context context) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Replaces the list reference and redraws every item; passing null empties the list.
	 */
	public void updata(List<RowsComments.CommentImageBean> datats) {
		mDatas = datats;
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) throws InflateException{
		View view = mInflater.inflate(R.layout.item_comment_image, parent, false);
		ViewHolder viewHolder = new ViewHolder(view);
		 // Views are looked up here, once per holder, instead of in the ViewHolder constructor.
		 viewHolder.image_src=(ImageView) view.findViewById(R.id.image_src);
		viewHolder.view_zhan = (View) view.findViewById(R.id.view_zhan);

		return viewHolder;
	}

	@Override
	public void onBindViewHolder(final ViewHolder viewHolder, final int position) throws NullPointerException{
		// 首张图片前显示占位
		if(position==0){
			viewHolder.view_zhan.setVisibility(View.VISIBLE);
		}else{
			viewHolder.view_zhan.setVisibility(View.GONE);
		}
		// 设置图片
		ExclusiveUtils.loadImageUrl(MyApplication.getApp(), mDatas.get(position).getImage_url(), viewHolder.image_src);
		// 点击查看大图
		viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The URL list is built at click time from mDatas, so it reflects the latest
				// updata, and position indexes the tapped image within it.
				ArrayList<String> images=new ArrayList<String>();
				for(int i=0;i<mDatas.size();i++){
					images.add(mDatas.get(i).getImage_url());
				}
				ExclusiveUtils.toShowBigImages(context, images, position);
			}
		});


	}


	public class ViewHolder extends RecyclerView.ViewHolder {
		ImageView image_src;
		View view_zhan;
		public ViewHolder(View view) {
			super(view);
		}
	}
}
