/*
 * Keeps one shared list of TXAbsActivity instances so they can all be closed together: callers add
 * and remove entries, and clearActivity finishes every entry and then empties the list.
 */
package com.mireno.app;

import com.mireno.app.activity.TXAbsActivity;

import java.util.ArrayList;

public class TXActivityStackManager {
	
	public ArrayList<TXAbsActivity> activtyList = new ArrayList<TXAbsActivity>();
	public static TXActivityStackManager activityStackManager = null;
	
	private TXActivityStackManager(){}
	
	public static TXActivityStackManager getInstance(){
		if(activityStackManager == null){
			activityStackManager = new TXActivityStackManager();
		}
		return activityStackManager;
	}
	
	//活动Activity栈的添加
	public void addActivity(TXAbsActivity activty){
		//添加Activity到堆栈
		activtyList.add(activty);
	}
	
	//活动Activity栈的移除
	public void removeActvity(TXAbsActivity activity){
		// remove(Object) drops the first entry equal to the argument and does nothing if none
		// matches.
		activtyList.remove(activity);
	}
	
	//活动Activity栈的清空
	public void clearActivity(){
		//关闭堆栈中所有的Activity
		for (TXAbsActivity activtyitem : activtyList) {
			activtyitem.finish();
		}
		// Emptying the list after the loop, not inside it, keeps the list unchanged while it is
		// being iterated.
		activtyList.clear();
	}
	
}
