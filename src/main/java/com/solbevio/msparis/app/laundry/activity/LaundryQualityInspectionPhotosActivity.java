package com.solbevio.msparis.app.laundry.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.laundry.adapter.LaundryQualityPhotoAdapter;
import com.solbevio.msparis.app.mine.activity.NewCustomerServiceActivity;
import com.solbevio.msparis.app.mine.util.AllGridView;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows two photo grids filled from string lists passed in the launching intent. The title bar has
 * a back button and a customer-service entry with an unread-count badge.
 */
public class LaundryQualityInspectionPhotosActivity extends BaseActivity {
    public Activity INSTANCE;
    @BindView(R.id.left_layout)
    RelativeLayout leftLayout;
    @BindView(R.id.xiaoxi_tv)
    TextView xiaoxiTv;
    @BindView(R.id.right_layout)
    RelativeLayout rightLayout;
    @BindView(R.id.photo_list)
    AllGridView photoList;
    @BindView(R.id.photo2_list)
    AllGridView photo2List;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    public List<String> check_image_url = new ArrayList<>();
    public List<String> image_url = new ArrayList<>();
    Intent intent = new Intent();
    UnreadCountChangeListener listener;
    LaundryQualityPhotoAdapter photoAdapter;
    LaundryQualityPhotoAdapter photoAdapter2;
    @BindView(R.id.title)
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_inspection_report_photo);
        ButterKnife.bind(this);
        // INSTANCE must be set before initView, because both adapters are created with it.
        INSTANCE = this;
        initView();
        // A count of zero or less hides the badge. The null checks cover callbacks that arrive
        // after unbind has nulled the views.
        listener = new UnreadCountChangeListener() {
            @Override
            public void onUnreadCountChange(int count) {
                // 处理新消息未读数变化事件
                if (count > 0) {
                    if (xiaoxiTv != null) {
                        xiaoxiTv.setVisibility(View.VISIBLE);
                        xiaoxiTv.setText(count + "");
                    }
                } else {
                    if (xiaoxiTv != null) {
                        xiaoxiTv.setVisibility(View.INVISIBLE);
                    }
                }
            }
        };
        Unicorn.addUnreadCountChangeListener(listener, true);
    }

    @Override
    protected void onDestroy() {
        Unicorn.addUnreadCountChangeListener(listener, false);
        super.onDestroy();
    }

    private void initView() {
        // A missing extra yields null and replaces the empty default list. The checks below then
        // leave that adapter without data.
        check_image_url = getIntent().getStringArrayListExtra("check_image_url");
        image_url = getIntent().getStringArrayListExtra("image_url");
        photoAdapter = new LaundryQualityPhotoAdapter(INSTANCE);
        photoList.setAdapter(photoAdapter);

        photoAdapter2 = new LaundryQualityPhotoAdapter(INSTANCE);
        photo2List.setAdapter(photoAdapter2);

        if (check_image_url != null && check_image_url.size() > 0) {
            photoAdapter.setData(check_image_url);
        }
        if (image_url != null && image_url.size() > 0) {
            photoAdapter2.setData(image_url);
        }
    }

    @OnClick({R.id.left_layout, R.id.right_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_layout:
                finish();
                break;
            case R.id.right_layout:
                // The single intent field is reused, and setClass sets its target again on each
                // click.
                intent.setClass(INSTANCE, NewCustomerServiceActivity.class);
                startActivity(intent);
                break;
        }
    }
}
