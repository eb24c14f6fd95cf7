/*
 * Shows one coupon's details in a full-width dialog: a value area styled by coupon type, a
 * usage-condition line, the name, the validity period, the notes and a list of use-range entries
 * shown through CouponDialogAdapter. The constructor binds views with ButterKnife, fills them from
 * the CouponDialogBean in initView, sizes the window and shows it. A scroll listener toggles
 * dialogView depending on whether the list's last row is visible. The dialog closes from the close
 * view or through the adapter's cancel callback.
 */
package com.solbevio.msparis.app.mine.util;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.util.AndroidUtil;
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.app.mine.adapter.CouponDialogAdapter;
import com.solbevio.msparis.app.mine.bean.CouponDialogBean;

public class CouponDialog extends Dialog {

    @BindView(R.id.dialog_close)
    LinearLayout dialogClose;

    @BindView(R.id.dialog_jiage)
    TextView dialogJiage;
    @BindView(R.id.dialog_jiage_point)
    TextView dialogJiagePoint;
    @BindView(R.id.dialog_jiage_type)
    TextView dialogJiageType;
    @BindView(R.id.dialog_shuoming)
    TextView dialogShuoming;
    @BindView(R.id.dialog_card_name)
    TextView dialogCardName;
    @BindView(R.id.dialog_card_time)
    TextView dialogCardTime;
    @BindView(R.id.dialog_shiyon)
    TextView dialogShiyon;
    @BindView(R.id.dialog_list)
    ListView dialogList;
    @BindView(R.id.dialog_view)
    View dialogView;
    CouponDialogAdapter adapter;
    public CouponDialogBean rowsBean;
    private Context context;

    public CouponDialog(Context mContext, CouponDialogBean rowsBean) {
        super(mContext, R.style.CouponDialogStyle);
        setContentView(R.layout.coupon_dialog);
        // Binding must come before initView, which uses every bound field.
        ButterKnife.bind(this);
        context = mContext;
        this.rowsBean = rowsBean;
        initView();
        Window dialogWindow = getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        // The window takes the full display width; showing happens in the constructor, so creating
        // the dialog displays it.
        lp.width = d.getWidth();

        lp.y = 0;
        lp.x = 0;
        dialogWindow.setAttributes(lp);
        this.show();

    }

    public void initView() {
        // A divider height of 0 removes the visible separators between rows.
        dialogList.setDividerHeight(0);//设置分割线的高度
        dialogList.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_FLING://正在滚动

                        break;
                    // When scrolling stops, dialogView is shown unless the last row is on screen,
                    // in which case it is hidden. A touch scroll always shows it, and a fling
                    // leaves it as it is.
                    case SCROLL_STATE_IDLE://静止停止

                        dialogView.setVisibility(View.VISIBLE);
                        if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                            dialogView.setVisibility(View.GONE);
                        }
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL://触摸滚动

                        dialogView.setVisibility(View.VISIBLE);

                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        adapter = new CouponDialogAdapter(context);
        adapter.setUrl(rowsBean.getRedirect_url());
        // The adapter gets a callback so that an action inside a row can close this dialog.
        adapter.setCancel(new CouponDialogAdapter.mCancel() {
            @Override
            public void dialogCancel() {
                cancel();
            }
        });
        dialogList.setAdapter(adapter);

        // If the use range contains 1, that list is cleared and refilled with the eight entries 2,
        // 3, 5, 6, 7, 8, 11 and 12 before it reaches the adapter.
        if (rowsBean.getUse_range().contains(1)) {
            rowsBean.getUse_range().clear();
            rowsBean.getUse_range().add(2);
            rowsBean.getUse_range().add(3);
            rowsBean.getUse_range().add(5);
            rowsBean.getUse_range().add(6);
            rowsBean.getUse_range().add(7);
            rowsBean.getUse_range().add(8);
            rowsBean.getUse_range().add(11);
            rowsBean.getUse_range().add(12);
        }
        adapter.setData(rowsBean.getUse_range());

        if (rowsBean.getUse_range() != null) {
            // With three or fewer entries, dialogView is hidden from the start.
            if (rowsBean.getUse_range().size() <= 3) {
                dialogView.setVisibility(View.GONE);
            }
        }

        // Types 1 and 3 split the discount into the value and point views, add a unit and use
        // blue. Types 2 and 4 show the discount as one 28sp text with a percent sign, hide the
        // point view and use red. Any other type leaves these views as laid out.
        if (rowsBean.getType() == 1 || rowsBean.getType() == 3) {
            AndroidUtil.setCouponTextView(dialogJiage, dialogJiagePoint, rowsBean.getDiscount());
            dialogJiageType.setText("元");
            dialogJiage.setTextColor(context.getResources().getColor(R.color.coupon_blue));
            dialogJiageType.setTextColor(context.getResources().getColor(R.color.coupon_blue));
            dialogShuoming.setTextColor(context.getResources().getColor(R.color.coupon_blue));
        } else if (rowsBean.getType() == 2 || rowsBean.getType() == 4) {
            dialogJiage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            dialogJiageType.setText("%");
            dialogJiagePoint.setVisibility(View.GONE);
            dialogJiage.setText("" + rowsBean.getDiscount());
            dialogJiage.setTextColor(context.getResources().getColor(R.color.coupon_red));
            dialogJiageType.setTextColor(context.getResources().getColor(R.color.coupon_red));
            dialogShuoming.setTextColor(context.getResources().getColor(R.color.coupon_red));
        }

        // The condition line depends on type. Type 1 hides it when use_limit is 0, and otherwise
        // shows the limit through getIntPrice_not. Type 2 always shows the limit and adds a
        // maximum-reduction line when discount_max_price is non-zero. Type 3 shows fixed text.
        // Type 4 adds the maximum through getIntPrice when it is non-zero.
        if (rowsBean.getType() == 1) {
            if (rowsBean.getUse_limit() == 0) {
                dialogShuoming.setVisibility(View.GONE);
            } else {

                dialogShuoming.setText("满" + AndroidUtil.getIntPrice_not(rowsBean.getUse_limit()) + "元使用");
                dialogShuoming.setVisibility(View.VISIBLE);
            }
        } else if (rowsBean.getType() == 2) {
            dialogShuoming.setVisibility(View.VISIBLE);
            dialogShuoming.setText("满" + AndroidUtil.getIntPrice_not(rowsBean.getUse_limit()) + "元使用");
            if (rowsBean.getDiscount_max_price() != 0) {
                dialogShuoming.setText("满" + AndroidUtil.getIntPrice_not(rowsBean.getUse_limit()) + "元使用\n" + "最高可减" +
                        AndroidUtil.getIntPrice_not(rowsBean.getDiscount_max_price()) + "元");
            }
        } else if (rowsBean.getType() == 3) {
            dialogShuoming.setText("满任意金额使用");
            dialogShuoming.setVisibility(View.VISIBLE);
        } else if (rowsBean.getType() == 4) {
            if (rowsBean.getDiscount_max_price() == 0) {
                dialogShuoming.setText("满任意金额使用");
                dialogShuoming.setVisibility(View.VISIBLE);
            } else {
                dialogShuoming.setText("满任意金额使用\n" + "最高可减" + AndroidUtil.getIntPrice(rowsBean.getDiscount_max_price()) + "元");
                dialogShuoming.setVisibility(View.VISIBLE);
            }
        }

        dialogCardName.setText(rowsBean.getName());
        // Both ends of the validity period are formatted with DateUtil.getCurForStringAnd and
        // joined with a hyphen.
        dialogCardTime.setText("有效期：" + DateUtil.getCurForStringAnd(rowsBean.getFrom_date()) + "-" + DateUtil.getCurForStringAnd(rowsBean.getTo_date()));
        // The notes are shown with their prefix only when the description is non-null and
        // non-empty; otherwise the view is hidden and its text cleared.
        if (null != rowsBean.getDescription() && rowsBean.getDescription().length() > 0) {
            dialogShiyon.setText("使用须知：" + rowsBean.getDescription());
            dialogShiyon.setVisibility(View.VISIBLE);
        } else {
            dialogShiyon.setVisibility(View.GONE);
            dialogShiyon.setText("");
        }
    }


    /**
     * ButterKnife wires the close view to this method through the binding class.
     */
    @OnClick(R.id.dialog_close)
    public void onClick() {
        cancel();
    }
}
