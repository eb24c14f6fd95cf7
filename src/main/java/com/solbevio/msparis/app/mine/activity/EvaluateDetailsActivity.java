/*
 * Shows one submitted product review for an order item. It reads the item id from the launching
 * intent, fetches the review with the stored access token, and fills the product image, star
 * rating, fit checkboxes, remark text and photo list. onCreate sets the layout and binds views
 * before initView and requestData run, because both use the bound views. The response is kept in
 * bean, which initData and the photo click handler both read. Tapping a photo opens the
 * full-screen viewer with every image URL and the tapped position.
 */
package com.solbevio.msparis.app.mine.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.selfview.StarBarView;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.MemoryReleaseUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.mine.adapter.EvaluateDetailsAdapter;
import com.solbevio.msparis.app.mine.bean.EvaluateDetailsBean;
import com.solbevio.msparis.app.mine.util.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 描述：评价晒图详情
 */
public class EvaluateDetailsActivity extends BaseActivity {

    /**
     * Looked up with findViewById in setTitleBar instead of through the binding.
     */
    private ETitleBar titleBar;
    @BindView(R.id.evaluate_image_list)
    ListView evaluateImageList;
    @BindView(R.id.evaluate_scrollView)
    ScrollView evaluateScrollView;
    @BindView(R.id.evaluate_list_image)
    LinearLayout evaluateListImage;
    @BindView(R.id.evaluate_image)
    ImageView evaluateImage;
    @BindView(R.id.evaluate_star)
    StarBarView evaluateStar;
    @BindView(R.id.checkbox_1)
    CheckBox checkbox1;
    @BindView(R.id.checkbox_2)
    CheckBox checkbox2;
    @BindView(R.id.checkbox_3)
    CheckBox checkbox3;
    @BindView(R.id.evaluate_title)
    TextView evaluateTitle;

    /**
     * Reloaded from shared storage on every request; a null or empty value means no request is
     * sent.
     */
    private String token = "";
    /**
     * Defaults to 0 when the intent carries no such extra.
     */
    private int order_split_item_id = 0;//拆分订单item的ID

    private EvaluateDetailsAdapter adapter;
    /**
     * Set from the response body in onResponse and read later by initData and the photo click
     * handler; it stays null until a response arrives.
     */
    private EvaluateDetailsBean bean;//评价详情



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_details);
        setTitleBar();
        // Binding must follow setContentView so the annotated views exist; initView and the later
        // initData both use them.
        ButterKnife.bind(this);
        initView();
        requestData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the AppManager stack once it is destroyed.
        AppManager.getAppManager().finishActivity(this);
        MemoryReleaseUtil.memoryRelease(bean);
    }

    public void initView() {
        order_split_item_id = getIntent().getIntExtra("order_split_item_id", 0);

        adapter = new EvaluateDetailsAdapter(this);
        evaluateImageList.setDividerHeight(0);
        evaluateImageList.setAdapter(adapter);
        evaluateImageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<String> imageUrls = new ArrayList<>();
                // The URLs are built from the same images list that initData gives the adapter, so
                // the clicked row position points at the same photo in the viewer.
                for (int i = 0; i < bean.getData().getImages().size(); i++) {
                    imageUrls.add(bean.getData().getImages().get(i).getSrc());
                }

                ExclusiveUtils.toShowBigImages(EvaluateDetailsActivity.this, imageUrls, position);
            }
        });
    }

    public void requestData() {
        // The dialog opens before the token check, so the branch with no token must close it too.
        dialog.show();
        this.token = TXShareFileUtil.getInstance().getString("access_token", null);
        if (this.token != null && this.token.length() > 0) {
            HttpServiceClient.getInstance().evaluate_details(token, order_split_item_id).enqueue(new retrofit2.Callback<EvaluateDetailsBean>() {

                @Override
                public void onResponse(Call<EvaluateDetailsBean> call, Response<EvaluateDetailsBean> response) {
                    // Dismissed first so that every response outcome, success or error, closes the
                    // dialog.
                    Eutil.dismiss_base(dialog);
                    if (response.isSuccessful()) {

                        bean = response.body();
                        // The literal comes first, so a null status takes the error branch instead
                        // of throwing.
                        if ("ok".equals(bean.getStatus())) {
                            initData();
                        } else {
                            ToastUtil.showMessage(bean.getError().getMessage());
                        }
                    } else {
                        ToastUtil.showMessage("网络连接异常");
                    }

                }

                @Override
                public void onFailure(Call<EvaluateDetailsBean> call, Throwable t) {
                    // A transport failure closes the dialog and shows a network message.
                    Eutil.dismiss_base(dialog);
                    ToastUtil.showMessage("网络连接异常");

                }
            });

        } else {
            Eutil.dismiss_base(dialog);
        }
    }

    public void initData() {
        //商品图片
        Glide.with(MyApplication.getApp())
                .load(bean.getData().getImage())
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade()
                .into(evaluateImage);
        //商品服务
        evaluateStar.setStarRating(bean.getData().getProduct_vote());
        //尺码大小
        checkbox1.setChecked(false);
        checkbox2.setChecked(false);
        checkbox3.setChecked(false);
        // fit_vote 1 checks checkbox3, 2 checks checkbox1 and 3 checks checkbox2. Because all
        // three were cleared just above, any other value leaves every box unchecked, and a
        // fit_vote of 2 leaves only checkbox1 checked.
        if (bean.getData().getFit_vote() == 1) {
            checkbox3.setChecked(true);
        } else if (bean.getData().getFit_vote() == 2) {
            checkbox1.setChecked(true);
        }
        if (bean.getData().getFit_vote() == 3) {
            checkbox2.setChecked(true);
        }
        // Disabled so the stored answer is shown but cannot be changed.
        checkbox1.setEnabled(false);
        checkbox2.setEnabled(false);
        checkbox3.setEnabled(false);
        //用户备注
        evaluateTitle.setText(bean.getData().getProduct_remark());
        //用户晒图
        adapter.setData(bean.getData().getImages());
        // Called after setData, so the adapter already holds the new rows when the list is sized.
        Utility.setListViewHeightBasedOnChildren(evaluateImageList);
        //滚动到顶部
        evaluateScrollView.post(new Runnable() {
            @Override
            public void run() {
                // Posted to the view's queue so it runs after the current work finishes, once the
                // new content has been laid out.
                evaluateScrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }
    private void setTitleBar() {
        titleBar = (ETitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("评价晒图");
        titleBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        titleBar.setTitleColor(Color.parseColor("#000000"));
        titleBar.setLeftImageResource(R.mipmap.back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the parent class's back handling directly, as if back had been pressed.
                EvaluateDetailsActivity.super.onBackPressed();
            }
        });
    }
}
