/*
 * Stand-in for ShareSDK's cn.sharesdk.framework.Platform (MobTech ShareSDK, not served).
 * No vendor service here: share() answers through the listener with an error (the client
 * app isn't there), authorize() answers not signed in, isAuthValid() is false.
 */
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private PlatformActionListener listener;
    private final PlatformDb db = new PlatformDb();

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformActionListener getPlatformActionListener() {
        return listener;
    }

    /**
     * The flag is ignored here; ShareSDK uses it to switch single sign-on through the client app.
     */
    public void SSOSetting(boolean disable) {
    }

    /**
     * Always false here; ShareSDK checks whether the client app is installed.
     */
    public boolean isClientValid() {
        return false;
    }

    /**
     * Always false here; ShareSDK tells whether a stored sign-in is still valid.
     */
    public boolean isAuthValid() {
        return false;
    }

    public PlatformDb getDb() {
        return db;
    }

    /**
     * 分享：没有客户端，回调 onError
     */
    public void share(ShareParams params) {
        answerError(ACTION_SHARE, new Throwable(getName() + " client not available"));
    }

    /**
     * 授权：不会登录，回调 onError
     */
    public void authorize() {
        answerError(ACTION_AUTHORIZING, new Throwable(getName() + " not signed in"));
    }

    /**
     * 取用户资料：没有授权，不回调（authorize 已回调过）
     */
    public void showUser(String account) {
    }

    /**
     * Does nothing here; ShareSDK clears the stored sign-in.
     */
    public void removeAccount(boolean removeCookie) {
    }

    private void answerError(final int action, final Throwable t) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onError(Platform.this, action, t);
            }
        });
    }

    public static class ShareParams extends HashMap<String, Object> {
        public void setShareType(int shareType) {
            put("shareType", shareType);
        }

        public void setTitle(String title) {
            put("title", title);
        }

        public void setText(String text) {
            put("text", text);
        }

        public void setUrl(String url) {
            put("url", url);
        }

        public void setImageUrl(String imageUrl) {
            put("imageUrl", imageUrl);
        }

        public void setImagePath(String imagePath) {
            put("imagePath", imagePath);
        }

        public void setImageData(Bitmap imageData) {
            put("imageData", imageData);
        }

        public void setTitleUrl(String titleUrl) {
            put("titleUrl", titleUrl);
        }
    }
}
