/*
 * Plays a video from the URL passed in the "url" intent extra, and closes at once when that extra
 * is absent. Before playback it checks whether the active network is Wi-Fi; if it is not, a dialog
 * that cannot be cancelled asks the user to continue or stop. init forces portrait, shows a
 * loading dialog and starts a 500 ms poll that hides the dialog once the video position moves past
 * zero. The back key, back(View) and onDestroy each stop playback and clear videoView, which also
 * ends the poll.
 */
package com.solbevio.msparis.app.homepage.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;

public class AdvertisementHomepageActivity extends BaseActivity {

    private VideoView videoView;
    private String url;
    /**
     * Each message checks the playback position: above zero hides the loading dialog, otherwise
     * the check is posted again in 500 ms. Once videoView has been set to null the chain stops,
     * because no new message is posted.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (videoView != null) {
                if (videoView.getCurrentPosition() > 0) {
                    Eutil.dismiss_base(dialog);
                } else {
                    handler.sendEmptyMessageDelayed(1, 500);
                }
            }
            return false;
        }
    });
    private int screenState=1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homepage_advertisement);
        url = getIntent().getStringExtra("url");
        // Without a URL there is nothing to play. onCreate ends here because the rest of the setup
        // sits in the else branch.
        if(url==null){
            finish();
        }else {
            screenState = getIntent().getIntExtra("screenState", 1);
            initView();
            // Playback starts right away only on Wi-Fi; any other result waits for the user's
            // choice in the dialog.
            if(isWifiConnected(MyApplication.getApp())){
                init();
            }else{
                new AlertDialog(this).builder().setCancelable(false).setMsg("当前网络非wifi,是否继续播放").setPositiveButton("继续播放", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        init();
                    }
                }).setNegativeButton("取消播放", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).show();
            }
        }
    }

    private void init() {
        convertToPortScreen();
        // The dialog is shown before the first poll is posted, so the handler always has a dialog
        // to dismiss.
        Eutil.show_base(dialog);
        handler.sendEmptyMessageDelayed(1, 500);
        //设置视频路径
        Uri uri = Uri.parse(url);
        MediaController mediaController = new MediaController(this);
        // A controller is attached but hidden, so no playback controls appear over the video.
        mediaController.setVisibility(View.GONE);
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(uri);
        videoView.requestFocus();
        videoView.start();
    }

    // 初始化
    private void initView() {
        videoView = (VideoView) findViewById(R.id.video_view);
    }

    // 返回事件监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Teardown happens before finish. The super call still runs afterwards, so default back
        // handling also applies.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (videoView != null) {
                videoView.stopPlayback();
            }
            // Setting the field to null makes the polling handler stop and lets onDestroy skip a
            // second stopPlayback.
            videoView = null;
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void back(View v) {
        // Does the same teardown as the back key: stop, clear the field so polling ends, then
        // finish.
        videoView.stopPlayback();
        videoView = null;
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check is needed because either back path may already have stopped and cleared
        // the view.
        if (videoView != null) {
            videoView.stopPlayback();
            videoView = null;
        }
    }

    /**
     * 检测Wifi状态
     * @param mContext
     * @return true 已连接wifi  false 未连接wifi
     */
    public boolean isWifiConnected(Context mContext) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // No active network returns false, and so does any exception from the lookup. Mobile
            // data, no connection and errors all lead to the confirmation dialog.
            if (networkInfo != null) {
                int nType = networkInfo.getType();
                if (nType == ConnectivityManager.TYPE_WIFI) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }

    /**
     * 竖屏
     */
    private void convertToPortScreen() {
        // Leaves fullscreen and locks portrait; convertToLandScreen does the reverse.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 横屏
     */
    private void convertToLandScreen() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

}
