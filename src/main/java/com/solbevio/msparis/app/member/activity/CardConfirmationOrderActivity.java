/*
 * Shows the order confirmation screen for buying, renewing or upgrading a membership card, then
 * submits the order and routes the user to payment or to a result screen. Launch extras set
 * card_type, card_operation (3 means upgrade) and fragmentPosition, which together pick the
 * confirm endpoint, the coupon type code and the submit endpoint. Each confirm response replaces
 * operationBean and is drawn by setViewData, while fields such as card_id, price, coupon_id and
 * upgrade_mode hold the current choice that later requests send. Tapping a plan, toggling
 * auto-renew, redeeming a code or returning from the coupon picker requests the confirm data
 * again. When signing happens in an external wallet link, onResume and pay_done poll the server
 * for completion, up to a retry limit, before opening the result screen.
 */
package com.solbevio.msparis.app.member.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.activity.WebViewActivity;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.util.AndroidUtil;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.DisplayUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.member.adapter.CardOperationAdapter;
import com.solbevio.msparis.app.member.bean.CardOperationBean;
import com.solbevio.msparis.app.member.bean.NewGiftBean;
import com.solbevio.msparis.app.mine.activity.MyCardActivity;
import com.solbevio.msparis.app.mine.activity.PayCardActivity;
import com.solbevio.msparis.app.mine.activity.PayResultActivity;
import com.solbevio.msparis.app.mine.activity.SeleteCouponActivity;
import com.solbevio.msparis.app.mine.bean.CardUpgradeBean;
import com.solbevio.msparis.app.mine.bean.ExchangeCouponBean;
import com.solbevio.msparis.app.mine.bean.PriceCardBean;
import com.solbevio.msparis.app.mine.util.NewBuyCardDialog;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 会员卡确认订单
 */

public class CardConfirmationOrderActivity extends BaseActivity {

    /**
     * Not bound by ButterKnife; setTitleBar looks it up with findViewById.
     */
    private ETitleBar titleBar;

    @BindView(R.id.confirm_card_title2)
    TextView confirmCardTitle2;
    @BindView(R.id.confirm_card_line)
    RelativeLayout confirmCardLine;

    @BindView(R.id.card_coupon_layout)
    LinearLayout cardCouponLayout;

    @BindView(R.id.card_list)
    RecyclerView cardList;

    @BindView(R.id.card_tryView)
    View tryView;

    @BindView(R.id.operation_background)
    LinearLayout operationBackground;

    @BindView(R.id.operation_layout)
    LinearLayout operationLayout;
    @BindView(R.id.operation_image)
    TextView operationImage;
    @BindView(R.id.operation_title)
    TextView operationTitle;
    @BindView(R.id.operation_price)
    TextView operationPrice;
    @BindView(R.id.operation_old_price)
    TextView operationOldPrice;
    @BindView(R.id.operation_text)
    TextView operationText;

    @BindView(R.id.card_operate_image)
    ImageView cardOperateImage;

    @BindView(R.id.card_copywriting_layout)
    LinearLayout cardCopywritingLayout;

    @BindView(R.id.card_copywriting)
    TextView cardCopywriting;
    // 绑定在 card_copywriting_text 上（CardConfirmationOrderActivity_ViewBinding）
    TextView cardCopywritingText;

    @BindView(R.id.card_date_text)
    TextView cardDateText;

    @BindView(R.id.card_date)
    TextView cardDate;

    @BindView(R.id.card_all_price)
    TextView cardAllPrice;

    @BindView(R.id.coupon_edit)
    EditText couponEdit;

    @BindView(R.id.coupon_button)
    TextView couponButton;

    @BindView(R.id.card_densityfree_ll)
    LinearLayout cardDensityfreeLl;

    @BindView(R.id.card_densityfree_rl)
    RelativeLayout cardDensityfreeRl;

    @BindView(R.id.card_densityfree_iv)
    ImageView cardDensityfreeIv;

    @BindView(R.id.card_check_iv)
    ImageView cardCheckIv;

    @BindView(R.id.card_check_tv)
    TextView cardCheckTv;

    @BindView(R.id.card_checked_image)
    ImageView cardCheckedImage;

    @BindView(R.id.card_checked_text)
    TextView cardCheckedText;

    @BindView(R.id.card_checked)
    LinearLayout cardChecked;

    @BindView(R.id.card_submit)
    TextView cardSubmit;

    /**
     * Grid adapter for the plan tiles; initView gives it INSTANCE, so initView must run after
     * INSTANCE is set in onCreate.
     */
    CardOperationAdapter adapter;

    /**
     * Latest confirm response from requestData1, requestData2 or requestData3. It stays null until
     * the first successful reply, which is why the tile click handlers check it before calling
     * setCheck.
     */
    CardOperationBean operationBean;
    /**
     * Holds the last card_check reply, read only inside that callback.
     */
    BaseBean baseBean;
    public String card_type = "";//会员卡类型
    /**
     * Derived in initView: 4 when card_type is "gold", otherwise 0; sent with the confirm request
     * and the order.
     */
    public int bundle_privilege = 0;//是否是黄金
    /**
     * Read from the launch intent with a default of 1, so any caller that omits the extra gets the
     * non-upgrade flow.
     */
    public int card_operation = 0;//3为升级
    /**
     * Only checked when card_operation is 3: 0 uses requestData2 and card_upgrade, 1 uses
     * requestData3 and order_card_upgrade_clothes.
     */
    int fragmentPosition = 0;

    /**
     * One Intent instance is reused for every screen this activity opens from it, so extras put in
     * earlier stay on it for later launches.
     */
    Intent intent = new Intent();
    /**
     * Counts payment_done polls made by pay_done; onDestroy sets it to 33 so that no further poll
     * is sent after the activity goes away.
     */
    int num_overtime = 0;
    /**
     * Agreement checkbox state; starts true, and card_submit refuses to continue while it is
     * false.
     */
    private boolean checked = true;
    /**
     * Auto-renew opt-in shown by cardCheckIv; starts true, matching the 1 that initData sends on
     * the first confirm request.
     */
    private boolean isFree = true;
    /**
     * Id of the selected plan or trial row; set by setCheck and initAllView and sent to the gift,
     * check, order and coupon requests.
     */
    private int card_id;
    /**
     * Kept as a String because the ids are concatenated with "" when copied from a row. It is null
     * until a response or the coupon picker sets it, and is sent back so the server can price with
     * that coupon.
     */
    private String coupon_id = null;
    /**
     * Set from the order response and used by pay_done and pay_result to identify the order being
     * polled.
     */
    private int order_id;
    /**
     * Price of the current row, passed to the coupon picker and to the coupon exchange request.
     */
    private int price;
    /**
     * Set just before the wallet signing link is opened; when it is true, onResume asks whether
     * signing finished. pay_result clears it.
     */
    private boolean isFreePay;

    /**
     * Shows the gift list fetched by requestNewCardGift; created in initView against this
     * activity.
     */
    public NewBuyCardDialog newBuyCardDialog;

    /**
     * True only while the selected row allows auto-renew (see autoRenew); gates whether isFree is
     * honoured in requests and in the order.
     */
    private boolean can_auto_renew;
    /**
     * Taken from the selected row; upgrade sends it only when it is non-zero.
     */
    private int upgrade_mode;
    /**
     * Reference to this activity, used as the Context for dialogs, intents and the adapter, and
     * registered with AppManager.
     */
    private CardConfirmationOrderActivity INSTANCE;


    /**
     * Order matters: views must be bound before initView touches them, and initView must read the
     * intent extras before initData branches on card_operation and fragmentPosition.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_confirmation_order);
        ButterKnife.bind(this);

        INSTANCE = this;
        // Registers the screen in the app's card activity list kept by AppManager.
        AppManager.getAppManager().addCardActivity(INSTANCE);
        setTitleBar();
        initView();
        initData();
    }

    /**
     * Chooses the confirm endpoint from the launch mode: upgrades go to requestData2 or
     * requestData3 by fragmentPosition, everything else goes to requestData1. It is also re-run
     * after a coupon is picked or redeemed, so the new coupon_id is priced.
     */
    private void initData() {
        if (3 == card_operation) {
            if (fragmentPosition == 0) {
                requestData2();
            } else {
                requestData3();
            }
            cardDateText.setText("升级周期");
        } else {
            // Asks for auto-renew pricing up front, which agrees with isFree starting as true.
            requestData1(1);
            cardDateText.setText("有效期");
        }
    }

    /**
     * Reads the launch extras, sets up the plan grid and the coupon field, and wires the plan,
     * trial and auto-renew click handlers. Every handler here reads operationBean, which is filled
     * later by a confirm response.
     */
    public void initView() {

        newBuyCardDialog = new NewBuyCardDialog(INSTANCE);
        card_type = getIntent().getStringExtra("card_type");
        // For example card_type "gold" gives 4, while "RENTNEW" or a missing extra (null) gives 0,
        // since "gold".equals(null) is false.
        bundle_privilege = "gold".equals(card_type) ? 4 : 0;
        card_operation = getIntent().getIntExtra("card_operation", 1);
        fragmentPosition = getIntent().getIntExtra("fragmentPosition", 0);
        // Draws the agreement box to match the initial checked value of true.
        cardCheckedImage.setImageResource(checked ? R.mipmap.buy_card_checked : R.mipmap.buy_card_unchecked);

        // Upgrade mode (card_operation 3) lays plans out in 2 columns; every other mode uses 3.
        GridLayoutManager gridManager = new GridLayoutManager(INSTANCE, 3 == card_operation ? 2 : 3, LinearLayoutManager.VERTICAL, false);
        cardList.setLayoutManager(gridManager);
        adapter = new CardOperationAdapter(INSTANCE);
        adapter.setHas_upgrade(3 == card_operation);
        cardList.setAdapter(adapter);


        // Enables the redeem button only while the code field has text; the click handler still
        // trims and rejects whitespace-only input.
        couponEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    couponButton.setTextColor(getResources().getColor(R.color.white));
                    couponButton.setBackgroundResource(R.drawable.tv_textview_background_black);
                    couponButton.setClickable(true);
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
        // Underlines the agreement link text; tapping it opens the agreement page in onClick.
        cardCheckedText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        cardCheckedText.getPaint().setAntiAlias(true);

        // Tapping a plan tile makes it the only selected row and redraws the price area from it.
        adapter.setClickListener(new CardOperationAdapter.ClickListener() {
            @Override
            public void onClick(int position) {
                // Guards against a tap before any confirm response has arrived or when the list is
                // empty, since setCheck indexes into the rows.
                if (operationBean != null && operationBean.getData().getRows() != null && operationBean.getData().getRows().size() > 0) {
                    // This background marks the trial tile as not selected; the trial tile's own
                    // handler switches to the other drawable.
                    operationBackground.setBackgroundResource(R.drawable.new_card_operation2);

                    // setCheck must run before initAllView because it also refreshes auto-renew
                    // visibility and coupon_id for the new row.
                    setCheck(position);

                    initAllView(operationBean.getData().getRows().get(position));
                }

            }
        });

        // Tapping the trial tile deselects every plan row and shows the trial row's prices
        // instead.
        tryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (operationBean != null && operationBean.getData() != null && operationBean.getData().getRow_try() != null) {
                    operationBackground.setBackgroundResource(R.drawable.new_card_operation);

                    // -1 tells setCheck to clear all plan rows and take card_id, price and
                    // coupon_id from the trial row.
                    setCheck(-1);

                    initAllView(operationBean.getData().getRow_try());
                }
            }
        });

        // Flips the auto-renew opt-in, updates its icon and banner, and re-requests the confirm
        // data so the totals match the new choice.
        cardCheckIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isFree = !isFree;
                cardCheckIv.setImageResource(isFree ? R.mipmap.checked : R.mipmap.unable_check);
                cardDensityfreeIv.setVisibility(isFree ? View.VISIBLE : View.GONE);

                // In upgrade mode only fragmentPosition 0 reloads, and requestData2 sends just the
                // token and coupon, so the opt-in itself is not part of that request.
                if (3 == card_operation) {//是升级
                    if (fragmentPosition == 0) {//会员卡
                        requestData2();

                    }
                    cardDateText.setText("升级周期");
                } else {

                    // The flag sent is 1 only when the selected row allows auto-renew and the user
                    // has opted in; every other case sends 0.
                    if (can_auto_renew) {//续费
                        if (isFree) {
                            requestData1(1);
                        } else {
                            requestData1(0);
                        }
                    } else {
                        requestData1(0);
                    }


                    cardDateText.setText("有效期");

                }
            }
        });
    }

    /**
     * Shows the auto-renew section only when some row is both selected and renewable;
     * can_auto_renew ends true exactly in that case. Each non-matching row before the match resets
     * the flag and hides the section, and the break stops the loop at the first match so it is not
     * hidden again.
     */
    private void autoRenew() {
        if (operationBean != null && operationBean.getData() != null) {
            List<CardOperationBean.RowTryEntity> rows = operationBean.getData().getRows();
            if (rows != null) {
                for (int i = 0; i < rows.size(); i++) {
                    if (rows.get(i).getIs_selected() == 1 && rows.get(i).getCan_auto_renew() == 1) {
                        cardDensityfreeLl.setVisibility(View.VISIBLE);
                        can_auto_renew = true;
                        if (rows.get(i).getAuto_renew_text() != null && !"".equals(rows.get(i).getAuto_renew_text())) {
                            cardDensityfreeRl.setVisibility(View.VISIBLE);
                            cardCheckTv.setText(Html.fromHtml(rows.get(i).getAuto_renew_text()));
                        } else {
                            cardDensityfreeRl.setVisibility(View.GONE);
                        }

                        // In upgrade mode or when card_type is "auto_renew" the opt-in box is
                        // hidden, so the user cannot change isFree from this section there.
                        if (3 == card_operation || "auto_renew".equals(card_type)) {
                            cardCheckIv.setVisibility(View.GONE);
                        } else {
                            cardCheckIv.setVisibility(View.VISIBLE);
                        }
                        loadFreePic(rows.get(i).getAuto_renew_image());
                        // Redraws the opt-in icon and banner from the current isFree, so a reload
                        // keeps the user's choice. This branch uses the "unchecked" icon, while
                        // the toggle handler uses "unable_check" for the same state.
                        if (isFree) {
                            cardCheckIv.setImageResource(R.mipmap.checked);
                            cardDensityfreeIv.setVisibility(View.VISIBLE);

                        } else {
                            cardCheckIv.setImageResource(R.mipmap.unchecked);
                            cardDensityfreeIv.setVisibility(View.GONE);

                        }
                        break;
                    }
                    // Runs for every row that is not a selected, renewable row; if the loop finds
                    // no match, the section stays hidden and can_auto_renew stays false.
                    can_auto_renew = false;
                    cardDensityfreeLl.setVisibility(View.GONE);
                }
            }
        }


    }

    /**
     * Hides the auto-renew banner when there is no image; otherwise it sizes the banner to the
     * screen width less 40dp, keeping the image's aspect ratio.
     */
    private void loadFreePic(CardOperationBean.BannerEntity image) {
        if (image == null) {
            cardDensityfreeIv.setVisibility(View.GONE);
        } else {
            cardDensityfreeIv.setVisibility(View.VISIBLE);
            int width = DisplayUtil.getDisplayWidthPixels(MyApplication.getApp()) - DisplayUtil.dip2px(INSTANCE, 40);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Height is width divided by the image's width-to-height ratio. For example, a 1080px
            // screen at density 3 gives 1080 - 120 = 960px; a 750x300 image has a ratio of 2.5, so
            // the height is 384px.
            layoutParams.height = (int) ((width) / ((double) image.getWidth() * 1.0 / (image.getHeight())));
            layoutParams.setMargins(0, 0, 0, DisplayUtil.dip2px(MyApplication.getApp(), 10));

            cardDensityfreeIv.setLayoutParams(layoutParams);
            ExclusiveUtils.loadMemberImageView(INSTANCE, cardDensityfreeIv, image.getImage(), 0);
        }
    }

    /**
     * Makes at most one plan row selected and copies the chosen row's id, price and coupon into
     * the fields used by later requests. position is an index into rows, or -1 for the trial row.
     */
    private void setCheck(int position) {
        for (int i = 0; i < operationBean.getData().getRows().size(); i++) {
            // Clears every row first so the adapter never shows two selected tiles.
            operationBean.getData().getRows().get(i).setIs_selected(0);
        }
        if (position != -1) {
            upgrade_mode = operationBean.getData().getRows().get(position).getUpgrade_mode();
            operationBean.getData().getRows().get(position).setIs_selected(1);
            card_id = operationBean.getData().getRows().get(position).getId();
            price = operationBean.getData().getRows().get(position).getPrice();
            coupon_id = operationBean.getData().getRows().get(position).getCoupon_id() + "";
            // Auto-renew availability depends on the newly selected row, so it is recomputed only
            // for plan rows; for the trial row the section keeps its last state.
            autoRenew();

        } else {
            // The trial row is optional in the response; when it is absent, the previous card_id,
            // price and coupon_id are kept.
            if (operationBean.getData().getRow_try() != null) {
                card_id = operationBean.getData().getRow_try().getId();
                price = operationBean.getData().getRow_try().getPrice();
                coupon_id = operationBean.getData().getRow_try().getCoupon_id() + "";
            }
        }

        // Pushes the changed selection flags back to the grid.
        adapter.updateData(operationBean.getData().getRows());
    }

    /**
     * Draws a confirm response. Nothing is updated unless the response has at least one plan row,
     * so a reply with only a trial row leaves the screen as it was.
     */
    public void setViewData() {
        if (operationBean != null && operationBean.getData().getRows() != null && operationBean.getData().getRows().size() > 0) {
            // Runs first so can_auto_renew reflects the server's selected row before any later
            // request reads it.
            autoRenew();
            if (operationBean.getData().getBanner() != null) {
                cardOperateImage.setVisibility(View.VISIBLE);

                CardOperationBean.BannerEntity ad = operationBean.getData().getBanner();

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.width = ExclusiveUtils.getScreenWidth(MyApplication.getApp());
                // Banner height keeps the image's aspect ratio at full screen width; for example,
                // a 750x400 banner on a 1080px screen gives 1080 * 400 / 750 = 576px.
                layoutParams.height = (int) (layoutParams.width
                        * ((double) ad.getHeight() * 1.0 / (ad.getWidth())));

                cardOperateImage.setLayoutParams(layoutParams);

                ExclusiveUtils.loadImageUrl(INSTANCE, ad.getImage(), cardOperateImage);
            } else {
                cardOperateImage.setVisibility(View.GONE);
            }
            if (operationBean.getData().getRow_try() != null) {
                tryView.setVisibility(View.VISIBLE);

                // Seeds coupon_id from the trial row; if a plan row is also marked selected, the
                // loop below overwrites it.
                coupon_id = operationBean.getData().getRow_try().getCoupon_id() + "";

                // Whichever tile the server marked as selected decides the background and which
                // row feeds the price area.
                if (1 == operationBean.getData().getRow_try().getIs_selected()) {
                    operationBackground.setBackgroundResource(R.drawable.new_card_operation);
                    initAllView(operationBean.getData().getRow_try());
                } else {
                    operationBackground.setBackgroundResource(R.drawable.new_card_operation2);
                }

                if (operationBean.getData().getRow_try().getDescription().length() > 0) {
                    operationImage.setText(operationBean.getData().getRow_try().getDescription());
                    operationLayout.setVisibility(View.VISIBLE);
                } else {
                    operationLayout.setVisibility(View.GONE);
                }

                operationTitle.setText(operationBean.getData().getRow_try().getName());
                operationPrice.setText(AndroidUtil.getIntPrice_not(operationBean.getData().getRow_try().getPrice()));
                operationOldPrice.setText("¥" + AndroidUtil.getIntPrice_not(operationBean.getData().getRow_try().getMarket_price()));
                // The daily price is shown as returned, while the other prices go through the
                // AndroidUtil formatters.
                operationText.setText("¥" + operationBean.getData().getRow_try().getDaily_price() + "元/天");

                // Strikes through the market price; ANTI_ALIAS_FLAG is included because setFlags
                // replaces the paint's whole flag set.
                operationOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            } else {
                tryView.setVisibility(View.GONE);
            }

            // Uses the first plan row the server marked as selected; its upgrade_mode, coupon and
            // prices win over the trial row's values set above.
            if (adapter != null) {
                adapter.updateData(operationBean.getData().getRows());
                for (int i = 0; i < operationBean.getData().getRows().size(); i++) {
                    if (1 == operationBean.getData().getRows().get(i).getIs_selected()) {
                        upgrade_mode = operationBean.getData().getRows().get(i).getUpgrade_mode();
                        coupon_id = operationBean.getData().getRows().get(i).getCoupon_id() + "";
                        initAllView(operationBean.getData().getRows().get(i));
                        break;
                    }
                }
            }

        }
    }

    /**
     * Copies the row's id and price into the shared fields and fills the gift, period, coupon and
     * total labels from it; a null row changes nothing.
     */
    private void initAllView(CardOperationBean.RowTryEntity item) {
        if (item != null) {
            card_id = item.getId();
            price = item.getPrice();

            // The gift section is shown only when the gifts have a non-zero total value.
            if (0 == item.getGift_total_price()) {
                cardCopywritingLayout.setVisibility(View.GONE);
            } else {
                cardCopywritingLayout.setVisibility(View.VISIBLE);

                cardCopywriting.setText("总价值¥" + AndroidUtil.getIntPriceShowPoint(item.getGift_total_price()));
            }

            // A days value of 0 shows the auto-renew wording instead of a day count; for example,
            // 30 shows "30天".
            cardDate.setText(0 == item.getDays() ? "到期自动续费" : item.getDays() + "天");

            // Three cases: no applied discount and no usable coupons gives gray "no coupon" text;
            // an applied discount (coupon non-zero) shows the amount taken off; otherwise it shows
            // how many coupons can be used.
            if (0 == item.getCoupon() && 0 == item.getAvailable_coupon_number()) {

                confirmCardTitle2.setText("无可用优惠券");
                confirmCardTitle2.setTextColor(ContextCompat.getColor(INSTANCE, R.color.gray));

            } else if (0 != item.getCoupon()) {

                confirmCardTitle2.setText("-¥" + AndroidUtil.getIntPriceShowPoint(item.getCoupon()));
                confirmCardTitle2.setTextColor(ContextCompat.getColor(INSTANCE, R.color.ff3333));

            } else {

                confirmCardTitle2.setText(item.getAvailable_coupon_number() + "张优惠券可用");
                confirmCardTitle2.setTextColor(ContextCompat.getColor(INSTANCE, R.color.ff3333));

            }


            // The total shown comes from the server's total for the row, not from price minus
            // coupon computed here.
            cardAllPrice.setText("¥" + AndroidUtil.getIntPriceShowPoint(item.getTotal()));
        }
    }

    /**
     * Fetches the buy/renew confirm data for the current card_type, plan, coupon and auto-renew
     * flag (1 or 0), then redraws through setViewData. On the first call card_id is still 0 and
     * coupon_id is null.
     */
    public void requestData1(int anto_renew) {
        // The progress dialog is dismissed first in both callbacks, so it closes whatever the
        // outcome.
        Eutil.show_base(dialog);
        HttpServiceClient.getInstance().order_card_confirm_v4(MyApplication.token, card_type, bundle_privilege, card_id,
                coupon_id, anto_renew, card_operation, "platform")
                .enqueue(new Callback<CardOperationBean>() {
                    @Override
                    public void onResponse(Call<CardOperationBean> call, Response<CardOperationBean> response) {
                        Eutil.dismiss_base(dialog);
                        if (response.isSuccessful()) {
                            operationBean = response.body();
                            // Only an "ok" status replaces the screen; other statuses show the
                            // server's error message. operationBean still holds the failed body
                            // afterwards.
                            if ("ok".equals(operationBean.getStatus())) {
                                setViewData();
                            } else {
                                ToastUtil.showMessage(operationBean.getError().getMessage());
                            }
                        } else {
                            ToastUtil.showMessage("网络连接中断");
                        }
                    }

                    @Override
                    public void onFailure(Call<CardOperationBean> call, Throwable t) {
                        Eutil.dismiss_base(dialog);
                        // Only timeout failures produce a toast; other transport errors close the
                        // dialog without a message.
                        if (t != null && t.toString().contains("timeout")) {
                            ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                        }
                    }
                });
    }

    /**
     * Confirm request for the membership-card upgrade (fragmentPosition 0); it sends only the
     * token and the current coupon_id, and the reply is drawn the same way as in requestData1.
     */
    public void requestData2() {
        Eutil.show_base(dialog);
        HttpServiceClient.getInstance().upgrade_confirm_v2(MyApplication.token, coupon_id)
                .enqueue(new Callback<CardOperationBean>() {
                    @Override
                    public void onResponse(Call<CardOperationBean> call, Response<CardOperationBean> response) {
                        Eutil.dismiss_base(dialog);
                        if (response.isSuccessful()) {
                            operationBean = response.body();
                            if ("ok".equals(operationBean.getStatus())) {
                                setViewData();
                            } else {
                                ToastUtil.showMessage(operationBean.getError().getMessage());
                            }
                        } else {
                            ToastUtil.showMessage("网络连接中断");
                        }
                    }

                    @Override
                    public void onFailure(Call<CardOperationBean> call, Throwable t) {
                        Eutil.dismiss_base(dialog);
                        if (t != null && t.toString().contains("timeout")) {
                            ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                        }
                    }
                });
    }

    /**
     * Confirm request for the other upgrade tab (fragmentPosition 1); it mirrors requestData2 with
     * a different endpoint.
     */
    public void requestData3() {
        Eutil.show_base(dialog);
        HttpServiceClient.getInstance().order_upgrade_confirm_clothes(MyApplication.token, coupon_id)
                .enqueue(new Callback<CardOperationBean>() {
                    @Override
                    public void onResponse(Call<CardOperationBean> call, Response<CardOperationBean> response) {
                        Eutil.dismiss_base(dialog);
                        if (response.isSuccessful()) {
                            operationBean = response.body();
                            if ("ok".equals(operationBean.getStatus())) {
                                setViewData();
                            } else {
                                ToastUtil.showMessage(operationBean.getError().getMessage());
                            }
                        } else {
                            ToastUtil.showMessage("网络连接中断");
                        }
                    }

                    @Override
                    public void onFailure(Call<CardOperationBean> call, Throwable t) {
                        Eutil.dismiss_base(dialog);
                        if (t != null && t.toString().contains("timeout")) {
                            ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                        }
                    }
                });
    }

    /**
     * Fetches the gift list for the current card_id and shows it in newBuyCardDialog; it is
     * triggered by tapping the gift-value row.
     */
    public void requestNewCardGift() {
        Eutil.show_base(dialog);
        HttpServiceClient.getInstance().order_renewal_gift_v2(MyApplication.token, card_id)
                .enqueue(new Callback<NewGiftBean>() {
                    @Override
                    public void onResponse(Call<NewGiftBean> call, Response<NewGiftBean> response) {
                        Eutil.dismiss_base(dialog);
                        if (response.isSuccessful()) {
                            NewGiftBean renewalGiftBean = response.body();
                            if ("ok".equals(renewalGiftBean.getStatus())) {
                                newBuyCardDialog.setCardGift(renewalGiftBean.getData());
                                newBuyCardDialog.show();
                            } else {
                                ToastUtil.showMessage(renewalGiftBean.getError().getMessage());

                            }
                        } else {
                            // A non-success HTTP reply shows a parse-error toast here, unlike the
                            // confirm requests, which show a connection-lost toast.
                            ToastUtil.showAnimToast("数据解析异常");
                        }
                    }

                    @Override
                    public void onFailure(Call<NewGiftBean> call, Throwable t) {
                        Eutil.dismiss_base(dialog);
                        ToastUtil.showMessage("网络异常");
                    }
                });
    }


    /**
     * Places the buy/renew order for the current card_id and coupon_id, then branches on the
     * reply: poll for an auto-renew result, open the result or payment screen, or hand the signing
     * link to the wallet app. It is reached only after card_check succeeds in onClick.
     */
    public void commit_order() {
        Eutil.show_base(dialog);
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        map.put("card_id", card_id);
        map.put("coupon_id", coupon_id);
        // Always sent as 1 from this screen.
        map.put("check_deposit", 1);
        map.put("bundle_privilege", bundle_privilege);

        // Same rule as the confirm request: auto_renew is 1 only when the row allows it and the
        // user opted in.
        if (can_auto_renew) {
            if (isFree) {
                map.put("auto_renew", 1);
            } else {
                map.put("auto_renew", 0);
            }
        } else {
            map.put("auto_renew", 0);
        }

        // The order is posted as a JSON body built from the map, not as form fields.
        RequestBody requestBody = RequestBody.create
                (MediaType.parse
                        ("application/json; charset=utf-8"), JsonUtil.toJson(map));

        HttpServiceClient.getInstance().order_card(requestBody).enqueue(new Callback<PriceCardBean>() {
            @Override
            public void onResponse(Call<PriceCardBean> call, Response<PriceCardBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    PriceCardBean cardBean = response.body();
                    // Enters the handling only when the body exists and, for an "ok" status, also
                    // carries data; an "ok" reply without data just closes the dialog.
                    if (cardBean != null && (cardBean.getData() != null || !"ok".equals(cardBean.getStatus()))) {
                        if ("ok".equals(cardBean.getStatus())) {

                            //保存订单id
                            order_id = cardBean.getData().getOrder_id();
                            //自动续费

                            if (1 == cardBean.getData().getAuto_renew() && "".equals(cardBean.getData().getAlipay_sign_url())) {

                                // Auto-renew with an empty sign URL means no signing step is
                                // needed, so the order status is polled straight away. A null URL
                                // does not match "" and falls through to the branch below.
                                pay_done();

                            } else {
                                if (cardBean.getData().getAlipay_sign_url() == null || "".equals(cardBean.getData().getAlipay_sign_url())) {
                                    // is_pay 1 goes straight to the success screen; otherwise the
                                    // payment screen gets the order details as string extras. In
                                    // both cases this screen then closes.
                                    if (cardBean.getData().getIs_pay() == 1) {
                                        intent.setClass(INSTANCE, PayResultActivity.class);
                                        intent.putExtra("pay_type", true);
                                        intent.putExtra("order_type", 1);
                                        intent.putExtra("card_name", cardBean.getData().getOrder_theme());
                                        intent.putExtra("card_type", card_type);

                                    } else {
                                        intent.setClass(INSTANCE, PayCardActivity.class);
                                        intent.putExtra("pay_amount", "" + cardBean.getData().getTotal_sale());
                                        intent.putExtra("card_type", card_type);
                                        intent.putExtra("card_id", "" + card_id);
                                        intent.putExtra("order_id", "" + cardBean.getData().getOrder_id());
                                        intent.putExtra("cover_img", "" + cardBean.getData().getCover_img());
                                        intent.putExtra("order_theme", "" + cardBean.getData().getOrder_theme());
                                        intent.putExtra("order_no", "" + cardBean.getData().getOrder_no());
                                        intent.putExtra("order_type", 1);
                                    }
                                    startActivity(intent);
                                    INSTANCE.finish();
                                } else {
                                    //免密支付
                                    if (AndroidUtil.isApkExit(MyApplication.getApp(), "com.eg.android.AlipayGphone")) {
                                        // Set before leaving for the wallet so that onResume, on
                                        // return, asks whether signing finished and starts
                                        // polling.
                                        isFreePay = true;

                                        // A local Intent that shadows the shared field, so the
                                        // wallet launch does not carry the extras stored on the
                                        // field.
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        // The sign URL is URL-encoded because it travels as a
                                        // query parameter inside the deep link.
                                        intent.setData(Uri
                                                .parse("alipays://platformapi/startapp?appId=20000067&url="
                                                        + URLEncoder.encode(cardBean.getData().getAlipay_sign_url())));
                                        startActivity(intent);
                                    } else {
                                        // When the wallet app is not installed, only a toast is
                                        // shown; the order stays created and the user stays here.
                                        ContentUtil.makeToast("未安装支付宝钱包");
                                    }
                                }
                            }

                        } else {
                            // For this error code the confirm button opens the user's card list;
                            // any other error just shows the message with a close button.
                            if ("15067".equals(cardBean.getError().getCode())) {
                                new AlertDialog(INSTANCE).builder()
                                        .setHasTitleMsg(cardBean.getError().getMessage())
                                        .setCancelable(false)
                                        .setNegativeButton("取消", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                            }
                                        }).setPositiveButton("确认", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        intent.setClass(INSTANCE, MyCardActivity.class);
                                        startActivity(intent);
                                    }
                                })
                                        .show();
                            } else {
                                new AlertDialog(INSTANCE).builder()
                                        .setHasTitleMsg(cardBean.getError().getMessage())
                                        .setCancelable(false)
                                        .setNegativeButton("关闭", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                            }
                                        })
                                        .show();
                            }

                        }
                    }
                } else {
                    ToastUtil.showMessage("系统太忙啦，等等再试哦");
                }
            }

            @Override
            public void onFailure(Call<PriceCardBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                if (t != null && t.toString().contains("timeout")) {
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                }
            }
        });
    }

    /**
     * Submits a card upgrade with the current coupon and, when set, upgrade_mode, using the
     * endpoint for the active tab. Any card_operation or fragmentPosition outside the two upgrade
     * cases leaves call null and sends nothing.
     */
    public void upgrade() {
        Eutil.show_base(dialog);
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        map.put("coupon_id", coupon_id);

        // upgrade_mode 0 is left out of the body entirely rather than sent as 0.
        if (upgrade_mode != 0) {
            map.put("upgrade_mode", upgrade_mode);
        }

        RequestBody requestBody = RequestBody.create
                (MediaType.parse
                        ("application/json; charset=utf-8"), JsonUtil.toJson(map));

        Call<CardUpgradeBean> call = null;
        if (3 == card_operation && fragmentPosition == 0) {
            call = HttpServiceClient.getInstance().card_upgrade(requestBody);
        } else if (3 == card_operation && 1 == fragmentPosition) {
            call = HttpServiceClient.getInstance().order_card_upgrade_clothes(requestBody);
        }
        if (call != null) {
            call.enqueue(new Callback<CardUpgradeBean>() {
                @Override
                public void onResponse(Call<CardUpgradeBean> call, Response<CardUpgradeBean> response) {
                    Eutil.dismiss_base(dialog);
                    if (response.isSuccessful()) {
                        CardUpgradeBean cardUpgradeBean = response.body();
                        if (cardUpgradeBean != null && (cardUpgradeBean.getData() != null || !"ok".equals(cardUpgradeBean.getStatus()))) {
                            if ("ok".equals(cardUpgradeBean.getStatus())) {
                                // Same routing as commit_order but with order_type 3. This screen
                                // is not finished afterwards, so back returns here.
                                if (cardUpgradeBean.getData().getIs_pay() == 1) {
                                    intent.setClass(INSTANCE, PayResultActivity.class);
                                    intent.putExtra("pay_type", true);
                                    intent.putExtra("order_type", 3);
                                    intent.putExtra("card_type", card_type);
                                    intent.putExtra("card_name", cardUpgradeBean.getData().getOrder_theme());

                                } else {
                                    intent.setClass(INSTANCE, PayCardActivity.class);
                                    intent.putExtra("card_type", card_type);
                                    intent.putExtra("pay_amount", "" + cardUpgradeBean.getData().getTotal_sale());
                                    intent.putExtra("card_id", "" + card_id);
                                    intent.putExtra("order_id", "" + cardUpgradeBean.getData().getOrder_id());
                                    intent.putExtra("cover_img", "" + cardUpgradeBean.getData().getCover_img());
                                    intent.putExtra("order_theme", "" + cardUpgradeBean.getData().getOrder_theme());
                                    intent.putExtra("order_no", "" + cardUpgradeBean.getData().getOrder_no());
                                    intent.putExtra("order_type", 3);
                                }

                                startActivity(intent);
                            } else {
                                new AlertDialog(INSTANCE).builder()
                                        .setHasTitleMsg(cardUpgradeBean.getError().getMessage())
                                        .setCancelable(false)
                                        .setNegativeButton("关闭", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                            }
                                        })
                                        .show();
                            }
                        }
                    } else {
                        ToastUtil.showMessage("系统太忙啦，等等再试哦");
                    }
                }

                @Override
                public void onFailure(Call<CardUpgradeBean> call, Throwable t) {
                    // Any transport failure shows the busy toast, unlike the other requests, which
                    // toast only on timeouts.
                    ToastUtil.showMessage("系统太忙啦，等等再试哦");
                    Eutil.dismiss_base(dialog);
                }
            });
        }
    }

    //兑换优惠券码
    public void exchangeCoupon(String code) {
        // Redeems a typed coupon code against the current plan. On success it clears the field
        // and, when the coupon applies to this order, sets coupon_id and re-runs initData to price
        // with it.
        Eutil.show_base(dialog);

        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        map.put("code", code);
        map.put("channel", "android");
        // Uses the same type codes as the coupon picker in onClick (17, 6, 10 or 1), chosen by
        // upgrade tab or card_type.
        if (3 == card_operation && 1 == fragmentPosition) {
            map.put("type", 17);
        } else if (3 == card_operation && fragmentPosition == 0) {
            map.put("type", 6);
        } else {
            if ("RENTNEW".equals(card_type) || "RENTNEW_VIP".equals(card_type)) {
                map.put("type", 10);
            } else {
                map.put("type", 1);
            }
        }
        // price and id let the server decide whether the redeemed coupon can be used on this plan.
        map.put("price", price);
        map.put("id", card_id);

        RequestBody requestBody = RequestBody.create
                (MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));

        HttpServiceClient.getInstance().exchange_coupon(requestBody).enqueue(new Callback<ExchangeCouponBean>() {
            @Override
            public void onResponse(Call<ExchangeCouponBean> call, Response<ExchangeCouponBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    ExchangeCouponBean exchangeCouponBean = response.body();
                    if ("ok".equals(exchangeCouponBean.getStatus())) {
                        couponEdit.setText("");
                        ToastUtil.showMessage("兑换成功");
                        // A reply without data or discount raises NullPointerException, which is
                        // swallowed here; the code then counts as redeemed but is not applied.
                        try {
                            if (exchangeCouponBean.getData().isCan_use()) {
                                coupon_id = exchangeCouponBean.getData().getDiscount().getCoupon_id() + "";
                                initData();
                            }
                        } catch (NullPointerException e) {
                        }
                    } else {
                        ToastUtil.showMessage(exchangeCouponBean.getError().getMessage());
                    }
                } else {
                    ToastUtil.showMessage("系统太忙啦，等等再试哦");
                }
            }

            @Override
            public void onFailure(Call<ExchangeCouponBean> call, Throwable t) {
                // Transport failures only close the dialog, with no message.
                Eutil.dismiss_base(dialog);
            }
        });
    }


    /**
     * Handles the coupon picker, code redeem, gift list, agreement toggle and link, and submit.
     * Submit is blocked until the agreement box is ticked.
     */
    @OnClick({R.id.card_coupon_layout, R.id.card_checked_text, R.id.card_checked_image, R.id.card_checked,
            R.id.card_submit, R.id.card_copywriting_layout, R.id.coupon_button})
    public void onClick(View view) {
        switch (view.getId()) {
            //优惠券
            case R.id.card_coupon_layout:

                intent.setClass(INSTANCE, SeleteCouponActivity.class);
                intent.putExtra("price", "" + price);

                if (3 == card_operation && 1 == fragmentPosition) {
                    intent.putExtra("type", 17);//升级穿戴2选1
                } else if (3 == card_operation && fragmentPosition == 0) {
                    intent.putExtra("type", 6);//升级
                } else {
                    if ("RENTNEW".equals(card_type) || "RENTNEW_VIP".equals(card_type)) {
                        intent.putExtra("type", 10);//倍享续费
                    } else {
                        intent.putExtra("type", 1);//常规卡
                    }
                }
                intent.putExtra("coupon_id", coupon_id);//回显用
                intent.putExtra("type_id", card_id);//会员卡或升级对应的id
                // 10001 is the request code that onActivityResult matches to read back the chosen
                // coupon.
                startActivityForResult(intent, 10001);
                break;
            case R.id.coupon_button:
                String code = couponEdit.getText().toString().trim();
                // Trimming makes whitespace-only input count as empty, even though the text
                // watcher enabled the button.
                if (code.length() <= 0) {
                    ContentUtil.makeToast("请输入兑换码");
                    return;
                } else {
                    exchangeCoupon(code);
                }
                break;
            case R.id.card_copywriting_layout:
                requestNewCardGift();
                break;
            case R.id.card_checked:
            case R.id.card_checked_image:
                // The box and its container both toggle the same flag.
                checked = !checked;
                cardCheckedImage.setImageResource(checked ? R.mipmap.buy_card_checked : R.mipmap.buy_card_unchecked);
                break;
            case R.id.card_checked_text:
                intent.setClass(INSTANCE, WebViewActivity.class);
                intent.putExtra("data", MyApplication.getGoddessCardAgreement());
                startActivity(intent);
                break;
            case R.id.card_submit:
                // Blocks both upgrade and purchase until the agreement is accepted.
                if (!checked) {
                    ContentUtil.makeToast("请阅读并同意女神派会员协议");
                    return;
                }
                //是升级
                if (3 == card_operation) {
                    upgrade();
                } else {
                    Eutil.show_base(dialog);
                    // Buy/renew first checks with card_check that the plan can still be bought;
                    // only an "ok" reply goes on to commit_order.
                    HttpServiceClient.getInstance().card_check("" + card_id).enqueue(new Callback<BaseBean>() {
                        @Override
                        public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                            Eutil.dismiss_base(dialog);
                            if (response.isSuccessful()) {
                                baseBean = response.body();
                                if ("ok".equals(baseBean.getStatus())) {
                                    commit_order();
                                } else {
                                    // This error code gets a fixed "unavailable for purchase"
                                    // dialog; any other error shows the server's message as a
                                    // toast.
                                    if ("13003".equals(baseBean.getError().getCode())) {
                                        new AlertDialog(INSTANCE).builder()
                                                .setHasTitleMsg("该会员已下架，无法购买!")
                                                .setCancelable(false)
                                                .setNegativeButton("关闭", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                    }
                                                })
                                                .show();
                                    } else {
                                        ToastUtil.showMessage(baseBean.getError().getMessage());
                                    }

                                }

                            } else {
                                ToastUtil.showMessage("网络异常");
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseBean> call, Throwable t) {
                            // A failed check only closes the dialog; the order is not placed.
                            Eutil.dismiss_base(dialog);
                        }
                    });
                }

                break;

            default:
                break;
        }

    }

    /**
     * Sets up the title bar by hand because it is not bound with ButterKnife.
     */
    private void setTitleBar() {
        titleBar = (ETitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("确认订单");
        titleBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        titleBar.setTitleColor(Color.parseColor("#000000"));
        titleBar.setLeftImageResource(R.mipmap.back);

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs an analytics event before the normal back behaviour.
                Eutil.onEvent(INSTANCE, "BTN_CARD_CONFIRM_ORDER_BACK");
                INSTANCE.onBackPressed();
            }
        });
    }

    /**
     * After returning from the wallet signing link, asks whether signing finished.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isFreePay) {
            // Both answers call pay_done, so either choice starts the same server poll; the real
            // state comes from payment_done, not from the user's answer.
            new AlertDialog(INSTANCE).builder().setMsg("是否完成签约？").setNegativeButton("否", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pay_done();
                }
            }).setPositiveButton("是", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pay_done();
                }
            }).show();
        }
    }


    /**
     * Created in a field initializer, so it is bound to the thread that builds the activity,
     * normally the main thread; each delayed message makes one more pay_done poll.
     */
    Handler handler_pay = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            pay_done();
            return false;
        }
    });

    /**
     * Polls payment_done for the current order until it succeeds, a non-success HTTP reply or
     * transport failure ends it, or the retry budget runs out. Each "not ok" reply schedules
     * another call 300 ms later through handler_pay.
     */
    private void pay_done() {
        // Caps polling by count: calls 1 to 31 raise num_overtime to 31, and the 31st "not ok"
        // reply (31 > 30) ends with a failure result, so at most 31 requests are made about 300 ms
        // apart. The 33 set in onDestroy fails this check.
        if (num_overtime <= 31) {
            // The progress dialog is shown only on the first poll and then stays up across
            // retries.
            if (num_overtime == 0) {
                Eutil.show_base(dialog);
            }
            if (null != dialog) {
                // Keeps the user from dismissing the dialog while polling runs.
                dialog.setCancelable(false);
            }

            num_overtime = num_overtime + 1;
            // Hashtable rejects null values, so MyApplication.token must be non-null here or put
            // throws.
            Map<String, Object> map = new Hashtable<>();
            map.put("access_token", MyApplication.token);
            // The type value 3 is sent with every payment status poll from this screen.
            map.put("type", 3);
            map.put("id", order_id);//订单ID

            Eutil.makeLog(JsonUtil.toJson(map));

            RequestBody requestBody = RequestBody.create
                    (MediaType.parse
                            ("application/json; charset=utf-8"), JsonUtil.toJson(map));
            HttpServiceClient.getInstance().payment_done(requestBody).enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    // Three outcomes: an "ok" body reports success; another successful HTTP reply
                    // retries until the limit and then reports failure with the server's message
                    // if present; a non-success HTTP reply reports failure at once.
                    if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                        Eutil.dismiss_base(dialog);
                        pay_result(true, "");
                    } else if (response.isSuccessful()) {
                        if (num_overtime > 30) {
                            Eutil.dismiss_base(dialog);
                            String message = "";
                            if (response.body().getError() != null && response.body().getError().getMessage() != null) {
                                message = response.body().getError().getMessage();
                            }
                            pay_result(false, message);
                        } else {
                            handler_pay.sendEmptyMessageDelayed(0, 300);
                        }
                    } else {
                        Eutil.dismiss_base(dialog);
                        pay_result(false, "");
                    }
                }

                @Override
                public void onFailure(Call<BaseBean> call, Throwable t) {
                    // Any transport error ends polling immediately with a failure result.
                    dialog.dismiss();
                    pay_result(false, "");
                    Eutil.makeLog("支付失败");
                }
            });
        }
    }

    /**
     * Pushing the counter past the 31 limit makes any pending handler message end in pay_done
     * without sending a request.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        num_overtime = 33;
    }

    /**
     * Opens the result screen for the polled order and closes this one. The flag b is success or
     * failure, and error_message may be empty.
     */
    private void pay_result(boolean b, String error_message) {
        // Cleared first so that a later onResume does not ask about signing again.
        isFreePay = false;

        Intent intent = new Intent(INSTANCE, PayResultActivity.class);
        intent.putExtra("pay_type", b);
        intent.putExtra("order_type", 1);
        // The result screen always receives "anto_renew" as the card type and order_type 1 from
        // this path, whatever card_type this screen was opened with.
        intent.putExtra("card_type", "anto_renew");
        intent.putExtra("card_name", "会员");
        intent.putExtra("error_message", error_message);
        intent.putExtra("order_id", order_id);
        startActivity(intent);
        finish();
    }


    /**
     * 选择优惠券返回后，更新 coupon_id 并重新请求数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the coupon picker's request code is handled; a return without data (for example,
        // backing out) keeps the current coupon.
        if (requestCode == 10001 && data != null) {
            // The extra may be missing, which leaves coupon_id null; initData then requests prices
            // without a coupon.
            coupon_id = data.getStringExtra("coupon_id");
            initData();
        }
    }
}
