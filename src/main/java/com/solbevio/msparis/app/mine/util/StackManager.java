/*
 * Keeps a lazily created singleton list of opened activities, in order, and can finish them all.
 * addActivity first prunes entries that are finishing or destroyed, then appends the new one.
 * ActivityAllFinsh calls finish on each entry but leaves them in the list, and the next
 * addActivity prunes them.
 */
package com.solbevio.msparis.app.mine.util;

import android.app.Activity;
import android.app.Application;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 队列式存储Activity
 */

public class StackManager extends Application {

    /**
     * Finished or destroyed activities are dropped from the list when a new one is added.
     */
    private List<Activity> activityList = new LinkedList<Activity>();
    private static StackManager instance;
    private StackManager(){ }
    public static StackManager getInstance(){
        if (null == instance){
            instance  = new StackManager();
        }
        return instance;
    }
    //添加activity
    public void addActivity (Activity activity){
        Iterator<Activity> it = activityList.iterator();
        while (it.hasNext()){
            Activity old = it.next();
            if (old.isFinishing() || old.isDestroyed()){
                it.remove();
            }
        }
        activityList.add(activity);
    }
    public void ActivityAllFinsh(){
        for (Activity activity : activityList){
            activity.finish();
        }
    }
}
