/*
 * Base for list adapters: it stores the context given at construction and builds a LayoutInflater
 * and gets the shared ImageLoader once, for subclasses to reuse through the getters and public
 * field.
 */
package com.mireno.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class TXAbsAdapter extends BaseAdapter{
	/**
	 * 上下文句柄
	 */
	private Context context;
	
	/**
	 * 布局填充器
	 */
	private LayoutInflater layoutInflater;
	
	/**
	 * 图片加载器
	 */
	public ImageLoader imageLoader;
	
	/**
	 * 构造方法
	 * @param ctx
	 */
	public TXAbsAdapter(Context ctx){
		// The context must be stored first, because the inflater below is built from this field.
		this.context = ctx;
		//初始化布局填充器
		this.layoutInflater = LayoutInflater.from(context);
		//初始化图片加载器
		imageLoader = ImageLoader.getInstance();
	}
	
	/**
	 * 获取布局填充器
	 * @return
	 */
	public LayoutInflater getLayoutInflater(){
		return layoutInflater;
	}
	
	/**
	 * 获取上下文句柄
	 * @return
	 */
	public Context getContext(){
		return context;
	}
	
}
