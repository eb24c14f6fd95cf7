/*
 * Shows a message center with four fixed categories built locally in setId, each starting with a
 * placeholder body. data() fetches the latest message per type and copies its body and time into
 * the row whose msgType id matches, then redraws the same list. Pulling the header down repeats
 * the request. Tapping a row passes its type id to MsgUtil.writeCountMsg, redraws, and opens
 * MessageListActivity for that type. onCreate calls setTitleBar, setId, setListeners and then
 * data, because the later steps use the views, list and adapter that setId creates.
 */
package com.solbevio.msparis.app.homepage.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.util.BarTintManger;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.MsgUtil;
import com.solbevio.msparis.app.homepage.adapter.MessageCenterAdapter;
import com.solbevio.msparis.app.homepage.bean.MessageCenterBean;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageCenterActivity extends BaseActivity {

    PullToRefreshView refresh;
    private ListView message_list;
    MessageCenterAdapter adapter;
    List<MessageCenterBean.DataBean> list;
    private MessageCenterActivity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        // No field here carries binding annotations; the views are looked up by hand in setId.
        ButterKnife.bind(this);
        BarTintManger.getBar(this);
        context = this;

        AppManager.getAppManager().addActivity(this);
        setTitleBar();
        // Must run before setListeners and data, which use refresh, message_list, list and
        // adapter.
        setId();
        setListeners();
        data();
    }

    private void data() {
        Eutil.show_base(dialog);
        // The request carries the user token and an app key; the reply holds message items tagged
        // with a msgType id.
        HttpServiceClient.getInstance2().message_center(MyApplication.token, "YOUR_APP_KEY").enqueue(new Callback<MessageCenterBean>() {
            @Override
            public void onResponse(Call<MessageCenterBean> call, Response<MessageCenterBean> response) {
                Eutil.dismiss_base(dialog);
                // Guards the header reset in case the view was not found in the layout.
                if(refresh!=null){
                    refresh.onHeaderRefreshComplete();
                }
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    // For each returned item, every local row with the same msgType id takes its
                    // body and createdAt; e.g. an item with type 2 overwrites the second row.
                    // Items whose type is not 1 to 4 match nothing, and rows with no match keep
                    // their previous text.
                    if(response.body().getData()!=null) {
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            for (int n = 0; n < list.size(); n++) {
                                if (list.get(n).getMsgType().getId() == response.body().getData().get(i).getMsgType().getId()) {
                                    list.get(n).setBody(response.body().getData().get(i).getBody());
                                    list.get(n).setCreatedAt(response.body().getData().get(i).getCreatedAt());
                                }
                            }
                        }
                    }
                    // Redraws with the same list object even when the reply had no data, so rows
                    // keep their earlier content.
                    adapter.updata(list);

                } else if (response.isSuccessful()) {
                    try {
                        // A missing error object throws NullPointerException, which is swallowed,
                        // so no toast appears.
                        ContentUtil.makeToast(context, "" + (response.body().getError().getMessage()));
                    } catch (NullPointerException npe) {
                    }

                }
            }

            @Override
            public void onFailure(Call<MessageCenterBean> call, Throwable t) {
                // On failure the rows keep whatever they last showed.
                Eutil.dismiss_base(dialog);
                if(refresh!=null){
                    refresh.onHeaderRefreshComplete();
                }
            }
        });
    }

    private void setId() {
        refresh = (PullToRefreshView) findViewById(R.id.refresh);
        message_list = (ListView) findViewById(R.id.message_list);
        // Created with no data; the fixed rows are supplied by updata at the end of this method.
        adapter = new MessageCenterAdapter(context, null);
        message_list.setAdapter(adapter);
        list = new ArrayList<>();
        // The loop index fixes the display order, not the type ids: index 0 gets type 4, index 1
        // type 2, index 2 type 3, index 3 type 1. The merge in data() matches by id, so this order
        // can change without breaking it.
        for(int i=1;i<5;i++){
            String name = "";
            int type = 0;
            switch (i){
                case 1:
                    type = 4;
                    name = "活动精选";
                    break;
                case 2:
                    type = 2;
                    name = "物流消息";
                    break;
                case 3:
                    type = 3;
                    name = "还衣消息";
                    break;
                case 4:
                    type = 1;
                    name = "系统消息";
                    break;
            }
            MessageCenterBean.DataBean dataBean = new MessageCenterBean.DataBean();
            MessageCenterBean.DataBean.MsgTypeBean typeBean = new MessageCenterBean.DataBean.MsgTypeBean(type,name);
            dataBean.setMsgType(typeBean);
            // Placeholder body shown until a reply supplies a message for this type.
            dataBean.setBody("暂无消息");
            list.add(dataBean);
        }
        // Shows the four categories at once, before the network reply arrives.
        adapter.updata(list);
    }

    private void setTitleBar() {
        ETitleBar   titleBar = (ETitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("消息中心");
        titleBar.setTitleColor(context.getResources().getColor(R.color.font19));
        titleBar.setLeftImageResource(R.mipmap.back);
        titleBar.setBackgroundColor(Color.parseColor("#ffffff"));
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void setListeners() {
        // Footer loading is off; only the header pull refreshes.
        refresh.setFooter(false);
        refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                data();
            }
        });
        message_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The type id comes from the adapter's data at the tapped position, which is
                    // the same list built in setId. A NullPointerException or
                    // ArrayIndexOutOfBoundsException abandons the tap without opening anything.
                    MsgUtil.getInstance().writeCountMsg(adapter.getData().get(position).getMsgType().getId());
                    // Redraws the rows after the MsgUtil call and before leaving for the message
                    // list.
                    adapter.updata(list);
                    // MessageListActivity receives the type id in the "msgType" extra.
                    startActivity(new Intent(context, MessageListActivity.class)
                            .putExtra("msgType",adapter.getData().get(position).getMsgType().getId()));
                }catch (NullPointerException npException){

                }catch (ArrayIndexOutOfBoundsException aioobe){

                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
