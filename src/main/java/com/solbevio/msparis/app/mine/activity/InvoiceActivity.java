/*
 * Shows the user's billable orders so they can pick some and request an invoice for them. One
 * request to user_billing_list fetches the rows into bean, and BillAdapter renders them with a
 * selection mark each. Tapping a mark toggles its row's isSelect and recomputes money_all from
 * every selected row. The confirm button joins the selected ids and hands them, with money_all, to
 * MakeInvoiceActivity. Each data() call clears the selections and the total before requesting, and
 * the response replaces bean.
 */
package com.solbevio.msparis.app.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BillListBean;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.MemoryReleaseUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.view.PullToRefreshView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvoiceActivity extends BaseActivity {
    InvoiceActivity context;
    ListView list_order;
    LinearLayout content;
    ImageView fapiao_null;
    TextView money;
    PullToRefreshView refresh;
    BillAdapter adapter;
    public BillListBean bean;
    /**
     * The sum of getTotal_sale over the selected rows, in the units Eutil.fenToyuan2 converts for
     * display. It is zero whenever nothing is selected.
     */
    int money_all = 0;//开票金额
    int page = 1;
    /**
     * This size is large enough that the first page normally holds every row, which fits the
     * footer being disabled.
     */
    int page_size = 100000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setTitleBar and init look up views in it.
        setContentView(R.layout.activity_invoice);
        context = this;
        setTitleBar();
        init();
        setListener();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
        MemoryReleaseUtil.memoryRelease(bean);
    }

    private void setListener() {
        // Pull-down refresh and the footer are both switched off, so the listeners below take
        // effect only if they are re-enabled.
        refresh.setEnablePullTorefresh(false);
        refresh.setFooter(false);
        refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                refresh.setFooter(false);
                // A header refresh restarts from page 1 and drops bean before reloading.
                page = 1;
                bean=null;
                data();
            }
        });
        refresh.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                page += 1;
                data();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (MyApplication.isLogin) {
            data();
        }
    }

    private void init() {
        list_order = (ListView) findViewById(R.id.list_order);
        content = (LinearLayout) findViewById(R.id.content);
        fapiao_null = (ImageView) findViewById(R.id.fapiao_null);
        money = (TextView) findViewById(R.id.money);
        refresh = (PullToRefreshView) findViewById(R.id.refresh);
        // The adapter is attached before data() runs, so it reports zero rows until bean arrives.
        adapter = new BillAdapter();
        list_order.setAdapter(adapter);
        // onResume also calls data() when logged in, so a fresh start can send two requests.
        data();
        findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eutil.onEvent(context, "BTN_MY_RECEIPT_DRAW");
                // A zero total means no row is selected, so nothing happens.
                if (money_all != 0) {
                    //新增发票
                    StringBuffer sb = new StringBuffer();
                    // Builds a comma-separated list of the selected row ids. For example, selected
                    // ids 5 and 9 give "5,9".
                    for (int i = 0; i < bean.getData().getRows().size(); i++) {
                        if (bean.getData().getRows().get(i).isSelect) {
                            if (sb.length() == 0) {
                                sb.append(bean.getData().getRows().get(i).getId());
                            } else {
                                sb.append("," + bean.getData().getRows().get(i).getId());
                            }
                        }
                    }
                    if (!sb.toString().equals("")) {
                        startActivity(new Intent(context, MakeInvoiceActivity.class).putExtra("invoice_amount", "" + money_all).putExtra("ids", sb.toString()));
                    }
                }
            }
        });
    }

    private void data() {
        // The dialog is dismissed in both callbacks, whether the request succeeds or fails.
        Eutil.show_base(dialog);
        // The total and the row selections are cleared before each request because the response
        // replaces bean, so the displayed sum never refers to rows of a replaced list.
        money_all = 0;
        money.setText("合计:¥0.00");
        if (bean != null) {
            for (int i = 0; i < bean.getData().getRows().size(); i++) {
                bean.getData().getRows().get(i).isSelect = false;
            }
            adapter.updata();
        }
        HttpServiceClient.getInstance().user_billing_list(MyApplication.token, page, page_size).enqueue(new Callback<BillListBean>() {

            @Override
            public void onResponse(Call<BillListBean> call, Response<BillListBean> response) {
                Eutil.dismiss_base(dialog);
                refresh.onHeaderRefreshComplete();
                // A row list is accepted only for an HTTP success whose body status is "ok".
                // Otherwise bean keeps the value set before the call.
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    bean = response.body();
                    // An empty row list shows the empty-state image in place of the content area.
                    if (bean.getData().getRows().size() == 0) {
                        fapiao_null.setVisibility(View.VISIBLE);
                        content.setVisibility(View.GONE);
                    } else {
                        fapiao_null.setVisibility(View.GONE);
                        content.setVisibility(View.VISIBLE);
                    }
                    adapter.updata();
                } else {
                    // On a rejected response, both refresh indicators are stopped.
                    refresh.onFooterRefreshComplete();
                    refresh.onHeaderRefreshComplete();
                }

            }

            @Override
            public void onFailure(Call<BillListBean> call, Throwable t) {
                // A failed request only logs its message, leaving bean and the list as they were.
                Eutil.dismiss_base(dialog);
                Eutil.makeLog("" + t.getMessage());
            }
        });
    }

    private void setTitleBar() {
        ETitleBar titleBar = (ETitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("发票");
        titleBar.setTitleColor(getResources().getColor(R.color.font19));
        titleBar.setLeftImageResource(R.mipmap.back);
        titleBar.setRightTitle("开票记录");
        titleBar.setBackgroundColor(Color.parseColor("#ffffff"));
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Eutil.onEvent(context, "BTN_MY_RECEIPT_BACK");
                finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //开票记录
                startActivity(new Intent(context, InvoiceRecordsActivity.class));
            }
        });
    }

    class BillAdapter extends BaseAdapter {
        /**
         * A thin wrapper so the activity can ask the list to redraw after bean or a selection
         * changes.
         */
        public void updata() {
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Returning zero while bean is null keeps getView from reading a list that is not
            // there.
            return bean != null ? bean.getData().getRows().size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return bean.getData().getRows().get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, since the rows have no stable id of their own here.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewholder = null;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_fapiao_order, null);
                viewholder = new ViewHolder(convertView);
                convertView.setTag(viewholder);
            } else {
                viewholder = (ViewHolder) convertView.getTag();
            }
            // The row's total goes through Eutil.fenToyuan2 as a string before it is displayed.
            viewholder.total_sale.setText("" + Eutil.fenToyuan2("" + bean.getData().getRows().get(position).getTotal_sale()));
            viewholder.order_no.setText("订单编号 " + bean.getData().getRows().get(position).getOrder_no());
            // Recycled views must have their mark reset from isSelect, otherwise they would show
            // another row's state.
            if (bean.getData().getRows().get(position).isSelect) {
                viewholder.select.setImageResource(R.mipmap.select_1);
            } else {
                viewholder.select.setImageResource(R.mipmap.select_0);
            }
            // A new listener is set on each bind so the click acts on this position, not on the
            // one the view was first inflated for.
            viewholder.select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getData().getRows().get(position).isSelect) {
                        bean.getData().getRows().get(position).isSelect = false;
                    } else {
                        bean.getData().getRows().get(position).isSelect = true;
                    }
                    // The total is rebuilt from scratch over all rows rather than adjusted by one
                    // row. For example, rows of 1000 and 250 selected give 1250.
                    money_all = 0;
                    for (int s = 0; s < bean.getData().getRows().size(); s++) {
                        if (bean.getData().getRows().get(s).isSelect) {
                            money_all += bean.getData().getRows().get(s).getTotal_sale();
                        }
                    }
                    money.setText("合计: " + Eutil.fenToyuan2("" + money_all));
                    // This redraw shows the changed mark on the tapped row.
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }

        /**
         * Caches the three child views of a row layout so each bind skips findViewById.
         */
        private class ViewHolder {
            TextView total_sale, order_no;
            ImageView select;

            public ViewHolder(View view) {
                total_sale = (TextView) view.findViewById(R.id.total_sale);
                order_no = (TextView) view.findViewById(R.id.order_no);
                select = (ImageView) view.findViewById(R.id.select);
            }
        }
    }
}
