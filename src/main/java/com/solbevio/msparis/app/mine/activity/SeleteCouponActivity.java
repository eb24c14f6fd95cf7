/*
 * Lets the user pick a coupon for an order and hands the choice back to the screen that opened it.
 * initView reads the order details from intent extras, then requestData pages through the server's
 * coupon list and initData splits each page into usable (is_available 1) and unusable
 * (is_available 0) rows shown in two grids. Pulling down reloads page 1, pulling up asks for the
 * next page, and exchangeCoupon redeems a typed code and reloads. Tapping a usable coupon, the
 * no-coupon row, the title bar back button or the back key each write coupon_id (and sometimes
 * coupon_message) into the launching intent and finish with result code 10001.
 */
package com.solbevio.msparis.app.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.ListUtils;
import com.solbevio.msparis.app.commom.util.MemoryReleaseUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.view.PullToRefreshView;
import com.solbevio.msparis.app.mine.adapter.SeleteNoCouponItemAdapter;
import com.solbevio.msparis.app.mine.adapter.SeleteOKCouponItemAdapter;
import com.solbevio.msparis.app.mine.bean.CouponDialogBean;
import com.solbevio.msparis.app.mine.bean.ExchangeCouponBean;
import com.solbevio.msparis.app.mine.bean.SeleteCouponBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @Description 选择优惠券
 */
public class SeleteCouponActivity extends BaseActivity {
    /**
     * Read from the "order_item" extra and passed unchanged to the coupon query.
     */
    String order_item = null;
    private String token = "";
    private ETitleBar titleBar;
    private SeleteOKCouponItemAdapter okAdapter;
    private SeleteNoCouponItemAdapter noAdapter;
    private CheckBox checkBox;
    /**
     * Last response whose status was "ok"; initData builds the lists from it and the exit paths
     * read its available-coupon count.
     */
    private SeleteCouponBean bean = null;
    /**
     * The intent that started this screen; results are added to it and it is handed back through
     * setResult, so extras the caller sent return alongside coupon_id.
     */
    private Intent intent;
    /**
     * One-based page number, reset to 1 on resume and on pull-down.
     */
    private int page = 1;
    /**
     * Sent to the server as the page size; initData compares the row count against the literal 10
     * rather than this field.
     */
    private int page_size = 10;
    private String price = "";
    /**
     * Picks the target class set on the returned intent in intentData (1, 2 or 3); also sent with
     * the coupon query.
     */
    private int type = 0;
    private int type_id = 0;
    /**
     * Selected coupon id as a string; "0" means no coupon, which makes intentData and the back
     * handlers add coupon_message.
     */
    private String coupon_id = "0";
    /**
     * okRows and noRows keep growing across pages until initData replaces them when page is 1.
     */
    private List<CouponDialogBean> okRows = new ArrayList<>();
    private List<CouponDialogBean> noRows = new ArrayList<>();
    private int second_hand_price = 0;
    private ExchangeCouponBean exchangeCouponBean;
    /**
     * Only matters on back when exactly one usable coupon is listed: then that coupon's id is
     * returned only if an exchange succeeded.
     */
    private boolean is_duihuan = false;  //是否已兑换过优惠券

    @BindView(R.id.select_title1)
    TextView selectTitle1;
    @BindView(R.id.select_title2)
    TextView selectTitle2;
    @BindView(R.id.select_title3)
    TextView selectTitle3;
    @BindView(R.id.not_coupon_title)
    LinearLayout notCouponTitle;
    @BindView(R.id.select_ok_gridview)
    GridView selectOkGridview;
    @BindView(R.id.select_ok_layout)
    LinearLayout selectOkLayout;
    @BindView(R.id.select_no_gridview)
    GridView selectNoGridview;
    @BindView(R.id.select_no_layout)
    LinearLayout selectNoLayout;
    @BindView(R.id.coupon_edit)
    EditText couponEdit;
    @BindView(R.id.coupon_button)
    TextView couponButton;
    @BindView(R.id.refresh)
    PullToRefreshView refresh;
    @BindView(R.id.not_coupon)
    ImageView notCoupon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selete_coupon);
        intent = getIntent();
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        setTitleBar();
        // initView runs after binding and after setTitleBar, as it uses the bound views.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads from the first page every time the screen resumes.
        refresh.setFooter(true);
        page = 1;
        requestData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
        MemoryReleaseUtil.memoryRelease(okRows, noRows);
    }

    /**
     * @Description 控件初始化
     */
    public void initView() {
        second_hand_price = getIntent().getIntExtra("second_hand_price", 0);
        // The id may arrive as a String or an int extra; getStringExtra gives null when it was
        // stored as an int, so the int form is tried next. For example int 25 becomes "25", while
        // a missing extra or 0 becomes "0".
        coupon_id = getIntent().getStringExtra("coupon_id");
        if (coupon_id == null) {
            int couponid = getIntent().getIntExtra("coupon_id", 0);
            if (couponid != 0) {
                coupon_id = "" + couponid;
            } else {
                coupon_id = "0";
            }
        }
        price = getIntent().getStringExtra("price");
        type = getIntent().getIntExtra("type", 0);
        type_id = getIntent().getIntExtra("type_id", 0);
        order_item = getIntent().getStringExtra("order_item");

        okAdapter = new SeleteOKCouponItemAdapter(SeleteCouponActivity.this);
        noAdapter = new SeleteNoCouponItemAdapter(SeleteCouponActivity.this);
        selectOkGridview.setAdapter(okAdapter);
        selectNoGridview.setAdapter(noAdapter);

        // Exchange stays disabled until the watcher sees text in the field.
        couponButton.setClickable(false);

        couponEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text, even spaces, enables the button; clearing the field disables
                // it again.
                if (s.length() > 0) {
                    couponButton.setTextColor(getResources().getColor(R.color.white));
                    couponButton.setBackgroundResource(R.drawable.tv_textview_background_black);
                    couponButton.setClickable(true);
                    Eutil.onEvent(SeleteCouponActivity.this, "BTN_MY_COUPON_NOT_USE");

                } else {
                    couponButton.setTextColor(getResources().getColor(R.color.gray));
                    couponButton.setBackgroundResource(R.drawable.tv_textview_white_bg);
                    couponButton.setClickable(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        refresh.setFooter(true); //是否上拉加载
        refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                // Pull-down re-enables paging, since initData may have turned the footer off on a
                // short last page.
                refresh.setFooter(true);
                page = 1;
                requestData();
            }
        });

        refresh.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                // Advance to the next page; onFailure steps it back if the request fails.
                page = page + 1;
                requestData();
            }
        });

        notCouponTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing no coupon forces "0", so intentData also attaches the coupon_message
                // text.
                coupon_id = "0";
                intentData(coupon_id);
            }
        });
    }

    /**
     * @Description 获取数据
     */
    public void requestData() {
        Eutil.show_base(dialog);
        token = MyApplication.token;
        // Without a token no request is made, but the dialog and both refresh indicators are still
        // closed so the pull spinner stops.
        if (token == null || token.length() <= 0) {
            Eutil.dismiss_base(dialog);
            refresh.onFooterRefreshComplete();
            refresh.onHeaderRefreshComplete();
            return;
        }
        // Page numbers go as strings; Retrofit on Android delivers these callbacks on the main
        // thread, so views are updated directly.
        HttpServiceClient.getInstance().coupon_selete(token, price, order_item, second_hand_price, type, type_id, page + "", page_size + "").enqueue(new Callback<SeleteCouponBean>() {
            @Override
            public void onResponse(Call<SeleteCouponBean> call, Response<SeleteCouponBean> response) {
                Eutil.dismiss_base(dialog);
                refresh.onFooterRefreshComplete();
                refresh.onHeaderRefreshComplete();
                // Only an HTTP success whose body status is "ok" reaches initData; any other
                // status shows the server's error message.
                if (response.isSuccessful()) {
                    bean = response.body();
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
            public void onFailure(Call<SeleteCouponBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                // Roll back the page so the next pull-up retries it; for example, if page 3 fails,
                // page becomes 2 and the next pull-up asks for 3 again.
                if (page > 1) {
                    page = page - 1;
                }
                refresh.onFooterRefreshComplete();
                refresh.onHeaderRefreshComplete();
                ToastUtil.showMessage("数据获取失败");
            }
        });
    }

    /**
     * @Description 兑换优惠券
     */
    public void exchangeCoupon(String code) {
        Eutil.show_base(dialog);
        token = MyApplication.token;
        // The exchange request is a JSON body with access_token, code and channel fields.
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", token);
        map.put("code", code);
        map.put("channel", "android");
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, JsonUtil.toJson(map));

        if (token == null || token.length() <= 0) {
            Eutil.dismiss_base(dialog);
            return;
        }
        HttpServiceClient.getInstance().exchange_coupon(body).enqueue(new Callback<ExchangeCouponBean>() {
            @Override
            public void onResponse(Call<ExchangeCouponBean> call, Response<ExchangeCouponBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    exchangeCouponBean = response.body();
                    if ("ok".equals(exchangeCouponBean.getStatus())) {
                        ToastUtil.showAnimToast("兑换成功");
                        // After a successful exchange the list is reloaded so the new coupon can
                        // appear. Clearing the field also disables the button through the watcher,
                        // and the flag tells the back handlers an exchange happened.
                        requestData();
                        couponEdit.setText("");
                        is_duihuan = true;

                    } else {
                        ToastUtil.showMessage(exchangeCouponBean.getError().getMessage());
                    }
                } else {
                    ToastUtil.showMessage("网络连接异常");
                }
            }

            @Override
            public void onFailure(Call<ExchangeCouponBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                ToastUtil.showMessage("网络异常");
            }
        });
    }

    /**
     * Rebuilds both grids from bean; page 1 replaces the lists, later pages append to them. Rows
     * whose is_available is neither 0 nor 1 are dropped.
     */
    public void initData() {
        selectOkLayout.setVisibility(View.VISIBLE);
        selectNoLayout.setVisibility(View.VISIBLE);
        notCoupon.setVisibility(View.GONE);
        //清空数据
        if (page == 1) {
            okRows = new ArrayList<>();
            noRows = new ArrayList<>();
        }
        for (int i = 0; i < bean.getData().getRows().size(); i++) {
            //is_available 0：优惠券不可用 1：优惠券可用
            if (bean.getData().getRows().get(i).getIs_available() == 1) {
                okRows.add(bean.getData().getRows().get(i));
            } else if (bean.getData().getRows().get(i).getIs_available() == 0) {
                noRows.add(bean.getData().getRows().get(i));
            }
        }

        //1.请求成功，判断是否有可用数据，有就加载
        if (okRows.size() > 0) {
            selectOkLayout.setVisibility(View.VISIBLE);
            okAdapter.setData(okRows);
            // Marks the coupon that was preselected when the screen opened (or none for "0").
            okAdapter.setCheckIndex(coupon_id);
        } else {
            selectOkLayout.setVisibility(View.GONE);
        }
        // Shows the server's available-coupon count, not the number of usable rows loaded so far.
        selectTitle2.setText(bean.getData().getAvailable_coupon_number() + "");

        //2.请求成功，判断是否有不可用数据，有就加载
        if (noRows.size() > 0) {
            selectNoLayout.setVisibility(View.VISIBLE);
            noAdapter.setData(noRows);
        } else {
            selectNoLayout.setVisibility(View.GONE);
        }
        ListUtils.setGridViewHeightBasedOnChildren(selectOkGridview, 1);
        ListUtils.setGridViewHeightBasedOnChildren(selectNoGridview, 1);
        // Position indexes okRows, the same list handed to okAdapter, so the tapped cell maps to
        // its coupon id.
        selectOkGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intentData(okRows.get(position).getId() + "");
            }
        });

        //3.请求成功，判断可用数据和不可用数据都为空，显示友好界面
        if (okRows.size() < 1 && noRows.size() < 1) {
            selectOkLayout.setVisibility(View.GONE);
            selectNoLayout.setVisibility(View.GONE);
            notCoupon.setVisibility(View.VISIBLE);
            notCouponTitle.setVisibility(View.GONE);
        } else {
            notCouponTitle.setVisibility(View.VISIBLE);
        }

        // A page with fewer than 10 rows is treated as the last one, so pull-up stops; for
        // example, 23 coupons give 10, 10 and then 3 rows, and the third page turns the footer
        // off.
        if (bean.getData().getRows().size() < 10) {
            refresh.setFooter(false); //是否上拉加载
        }
    }

    /**
     * Returns the chosen id to the caller; type values other than 1, 2 and 3 leave the intent's
     * target class as it was. For id "0" a message is added built from the available count, or a
     * fixed text when that count is 0.
     */
    public void intentData(String id) {
        if (type == 1) {
            intent.setClass(SeleteCouponActivity.this, ConfirmCardOrderActivity.class);
        } else if (type == 2) {
            intent.setClass(SeleteCouponActivity.this, RenewCardActivity.class);
        } else if (type == 3) {
            intent.setClass(SeleteCouponActivity.this, UpgradeCardActivity.class);
        } else if (type == 5) {
        }
        Eutil.makeLog("优惠券点击了");
        if (id.equals("0")) {
            if (bean.getData().getAvailable_coupon_number() > 0) {
                intent.putExtra("coupon_message", bean.getData().getAvailable_coupon_number() + "张优惠券可用");
            } else {
                intent.putExtra("coupon_message", "无可用优惠券");
            }

        }
        intent.putExtra("coupon_id", id);
        // Result code 10001 is shared by all exits from this screen.
        setResult(10001, intent);
        finish();
    }

    /**
     * Bound to coupon_button by the generated binding, which wraps it in a debouncing listener.
     */
    @OnClick({R.id.coupon_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.coupon_button:
                Eutil.onEvent(this, "BTN_MY_COUPON_EXCHANGE");
                // Surrounding spaces are trimmed before the code is sent.
                exchangeCoupon(couponEdit.getText().toString().trim());
                break;
        }
    }

    /**
     * @Description 设置统一头部
     */
    private void setTitleBar() {
        titleBar = (ETitleBar) this.findViewById(R.id.title_bar);
        titleBar.setTitle("");
        titleBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        titleBar.setTitleColor(Color.parseColor("#000000"));
        titleBar.setLeftImageResource(R.mipmap.back);
        // With more than one usable coupon the current coupon_id is returned; with exactly one,
        // that coupon's id is returned only after an exchange, otherwise the caller's own
        // coupon_id extra is left as sent. An unset or "0" selection is then overwritten with "0"
        // plus the count message, and with no usable coupons only the no-coupon message is added.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Eutil.onEvent(SeleteCouponActivity.this, "BTN_MY_COUPON_BACK");
                if (okRows != null && okRows.size() > 0) {
                    if (okRows != null && okRows.size() == 1) {
                        if (is_duihuan) {
                            intent.putExtra("coupon_id", okRows.get(0).getId());
                        }
                    } else {
                        intent.putExtra("coupon_id", coupon_id);
                    }

                    if (coupon_id == null || coupon_id.equals("0")) {
                        intent.putExtra("coupon_message", bean.getData().getAvailable_coupon_number() + "张优惠券可用");
                        intent.putExtra("coupon_id", "0");
                    }
                } else {
                    intent.putExtra("coupon_message", "无可用优惠券");
                }

                setResult(10001, intent);
                finish();
            }
        });
    }
    /**
     * Repeats the title bar back logic so both back routes return the same result.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Eutil.onEvent(SeleteCouponActivity.this, "BTN_MY_COUPON_BACK");
            if (okRows != null && okRows.size() > 0) {
                if (okRows != null && okRows.size() == 1) {
                    if (is_duihuan) {
                        intent.putExtra("coupon_id", okRows.get(0).getId());
                    }
                } else {
                    intent.putExtra("coupon_id", coupon_id);
                }

                if (coupon_id == null || coupon_id.equals("0")) {
                    intent.putExtra("coupon_message", bean.getData().getAvailable_coupon_number() + "张优惠券可用");
                    intent.putExtra("coupon_id", "0");
                }
            } else {
                intent.putExtra("coupon_message", "无可用优惠券");
            }

            setResult(10001, intent);
            finish();
            // The activity is already finishing here, so the event is not passed on to the default
            // back handling.
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }
}
