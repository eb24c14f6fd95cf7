/*
 * Static helpers that post EventBusBean messages on the default EventBus, with the type field
 * telling subscribers which message it is. toFullDress also finishes every activity through
 * AppManager after posting.
 */
package com.solbevio.msparis.app.salesmall.util;

import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;

import org.greenrobot.eventbus.EventBus;

/**
 * eventbus 消息事件
 */

public class EventBusUtils {
    /**
     * Posts type 0 directly, without going through sendMsg's null check.
     */
    public static void sendCloseMsg(){
        EventBusBean busBaseBean = new EventBusBean();
        busBaseBean.type= 0;
        EventBus.getDefault().post(busBaseBean);
    }

    public static void sendOpenMsg(){
        EventBusBean busBean = new EventBusBean();
        busBean.type = 4;
        sendMsg(busBean);
    }
    /**
     * 发送消息
     *
     * @param event
     */
    public static void sendMsg(EventBusBean event) {
        if (event != null) {
            EventBus.getDefault().post(event);
        }
    }

        /**
     * 发送粘性消息
     *
     * @param event
     */
    public static void sendStickyMsg(EventBusBean event) {
        // Sticky events are kept by EventBus and also delivered to subscribers that register after
        // the post.
        if (event != null) {
            EventBus.getDefault().postSticky(event);
        }
    }

    /**
     * The event carries type and main_tab, and it is posted before AppManager finishes all
     * activities.
     */
    public static void toFullDress(int type, int postion){
        EventBusBean eventBusBean = new EventBusBean();
        eventBusBean.type = type;
        eventBusBean.main_tab = postion;
        EventBus.getDefault().post(eventBusBean);
        AppManager.getAppManager().finishAllActivity();
    }
}
