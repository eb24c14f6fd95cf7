/*
 * Singleton registry of open activities, kept in three independent lists. Each list is filled by
 * its own add method and emptied by its own finish method. finishActivity removes an activity from
 * all three lists before finishing it, so one call cleans up whichever group the activity was in.
 * The bulk finishers reuse it for each member.
 */
package com.solbevio.msparis.app.application;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面栈：页面在 onCreate 里把自己放进来，onDestroy 里用 finishActivity 移走。
 * 三组互不相干：
 * 普通页面（addActivity），回到主页时 finishAllActivity() 一起关掉；
 * 开卡/续卡流程的页面（addCardActivity），付款结束后 finishAllActivityByCard() 一起关掉；
 * 登录流程的页面（addLoginActivity），登录完成或关掉登录时 finishAllActivity(Activity) 一起关掉。
 * 主页不进栈。
 */
public class AppManager {

    private static AppManager instance;

    private final List<Activity> activityStack = new ArrayList<>();
    private final List<Activity> cardStack = new ArrayList<>();
    private final List<Activity> loginStack = new ArrayList<>();

    private AppManager() {
    }

    /**
     * Synchronized so that two first callers on different threads still share one instance.
     */
    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        add(activityStack, activity);
    }

    public void addCardActivity(Activity activity) {
        add(cardStack, activity);
    }

    public void addLoginActivity(Activity activity) {
        add(loginStack, activity);
    }

    /**
     * 普通页面里第一个 cls 类的页面，没有时为 null
     */
    public Activity getActivity(Class<?> cls) {
        for (Activity activity : activityStack) {
            // Requires an exact class match, so a subclass of cls is not returned. Only the list
            // of normal pages is searched.
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 关掉这个页面，并从各组里移走
     */
    public void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activityStack.remove(activity);
        cardStack.remove(activity);
        loginStack.remove(activity);
        // Skips finish() for an activity that is already finishing, for example when this is
        // called from the activity's own onDestroy.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 关掉所有普通页面
     */
    public void finishAllActivity() {
        finishAll(activityStack);
    }

    /**
     * 关掉登录流程的所有页面，再关掉 activity（可为 null，如登录前所在的商品详情页不在时）
     */
    public void finishAllActivity(Activity activity) {
        finishAll(loginStack);
        finishActivity(activity);
    }

    /**
     * 关掉开卡/续卡流程的所有页面
     */
    public void finishAllActivityByCard() {
        finishAll(cardStack);
    }

    private static void add(List<Activity> stack, Activity activity) {
        // Null and duplicate entries are ignored, so an activity added twice still has one entry
        // and one finish removes it.
        if (activity != null && !stack.contains(activity)) {
            stack.add(activity);
        }
    }

    private void finishAll(List<Activity> stack) {
        // Works on a copy and clears the list first, because finishActivity removes entries from
        // these same lists. Iterating the live list while it shrinks would throw
        // ConcurrentModificationException.
        List<Activity> activities = new ArrayList<>(stack);
        stack.clear();
        for (Activity activity : activities) {
            finishActivity(activity);
        }
    }
}
