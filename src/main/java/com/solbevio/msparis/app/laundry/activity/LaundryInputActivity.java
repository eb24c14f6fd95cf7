/*
 * Collects photos and remarks for each laundry item of a split order, uploads compressed photos
 * item by item, and submits the whole list for order confirmation. Items arrive through the intent
 * as "laundry_list", and the adapter owns them from then on. The public field postion picks the
 * item that photo picking, compression and upload act on. onActivityResult stores the picked paths
 * on that item, upload compresses them with Biscuit, and push sends up to nine images and saves
 * the returned URLs on the item. refreshUi then recomputes the completion flags and shows the
 * confirm button only when every item has uploaded pictures and none is open. Confirming posts all
 * items as JSON to wash_confirm and opens the confirmation screen with the reply.
 */
package com.solbevio.msparis.app.laundry.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.RefreshUtil;
import com.solbevio.msparis.app.commom.util.biscuit.Biscuit;
import com.solbevio.msparis.app.commom.util.biscuit.CompressResult;
import com.solbevio.msparis.app.commom.util.biscuit.FileUtils;
import com.solbevio.msparis.app.commom.util.biscuit.OnCompressCompletedListener;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.laundry.adapter.LaundryInputAdapter;
import com.solbevio.msparis.app.laundry.bean.ConfirmationOfOrderBean;
import com.solbevio.msparis.app.laundry.bean.LaundryCategoryBean;
import com.solbevio.msparis.app.laundry.bean.LaundryUploadBean;
import com.solbevio.msparis.app.mine.bean.PushImgBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LaundryInputActivity extends BaseActivity {

    public static final String ALBUM="ALBUM";
    public static final String CAMERA="CAMERA";
    /**
     * Request code for the camera result handled in onActivityResult.
     */
    private static final int PHOTO_GRAPH = 99;

    @BindView(R.id.laundry_input_recycler)
    RecyclerView laundryInputRecycler;
    @BindView(R.id.laundry_input_okRL)
    RelativeLayout laundryInputOkRL;

    /**
     * Self-reference used as the Context inside the anonymous listeners and callbacks.
     */
    private LaundryInputActivity INSTANCE;
    private LaundryInputAdapter adapter;
    /**
     * Defaults to 0 when the intent carries no split_order_id.
     */
    private int split_order_id;
    /**
     * Never parsed here; it is handed unchanged to the confirmation screen.
     */
    private String parameter_json_map;

    /**
     * Compressed image bodies for the upload in progress; each compression result clears it and
     * refills it.
     */
    List<RequestBody> data = new ArrayList<>();
    /**
     * Index into the adapter list of the item being edited; picking, upload and the upload
     * response all read it when they run, so it must still point at the same item when the
     * response arrives.
     */
    public int postion;
    /**
     * Fallback paths that onActivityResult copies into path_list when the picker returns no
     * selection.
     */
    public ArrayList<String> path_old;
    private ArrayList<String> path_list;

    /**
     * Built once, on the first upload that has photos, then reused through addPaths; its listener
     * reads postion only when compression completes.
     */
    Biscuit mBiscuit;

    private Map<String, Object> map;

    private List<LaundryCategoryBean> beanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_laundry_input);
        ButterKnife.bind(this);
        INSTANCE = this;
        AppManager.getAppManager().addActivity(INSTANCE);

        split_order_id = getIntent().getIntExtra("split_order_id", 0);
        parameter_json_map = getIntent().getStringExtra("parameter_json_map");

        setViews();
        setListeners();
    }

    private void setViews() {
        this.path_list = new ArrayList<>();
        this.path_old = new ArrayList<>();
        // Unchecked cast from the serialized extra; a missing or empty list closes the screen, but
        // finish only schedules the close, so the rest of setViews still runs.
        this.beanList = (List<LaundryCategoryBean>) getIntent().getSerializableExtra("laundry_list");
        if(beanList==null||beanList.size()==0){
            finish();
        }
        RefreshUtil.setLinearLayout(laundryInputRecycler);
        adapter = new LaundryInputAdapter(INSTANCE,beanList);
        laundryInputRecycler.setAdapter(adapter);
    }

    private void setListeners() {
        // Leaving discards the remarks and photos, so the back button asks first and only "yes"
        // finishes.
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog(INSTANCE).builder()
                        .setMsg("返回将清除备注及照片，确认返回？")
                        .setNegativeButton("否", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .setPositiveButton("是", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        }).show();
            }
        });


        // Builds one ItemBean per adapter item from its id, nickname, mark and uploaded picture
        // URLs; local picture paths are not sent.
        laundryInputOkRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(adapter!=null){
                    Eutil.show_base(dialog);
                    List<LaundryCategoryBean> beanList = adapter.getList();
                    final LaundryUploadBean bean = new LaundryUploadBean();
                    List<LaundryUploadBean.ItemBean> itemBeans = new ArrayList<>();
                    for (int i = 0; i < beanList.size(); i++) {
                        LaundryUploadBean.ItemBean itemBean = new LaundryUploadBean.ItemBean();
                        itemBean.setId(beanList.get(i).getId());
                        itemBean.setName(beanList.get(i).getNickname());
                        itemBean.setRemark(beanList.get(i).getMark());
                        itemBean.setImage_url(beanList.get(i).getNetworkPicUrl());
                        itemBeans.add(itemBean);
                    }
                    bean.setItem(itemBeans);
                    bean.setSplit_order_id(split_order_id);

                    // The request uses this map, which adds the access token from
                    // MyApplication.token, while the LaundryUploadBean itself goes to the next
                    // screen.
                    Map<String,Object> map = new HashMap<>();
                    map.put("access_token", MyApplication.token);
                    map.put("split_order_id",bean.getSplit_order_id());
                    map.put("item", itemBeans);

                    RequestBody requestBody = RequestBody.create(
                            MediaType.parse("application/json; charset=utf-8"),
                            JsonUtil.toJson(map)
                    );
                    HttpServiceClient.getInstance()
                            .wash_confirm(requestBody)
                            .enqueue(new Callback<ConfirmationOfOrderBean>() {
                                @Override
                                public void onResponse(Call<ConfirmationOfOrderBean> call, Response<ConfirmationOfOrderBean> response) {
                                    // Each branch closes the progress dialog; only an "ok" status
                                    // opens the confirmation screen.
                                    if(response.isSuccessful()&&"ok".equals(response.body().getStatus())){
                                        Eutil.dismiss_base(dialog);
                                        Intent intent = new Intent(INSTANCE,LaundryConfirmationOfOrderActivity.class);
                                        // The reply, the submitted items and the untouched
                                        // parameter_json_map all travel as JSON strings.
                                        intent.putExtra("data", JsonUtil.toJson(response.body()));
                                        intent.putExtra("bean",JsonUtil.toJson(bean));
                                        intent.putExtra("parameter_json_map",parameter_json_map);
                                        startActivity(intent);
                                    }else{
                                        Eutil.dismiss_base(dialog);
                                    }
                                }

                                @Override
                                public void onFailure(Call<ConfirmationOfOrderBean> call, Throwable t) {
                                    Eutil.dismiss_base(dialog);
                                    // Only failures whose text mentions a timeout show the busy
                                    // toast; any other failure just closes the dialog.
                                    if (t != null && t.toString().contains("timeout")) {
                                        ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                                    }
                                }
                            });
                }
            }
        });


    }

    /**
     * Compresses and uploads the photos of the item at postion, or only refreshes the list when
     * that item has no local photos or is already marked completed.
     */
    public void upload() {
        if (adapter!=null){
            List<LaundryCategoryBean> beanList = adapter.getList();
            final ArrayList<String> localPic = (ArrayList<String>) beanList.get(postion).getLocalPicUri();
            final boolean status = beanList.get(postion).isCompleted();
            if(localPic==null || localPic.size() == 0||status){// nothing new to compress, only refresh the list
                refreshUi(beanList);
            }else{
                Eutil.show_base(dialog);
                // The first call creates the compressor with this item's paths; later calls add
                // the new paths to the same instance before compressing again.
                if(mBiscuit==null){
                    mBiscuit = Biscuit.with(INSTANCE)
                            .path(localPic)
                            .loggingEnabled(true)
                            .listener(new OnCompressCompletedListener() {
                                @Override
                                public void onCompressCompleted(CompressResult compressResult) {
                                    // Cleared so that each compression result uploads only its own
                                    // files.
                                    data.clear();
                                    Log.e(">>>>>", "compress completed！ success -> " + compressResult.mSuccessPaths.size() + ", fail -> " + compressResult.mExceptionPaths.size());
                                    for (String path : compressResult.mSuccessPaths) {
                                        Log.e(">>>>>", "success ->: " + path);
                                        File mFile = new File(path);

                                        // Every compressed file becomes a multipart body typed
                                        // image/jpeg.
                                        RequestBody keyBody = RequestBody.create(MediaType.parse("image/jpeg"), mFile);

                                        data.add(keyBody);
                                    }
                                    // push runs even when no path compressed successfully; in that
                                    // case every one of the nine parts is null.
                                    push(data);
                                    // Each failed path also closes the progress dialog, in
                                    // addition to push closing it when the upload ends.
                                    for (String path : compressResult.mExceptionPaths)
                                    {

                                        Eutil.dismiss_base(dialog);
                                        Log.e(">>>>>", "fail ->: " + path);
                                    }
                                }
                            })
                            .targetDir(FileUtils.getImageDir())
                            .ignoreLessThan(100)
                            .build();
                    mBiscuit.asyncCompress();
                }else{
                    mBiscuit.addPaths(localPic);
                    mBiscuit.asyncCompress();
                }

            }



        }
    }

    //图片压缩后上传
    private void push(List<RequestBody> data) {
        for (int i = 0; i < data.size(); i++)
        {
            if (data.get(i) == null)
            {
                data.remove(i);
            }
        }
        // pushimg takes nine fixed parts, and buData fills slot i or leaves it null; for example,
        // 3 images fill slots 0 to 2 and leave 3 to 8 null, and any image after the ninth is not
        // sent.
        Call<PushImgBean> call = HttpServiceClient.getInstance().pushimg(buData(data, 0), buData(data, 1),buData(data, 2),buData(data, 3),buData(data, 4),buData(data, 5),buData(data, 6),buData(data, 7),buData(data, 8));
        call.enqueue(new Callback<PushImgBean>() {
            @Override
            public void onResponse(Call<PushImgBean> call, Response<PushImgBean> response) {
                // On "ok", the returned URLs are stored in order on the item at postion, and the
                // item is marked completed so the next upload call only refreshes.
                if (response.isSuccessful() && response.body().getStatus().equals("ok"))
                {
                    Eutil.dismiss_base(dialog);
                    // 上传成功
                    ArrayList<String> uri_list = new ArrayList<>();
                    for (int i = 0;i<response.body().getData().size();i++){
                        uri_list.add(response.body().getData().get(i).getUrl());
                    }
                    if(adapter!=null){
                        List<LaundryCategoryBean> beanList = adapter.getList();
                        beanList.get(postion).setNetworkPicUrl(uri_list);
                        beanList.get(postion).setCompleted(true);
                        refreshUi(beanList);
                    }
                } else {
                    Eutil.dismiss_base(dialog);
                }
            }

            @Override
            public void onFailure(Call<PushImgBean> call, Throwable t)
            {
                if (t != null && t.toString().contains("timeout"))
                {
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                }
                Eutil.dismiss_base(dialog);
            }
        });
    }

    /**
     * num counts items with at least one uploaded URL, and openNum counts items whose isOpen is
     * false; every item has a non-null URL list by this point. For example, with 3 items, 2 of
     * them uploaded and all closed, num is 2 and openNum is 3, so allCompleted becomes false and
     * the button is hidden.
     */
    public void refreshUi(List<LaundryCategoryBean> beanList) {
        int num = 0,openNum=0;
        for (int i = 0 ;i<beanList.size();i++){
            if (beanList.get(i).getNetworkPicUrl().size()>0){
                num++;
            }
            if(!beanList.get(i).isOpen()){
                openNum++;
            }
        }
        // every item has uploaded pictures
        if (num == beanList.size()){
            for (int i = 0 ;i<beanList.size();i++){
                beanList.get(i).setAllCompleted(true);
            }
        }else{
            for (int i = 0 ;i<beanList.size();i++){
                beanList.get(i).setAllCompleted(false);
            }
        }

        // True only when every item has uploaded pictures and no item is open.
        if(num==openNum&&num==beanList.size()&&openNum==beanList.size()){
            laundryInputOkRL.setVisibility(View.VISIBLE);
        }else{
            laundryInputOkRL.setVisibility(View.GONE);
        }

        // Hands the updated flags back to the adapter so the rows redraw.
        adapter.setData(beanList);
    }

    private RequestBody buData(List<RequestBody> data, int i)
    {
        // With 3 parts, i = 3 gives 3 < 4 and so null, while i = 2 returns the third part.
        return data.size() < i + 1 ? null : data.get(i);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 666:
                // An OK result falls through into the picker handling below, and any other result
                // stops here.
                if (resultCode != RESULT_OK) {
                    break;
                }
            // Reached straight from the photo picker, or from request 666 with an OK result.
            case PhotoPicker.REQUEST_CODE:
                // 多选后图片的地址
                List<String> uris = new ArrayList<>();
                // A null intent or a missing SELECTED_PHOTOS extra leaves uris empty; the inner
                // null check always takes its first branch.
                if (data != null) {
                    if (data.getStringArrayListExtra("SELECTED_PHOTOS") != null) {
                        uris = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    } else {
                        if (data.getStringArrayListExtra("SELECTED_PHOTOS") == null) {
                            uris = new ArrayList<>();
                        } else {
                            uris = data.getStringArrayListExtra("SELECTED_PHOTOS");
                        }
                    }
                }
                // Rebuilt from this selection, or from path_old when nothing was picked.
                path_list.clear();
                for (int i = 0; i < uris.size(); i++){
                    path_list.add(uris.get(i));
                }

                if(uris.size()==0){
                    path_list.addAll(path_old);
                }

                Log.i("LaundryInput", "path:"+uris.size());
                // An empty pick with no fallback resets the item's local paths, completed flag and
                // URLs, and clears allCompleted on every item, so the confirm button needs a fresh
                // upload. An empty pick with a non-empty fallback matches neither branch and
                // leaves the item as it was.
                if(uris.size()==0&&path_list.size()==0){
                    if (adapter!=null){
                        List<LaundryCategoryBean> categoryBeanList = adapter.getList();
                        categoryBeanList.get(postion).setLocalPicUri(path_list);
                        categoryBeanList.get(postion).setCompleted(false);
                        categoryBeanList.get(postion).setNetworkPicUrl(new ArrayList<String>());
                        // 完成一次重新选择，使其余的全部修改
                        for (int i = 0;i<categoryBeanList.size();i++){
                            categoryBeanList.get(i).setAllCompleted(false);
                        }
                        adapter.setData(categoryBeanList);
                    }
                }else if (uris.size()>0&&path_list.size()>0){
                    if (adapter!=null){
                        List<LaundryCategoryBean> categoryBeanList = adapter.getList();
                        // The new paths replace the item's local photos, and completed is cleared
                        // so that upload compresses them on its next call.
                        categoryBeanList.get(postion).setLocalPicUri(uris);
                        categoryBeanList.get(postion).setCompleted(false);
                        adapter.setData(categoryBeanList);
                    }
                }

                break;
            // The camera photo is read from a fixed temp.jpg in external storage and only appended
            // to path_list; it is not stored on any item here.
            case PHOTO_GRAPH:
                if (resultCode == RESULT_OK) {
                    String path;
                    File picture = new File(Environment.getExternalStorageDirectory() + "/temp.jpg");
                    Uri imageuri = Uri.fromFile(picture);
                    path = imageuri.getPath();
                    path_list.add(path);
                }
                break;

            default:
                break;
        }

        // Result code 31 from any request is passed to this screen's caller and closes it.
        if (resultCode == 31) {
            setResult(31);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the same confirmation dialog, and returning false stops the default
        // back handling, so only "yes" closes the screen; other keys go to the superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            new AlertDialog(INSTANCE).builder()
                    .setMsg("返回将清除备注及照片，确认返回？")
                    .setNegativeButton("否", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .setPositiveButton("是", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            finish();
                        }
                    }).show();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
