/*
 * Collects a feedback submission: the user picks a problem category, types text, optionally
 * attaches up to nine photos, and presses release. With photos, the paths in path_list are
 * compressed asynchronously by Biscuit. The compressed files are uploaded as up to nine bodies,
 * and the returned uris land in uri_list before to_release posts the feedback; without photos,
 * to_release runs directly. feedBackId and isOk gate this chain, and one progress dialog is shown
 * on release and dismissed at each end of it. onActivityResult rewrites path_list after picking or
 * previewing and refreshes the grid adapter.
 */
package com.solbevio.msparis.app.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.FeedBackBean;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.ListUtils;
import com.solbevio.msparis.app.commom.util.biscuit.Biscuit;
import com.solbevio.msparis.app.commom.util.biscuit.CompressResult;
import com.solbevio.msparis.app.commom.util.biscuit.FileUtils;
import com.solbevio.msparis.app.commom.util.biscuit.OnCompressCompletedListener;
import com.solbevio.msparis.app.find.adapter.PushImageAdapter;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.mine.bean.PushImgBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.release)
    TextView release;
    @BindView(R.id.feedback_titleTv)
    TextView feedbackTitleTv;
    @BindView(R.id.feedback_titleRl)
    RelativeLayout feedbackTitleRl;
    @BindView(R.id.feedback_valueEt)
    EditText feedbackValueEt;
    @BindView(R.id.feedback_gridView)
    GridView feedbackGridView;
    /**
     * Self-reference used as the Context for toasts and for starting the picker and preview from
     * inside anonymous listeners.
     */
    private FeedBackActivity INSTANCE;
    private FeedBackBean feedBackBean;
    /**
     * Selected category id; 0 means none chosen, which is free because the category ids start at
     * 1, and release refuses to proceed while it is 0.
     */
    private int feedBackId=0;
    /**
     * Filled in step with uri_list from the image upload response, one entry per uploaded image.
     */
    private List<String> host_list;
    /**
     * Uris returned by the image upload; to_release joins them into the feed_images parameter.
     */
    private List<String> uri_list;
    /**
     * Set true by release before a submission starts; the compression listener uploads only when
     * it is true.
     */
    private boolean isOk;

    PushImageAdapter adapter;


    OnCompressCompletedListener mOnCompressCompletedListener;
    Biscuit mBiscuit;
    /**
     * Request bodies for the compressed images, rebuilt on each compression result and handed to
     * push.
     */
    List<RequestBody> data;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        INSTANCE = this;
        setViews();
        setListeners();
    }

    private void setViews() {
        // Categories come from a fixed inline JSON of sixteen id/name pairs rather than from a
        // request; ids run 1 to 16.
        String s="{\"data\":[{\"id\":1,\"name\":\"租衣规则\\/操作\"},{\"id\":2,\"name\":\"会员卡购买\"},{\"id\":3,\"name\":\"购卡免押\"},{\"id\":4,\"name\":\"会员卡续费\"},{\"id\":5,\"name\":\"会员卡升级\"},{\"id\":6,\"name\":\"会员卡有效期\"},{\"id\":7,\"name\":\"促销活动\"},{\"id\":8,\"name\":\"衣服续租\"},{\"id\":9,\"name\":\"衣服清洗\"},{\"id\":10,\"name\":\"衣服归还\"},{\"id\":11,\"name\":\"衣服发货\\/收货\"},{\"id\":12,\"name\":\"会员卡退卡\"},{\"id\":13,\"name\":\"买新衣规则\\/操作\"},{\"id\":14,\"name\":\"礼服租赁规则\\/操作\"},{\"id\":15,\"name\":\"晒穿搭\"},{\"id\":16,\"name\":\"好友推荐\"}]}";
       feedBackBean = JsonUtil.fromJson(s, FeedBackBean.class);

        // path_list must exist before the adapter below is built, since the adapter is given this
        // list.
        path_list = new ArrayList<>();

        path_old = new ArrayList<>();

        uri_list = new ArrayList<>();
        host_list = new ArrayList<>();

        data =new ArrayList<>();

        adapter = new PushImageAdapter(this, path_list);
        feedbackGridView.setAdapter(adapter);

        // If parsing yields null, Options stays null and tapping the title row does nothing.
        if (feedBackBean != null) {

            final List<FeedBackBean.DataEntity> dataEntities = feedBackBean.getData();

            final ArrayList<String> strings =new ArrayList<>();
            for (FeedBackBean.DataEntity dataEntity : dataEntities) {
                strings.add(dataEntity.getName());
            }
            // The picker shows names in list order, so options1 indexes both strings and
            // dataEntities; picking the third row sets the title to its name and feedBackId to 3.
            Options = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    feedbackTitleTv.setText(strings.get(options1));
                    feedBackId=dataEntities.get(options1).getId();
                }
            }).setSubmitText("确认")//确定按钮文字
                    .setCancelText("取消")//取消按钮文字
                    .setTitleText("问题场景")//标题
                    .setTitleSize(18)//标题文字大小
                    .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                    .setSubCalSize(18)//确定和取消文字大小
                    .setLineSpacingMultiplier(1.8f)
                    .setDividerColor(Color.parseColor("#CBB6D8"))//设置分割线的颜色
                    .setTextColorCenter(Color.BLACK)//设置选中项文字颜色
                    .setContentTextSize(18)
                    .setSelectOptions(0, 0, 0)  //设置默认选中项
                    .build();

            Options.setPicker(strings);
        }
    }

    private void setListeners() {
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        feedbackTitleRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Options != null) {
                    Options.show();
                }


            }
        });

        release.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A category is mandatory; text and photos are checked only once it is set.
                if (feedBackId==0){
                    ContentUtil.makeToast(INSTANCE,"请选择问题场景");
                }else {
                    // The dialog is shown before the text check, so the empty-input branch must
                    // dismiss it itself.
                    Eutil.show_base(dialog);
                    String feedback_value = feedbackValueEt.getText().toString();

                    // With no photos, the text alone is posted and must not be empty; with photos,
                    // the text may be empty, and the images are compressed first and uploaded
                    // before to_release runs.
                    if (path_list.size() == 0) {
                        if ("".equals(feedback_value)) {
                            ContentUtil.makeToast(INSTANCE, "至少填写一项");
                            Eutil.dismiss_base(dialog);
                        } else {
                            isOk = true;
                            to_release();
                        }
                    } else if (path_list.size() != 0)

                    {
                        isOk = true;
                        upload();
                    }
                }



            }
        });

        feedbackGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Storage permission is requested before either picking or previewing; the denied
                // callback does nothing.
                requestPermission(2, Manifest.permission.WRITE_EXTERNAL_STORAGE, new Runnable() {
                    @Override
                    public void run() {
                        // A position equal to the photo count, such as 3 when three photos are
                        // shown, is treated as the add cell; any lower position previews that
                        // photo.
                        if (position == getDataSize()) {
                            selectPicture();
                        } else {
                            // Clearing path_old means an empty result returning from the preview
                            // leaves path_list empty in onActivityResult.
                            path_old.clear();
                            // 显示大图
                            List<String> list=new ArrayList<>();
                            for (int i = 0; i <path_list.size() ; i++) {
                                list.add(path_list.get(i));
                            }
                            PhotoPreview.builder()
                                    .setPhotos((ArrayList<String>) list)//要显示的图片的地址
                                    .setCurrentItem(position)//要显示的起始位置
                                    .start(INSTANCE);
                        }
                    }
                }, new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });

        // Runs when Biscuit finishes: each successfully compressed path becomes a JPEG body, while
        // failed paths are only logged and so are left out of the upload.
        mOnCompressCompletedListener = new OnCompressCompletedListener() {
            @Override
            public void onCompressCompleted(CompressResult compressResult) {
                // Cleared so that a later compression round does not append to the bodies of the
                // previous one.
                data.clear();
                Log.e(">>>>>", "compress completed！ success -> " + compressResult.mSuccessPaths.size() + ", fail -> " + compressResult.mExceptionPaths.size());
                for (String item : compressResult.mSuccessPaths) {
                    Log.e(">>>>>", "success ->: " + item);
                    File file_1 = new File(item);
                    RequestBody requestFile_1 = RequestBody.create(MediaType.parse("image/jpeg"), file_1);
                    data.add(requestFile_1);
                }
                if (isOk) {
                    push(data);
                }
                for (String item : compressResult.mExceptionPaths) {
                    Log.e(">>>>>", "fail ->: " + item);
                }
            }
        };

    }

    /**
     * Builds Biscuit once, with quality 50 and a 100 KB threshold, then reuses it on later presses
     * by adding the current paths; either way the result arrives in mOnCompressCompletedListener.
     */
    private void upload() {
        if (mBiscuit == null) {
            mBiscuit = Biscuit.with(this)
                    .path(path_list)//压缩图片的地址集合
                    .loggingEnabled(true) //是否开启打印
                    .quality(50) //压缩质量
                    .listener(mOnCompressCompletedListener) //图片压缩结束时回调
                    .targetDir(FileUtils.getImageDir())           //图片压缩后存放的目录
                    .ignoreLessThan(100L)  //小于多少KB时，不做处理
                    .build();
            mBiscuit.asyncCompress();
        } else {
            mBiscuit.addPaths(path_list);
            mBiscuit.asyncCompress();
        }
    }

    private int getDataSize() {
        return path_list == null ? 0 : path_list.size();
    }

    /**
     * 选择图片
     */
    private void selectPicture() {
        // Snapshots the current selection so that a picker result with no photos restores it in
        // onActivityResult.
        path_old.clear();
        if (path_list.size() != 0) {
            path_old.addAll(path_list);
        }
        // Allows up to nine photos, matching the nine image slots push sends, with the current
        // selection passed in as preselected.
        PhotoPicker.builder()
                .setPhotoCount(9)
                .setShowCamera(false)
                .setShowGif(false)//是否显示gif
                .setSelected(path_list)
                .setPreviewEnabled(false)
                .start(INSTANCE, PhotoPicker.REQUEST_CODE);
    }

    /**
     * Uploads the compressed images and, on an ok status, copies each returned uri and host name
     * before posting the feedback.
     */
    private void push(List<RequestBody> data) {
        for (int i = 0; i <data.size() ; i++) {
          if (data.get(i)==null){
              data.remove(i);
          }
        }

        // The upload call always takes nine parts; three images, for example, give bodies at slots
        // 0 to 2 and null at slots 3 to 8 via buData.
        Call<PushImgBean> call = HttpServiceClient.getInstance().pushimg(

                buData(data,0),
                buData(data,1),
                buData(data,2),
                buData(data,3),
                buData(data,4),
                buData(data,5),
                buData(data,6),
                buData(data,7),
                buData(data,8)

        );
        call.enqueue(new Callback<PushImgBean>() {

            @Override
            public void onResponse(Call<PushImgBean> call, Response<PushImgBean> response) {
                if (response.isSuccessful() && response.body() != null && "ok".equals(response.body().getStatus())) {
                        Eutil.makeLog("图片上传成功");
                        uri_list.clear();
                        host_list.clear();
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            uri_list.add(response.body().getData().get(i).getUri());
                            host_list.add(response.body().getData().get(i).getHost_name());
                        }
                        // Posts the feedback only after the image uris are stored, so feed_images
                        // carries them.
                        if (feedBackId != 0) {
                            to_release();
                        }
                } else {
                    Eutil.dismiss_base(dialog);
                    ContentUtil.makeToast(INSTANCE, "系统太忙啦，等等再试哦");
                }
            }

            @Override
            public void onFailure(Call<PushImgBean> call, Throwable t) {
                // Only timeouts show a toast, but the dialog is dismissed on any failure.
                if (t != null && t.toString().contains("timeout")) {
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                }
                Eutil.dismiss_base(dialog);
            }
        });
    }

    /**
     * Returns the body at index, or null when the list has index or fewer entries.
     */
    private RequestBody buData(List<RequestBody> data, int index) {
          if (data.size() < index + 1){
              return null;
          }else return data.get(index);
    }

    /**
     * Joins uri_list with commas, so [a, b, c] becomes a,b,c; an empty list gives an empty string,
     * as when no photos were attached.
     */
    private void to_release() {
        StringBuffer u = new StringBuffer();
        if (uri_list.size() == 1) {
            u.append(uri_list.get(0));
        } else {
            for (int i = 0; i < uri_list.size(); i++) {
                if (i == uri_list.size() - 1) {
                    u.append(uri_list.get(i));
                } else {
                    u.append(uri_list.get(i) + ",");
                }
            }
        }
        // All fields go out as one JSON body, with the session token taken from MyApplication.
        Map<String, Object> params = new Hashtable<>();
        params.put("access_token", MyApplication.token);
        params.put("content", feedbackValueEt.getText().toString());
        params.put("feed_images", u.toString());
        params.put("feed_type", feedBackId);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(params));
        Call<BaseBean> call = HttpServiceClient.getInstance().feed_back(
                requestBody);
        call.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(final Call<BaseBean> call, Response<BaseBean> response) {
                // The dialog is dismissed on every response, before the status is checked.
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    ContentUtil.makeToast(INSTANCE, "发布成功");
                    finish();
                } else {
                    // On a non-ok reply, the server's error message is shown when a body exists;
                    // otherwise a generic busy message is shown.
                    ContentUtil.makeToast(INSTANCE, response.body() != null ? response.body().getError().getMessage() : "系统太忙啦，等等再试哦");
                }
            }

            @Override
            public void onFailure(final Call<BaseBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                if (t != null && t.toString().contains("timeout")) {
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                }
            }
        });
    }


    /**
     * Paths of the currently selected photos; shared by the grid adapter, compression, preview and
     * the picker's preselection.
     */
    private ArrayList<String> path_list;


    /**
     * Selection saved before opening the picker and restored when the picker returns no photos.
     */
    private ArrayList<String> path_old;

    /**
     * Category picker; stays null when the category JSON does not parse.
     */
    public OptionsPickerView Options;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选图或预览返回后刷新图片列表
        if (requestCode == PhotoPicker.REQUEST_CODE || (requestCode == 666 && resultCode == Activity.RESULT_OK)) {
            List<String> list = new ArrayList<>();
            if (data != null) {
                if (data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS) == null) {
                    if (data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS) == null) {
                        list = new ArrayList<>();
                    } else {
                        list = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                    }
                } else {
                    // 选图模式
                    list = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                }
            }

            // path_list is cleared and refilled in place rather than replaced, so the same
            // instance stays shared with the adapter and selectPicture.
            path_list.clear();
            for (int i = 0; i < list.size(); i++) {
                path_list.add(list.get(i));
            }
            // An empty result falls back to path_old, which holds the prior selection after
            // selectPicture and is empty after a preview.
            if (list.size() == 0) {
                path_list.addAll(path_old);
            }
            adapter.updatas(path_list);
            // The grid height is recomputed from its children after the photo count changes.
            ListUtils.setGridViewHeightBasedOnChildren(feedbackGridView, 3);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops focus from the text field when the activity is destroyed.
        hideKeyboard();
    }

    public void hideKeyboard() {
        if (feedbackValueEt != null) {
            Rutil.getInstance().onFocusChange(feedbackValueEt, false);
        }
    }


}
