/*
 * Shows a full-screen, tap-through guide made of image resources. The caller passes a guide key in
 * "key_guide" and image ids in "res_list", and the screen closes at once if either is missing. If
 * AccountUtil.getOneKey reports the key as already set, the screen closes. Otherwise creatOneKey
 * marks the key, the first image loads, and each tap advances one image. After the last image, or
 * a tap on the jump view, offOneKey is called and the activity finishes. The back key is consumed,
 * and onDestroy clears Glide's memory cache and starts a thread to clear its disk cache.
 */
package com.solbevio.msparis.app.homepage.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;

import java.util.List;

public class NewHandGuideActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_hand_guide);
        // Set before any early exit so onDestroy always has a context for Glide.
        context = this;
        key = getIntent().getStringExtra("key_guide");
        List<Integer> res_list = getIntent().getIntegerArrayListExtra("res_list");
        // With either extra missing the activity finishes with the activity_null animation and
        // returns before any view is wired.
        if (key == null || res_list == null) {
            finish();
            overridePendingTransition(R.anim.activity_null, R.anim.activity_null);
            return;
        }
        ImageView imageView = (ImageView) findViewById(R.id.setGuide);
        setGuide(imageView, key, res_list);
        // The jump view ends the guide early, calling offOneKey just as finishing the last image
        // does.
        findViewById(R.id.jump).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountUtil.offOneKey(key);
                NewHandGuideActivity.this.finish();
                NewHandGuideActivity.this.overridePendingTransition(R.anim.activity_null, R.anim.activity_null);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true swallows back presses, so the guide closes only through taps, the jump
        // view or the early exits.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 设置新手引导
    private void setGuide(final ImageView imageView, final String key, final List<Integer> res) throws IndexOutOfBoundsException {
        // With an empty list no image is loaded and no tap handler attached; the jump view is then
        // the only way out.
        if (res.size() == 0) {
            return;
        }
        // A key already set means this guide is not shown again; otherwise creatOneKey records it
        // before the first image appears.
        if (AccountUtil.getOneKey(key)) {
            imageView.setVisibility(View.GONE);
            this.finish();
            overridePendingTransition(R.anim.activity_null, R.anim.activity_null);
        } else {
            AccountUtil.creatOneKey(key);

            imageView.setVisibility(View.VISIBLE);
            // A one-element array lets the anonymous click listener increment the index, since
            // captured locals must be effectively final.
            final int[] n = {0};
            // Returning false leaves touches unconsumed, so they still reach the click listener
            // below.
            imageView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            imageView.setBackgroundDrawable(null);

            Glide.with(MyApplication.getApp()).load(res.get(n[0])).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Eutil.makeLog("onClick");
                    // With 3 images, taps one and two load images 1 and 2; tap three makes the
                    // index 3, equal to the size, so the guide hides, calls offOneKey and
                    // finishes.
                    n[0]++;
                    if (n[0] == res.size()) {
                        imageView.setVisibility(View.GONE);
                        AccountUtil.offOneKey(key);
                        NewHandGuideActivity.this.finish();
                        overridePendingTransition(R.anim.activity_null, R.anim.activity_null);
                    } else {
                        Eutil.makeLog("走了setImg");
                        imageView.setBackgroundDrawable(null);
                        try {
                            // An out-of-range index here also finishes the activity instead of
                            // crashing.
                            Glide.with(MyApplication.getApp()).load(res.get(n[0])).into(imageView);
                        } catch (IndexOutOfBoundsException e) {
                            NewHandGuideActivity.this.finish();
                            overridePendingTransition(R.anim.activity_null, R.anim.activity_null);
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets Eutil's shared flag whenever this screen is destroyed.
        Eutil.on = false;
        Glide.get(context).clearMemory();
        // Disk cache clearing runs on a new thread because Glide requires it off the main thread;
        // the memory clear above runs on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();
    }

    NewHandGuideActivity context;
    String key;
}
