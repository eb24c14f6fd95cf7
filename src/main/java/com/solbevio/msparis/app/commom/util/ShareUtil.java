package com.solbevio.msparis.app.commom.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * 商品分享：底部弹出微信好友 / 朋友圈，分享结果通过 SucessCallBack 告诉页面。
 */
public class ShareUtil {

    public interface SucessCallBack {
        void returnCallBack(boolean isSucess);
    }

    private SucessCallBack sucessCallBack;

    public void setSucessCallBack(SucessCallBack sucessCallBack) {
        this.sucessCallBack = sucessCallBack;
    }

    /**
     * @param line     弹框贴在它下面（一般是页面根布局）
     * @param title    标题
     * @param imageUrl 图片
     * @param url      链接
     * @param type     分享内容类型（1 商品）
     */
    public void share(final Activity activity, LinearLayout line, final String title, final String imageUrl,
                      final String url, int type) {
        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.HORIZONTAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setPadding(0, 40, 0, 40);
        final PopupWindow popupWindow = new PopupWindow(panel, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        addButton(activity, panel, "微信好友", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                shareTo(Wechat.NAME, title, imageUrl, url, activity);
            }
        });
        addButton(activity, panel, "朋友圈", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                shareTo(WechatMoments.NAME, title, imageUrl, url, activity);
            }
        });
        View anchor = line != null ? line : activity.getWindow().getDecorView();
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    private static void addButton(Activity activity, LinearLayout panel, String text, View.OnClickListener listener) {
        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setOnClickListener(listener);
        panel.addView(textView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    private void shareTo(String platformName, String title, String imageUrl, String url, final Activity activity) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(title);
        sp.setImageUrl(imageUrl);
        sp.setText(title);
        sp.setUrl(url);
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                if (sucessCallBack != null) {
                    sucessCallBack.returnCallBack(true);
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ContentUtil.makeToast(activity, "分享失败");
                if (sucessCallBack != null) {
                    sucessCallBack.returnCallBack(false);
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                if (sucessCallBack != null) {
                    sucessCallBack.returnCallBack(false);
                }
            }
        });
        platform.share(sp);
    }
}
