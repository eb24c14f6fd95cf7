/*
 * Settings screen. On every resume it refreshes the login state, profile, cache size and first
 * size name, and it routes taps to other screens. Profile, address, password and feedback entries
 * ask AccountUtil.showLoginView first; cache clearing and the FAQ page need no login. exitLogin is
 * static and wipes both the stored credentials and the MyApplication flags before Eutil.loginUI
 * runs. dirSize, deleteDir and formatSize measure and empty the app cache directory.
 */
package com.solbevio.msparis.app.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.activity.WebViewActivity;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.GlobalConsts;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;

import java.io.File;

/**
 * 设置（“我的”页右上角打开）：个人资料、地址管理、修改密码、意见反馈、清除缓存、常见问题，退出登录。
 * 测试服时显示 token（tokenRl）。
 */
public class SetUpActivity extends BaseActivity {
    LinearLayout setupList1;
    LinearLayout setupList2;
    LinearLayout setupList3;
    LinearLayout setupList4;
    TextView setupExitLogin;
    RelativeLayout tokenRl;
    View right;
    View middle;
    LinearLayout line;
    LinearLayout backBtn;
    TextView setupList4Text;
    TextView sizeTv;
    RelativeLayout infoRl;
    ImageView headIv;
    TextView nameTv;

    public SetUpActivity INSTANCE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_up);
        ButterKnife.bind(this);
        INSTANCE = this;
        AppManager.getAppManager().addActivity(INSTANCE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The token row is visible only when GlobalConsts.URL contains "test". A null URL hides
        // it.
        tokenRl.setVisibility(GlobalConsts.URL != null && GlobalConsts.URL.contains("test") ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing in onResume rather than onCreate picks up a login, logout or profile change
        // made on a screen opened from here.
        setViewData();
    }

    public void setViewData() {
        // Counting as logged in needs both the flag and a non-empty token.
        boolean login = MyApplication.isLogin && MyApplication.token.length() > 0;
        setupExitLogin.setVisibility(login ? View.VISIBLE : View.GONE);
        nameTv.setText(login ? TXShareFileUtil.getInstance().getString("user_name", "") : "未登录");
        String head = TXShareFileUtil.getInstance().getString("user_head", "");
        // When logged out or when no head URL is stored, the image view is not reset and keeps
        // whatever it already showed.
        if (login && head.length() > 0) {
            Glide.with(INSTANCE).load(head).into(headIv);
        }
        setupList4Text.setText(formatSize(dirSize(getCacheDir())));
        // Shows the first entry of MyApplication.sizeName, or empty text when the list is empty.
        sizeTv.setText(MyApplication.sizeName.size() > 0 ? MyApplication.sizeName.get(0) : "");
    }

    /**
     * 点击：VB 把 setup_list1..5、setup_exit_login、info_rl 接到这里
     */
    public void onClick(View view) {
        // One Intent serves every case; each branch sets its target class before starting it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.setup_infoRl: // 个人资料
                // A true result from showLoginView stops the navigation; only false opens the
                // target screen. The next three entries follow the same rule.
                if (!AccountUtil.showLoginView(INSTANCE)) {
                    intent.setClass(INSTANCE, UserActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.setup_list1: // 地址管理
                if (!AccountUtil.showLoginView(INSTANCE)) {
                    intent.setClass(INSTANCE, AddressActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.setup_list2: // 修改密码
                if (!AccountUtil.showLoginView(INSTANCE)) {
                    intent.setClass(INSTANCE, UpdatePasswordActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.setup_list3: // 意见反馈
                if (!AccountUtil.showLoginView(INSTANCE)) {
                    intent.setClass(INSTANCE, FeedBackActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.setup_list4: // 清除缓存
                // The size is measured again after deleting, so the label shows what remains, such
                // as files whose deletion failed.
                deleteDir(getCacheDir());
                ToastUtil.showMessage("缓存已清除");
                setupList4Text.setText(formatSize(dirSize(getCacheDir())));
                break;
            case R.id.setup_list5: // 常见问题
                intent.setClass(INSTANCE, WebViewActivity.class);
                intent.putExtra("data", GlobalConsts.QUESTION);
                intent.putExtra("title", "常见问题");
                startActivity(intent);
                break;
            case R.id.setup_exit_login:
                // State is cleared before finish, so the screen underneath reads logged-out values
                // when it resumes.
                exitLogin();
                ToastUtil.showMessage("已退出登录");
                finish();
                break;
        }
    }

    /**
     * 退出登录：清掉本地的登录信息，各页面下次打开时按未登录显示
     */
    public static void exitLogin() {
        // Both stored tokens, the login flag, the name, the mobile and the type are reset.
        // "user_head" stays stored, but setViewData ignores it while logged out.
        TXShareFileUtil.getInstance().putString("access_token", "");
        TXShareFileUtil.getInstance().putString("access_token2", "");
        TXShareFileUtil.getInstance().putBoolean("is_Login", false);
        TXShareFileUtil.getInstance().putString("user_name", "");
        TXShareFileUtil.getInstance().putString("user_mobile", "");
        TXShareFileUtil.getInstance().putInt("type", 0);
        // The in-memory copies must be reset too, because setViewData reads MyApplication.isLogin
        // and token directly rather than the stored values.
        MyApplication.token = "";
        MyApplication.isLogin = false;
        MyApplication.isIsLogin = false;
        MyApplication.isVip = 0;
        MyApplication.is_have_card = false;
        MyApplication.isOrderPay = false;
        Eutil.loginUI();
    }

    /**
     * Recursively sums file lengths. A null directory or a listing that returns null counts as 0,
     * and directory entries add only their contents.
     */
    private static long dirSize(File dir) {
        long size = 0;
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                size += f.isDirectory() ? dirSize(f) : f.length();
            }
        }
        return size;
    }

    /**
     * Children go before their parent, since a non-empty directory cannot be deleted. The
     * directory passed in is emptied but kept. The results of delete are ignored, so failures pass
     * silently.
     */
    private static void deleteDir(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteDir(f);
                }
                f.delete();
            }
        }
    }

    private static String formatSize(long size) {
        // Divides by 1024 twice and prints one decimal using Locale.US, so the separator is a dot.
        // For example, 1,572,864 bytes gives "1.5M" and 0 gives "0.0M".
        return String.format(java.util.Locale.US, "%.1fM", size / 1024f / 1024f);
    }
}
