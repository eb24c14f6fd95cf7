/*
 * Lets the user compose a post: pick up to nine images from the system picker, write optional
 * text, and attach clothing pieces, then publish in two requests. submit() first uploads the
 * picked images through pushimg, streaming each one from its content URI. Only when the upload
 * succeeds does it call publish(), with the returned URLs added to the form map. Clothing arrives
 * through the file_addClothes broadcast while AddClothesActivity is open, so the receiver stays
 * registered for the screen's whole lifetime. A successful publish broadcasts file_discover type
 * 0, returns RESULT_OK and closes the screen.
 */
package com.solbevio.msparis.app.find.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.ClothesBean;
import com.solbevio.msparis.app.commom.util.BarTintManger;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.find.util.FindUtil;
import com.solbevio.msparis.app.find.view.MultiImageView;
import com.solbevio.msparis.app.mine.bean.PushImgBean;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 晒图（发现页“分享”入口，extra ALBUM）：从相册选图片、写几句话、选搭配的衣服（AddClothesActivity），发布：
 * 图片先传上去（pushimg），发布时带上传好的地址。
 * 发布成功后 setResult(RESULT_OK)，并发广播 file_discover（type 0）让发现列表刷新。
 */
public class SlideShowActivity extends BaseActivity {
    /**
     * Request codes that tell the two results apart in onActivityResult.
     */
    private static final int REQUEST_ALBUM = 1;
    private static final int REQUEST_CLOTHES = 2;
    /**
     * Cap on picked images. It matches the nine upload slots passed to pushimg.
     */
    private static final int MAX_IMAGES = 9;

    private EditText contentEt;
    private MultiImageView imagesView;
    private TextView clothesTv;
    /**
     * Picked images, stored as URI strings in pick order. This is also the list shown by
     * imagesView.
     */
    private final ArrayList<String> images = new ArrayList<>();
    /**
     * Pieces received from the broadcast, passed back to AddClothesActivity as its starting data.
     */
    private List<ClothesBean.DataEntity.RowsEntity> clothes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slide_show);
        BarTintManger.getBar(this);
        AppManager.getAppManager().addActivity(this);
        contentEt = (EditText) findViewById(R.id.slide_show_content);
        imagesView = (MultiImageView) findViewById(R.id.slide_show_images);
        clothesTv = (TextView) findViewById(R.id.slide_show_clothes);
        findViewById(R.id.slide_show_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.slide_show_add_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cap is checked before the picker opens. Each pick adds one image, so this
                // path cannot push the list past nine.
                if (images.size() >= MAX_IMAGES) {
                    ContentUtil.makeToast(SlideShowActivity.this, "最多选 " + MAX_IMAGES + " 张");
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_ALBUM);
            }
        });
        clothesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current list goes along under data; an ArrayList is Serializable.
                startActivityForResult(new Intent(SlideShowActivity.this, AddClothesActivity.class)
                        .putExtra("data", (Serializable) clothes), REQUEST_CLOTHES);
            }
        });
        findViewById(R.id.slide_show_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // Binds the empty list so the image grid starts in a known state.
        imagesView.setList(images);
        // Registered in onCreate, not onResume, so pieces sent while AddClothesActivity covers
        // this screen are still received.
        registerReceiver(clothesReceiver, new IntentFilter("file_addClothes"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AddClothesActivity hands a chosen piece over by the broadcast file_addClothes (see
        // clothesReceiver) and answers 31 when the user leaves to go shopping: this screen closes too
        if (requestCode == REQUEST_CLOTHES && resultCode == 31) {
            finish();
            return;
        }
        // A cancelled pick, or a result without an Intent, changes nothing.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == REQUEST_ALBUM) {
            Uri uri = data.getData();
            if (uri != null) {
                // Only the URI string is kept here; imageBody reads the image bytes at upload
                // time.
                images.add(uri.toString());
                imagesView.setList(images);
            }
        }
    }

    /** AddClothesAdapter sends the piece the user tapped under "data" (file_addClothes). */
    private final BroadcastReceiver clothesReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null extra is ignored. Each received piece is appended and the label shows the new
            // count; a third piece, for example, shows (3).
            ClothesBean.DataEntity.RowsEntity chosen = (ClothesBean.DataEntity.RowsEntity) intent.getSerializableExtra("data");
            if (chosen != null) {
                clothes.add(chosen);
                clothesTv.setText("搭配的衣服（" + clothes.size() + "）");
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(clothesReceiver);
    }

    private void submit() {
        // The text may be empty; only images are required.
        String content = contentEt.getText().toString().trim();
        if (images.isEmpty()) {
            ContentUtil.makeToast(this, "请至少选一张图片");
            return;
        }
        // Only the id of each chosen piece is sent.
        List<String> clothesIds = new ArrayList<>();
        for (ClothesBean.DataEntity.RowsEntity c : clothes) {
            clothesIds.add(c.getId());
        }
        // Final so that the upload callback can add the image URLs before publishing.
        final Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        map.put("content", content);
        map.put("clothes_ids", clothesIds);
        // The progress dialog stays up across both requests and is dismissed on each way they end
        // below.
        if (dialog != null) dialog.show();
        // 选的是本机相册里的图（content uri），服务器读不到：先传上去，发布时带上传好的地址
        RequestBody[] parts = new RequestBody[MAX_IMAGES];
        // Slots past the picked images stay null. With 3 images, parts[3] to parts[8] are null.
        for (int i = 0; i < images.size(); i++) {
            parts[i] = imageBody(Uri.parse(images.get(i)));
        }
        // The nine slots are passed to pushimg by position.
        HttpServiceClient.getInstance().pushimg(parts[0], parts[1], parts[2], parts[3], parts[4], parts[5], parts[6], parts[7], parts[8]).enqueue(new Callback<PushImgBean>() {
            @Override
            public void onResponse(Call<PushImgBean> call, Response<PushImgBean> response) {
                if (response.isSuccessful() && response.body() != null && "ok".equals(response.body().getStatus()) && response.body().getData() != null) {
                    // URLs are collected in the order the server returns them.
                    List<String> urls = new ArrayList<>();
                    for (PushImgBean.DataBean image : response.body().getData()) {
                        urls.add(image.getUrl());
                    }
                    map.put("images", urls);
                    // Publishing starts only after the upload reply is accepted, and the dialog is
                    // still showing at that point.
                    publish(map);
                } else {
                    if (dialog != null) dialog.dismiss();
                    ContentUtil.makeToast(SlideShowActivity.this, "图片上传失败");
                }
            }

            @Override
            public void onFailure(Call<PushImgBean> call, Throwable t) {
                if (dialog != null) dialog.dismiss();
                ContentUtil.makeToast(SlideShowActivity.this, "发布失败");
            }
        });
    }

    /** 相册里的一张图，发送时才从 ContentResolver 读出 */
    private RequestBody imageBody(final Uri uri) {
        // The body is built lazily: the image stream is opened only when OkHttp writes the
        // request, not when the body is created.
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                // Only a generic image type is declared. contentLength keeps the RequestBody
                // default of unknown length.
                return MediaType.parse("image/*");
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // openInputStream can return null. That case is turned into an exception so the
                // upload fails and reaches onFailure instead of sending an empty part.
                InputStream in = getContentResolver().openInputStream(uri);
                if (in == null) {
                    throw new FileNotFoundException(uri.toString());
                }
                // try-with-resources closes the Okio source and, with it, the underlying stream.
                try (Source source = Okio.source(in)) {
                    sink.writeAll(source);
                }
            }
        };
    }

    private void publish(Map<String, Object> map) {
        HttpServiceClient.getInstance().find_add(FindUtil.json(map)).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (dialog != null) dialog.dismiss();
                if (response.isSuccessful() && response.body() != null && "ok".equals(response.body().getStatus())) {
                    // Type 0 carries no id or count, only the signal that a new post exists.
                    sendBroadcast(new Intent("file_discover").putExtra("type", 0));
                    // RESULT_OK tells the opener that a post was published.
                    setResult(RESULT_OK);
                    finish();
                } else if (response.body() != null && response.body().getError() != null) {
                    ContentUtil.makeToast(SlideShowActivity.this, response.body().getError().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                if (dialog != null) dialog.dismiss();
                ContentUtil.makeToast(SlideShowActivity.this, "发布失败");
            }
        });
    }
}
