/*
 * Collects a feedback message in a chosen category and posts it to the server. The category list
 * arrives serialized in the intent as "feedback_categories" and feeds an adapter. That adapter
 * backs a dropdown popup anchored under the category text. Picking an entry sets the visible
 * label, keeps the entry's code in selectedCategrory and prefills the content with the entry's
 * default text. Release validates the category text and the content. feedback() then builds the
 * request with FeedbackFactory and sends it through RestManager as request type 49, and
 * requestDataOk closes the page when the response reports success.
 */
package com.solbevio.msparis.activity;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solbevio.msparis.Constants;
import com.solbevio.msparis.R;
import com.solbevio.msparis.adapter.FeedbackCategrayAdapter;
import com.solbevio.msparis.bean.BaseBean;
import com.solbevio.msparis.bean.OrderDetails;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.solbevio.msparis.factory.FeedbackFactory;
import com.solbevio.msparis.handler.FeedbackHandler;
import com.solbevio.msparis.manager.RestManager;
import com.solbevio.msparis.app.commom.util.AndroidUtil;
import com.solbevio.msparis.utils.ToastUtil;
import com.mireno.frame.util.TXRegexValidateUtil;

import java.util.ArrayList;

public class FeedBackActivity extends BaseActivity {
    private FrameLayout btnBack;
    private Button btnRelease;
    private TextView tvTitle;
    private TextView txtCategray;
    private EditText editContent;
    private FeedbackCategrayAdapter categrayListAdapter;
    // 类别弹出层
    private PopupWindow categrayPop;
    /**
     * This empty list is replaced in initView by the intent extra. The adapter and the popup's
     * click listener both use that replacement, so item positions line up with what is shown.
     */
    private ArrayList<OrderDetails.FeedbackCategories> feedbackCategorieList = new ArrayList<>();
    private boolean poptype = false;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_feedback);
    }

    /**
     * Holds the code of the chosen category, not its label. It stays null until an item in the
     * popup is tapped, and feedback() sends it as the category.
     */
    private String selectedCategrory;

    @Override
    public void initView() {
        feedbackCategorieList = (ArrayList<OrderDetails.FeedbackCategories>) getIntent().getSerializableExtra(
                "feedback_categories");
        btnBack = (FrameLayout) findViewById(R.id.btnBack);
        btnRelease = (Button) findViewById(R.id.btnRelease);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        txtCategray = (TextView) findViewById(R.id.txtCategray);
        editContent = (EditText) findViewById(R.id.editContent);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(this);
        btnRelease.setOnClickListener(this);
        txtCategray.setOnClickListener(this);
        tvTitle.setText("反馈和意见");
        categrayListAdapter = new FeedbackCategrayAdapter(this);
        categrayListAdapter.setDataList(feedbackCategorieList);
        // Must run after the adapter is created and filled, because the popup's ListView takes the
        // adapter here. It must also run before any click, because onClick uses categrayPop
        // without a null check.
        initStatusPop();
    }

    @Override
    public void initData() {

    }

    @Override
    public void updateView() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btnBack:
            backPage();
            break;
        case R.id.txtCategray:
            // showAsDropDown anchors the popup under the tapped category view. The isShowing check
            // avoids showing it again while it is already open.
            if (categrayPop.isShowing() == false) {
                categrayPop.showAsDropDown(v);
            }
            break;
        case R.id.btnRelease:
            if (!TXRegexValidateUtil.isEmpty(txtCategray, "类别") && !TXRegexValidateUtil.isEmpty(editContent, "内容")) {
                showLoading();
                feedback();
            }
            break;
        default:
            break;
        }
    }

    private void feedback() {
        FeedbackFactory feedbackFactory = new FeedbackFactory();
        feedbackFactory.setCategory(selectedCategrory);
        feedbackFactory.setContent(editContent.getText().toString());
        // The target id comes from the "id" extra of the starting intent and is sent along with
        // the feedback.
        feedbackFactory.setId(getIntent().getStringExtra("id"));
        String url = feedbackFactory.getUrlWithQueryString(Constants.URL_FEED_BACK);
        // The 49 given to FeedbackHandler is the request type that requestDataOk checks, so the
        // two numbers must stay equal.
        RestManager.requestRemoteData(this, url, feedbackFactory.create(), new FeedbackHandler(49));
    }

    // 类别弹窗
    private void initStatusPop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_feedback_categray, null);
        contentView.setBackgroundColor(Color.WHITE);
        categrayPop = new PopupWindow(contentView, AndroidUtil.dip2px(mContext, 200),
                LayoutParams.WRAP_CONTENT);
        ListView popupWindowLv = (ListView) contentView.findViewById(R.id.popuWindowsLv);
        popupWindowLv.setAdapter(categrayListAdapter);
        popupWindowLv.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes the same list the adapter displays, so it maps to
                // the entry that was shown. Choosing a category overwrites whatever is in the
                // content field with that entry's default_value.
                txtCategray.setText(feedbackCategorieList.get(position).label);
                selectedCategrory = feedbackCategorieList.get(position).code;
                editContent.setText(feedbackCategorieList.get(position).default_value);
                categrayPop.dismiss();
            }
        });
        // With a background drawable set and outside touch and focus enabled, a tap outside the
        // popup or the back key dismisses it.
        categrayPop.setBackgroundDrawable(new BitmapDrawable());
        categrayPop.setOutsideTouchable(true);
        categrayPop.setFocusable(true);
    }

    @Override
    public boolean handleMessage(Message msg) {

        return false;
    }

    @Override
    public boolean handleAsynMsg(Message msg) {
        return false;
    }

    @Override
    public void requestDataOk(HttpResponseEvent httpResponseEvent, Object evt) {
        // hideLoading runs for every response before the type check, ending the loading state
        // started in onClick.
        hideLoading();
        if (httpResponseEvent.requestType == 49) {
            BaseBean baseBean = (BaseBean) evt;
            // A success value of 1 means the feedback was accepted. Any other value shows the
            // server's error_message and keeps the page open so the user can send again.
            if (baseBean.success == 1) {
                ToastUtil.showMessage("反馈成功");
                backPage();
            } else {
                ToastUtil.showMessage(baseBean.meta.error_message);
            }
        }
    }

}
