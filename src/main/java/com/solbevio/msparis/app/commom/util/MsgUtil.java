package com.solbevio.msparis.app.commom.util;

import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.homepage.bean.MessageCenterBean;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 未读消息数：服务器（message_center）给出每类消息的总条数，本地记着每类已读到多少条，
 * 二者之差就是未读数。点开一类消息（writeCountMsg）即把这一类记为全部已读。
 */
public class MsgUtil {
    private static MsgUtil instance;
    // 消息类型 id → 服务器上的总条数
    private final Map<Integer, Integer> totals = new HashMap<>();

    private MsgUtil() {
    }

    public static synchronized MsgUtil getInstance() {
        if (instance == null) {
            instance = new MsgUtil();
        }
        return instance;
    }

    /**
     * 清掉上次读到的总条数（换了账号或重新进页面时先调）。
     */
    public void initCountMsg() {
        totals.clear();
    }

    /**
     * 向服务器取各类消息的总条数，取到后回调 true，失败回调 false。
     */
    public void readCountMsg(final CallBack callBack) {
        HttpServiceClient.getInstance2().message_center(MyApplication.token, "YOUR_APP_KEY").enqueue(new Callback<MessageCenterBean>() {
            @Override
            public void onResponse(Call<MessageCenterBean> call, Response<MessageCenterBean> response) {
                boolean ok = response.isSuccessful() && response.body() != null && "ok".equals(response.body().getStatus());
                if (ok && response.body().getData() != null) {
                    for (MessageCenterBean.DataBean dataBean : response.body().getData()) {
                        if (dataBean.getMsgType() != null) {
                            totals.put(dataBean.getMsgType().getId(), dataBean.getCount());
                        }
                    }
                }
                if (callBack != null) callBack.callBack(ok);
            }

            @Override
            public void onFailure(Call<MessageCenterBean> call, Throwable t) {
                if (callBack != null) callBack.callBack(false);
            }
        });
    }

    /**
     * 把这一类消息记为全部已读。
     */
    public void writeCountMsg(int msgType) {
        Integer total = totals.get(msgType);
        TXShareFileUtil.getInstance().putInt(key(msgType), total == null ? 0 : total);
    }

    /**
     * 这一类消息的未读条数。
     */
    public int getCountMsg(int msgType) {
        Integer total = totals.get(msgType);
        if (total == null) return 0;
        return Math.max(0, total - TXShareFileUtil.getInstance().getInt(key(msgType), 0));
    }

    /**
     * 所有类别的未读条数之和。
     */
    public int getAllCountMsg() {
        int all = 0;
        for (Integer type : totals.keySet()) {
            all += getCountMsg(type);
        }
        return all;
    }

    private static String key(int msgType) {
        return "msg_read_" + MyApplication.token + "_" + msgType;
    }

    public interface CallBack {
        void callBack(boolean b);
    }
}
