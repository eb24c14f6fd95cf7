/*
 * Shows a brand list in a RecyclerView, with a letter index ListView beside it that scrolls the
 * list. onCreate binds the views, registers with the default EventBus, sets up the title bar and
 * adapters, and then requests data. A successful response is stored in bean. setData then reads
 * it: it tags, sorts and groups all brands by their first pinyin letter, fills both adapters, and
 * scrolls to a start position chosen from the intent extras. Favourite changes arrive through
 * setSubscribe or the EventBus handler. Both set the flag on the matching allList entry and
 * rebuild the letter groups from allList, which they share with setData.
 */
package com.solbevio.msparis.app.mine.activity;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.RefreshUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.view.sortlistview.CharacterParser;
import com.solbevio.msparis.app.mine.adapter.BrandRecyclerViewAdapter;
import com.solbevio.msparis.app.mine.util.AllListView;
import com.solbevio.msparis.app.salesmall.adapter.BrandSelectAdapter;
import com.solbevio.msparis.app.salesmall.bean.AllBrandBean;
import com.solbevio.msparis.app.salesmall.bean.AllBrandItemBean;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Extra:获取品牌
 * Extra:获取品牌类型
 * Extra:获取品牌类型列表长度
 */
public class BrandListActivity extends BaseActivity{
    /**
     * Main list. The adapter shows the brandAll category entries first. The index click and
     * setAllPosition both expect letter groups to start at adapter position brandAll.size()+1.
     */
    @BindView(R.id.brand_recyclierView)
    RecyclerView brandRecyclierView;
    /**
     * Letter index, filled with the distinct initials collected in setData (data2). Its order
     * matches the letter groups in the main list.
     */
    @BindView(R.id.brand_listview)
    AllListView brandListview;
    /**
     * Read from the "brandType" intent extra (default 0). setData uses it only to pick the first
     * scroll position.
     */
    public int brandType=0;
    /**
     * Read from the "brandSize" extra; it is -1 when the extra is absent, so every brandSize>=2 or
     * >=3 test fails.
     */
    public int brandSize=0;
    BrandRecyclerViewAdapter brandRecyclerViewAdapter;
    BrandSelectAdapter brandSelectAdapter;
    ETitleBar titleBar;
    /**
     * Last response body with status "ok" or another status. setData reads its data section and
     * assumes it is present.
     */
    AllBrandBean bean;
    List<AllBrandBean.DataBean.BrandByCategoryBean> brandAll=new ArrayList<>();
    /**
     * Every brand from the "all" section. setData replaces it with the response rows, tags each
     * with its initial and sorts it in place. Later favourite updates regroup this same sorted
     * list.
     */
    List<AllBrandBean.DataBean.AllBean.RowsBean> allList=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_list);
        ButterKnife.bind(this);
        // Needed so onDataSynEvent receives events. onDestroy unregisters, which stops the default
        // bus from keeping a reference to a finished activity.
        EventBus.getDefault().register(this);
        setTitleBar();
        initView();
        requestData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void initView(){
        brandType=getIntent().getIntExtra("brandType",0);
        brandSize=getIntent().getIntExtra("brandSize",-1);
        // One-column grid layout for the main list.
        RefreshUtil.setGridLayoutManager(brandRecyclierView,1);
        brandRecyclerViewAdapter=new BrandRecyclerViewAdapter(this);
        brandRecyclierView.setAdapter(brandRecyclerViewAdapter);
        brandSelectAdapter =new BrandSelectAdapter(this);
        brandListview.setAdapter(brandSelectAdapter);
        brandListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Maps index row to group position. Example: 3 category entries and the second
                // letter tapped (position 1) scroll to 3+1+1=5.
                brandRecyclierView.scrollToPosition(brandAll.size()+position+1);
                // Highlights the tapped letter in the index.
                brandSelectAdapter.setSelectIndex(position);
            }
        });

    }

    public void requestData(){
        // The progress dialog comes from BaseActivity. Both callbacks dismiss it.
        dialog.show();
        // The stored token, or null if none is saved. It is passed straight to the brand request.
        String token = TXShareFileUtil.getInstance().getString("access_token", null);
        HttpServiceClient.getInstance().mall_brand(token).enqueue(new retrofit2.Callback<AllBrandBean>() {
            @Override
            public void onResponse(Call<AllBrandBean> call, Response<AllBrandBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()){
                        bean=response.body();
                        // Only status "ok" builds the lists; any other status shows the server's
                        // error message.
                        if ("ok".equals(bean.getStatus())){
                            setData();
                        }else{
                            ToastUtil.showAnimToast(bean.getError().getMessage());
                        }
                }else{
                    ToastUtil.showAnimToast("网络异常");
                }

            }

            @Override
            public void onFailure(Call<AllBrandBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                // Only failures whose text contains "timeout" show a toast; other failures just
                // close the dialog.
                if (t != null && t.toString().contains("timeout")) {
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                }
            }


        });

    }



    public void setData() {
        // Replaces both lists with the new response's data, so repeated loads do not pile up
        // entries.
        brandAll=bean.getData().getBrand_by_category();
        allList=bean.getData().getAll().getRows();
        //排序，只是添加了等一个textView进行排序而已
        List<AllBrandItemBean> beanList=new ArrayList<>();
        for (int i=0;i<allList.size();i++){
            // Initial is the first character of the name's pinyin, upper-cased. Example: if
            // getSelling returns "abc", textType is "A".
            allList.get(i).setTextType(CharacterParser.getInstance().getSelling(allList.get(i).getName()).substring(0,1).toUpperCase());
            // Any initial outside A–Z, such as a digit, is grouped under "#".
            if (!allList.get(i).getTextType().matches("[A-Z]")) {
                allList.get(i).setTextType("#");
            }
        }
        // Sorts letters A–Z with "#" last. Collections.sort is stable, so brands with the same
        // initial keep their server order.
        Collections.sort(allList,new PinyinComparator());
        // 筛选出每个不一样的item
        List<String> data2 = new ArrayList<>();
        // Walks the sorted list and records each initial the first time it appears, creating one
        // empty group per initial. Example: initials A,A,C,# give data2 = [A, C, #] and three
        // groups.
        for (int i=0;i<allList.size();i++){
            if (!data2.contains(allList.get(i).getTextType())){
                data2.add(allList.get(i).getTextType());
                AllBrandItemBean allBrandItemBean=new AllBrandItemBean();
                allBrandItemBean.setTextType(allList.get(i).getTextType());
                beanList.add(allBrandItemBean);
            }
        }

        // Fills each group with every brand sharing its initial. The cost is groups × brands, and
        // brands keep their sorted order.
        for (int i= 0;i<beanList.size();i++){
            for (int j=0;j<allList.size();j++){
                if (allList.get(j).getTextType().equals(beanList.get(i).getTextType())){
                    beanList.get(i).getRows().add(allList.get(j));
                }
            }
        } //将原排好序的list按照上面筛选的textType再加以归类
        brandSelectAdapter.setData(data2);
        brandRecyclerViewAdapter.updateData(brandAll,beanList);
        // The position just past the category entries, where the letter groups begin.
        brandRecyclerViewAdapter.setAllPosition(brandAll.size()+1);
        // Start position: brandType 1 gives 0. Type 2 gives 1 when brandSize>=2, else 0. Type 3
        // with brandSize exactly 3 gives 2. Any other combination gives 0.
        if (brandType==1){
            brandRecyclierView.scrollToPosition(0);
        }else if (brandType==2){
            if (brandSize>=2){
                brandRecyclierView.scrollToPosition(1);
            }else{
                brandRecyclierView.scrollToPosition(0);
            }
        }else if(brandType==3&&brandSize>=3){
            if (brandSize==3){
                brandRecyclierView.scrollToPosition(2);
            }else if (brandSize==2){
                brandRecyclierView.scrollToPosition(1);
            }else{
                brandRecyclierView.scrollToPosition(0);
            }
        }
        else{
            brandRecyclierView.scrollToPosition(0);

        }
    }




    /**
     * Orders by textType alone. Equal initials compare as 0, "@" sorts before everything, "#"
     * after everything, and other letters use string order. Example: ("B","#") returns -1, so B
     * comes first.
     */
    class PinyinComparator implements Comparator<AllBrandBean.DataBean.AllBean.RowsBean> {

        @Override
        public int compare(AllBrandBean.DataBean.AllBean.RowsBean o1, AllBrandBean.DataBean.AllBean.RowsBean o2) {
            // 这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
            if (o1.getTextType().equals(o2.getTextType())) {
                return 0;
            } else if (o1.getTextType().equals("@")
                    || o2.getTextType().equals("#")) {
                return -1;
            } else if (o1.getTextType().equals("#")
                    || o2.getTextType().equals("@")) {
                return 1;
            } else {
                return o1.getTextType().compareTo(o2.getTextType());
            }
        }

    }


    private void setTitleBar(){
        // The title bar is looked up by id here rather than bound like the other views. Its back
        // area closes the activity.
        titleBar=(ETitleBar)findViewById(R.id.title_bar);
        titleBar.setTitle("品牌");
        titleBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        titleBar.setTitleColor(Color.parseColor("#000000"));
        titleBar.setLeftImageResource(R.mipmap.back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }






    /**
     * 更新品牌的收藏状态并刷新列表
     */
    public void setSubscribe(String brand_id, boolean isSubscribe) {
        // Matches brand_id against each entry's id with equals, so brand_id must be non-null. Each
        // match gets the new favourite flag, and then the groups are rebuilt from the whole list.
        if (allList != null && allList.size() >= 1) {
            for (int n = 0; n < allList.size(); n++) {
                if (brand_id.equals(allList.get(n).getId())) {
                    if (isSubscribe) {
                        allList.get(n).setIs_favorite(1);
                    } else {
                        allList.get(n).setIs_favorite(0);
                    }
                // Same grouping as setData, but without re-tagging or re-sorting: allList keeps
                // its order from setData, so group and index order stay the same.
                List<AllBrandItemBean> beanList=new ArrayList<>();
                // 筛选出每个不一样的item
                List<String > data2 = new ArrayList<>();
                for (int i=0;i<allList.size();i++){
                    if (!data2.contains(allList.get(i).getTextType())){
                        data2.add(allList.get(i).getTextType());
                        AllBrandItemBean allBrandItemBean=new AllBrandItemBean();
                        allBrandItemBean.setTextType(allList.get(i).getTextType());
                        beanList.add(allBrandItemBean);
                    }
                }
                for (int i= 0;i<beanList.size();i++){
                    for (int j=0;j<allList.size();j++){
                        if (allList.get(j).getTextType().equals(beanList.get(i).getTextType())){
                            beanList.get(i).getRows().add(allList.get(j));
                        }
                    } //将原排好序的list按照上面筛选的textType再加以归类 这里将筛选好的归类好的加进去了
                }
                // Pushes the rebuilt groups together with the unchanged category entries. The
                // letter index adapter is not touched.
                brandRecyclerViewAdapter.updateData(brandAll,beanList);
                }
            }
        }
    }

    /**
     * 接收传递的数据，做关注或者取消的操作 所传递过来的就是品牌id和是否是关注了的类型
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBusBean event) {
        // A null event is only logged. Only events with type 9 change favourite state.
        if (event != null) {
            if (9 == event.type) {
                // Both ids are turned into strings with "" + before comparing, so numeric and
                // string ids compare by text.
                String brand_id = "" + event.brandId;
                boolean isSubscribe = event.isSubscribe;
                for (int n = 0; n < allList.size(); n++) {
                    if (brand_id.equals("" + allList.get(n).getId())) {
                        if (isSubscribe) {
                            allList.get(n).setIs_favorite(1);
                        } else {
                            allList.get(n).setIs_favorite(0);
                        }
                        // Rebuilds the letter groups from the sorted allList, as setSubscribe
                        // does, so the flag change shows up in the list.
                        List<AllBrandItemBean> beanList = new ArrayList<>();
                        List<String> data2 = new ArrayList<>();
                        for (int i = 0; i < allList.size(); i++) {
                            if (!data2.contains(allList.get(i).getTextType())) {
                                data2.add(allList.get(i).getTextType());
                                AllBrandItemBean allBrandItemBean = new AllBrandItemBean();
                                allBrandItemBean.setTextType(allList.get(i).getTextType());
                                beanList.add(allBrandItemBean);
                            }
                        }
                        for (int i = 0; i < beanList.size(); i++) {
                            for (int j = 0; j < allList.size(); j++) {
                                if (allList.get(j).getTextType().equals(beanList.get(i).getTextType())) {
                                    beanList.get(i).getRows().add(allList.get(j));
                                }
                            }
                        }
                        brandRecyclerViewAdapter.updateData(brandAll, beanList);
                    }
                }
            }
        } else {
            // A null event is only logged, with tag "lzz".
            ContentUtil.makeLog("lzz", "null");
        }
    }

}
