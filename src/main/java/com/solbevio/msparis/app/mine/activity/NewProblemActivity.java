/*
 * Screen for writing an after-sale problem description with optional photos and submitting it.
 * Edits to the text and changes to the photo selection decide whether the submit button is
 * enabled, through rutil.canClick. Picked paths live in path_list, which the grid adapter
 * displays. With photos, submitting compresses them, push uploads up to nine JPEG bodies and fills
 * uri_list and host_list from the reply, and to_release posts the JSON comment; without photos,
 * to_release is called at once. A layout listener on the root view hides the submit button while
 * the soft keyboard is up and shows it again when it closes.
 */
package com.solbevio.msparis.app.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.selfview.StarBarView;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.ListUtils;
import com.solbevio.msparis.app.commom.util.MemoryReleaseUtil;
import com.solbevio.msparis.app.commom.util.biscuit.Biscuit;
import com.solbevio.msparis.app.commom.util.biscuit.CompressResult;
import com.solbevio.msparis.app.commom.util.biscuit.FileUtils;
import com.solbevio.msparis.app.commom.util.biscuit.OnCompressCompletedListener;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.mine.adapter.PushImageAdapter3;
import com.solbevio.msparis.app.mine.bean.PushImgBean;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;
import me.iwf.photopicker.utils.ImageCaptureManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewProblemActivity extends BaseActivity implements View.OnLayoutChangeListener {

    NewProblemActivity context;
    /**
     * Current selection shown in the grid. It is replaced wholesale by a picker result and read by
     * every "is there anything to send" check.
     */
    private List<String> path_list;//选中的图片路径
    /**
     * Snapshot of path_list taken just before the picker opens, restored when the picker returns
     * no photos.
     */
    private List<String> path_old;//选中的图片路径
    PushImageAdapter3 adapter;
    GridView rl_push;
    TextView to_push, old_content;
    StarBarView star;
    EditText et_content;
    /**
     * uri_list and host_list are filled pairwise from the upload reply (index i of each belongs to
     * the same image) and sent as "images" and "host_name".
     */
    private List<String> uri_list;
    private List<String> host_list;
    Biscuit mBiscuit;
    OnCompressCompletedListener mOnCompressCompletedListener;
    private ImageCaptureManager captureManager;

    /**
     * Request bodies built from the compressed files. They are cleared and refilled on each
     * compression run, then handed to push.
     */
    List<RequestBody> data;
    int currentFileIndex = 0;
    Handler handler;
    String id;
    private View activityRootView;
    private int screenHeight = 0;//屏幕高度
    /**
     * Minimum shift of the root view's bottom edge, in pixels, that counts as the keyboard opening
     * or closing.
     */
    private int keyHeight = 0; //软件盘弹起后所占高度阀值
    Rutil rutil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_problem);
        context = this;
        id = getIntent().getStringExtra("id");
        activityRootView = findViewById(R.id.root_layout);
//获取屏幕高度
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
//阀值设置为屏幕高度的1/3
        keyHeight = screenHeight / 3;
        // rutil must exist before init and setTitleBar run, because init calls rutil.canClick.
        rutil = new Rutil();
        setTitleBar();
        // findID has to precede editText, which attaches its watcher to et_content. init then
        // creates path_list and to_push, which setListeners and the watcher rely on.
        findID();
        editText();
        init();
        setListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
        // data holds the last upload's request bodies and is passed on for release when the screen
        // goes away.
        MemoryReleaseUtil.memoryRelease(data);
    }

    private void findID() {
        et_content = (EditText) findViewById(R.id.et_content);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right,
                               int bottom, int oldLeft, int oldTop, int oldRight,
                               int oldBottom) {
//现在认为只要控件将Activity向上推的高度超过了1/3屏幕高，就认为软件盘弹起
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            if (to_push != null) {
                // The 20 ms delayed message changes visibility from the handler rather than from
                // inside the layout callback.
                handler.sendEmptyMessageDelayed(33, 20);
            }
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            if (to_push != null) {
                handler.sendEmptyMessageDelayed(22, 20);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume and never removed here. The keyboard logic only works once
        // the screen has resumed.
        activityRootView.addOnLayoutChangeListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ContentUtil.makeLog("lzz", "code:" + requestCode + "resultCode:" + resultCode);
        // Because && binds tighter than ||, a PhotoPicker.REQUEST_CODE result enters this branch
        // whatever its result code, while code 666 needs RESULT_OK.
        if (requestCode == PhotoPicker.REQUEST_CODE || requestCode == 666 && resultCode == Activity.RESULT_OK) {
            //图片选择返回
            List<String> photos = new ArrayList<>();
            // Null data or a missing "SELECTED_PHOTOS" extra both leave photos empty, which leads
            // to the path_old restore below.
            if (data == null) {
            } else if (data.getStringArrayListExtra("SELECTED_PHOTOS") == null) {
                if (data.getStringArrayListExtra("SELECTED_PHOTOS") == null) {
                    photos = new ArrayList<>();
                } else {
                    photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                }
            } else {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            // The picker was opened with the current paths preselected, so a non-empty result is
            // the full new selection and replaces path_list rather than appending to it.
            path_list.clear();
            for (int n = 0; n < photos.size(); n++) {
                path_list.add(photos.get(n));
            }
            if (photos.size() == 0) {
                // An empty result brings back the snapshot. Opening a preview clears path_old
                // first, so an empty result arriving after a preview restores nothing.
                path_list.addAll(path_old);
            }
            adapter.updatas(path_list);
            // Regrows the grid to fit its cells; the 5 is passed through to ListUtils unchanged.
            ListUtils.setGridViewHeightBasedOnChildren(rl_push, 5);
            //可发送状态
            if (path_list.size() == 0 && (et_content.getText() == null || "".equals(et_content.getText().toString()))) {
                rutil.canClick(false, to_push);
            } else {
                rutil.canClick(true, to_push);
            }
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            /** 相机返回 */
            if (captureManager == null) {
                captureManager = new ImageCaptureManager(context);
            }
            // The camera branch appends one photo to the existing list instead of replacing it. A
            // photo was added, so sending is always enabled afterwards.
            captureManager.galleryAddPic();
            String file_path = captureManager.getCurrentPhotoPath();
            path_list.add(file_path);
            adapter.updatas(path_list);
            ListUtils.setGridViewHeightBasedOnChildren(rl_push, 5);
            //可发送状态
            rutil.canClick(true, to_push);
        }
        // Checked for any request code: a child screen returning 31 closes this one too and passes
        // 31 on to the caller.
        if (resultCode == 31) {
            setResult(31);
            finish();
        }
    }

    private void init() {
        path_list = new ArrayList<>();
        path_old = new ArrayList<>();
        uri_list = new ArrayList<>();
        host_list = new ArrayList<>();
        data = new ArrayList<>();
        rl_push = (GridView) findViewById(R.id.rl_push);
        et_content = (EditText) findViewById(R.id.et_content);
        old_content = (TextView) findViewById(R.id.old_content);
        to_push = (TextView) findViewById(R.id.to_push);
        // The adapter is given the same path_list instance, and later updates pass that list back
        // in through adapter.updatas.
        adapter = new PushImageAdapter3(context, path_list);
        rl_push.setAdapter(adapter);
        rutil.canClick(false, to_push);
        // Messages 0 and 1 trigger an upload of data, and 22 and 33 show or hide the submit
        // button. Returning false means the message is not reported as handled.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                Eutil.makeLog("Message");
                if (msg.what == 0 || msg.what == 1) {
                    push(data);
                } else if (msg.what == 22) {
                    to_push.setVisibility(View.VISIBLE);
                } else if (msg.what == 33) {
                    to_push.setVisibility(View.GONE);
                }
                return false;
            }
        });
        mOnCompressCompletedListener = new OnCompressCompletedListener() {
            @Override
            public void onCompressCompleted(CompressResult compressResult) {
                // Clearing first drops the bodies of a previous run, so push only sees files from
                // this compression. Files that failed to compress are logged but get no body, so
                // they are not uploaded.
                data.clear();
                Log.e(">>>>>", "compress completed！ success -> "
                        + compressResult.mSuccessPaths.size()
                        + ", fail -> "
                        + compressResult.mExceptionPaths.size());
                //这里处理compress后的文件，用于上传
                for (String path : compressResult.mSuccessPaths) {
                    Log.e(">>>>>", "success ->: " + path);
                    File file = new File(path);
                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
                    data.add(requestBody);
                }
                // push is called even when no file succeeded, and in that case it dismisses the
                // dialog and asks the user to pick again.
                push(data);
                for (String path : compressResult.mExceptionPaths) {
                    Log.e(">>>>>", "fail ->: " + path);
                }
            }
        };
    }

    private void setListeners() {
        captureManager = new ImageCaptureManager(context);
        to_push.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text with no photos is refused with a toast, before any dialog is shown.
                if ((et_content.getText() == null || "".equals(et_content.getText().toString())) && path_list.size() == 0) {
                    ContentUtil.makeToast(context, "请描述问题");
                    return;
                }
                // A dialog that is already showing means a submission is in flight, so a second
                // tap returns without starting another upload.
                if (!dialog.isShowing()) {
                    Eutil.show_base(dialog);
                } else {
                    return;
                }
                // Photos go through compression and upload first, and that chain ends in
                // to_release. Without photos the comment is posted straight away with empty image
                // lists.
                if (path_list.size() != 0) {//上传图片
                    upload();
                } else {
                    to_release();
                }

            }
        });
        rl_push.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position equal to the image count, one past the last image, opens the picker.
                // Any other position previews the current images starting at the tapped one.
                if (position == getDataSize()) {
                    requestPermission(2, Manifest.permission.CAMERA, new Runnable() {
                        @Override
                        public void run() {
                            // 申请读取文件权限
                            selectPicture();
                        }
                    }, new Runnable() {
                        // The second Runnable is empty, so that outcome of the permission request
                        // does nothing here.
                        @Override
                        public void run() {
                        }
                    });
                } else {
                    // Clearing path_old here means an empty picker result that follows a preview
                    // cannot restore the old selection.
                    path_old.clear();
                    List<String> photos = new ArrayList<>();
                    for (int i = 0; i < path_list.size(); i++) {
                        photos.add(path_list.get(i));
                    }
                    PhotoPreview.builder()
                            .setPhotos((ArrayList<String>) photos)
                            .setCurrentItem(position)
                            .start(context);
                }
            }
        });

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger-down the keyboard is hidden when rutil.isShouldHideInput says so for the
        // focused view. The event is still dispatched normally afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (rutil.isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    //创建售后评价
    private void to_release() {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("access_token", MyApplication.token);
        objectMap.put("id", id);
        // description is left out of the JSON entirely when the text is empty, while images and
        // host_name are always sent, as empty lists when there were no photos.
        if (et_content.getText() != null && !"".equals(et_content.getText().toString())) {
            objectMap.put("description", et_content.getText().toString());
        }
        objectMap.put("images", uri_list);
        objectMap.put("host_name", host_list);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(objectMap));
        HttpServiceClient.getInstance().user_after_sale_comment(body).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                Eutil.dismiss_base(dialog);
                // Only an HTTP success with status "ok" closes the screen, returning result 6. A
                // non-ok body shows the server's error message; HTTP errors and network failures
                // just dismiss the dialog, so the user can retry.
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    ContentUtil.makeToast(context, "提交成功");
                    setResult(6);
                    finish();
                } else if (response.isSuccessful()) {
                    ContentUtil.makeToast(context, "" + response.body().getError().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
            }
        });
    }

    private int getDataSize() {
        // The image count, used to recognise the cell after the last image.
        return path_list == null ? 0 : path_list.size();
    }

    private void selectPicture() {
        // Requests CAMERA under code 1, then WRITE_EXTERNAL_STORAGE under code 2, and opens the
        // picker only inside the innermost Runnable. The empty Runnables make the other outcomes
        // do nothing.
        requestPermission(1, Manifest.permission.CAMERA, new Runnable() {
            @Override
            public void run() {
                requestPermission(2, Manifest.permission.WRITE_EXTERNAL_STORAGE, new Runnable() {
                    @Override
                    public void run() {
                        path_old.clear();

                        if (path_list.size() != 0) {
                            // Snapshot for the empty-result restore in onActivityResult.
                            path_old.addAll(path_list);
                        }
                        List<String> photos = new ArrayList<>();
                        for (int i = 0; i < path_list.size(); i++) {
                            photos.add(path_list.get(i));
                        }
                        PhotoPicker.builder()
                                .setPhotoCount(9 )
                                .setShowCamera(true)
                                .setShowGif(true)
                                .setSelected((ArrayList<String>) photos)
                                .setPreviewEnabled(false)
                                .start(context, PhotoPicker.REQUEST_CODE);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        }, new Runnable() {
            @Override
            public void run() {
            }
        });
    }


    private void openCamera() {
        try {
            Intent intent = captureManager.dispatchTakePictureIntent();
            startActivityForResult(intent, 1);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void upload() {
        // The compressor is built once, with quality 80, files under the ignoreLessThan(100)
        // threshold skipped, and output written to FileUtils.getImageDir(). Later submissions
        // reuse it and pass the current path_list through addPaths. Either way the result arrives
        // in mOnCompressCompletedListener.
        if (mBiscuit == null) {
            mBiscuit = Biscuit.with(this)
                    .path(path_list)
                    .loggingEnabled(true)
                    .quality(80)
                    .listener(mOnCompressCompletedListener)
                    .targetDir(FileUtils.getImageDir())
                    .ignoreLessThan(100)
                    .build();
            mBiscuit.asyncCompress();
        } else {
            // The cast holds because init always creates path_list as an ArrayList.
            mBiscuit.addPaths((ArrayList<String>) path_list);
            mBiscuit.asyncCompress();
        }
    }

    private void push(List<RequestBody> data) {
        // 上传
        for (int i = data.size() - 1; i >= 0; i--){
            RequestBody requestBody = data.get(i);
            if(requestBody == null)
                data.remove(i);
        }
        if (data == null || data.size() == 0) {
            Eutil.dismiss_base(dialog);
            // Nothing usable is left to upload, so the dialog is closed and the user is asked to
            // pick the images again.
            new Eutil().showCenterDialogOne(context, "图片失效,请重新选择");
            return;
        }
        Eutil.makeLog("给接口的size" + data.size());
        // Always nine parts: buData fills slots past the end with null. For example, 3 bodies fill
        // slots 0 to 2 and leave 3 to 8 null, and any body beyond the ninth is not sent.
        Call<PushImgBean> call = HttpServiceClient.getInstance().pushimg(
                buData(data, 0),
                buData(data, 1),
                buData(data, 2),
                buData(data, 3),
                buData(data, 4),
                buData(data, 5),
                buData(data, 6),
                buData(data, 7),
                buData(data, 8));
        call.enqueue(new Callback<PushImgBean>() {
            @Override
            public void onResponse(Call<PushImgBean> call, Response<PushImgBean> response) {
                if (response.isSuccessful() && response.body().getStatus().equals("ok")) {
                    Eutil.makeLog("接口返回的size" + response.body().getData().size());
                    Eutil.makeLog("图片上传成功");
                    Log.i("lzz", "图片上传成功");
                    //成功上传，获取链接 准备访问接口 评论
                    uri_list.clear();
                    host_list.clear();
                    // Rebuilds the parallel uri/host lists from the reply in response order, then
                    // hands off to to_release, which closes the dialog when it finishes.
                    for (int i = 0; i < response.body().getData().size(); i++) {
                        uri_list.add(response.body().getData().get(i).getUri());
                        host_list.add(response.body().getData().get(i).getHost_name());
                    }
                    to_release();
                } else {
                    Eutil.dismiss_base(dialog);
                }
            }

            @Override
            public void onFailure(Call<PushImgBean> call, Throwable t) {
                Log.i("lzz", t.toString());
                Eutil.dismiss_base(dialog);
            }
        });
    }


    private void yasuo_long() {
        File file = new File(path_list.get(currentFileIndex));
        if (file.length() == 0) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Eutil.dismiss_base(dialog);
                    new Eutil().showCenterDialogOne(context, "部分文件失效,请重新选择");
                    path_list.clear();
                    uri_list.clear();
                    adapter.updatas(path_list);
                }
            });
            return;
        } else {
            File newFile;
            if (file.getName().contains(".GIF")) {
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
                data.add(requestBody);
            } else {
                Eutil.makeLog("压缩前大小:" + file.length() / 1024 + "KB");
                newFile = new Compressor.Builder(this)
                        .setQuality(75)
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())
                        .build()
                        .compressToFile(file);
                Eutil.makeLog("path：" + newFile.getPath());
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), newFile);
                Eutil.makeLog("压缩后大小：" + newFile.length() / 1024 + "KB");
                data.add(requestBody);
            }
            currentFileIndex++;
            int mFile_length = path_list == null ? 0 : path_list.size();
            if (currentFileIndex == 0 + mFile_length) {
                handler.sendEmptyMessageDelayed(0, 50);
            } else if (currentFileIndex < 0 + mFile_length) {
                try {
                    yasuo_long();
                } catch (NullPointerException | ArrayIndexOutOfBoundsException e2) {
                    Eutil.dismiss_base(dialog);
                }

            }
        }
    }


    private RequestBody buData(List<RequestBody> data, int i) {
        // Returns null when index i is past the end. For example, with size 2, i = 2 gives null
        // because 2 < 3.
        if (data.size() < (i + 1)) {
            return null;
        } else {
            return data.get(i);
        }
    }


    private void editText() {
        final TextView text_lenth = (TextView) findViewById(R.id.text_lenth);
        Eutil.onFocusChange(et_content, false);//默认没数据 不显示叉叉
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Uses the live text length plus the photo count, so typing into an empty form
                // with no photos enables the button, and deleting all the text disables it again.
                if (charSequence.length() == 0 && path_list.size() == 0) {
                    rutil.canClick(false, to_push);
                } else {
                    rutil.canClick(true, to_push);
                }
                // The counter always shows the current length over 500, for example "12/500".
                text_lenth.setText(charSequence.length() + "/500");
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void setTitleBar() {
        ETitleBar titleBar = (ETitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("新增问题描述");
        titleBar.setTitleColor(context.getResources().getColor(R.color.font19));
        titleBar.setLeftImageResource(R.mipmap.label_selete_black);
        titleBar.setBackgroundColor(Color.parseColor("#ffffff"));
        // Back in the title bar closes the screen with the slide-out-to-bottom animation, after
        // logging the event. The right-hand click listener does nothing.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eutil.onEvent(context, "BTN_CONFIRM_ORDER_BACK");
                finish();
                overridePendingTransition(0, R.anim.slide_out_bottom);
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key finishes with the same exit animation as the title bar, and the
        // event is still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, R.anim.slide_out_bottom);
        }
        return super.onKeyDown(keyCode, event);
    }

}
