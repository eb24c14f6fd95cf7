/*
 * Lets the user write a product review for an order item, or add photos to an earlier one, and
 * sends it to the server. The JSON intent extra sets the mode: 1 writes a new review, and 2 adds
 * pictures while the earlier text and fit are shown read-only. It also sets the starting star and
 * fit values. Pictures chosen through PhotoPicker fill path_list, which the grid adapter shares.
 * On submit they are compressed by Biscuit and uploaded in up to nine multipart slots, and the
 * returned uri and host lists go into the final JSON comment request. A layout listener hides the
 * submit button while the soft keyboard is open, and a Handler message shows it again.
 */
package com.solbevio.msparis.app.mine.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.FollowBrandBean;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.selfview.StarBarView;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.ListUtils;
import com.solbevio.msparis.app.commom.util.biscuit.Biscuit;
import com.solbevio.msparis.app.commom.util.biscuit.CompressResult;
import com.solbevio.msparis.app.commom.util.biscuit.FileUtils;
import com.solbevio.msparis.app.commom.util.biscuit.OnCompressCompletedListener;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.mine.adapter.PushImageAdapter3;
import com.solbevio.msparis.app.mine.bean.EvaluateSeleteBean;
import com.solbevio.msparis.app.mine.bean.PushImgBean;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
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
 * Implements OnLayoutChangeListener so onLayoutChange can watch the bottom edge of the root layout
 * for keyboard changes. The listener is registered in onResume.
 */
public class EvaluateSlideShowActivity extends BaseActivity implements View.OnLayoutChangeListener {
    EvaluateSeleteBean bean;
    EvaluateSlideShowActivity context;
    GridView rl_push;
    PushImageAdapter3 adapter;
    /**
     * Request bodies for the compressed images, rebuilt in each compression callback and passed to
     * push. List index i becomes upload slot i, from 0 to 8.
     */
    List<RequestBody> data;
    /**
     * path_list is the same list instance held by PushImageAdapter3, so it is cleared and refilled
     * in place, never reassigned. uri_list and host_list are filled from the upload response and
     * sent as images and host_name.
     */
    private List<String> path_list, uri_list;
    Handler handler;
    EditText et_content;
    View heshen_layout, to_push;
    String image;
    TextView unselect_0, unselect_1, unselect_2, select_0, select_1, select_2, old_content;
    ETitleBar titleBar;
    StarBarView star;
    /**
     * mode 1 writes a review and mode 2 adds photos. fit_vote is -1 while no fit is chosen, and it
     * is then left out of the request. The fit buttons map fit_0 to 2, fit_1 to 3 and fit_2 to 1.
     */
    int mode, order_split_item_id, product_vote, fit_vote;
    String order_no, product_remark;
    private List<String> host_list;
    /**
     * Copy of the selection taken just before the picker opens. It is restored when the picker
     * returns an empty list.
     */
    private List<String> path_old;

    public class ImageBean {

        public String path;
        public boolean isStartCamera = false;

        public ImageBean(String path) {
            this.path = path;
        }

    }  //压缩工具类

    /**
     * Built on the first upload and reused for every later one.
     */
    Biscuit mBiscuit;

    OnCompressCompletedListener mOnCompressCompletedListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_slide_show);
        context = this;
        activityRootView = findViewById(R.id.root_layout);
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
        // Keyboard threshold is one third of the screen height, e.g. 1920 px gives 640 px, so the
        // layout must shrink by more than 640 px to count as the keyboard opening.
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3
        getIntentData();
        setTitleBar();
        init();
        setListeners();
    }

    private View activityRootView;
    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0; //软件盘弹起后所占高度阀值

    //键盘弹起和收起的判断
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        // Both bottoms must be nonzero so the first layout pass, where oldBottom is 0, is not
        // taken as a keyboard event. Example: oldBottom 1920 and bottom 1100 differ by 820, which
        // is over 640, so submit is hidden.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            if (to_push != null) {
                to_push.setVisibility(View.GONE);
            }
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            if (to_push != null) {
                // The button is not shown at once. Message 22 is posted with a 200 ms delay and
                // handled in the Handler built in init.
                handler.sendEmptyMessageDelayed(22, 200);
            }
        }
    }

    int compressIndex = 0;

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here means keyboard tracking starts only after onCreate has set up to_push
        // and handler, which onLayoutChange uses.
        activityRootView.addOnLayoutChangeListener(this);
    }

    private void getIntentData() {
        // The extra must be present. Gson returns null for a null string, so getData would then
        // throw.
        bean = new Gson().fromJson(getIntent().getStringExtra("EvaluateSeleteBean"), EvaluateSeleteBean.class);
        mode = bean.getData().getMode();
        order_split_item_id = bean.getData().getOrder_split_item_id();
        order_no = bean.getData().getOrder_no();
        image = bean.getData().getImage();
        // Mode 1, or no earlier comment, starts at 5 stars, no fit (-1) and an empty remark.
        // Otherwise all three values come from the earlier comment.
        if (mode == 1 || bean.getData().getComment_data() == null) {
            product_vote = 5;
            fit_vote = -1;
            product_remark = "";
        } else {
            product_vote = bean.getData().getComment_data().getProduct_vote();
            fit_vote = bean.getData().getComment_data().getFit_vote();
            product_remark = bean.getData().getComment_data().getProduct_remark();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ContentUtil.makeLog("lzz", "code:" + requestCode + "resultCode:" + resultCode);
        // A PhotoPicker result is handled whatever its resultCode. Request 666 is handled only on
        // RESULT_OK.
        if (requestCode == PhotoPicker.REQUEST_CODE || (requestCode == 666 && resultCode == RESULT_OK)) {
            List<String> pathList = new ArrayList<>();
            // With null data pathList stays empty, which leads to the restore from path_old below.
            if (data != null) {
                if (data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS) == null) {
                    if (data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS) == null) {
                        pathList = new ArrayList<>();
                    } else {
                        pathList = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                    }
                } else {
                    pathList = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                }
            }
            // Clearing and refilling keeps the same list instance the adapter renders.
            path_list.clear();
            for (int n = 0; n < pathList.size(); ++n) {
                path_list.add(pathList.get(n));
            }
            // An empty result, such as a cancelled picker, puts back the selection saved in
            // selectPicture. path_old is empty after a preview was opened, because that branch
            // clears it.
            if (pathList.size() == 0){
                path_list.addAll(path_old);
            }
            adapter.updatas(path_list);
            ListUtils.setGridViewHeightBasedOnChildren(rl_push, 5);
        }
        // Any result code 31 is passed on to this activity's caller, and this screen closes.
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
        star = (StarBarView) findViewById(R.id.star);
        heshen_layout = findViewById(R.id.heshen_layout);
        to_push = findViewById(R.id.to_push);
        // The adapter and this activity share path_list, so later in-place changes plus updatas
        // refresh the grid.
        adapter = new PushImageAdapter3(context, path_list);
        rl_push.setAdapter(adapter);
        select_0 = (TextView) findViewById(R.id.select_0);
        select_1 = (TextView) findViewById(R.id.select_1);
        select_2 = (TextView) findViewById(R.id.select_2);
        unselect_0 = (TextView) findViewById(R.id.unselect_0);
        unselect_1 = (TextView) findViewById(R.id.unselect_1);
        unselect_2 = (TextView) findViewById(R.id.unselect_2);
        // The earlier remark is shown only when a previous comment exists. product_remark is empty
        // otherwise.
        if (bean.getData().getComment_data() != null) {
            old_content.setText("" + product_remark);
        }
        // set_frist uses titleBar and mode, so onCreate must call getIntentData and setTitleBar
        // before init.
        set_frist();
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                Eutil.makeLog("Message");
                // Messages 0 and 1 upload whatever bodies are currently in data. Message 22
                // re-shows submit after the keyboard closes.
                if (msg.what == 0 || msg.what == 1) {
                    push(data);
                }
                if (msg.what == 22) {
                    to_push.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
        Eutil.glideImage(context, image, ((ImageView) findViewById(R.id.image)), 1);
        // Stars start from product_vote: 5 for a new review, or the earlier score.
        star.setStarRating(product_vote);
        mOnCompressCompletedListener = new OnCompressCompletedListener() {
            @Override
            public void onCompressCompleted(CompressResult compressResult) {
                // data is cleared so each compression round uploads only its own results. Failed
                // paths are only logged. If every path fails, push gets an empty list and shows
                // its invalid-image dialog.
                data.clear();
                Log.e(">>>>>", "compress completed！ success -> "
                        + compressResult.mSuccessPaths.size() + ", fail -> "
                        + compressResult.mExceptionPaths.size());

                for (String success : compressResult.mSuccessPaths) {
                    Log.e(">>>>>", "success ->: " + success);
             // Every compressed file is sent with the image/jpeg media type.
             RequestBody requestBodys = RequestBody.create(MediaType.parse("image/jpeg"), new File(success));
                    data.add(requestBodys);

                }
                push(data);
                for (String fail : compressResult.mExceptionPaths) {
                    Log.e(">>>>>", "fail ->: " + fail);
                }
            }
        };
    }

    /**
     * For select index i, shows select_i and the other two unselect views, and hides the rest.
     * Values other than 0, 1 or 2 change nothing.
     */
    private void select(int select) {
        if (select == 0) {
            select_0.setVisibility(View.VISIBLE);
            select_1.setVisibility(View.GONE);
            select_2.setVisibility(View.GONE);
            unselect_0.setVisibility(View.GONE);
            unselect_1.setVisibility(View.VISIBLE);
            unselect_2.setVisibility(View.VISIBLE);
        } else if (select == 1) {
            select_0.setVisibility(View.GONE);
            select_1.setVisibility(View.VISIBLE);
            select_2.setVisibility(View.GONE);
            unselect_0.setVisibility(View.VISIBLE);
            unselect_1.setVisibility(View.GONE);
            unselect_2.setVisibility(View.VISIBLE);
        } else if (select == 2) {
            select_0.setVisibility(View.GONE);
            select_1.setVisibility(View.GONE);
            select_2.setVisibility(View.VISIBLE);
            unselect_0.setVisibility(View.VISIBLE);
            unselect_1.setVisibility(View.VISIBLE);
            unselect_2.setVisibility(View.GONE);
        }
    }

    private void setListeners() {
        //评分变化时
        star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // product_vote changes only when the star view is clicked. Without a click, the
                // value from getIntentData is sent.
                product_vote = (int) star.getStarRating();
            }
        });
        //点击提交按钮
        to_push.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //只写评论
                if (mode == 1 && path_list.size() == 0 && et_content.getText().toString().length() < 6) {
                    ContentUtil.makeToast(context, "最少输入 6个字才能提交！");
                } else if (mode == 2 && path_list.size() == 0) {
                    ContentUtil.makeToast(context, "最少上传 1 张图片才能提交！");
                } else if (mode == 1 && fit_vote == -1) {
                    ContentUtil.makeToast(context, "请选择合身度");
                    Eutil.dismiss_base(dialog);
                } else if (!dialog.isShowing()) {
                    Eutil.show_base(dialog);
                    // With pictures the chain is upload, compression callback, push, then
                    // to_release. Without pictures, text in old_content asks for a picture.
                    // Otherwise the comment is sent with both image lists emptied.
                    if (path_list.size() != 0) {
                        upload();
                    } else if (!"".equals(old_content.getText().toString())) {
                        ContentUtil.makeToast(context, "最少上传 1 张图片才能提交！");
                    } else {
                        uri_list.clear();
                        host_list.clear();
                        to_release();
                    }
                }
            }
        });
        //点击图片时
        rl_push.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The cell at index equal to the picture count is the extra add cell. Example:
                // with 3 pictures, position 3 opens the picker and positions 0 to 2 open the
                // preview.
                boolean b = position == getDataSize();

                if (b) {
                    // Needs camera permission, requested with code 2. The denial runnable does
                    // nothing.
                    requestPermission(2, Manifest.permission.CAMERA, new Runnable() {
                        @Override
                        public void run() {
                            selectPicture();
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                } else {
                    // The preview gets a copy of path_list opened at the tapped index.
                    path_old.clear();
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < path_list.size(); i++) {
                            list.add(path_list.get(i));
                    }
                    PhotoPreview.builder()
                            .setPhotos((ArrayList<String>) list)
                            .setCurrentItem(position)
                            .start(context);
                }
            }
        });
        // In mode 2 the fit buttons do nothing, since the earlier fit is shown read-only.
        findViewById(R.id.fit_0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode != 2) {
                    fit_vote = 2;
                    select(0);
                }
            }
        });
        findViewById(R.id.fit_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode != 2) {
                    fit_vote = 3;
                    select(1);
                }
            }
        });
        findViewById(R.id.fit_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode != 2) {
                    fit_vote = 1;
                    select(2);
                }
            }
        });
    }

    private void to_release() {
        // Builds the JSON body for order_comment_v2. access_token, mode, order_no,
        // order_split_item_id and product_vote are always sent.
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        map.put("mode", mode);
        map.put("order_no", order_no);
        map.put("order_split_item_id", order_split_item_id);
        map.put("product_vote", product_vote);
        if (fit_vote != -1) {
            map.put("fit_vote", fit_vote);
        }
        // New text wins. If it is empty, the earlier remark is sent again. If both are empty, no
        // product_remark key is added.
        if (!"".equals(et_content.getText().toString())) {
            map.put("product_remark", et_content.getText().toString());
        } else if (!"".equals(old_content.getText().toString())) {
            map.put("product_remark", old_content.getText().toString());
        }
        // Image uris and host names are sent only after a successful upload has filled them. push
        // clears and refills both in response order.
        if (uri_list != null && uri_list.size() != 0) {
            map.put("images", uri_list);
        }
        if (host_list != null && host_list.size() != 0) {
            map.put("host_name", host_list);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().order_comment_v2( body).enqueue(new Callback<FollowBrandBean>() {
            @Override
            public void onResponse(Call<FollowBrandBean> call, Response<FollowBrandBean> response) {
                Eutil.dismiss_base(dialog);
                // On status ok, broadcasts the lease_data action, opens EvaluateSucessActivity and
                // finishes. A successful HTTP response with another status shows the server's
                // error message. Non-2xx responses only dismiss the dialog.
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    Intent intent = new Intent();
                    intent.setAction("lease_data");
                    sendBroadcast(intent);
                    ContentUtil.makeToast(context, "提交成功");
                    startActivity(new Intent(context, EvaluateSucessActivity.class));
                    finish();
                } else if (response.isSuccessful()) {
                    ContentUtil.makeToast(context, "" + response.body().getError().getMessage());
                }
            }

            @Override
            public void onFailure(Call<FollowBrandBean> call, Throwable t) {
                // A network failure only dismisses the dialog, so the user stays on the screen and
                // can submit again.
                Eutil.dismiss_base(dialog);
            }
        });
    }

    /**
     * Mode 1 makes text, stars and fit editable. Mode 2 locks the stars and shows the earlier fit
     * with the same mapping as the buttons: 1 to 2, 2 to 0, 3 to 1. Any other mode keeps the
     * layout defaults and the title from setTitleBar.
     */
    private void set_frist() {
        //写评价
        if (mode == 1) {
            et_content.setVisibility(View.VISIBLE);
            old_content.setVisibility(View.GONE);
            star.setIsIndicator(false);
            heshen_layout.setVisibility(View.VISIBLE);
            heshen_layout.setFocusable(true);
            titleBar.setTitle("评价");
            //晒照片
        } else if (mode == 2) {
            et_content.setVisibility(View.GONE);
            old_content.setVisibility(View.VISIBLE);
            star.setIsIndicator(true);
            heshen_layout.setVisibility(View.VISIBLE);
            titleBar.setTitle("评价晒图");
            if (fit_vote == 1) {
                select(2);
            } else if (fit_vote == 2) {
                select(0);
            }
            if (fit_vote == 3) {
                select(1);
            }
        }
    }

    private int getDataSize() {
        // Counts the chosen pictures, which is also the grid position of the add cell.
        return path_list == null ? 0 : path_list.size();
    }

    private void selectPicture() {
        path_old.clear();
        // Saves the current selection so onActivityResult can restore it if the picker returns
        // nothing.
        if (path_list.size() != 0) {
            path_old.addAll(path_list);
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < path_list.size(); i++) {
            list.add(path_list.get(i));
        }
        // Allows at most 9 pictures, matching the nine upload slots in push, and preselects the
        // current pictures in the picker.
        PhotoPicker.builder()
                .setPhotoCount(9)
                .setShowCamera(true)
                .setShowGif(true)
                .setSelected((ArrayList<String>) list)
                .setPreviewEnabled(false)
                .start(context, PhotoPicker.REQUEST_CODE);

    }

    private void upload() {
        // The first call builds the compressor for path_list at quality 80, with output in
        // FileUtils.getImageDir and mOnCompressCompletedListener as its callback. Later calls add
        // path_list to the existing instance and compress again.
        if (mBiscuit == null) {
            mBiscuit = Biscuit.with(this)
                    .path(path_list)
                    .loggingEnabled(true)
                    .quality(80)                               //设置压缩质量
                    .listener(mOnCompressCompletedListener)      //压缩监听
                    .targetDir(FileUtils.getImageDir())   //压缩成功图片存放路径
                    .ignoreLessThan(100)                        //忽略图片
                    .build();
            mBiscuit.asyncCompress();           //异步压缩
        } else {
            mBiscuit.addPaths((ArrayList<String>) path_list);
            mBiscuit.asyncCompress();           //异步压缩
        }
    }

    private void push(List<RequestBody> data) {
        // Nulls are removed from the end backwards so each removal leaves the indices still to be
        // checked unchanged.
        for (int i = data.size() - 1; i >= 0; i--) {
            if (data.get(i) == null)
                data.remove(i);
        }
        // With nothing to upload, dismisses the progress dialog and asks the user to pick the
        // images again without calling the server.
        if (data == null || data.size() == 0) {
            Eutil.dismiss_base(dialog);
            new Eutil().showCenterDialogOne(context, "图片失效,请重新选择");
            return;
        }
        Eutil.makeLog("给接口的size" + data.size());
        Call<PushImgBean> call;
        // Fills nine fixed multipart slots. Example: 3 bodies fill slots 0 to 2 and slots 3 to 8
        // get null from buData. Bodies past index 8 are not sent.
        call = HttpServiceClient.getInstance().pushimg(buData(data, 0), buData(data, 1), buData(data, 2), buData(data, 3), buData(data, 4)
                , buData(data, 5), buData(data, 6), buData(data, 7), buData(data, 8));
        call.enqueue(new Callback<PushImgBean>() {
            @Override
            public void onResponse(Call<PushImgBean> call, Response<PushImgBean> response) {
                // On status ok, rebuilds uri_list and host_list in response order and then submits
                // the comment. Any other outcome only dismisses the dialog.
                if (response.isSuccessful() && response.body().getStatus().equals("ok")) {
                    Eutil.makeLog("接口返回的size" + response.body().getData().size());
                    Eutil.makeLog("图片上传成功");
                    Log.i("lzz", "图片上传成功");
                    uri_list.clear();
                    host_list.clear();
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
        final File file = new File(path_list.get(compressIndex));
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
        }
        if (file.getName().contains(".GIF")) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
            data.add(requestBody);
        } else {
            Eutil.makeLog("压缩前大小:" + file.length() / 1024 + "KB");
            File newfile = new Compressor.Builder(this).setQuality(75)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()).build().compressToFile(file);
            Eutil.makeLog("path：" + newfile.getPath());
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), newfile);
            Eutil.makeLog("压缩后大小：" + newfile.length() / 1024 + "KB");
            data.add(requestBody);
        }
        compressIndex++;
        if (compressIndex == path_list.size() + 0) {
            handler.sendEmptyMessageDelayed(0, 50);
        } else if (compressIndex < path_list.size() + 0) {
            try {
                yasuo_long();
            } catch (NullPointerException e) {
                Eutil.dismiss_base(dialog);
            } catch (ArrayIndexOutOfBoundsException e) {
                Eutil.dismiss_base(dialog);
            }
        }
    }

    /**
     * Returns the body at index i, or null when i is past the end. Example: size 2 and i 2 gives 2
     * < 3, so null.
     */
    private RequestBody buData(List<RequestBody> data, int i) {
        return data.size() < i + 1 ? null : data.get(i);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still shown by a pending request is dismissed along with the activity.
        Eutil.dismiss_base(dialog);
    }

    /**
     * Sets the default title. set_frist replaces it for modes 1 and 2.
     */
    private void setTitleBar() {
        titleBar = (ETitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("评价晒图");
        titleBar.setLeftImageResource(R.mipmap.back);
        titleBar.setBackgroundColor(Color.parseColor("#ffffff"));
        titleBar.setTitleColor(Color.parseColor("#151515"));
        //标题栏左侧按钮的点击事件
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks before leaving. Cancel keeps the screen open. Confirm finishes without
                // setting a result.
                new AlertDialog(context).builder().setMsg("退出此次评价?")
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                        .show();
            }
        });
    }
}
