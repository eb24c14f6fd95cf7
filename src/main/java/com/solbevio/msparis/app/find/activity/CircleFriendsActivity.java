/*
 * Shows one shared post, identified by the circle_friends_id extra, by requesting its details and
 * filling the views from the returned DataBean. onCreate binds views, registers a receiver for the
 * file_discover broadcast and wires the click listeners before the first data call. data cancels
 * any request in flight, and show redraws everything from bean. The like button only sends a
 * request through FindUtil. The screen refreshes when a broadcast carrying this post's id arrives,
 * and the receiver and pending call are released in onDestroy.
 */
package com.solbevio.msparis.app.find.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.ClothesBean;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.BarTintManger;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.GlobalConsts;
import com.solbevio.msparis.app.commom.util.ShareUtil;
import com.solbevio.msparis.app.commom.util.ninegrid.NineGridView;
import com.solbevio.msparis.app.find.bean.FindCommentBean;
import com.solbevio.msparis.app.find.bean.FindDetailsBean;
import com.solbevio.msparis.app.find.util.FindUtil;
import com.solbevio.msparis.app.homepage.util.GlideCircleTransform;
import com.solbevio.msparis.app.mine.util.AllGridView;
import com.solbevio.msparis.app.mine.util.AllListView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 晒图详情（extra circle_friends_id）：作者、文字、九宫格图片、搭配的衣服、点赞和最新评论。
 * 点评论进全部评论页（EvaluateAllActivity），点作者头像进他的晒图（MyCircleActivity），可举报（ReportActivity）。
 */
public class CircleFriendsActivity extends BaseActivity {

    @BindView(R.id.find_user_image)
    ImageView findUserImage;
    @BindView(R.id.find_user_name)
    TextView findUserName;
    @BindView(R.id.find_user_messages)
    TextView findUserMessages;
    @BindView(R.id.find_image_list)
    NineGridView findImageList;
    @BindView(R.id.find_clothes_num)
    TextView findClothesNum;
    @BindView(R.id.find_clothes_list)
    AllGridView findClothesList;
    @BindView(R.id.find_clothes_layout)
    LinearLayout findClothesLayout;
    @BindView(R.id.find_evaluate_list)
    AllListView findEvaluateList;
    @BindView(R.id.not_find_evaluate_layout)
    LinearLayout notFindEvaluateLayout;
    @BindView(R.id.find_evaluate_layout)
    LinearLayout findEvaluateLayout;
    @BindView(R.id.find_evaluate)
    TextView findEvaluate;
    @BindView(R.id.find_evaluate_button)
    ImageView findEvaluateButton;
    @BindView(R.id.back_btn)
    LinearLayout backBtn;
    @BindView(R.id.friends_report)
    RelativeLayout friendsReport;
    @BindView(R.id.item_find_timeTv)
    TextView itemFindTimeTv;
    @BindView(R.id.item_find_addressTv)
    TextView itemFindAddressTv;
    @BindView(R.id.friends_guanzhu)
    ImageView friendsGuanzhu;
    @BindView(R.id.find_image_layout)
    LinearLayout findImageLayout;
    @BindView(R.id.item_find_zanIv)
    ImageView itemFindZanIv;
    @BindView(R.id.item_find_collectTv)
    TextView itemFindCollectTv;
    @BindView(R.id.friends_zan)
    RelativeLayout friendsZan;
    @BindView(R.id.item_find_commentTv)
    TextView itemFindCommentTv;
    @BindView(R.id.friends_pinglun)
    RelativeLayout friendsPinglun;
    @BindView(R.id.friends_share)
    RelativeLayout friendsShare;
    /**
     * Bound as a plain View but cast to LinearLayout when passed to ShareUtil, so the layout must
     * declare it as a LinearLayout.
     */
    @BindView(R.id.friends_line)
    View line;

    /**
     * Kept as the String taken from the intent, and forwarded as is to the report and comment
     * screens.
     */
    private String findId;
    /**
     * Latest details from the server. It is null until the first successful response, and every
     * click handler that reads it checks for that.
     */
    private FindDetailsBean.DataBean bean;
    private Call<FindDetailsBean> detailsCall;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 点赞（type 1）或评论（type 2）之后重新取详情
            if (bean != null && intent.getIntExtra("id", -1) == bean.getId()) {
                data();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_friends);
        ButterKnife.bind(this);
        BarTintManger.getBar(this);
        AppManager.getAppManager().addActivity(this);
        findId = getIntent().getStringExtra("circle_friends_id");
        // Must stay paired with unregisterReceiver in onDestroy, which throws if the receiver was
        // never registered.
        registerReceiver(receiver, new IntentFilter("file_discover"));
        setListeners();
        data();
    }

    private void setListeners() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        friendsReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CircleFriendsActivity.this, ReportActivity.class).putExtra("circle_friends_id", findId));
            }
        });
        friendsZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The like request is sent only when showLoginView returns false. The second
                // argument flips the state: a liked post (1) sends 0, and anything else sends 1.
                if (bean != null && !AccountUtil.showLoginView(CircleFriendsActivity.this)) {
                    FindUtil.like(bean.getId(), bean.getIs_like() == 1 ? 0 : 1);
                }
            }
        });
        // One listener shared by the comment button, the icon and the see-all text, so all three
        // open the full comment list.
        View.OnClickListener toComments = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CircleFriendsActivity.this, EvaluateAllActivity.class).putExtra("circle_friends_id", findId));
            }
        };
        friendsPinglun.setOnClickListener(toComments);
        findEvaluateButton.setOnClickListener(toComments);
        findEvaluate.setOnClickListener(toComments);
        friendsShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 同商品详情：ShareUtil 的微信好友 / 朋友圈弹框，贴在 friends_line 上
                if (bean != null) {
                    // Uses the first image as the share picture, or the author's avatar when there
                    // are no images. The link is H5APP plus share/find/ and the post id.
                    new ShareUtil().share(CircleFriendsActivity.this, (LinearLayout) line, bean.getContent(),
                            bean.getImages() != null && !bean.getImages().isEmpty() ? bean.getImages().get(0) : bean.getHead_image(),
                            GlobalConsts.H5APP + "share/find/" + bean.getId(), 2);
                }
            }
        });
        findUserImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean != null) {
                    // user_id is sent as a String by appending an empty string.
                    startActivity(new Intent(CircleFriendsActivity.this, MyCircleActivity.class).putExtra("user_id", bean.getUser_id() + ""));
                }
            }
        });
    }

    private void data() {
        // Cancelling the previous call keeps an older response from arriving after a newer one and
        // overwriting bean.
        if (detailsCall != null) detailsCall.cancel();
        detailsCall = HttpServiceClient.getInstance().find_details(MyApplication.token, findId);
        detailsCall.enqueue(new Callback<FindDetailsBean>() {
            @Override
            public void onResponse(Call<FindDetailsBean> call, Response<FindDetailsBean> response) {
                // Success needs an HTTP 2xx, a body and status ok. Any other body that has an
                // error object shows that error's message; anything else is silent.
                if (response.isSuccessful() && response.body() != null && "ok".equals(response.body().getStatus())) {
                    bean = response.body().getData();
                    show();
                } else if (response.body() != null && response.body().getError() != null) {
                    ContentUtil.makeToast(CircleFriendsActivity.this, response.body().getError().getMessage());
                }
            }

            @Override
            public void onFailure(Call<FindDetailsBean> call, Throwable t) {
                // Only failures whose description contains timeout produce a message. Other
                // failures, including cancellation, are silent.
                if (t != null && t.toString().contains("timeout")) {
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                }
            }
        });
    }

    /**
     * Redraws every section from bean. Images, clothes and comments get fresh adapters on each
     * call, so repeated refreshes do not stack entries.
     */
    private void show() {
        if (bean == null) return;
        Glide.with(this).load(bean.getHead_image()).transform(new GlideCircleTransform(this)).into(findUserImage);
        findUserName.setText(bean.getName());
        findUserMessages.setText(bean.getContent());
        itemFindTimeTv.setText(bean.getCreated_at());
        itemFindAddressTv.setText(bean.getAddress());
        friendsGuanzhu.setVisibility(bean.getIs_follow() == 1 ? View.VISIBLE : View.GONE);
        List<String> images = bean.getImages();
        // The image block is hidden for null or empty lists, but setList still receives the list
        // as is.
        findImageLayout.setVisibility(images == null || images.isEmpty() ? View.GONE : View.VISIBLE);
        findImageList.setList(images);
        itemFindZanIv.setImageResource(bean.getIs_like() == 1 ? R.mipmap.find_zan_yes : R.mipmap.find_zan_no);
        itemFindCollectTv.setText(String.valueOf(bean.getLike_num()));
        itemFindCommentTv.setText(String.valueOf(bean.getComment_num()));

        // A null clothes list is treated as empty, so the adapter and count text need no null
        // checks. For example, three items give a title showing 3 and a visible section.
        final List<ClothesBean.DataEntity.RowsEntity> clothes = bean.getClothes() == null
                ? new ArrayList<ClothesBean.DataEntity.RowsEntity>() : bean.getClothes();
        findClothesLayout.setVisibility(clothes.isEmpty() ? View.GONE : View.VISIBLE);
        findClothesNum.setText("搭配的衣服（" + clothes.size() + "）");
        findClothesList.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return clothes.size();
            }

            @Override
            public Object getItem(int position) {
                return clothes.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Inflates only when no recycled row is offered. Each row is refilled fully, so
                // stale images or names from a reused row do not show.
                if (convertView == null) {
                    convertView = LayoutInflater.from(CircleFriendsActivity.this).inflate(R.layout.item_find_clothes, parent, false);
                }
                ClothesBean.DataEntity.RowsEntity item = clothes.get(position);
                Glide.with(CircleFriendsActivity.this).load(item.getCover_image()).centerCrop()
                        .into((ImageView) convertView.findViewById(R.id.item_find_clothes_image));
                ((TextView) convertView.findViewById(R.id.item_find_clothes_name)).setText(item.getBrand());
                return convertView;
            }
        });

        List<FindCommentBean.DataBean.RowsBean> comments = bean.getComments() == null
                ? new ArrayList<FindCommentBean.DataBean.RowsBean>() : bean.getComments();
        // Exactly one of the empty placeholder and the comment list is visible.
        notFindEvaluateLayout.setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
        findEvaluateLayout.setVisibility(comments.isEmpty() ? View.GONE : View.VISIBLE);
        // Each comment is flattened to its name, a colon and its content, shown in the
        // item_find_comment_tv view of each row.
        ArrayAdapter<String> commentAdapter = new ArrayAdapter<>(this, R.layout.item_find_comment, R.id.item_find_comment_tv);
        for (FindCommentBean.DataBean.RowsBean c : comments) {
            commentAdapter.add(c.getName() + "：" + c.getContent());
        }
        findEvaluateList.setAdapter(commentAdapter);
        // Uses the server's comment_num rather than the size of the list shown above.
        findEvaluate.setText("查看全部 " + bean.getComment_num() + " 条评论");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        // Cancels any pending request so onResponse does not run after the activity is destroyed.
        // A cancelled call reports to onFailure, which stays silent unless the message mentions a
        // timeout.
        if (detailsCall != null) detailsCall.cancel();
    }
}
