/*
 * Drives a product list's top sort bar (price, discount and filter buttons) and a right-side
 * filter drawer backed by a SelectAdapter. It turns the user's choices into a query string passed
 * to OnChangeListener.onchange. Two fields hold shared state: filter_type is the sort part and
 * filter_select is the filter part, and every refresh sends their concatenation. Call setType,
 * setCategory_id, setSelect and setBrandType before addTopLayout, because the setup code reads
 * them once. EventBus events, received between register and unregister, can change filter_select,
 * rebuild the adapter's data or relabel the OK button.
 */
package com.solbevio.msparis.app.salesmall.controller;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BuyConfigsBean;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.DisplayUtil;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.RefreshUtil;
import com.solbevio.msparis.app.salesmall.adapter.SelectAdapter;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.salesmall.model.BuyClothesMode;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyClothesUtil {
    private View topView;
    private DrawerLayout drawerLayout;
    private View drawerView;
    private OnChangeListener listener;
    /**
     * Filter configuration from BuyClothesMode. It is never null after initModel, and an empty
     * list makes every click handler do nothing.
     */
    private  List<BuyConfigsBean.DataEntityX.SellFilterEntity.DataEntity>mDataList;
    /**
     * Brand entry rebuilt by a type 2 / Type 2 event from the matching options only. It stays null
     * until such an event arrives.
     */
    private BuyConfigsBean.DataEntityX.SellFilterEntity.DataEntity entity;
    /**
     * Copy of entity taken when OK is pressed. It is handed to the adapter whenever the drawer
     * closes.
     */
    private BuyConfigsBean.DataEntityX.SellFilterEntity.DataEntity brandEntry;
    /**
     * Application context used for colors, display sizes and the adapter, so nothing here holds on
     * to an Activity.
     */
    private Context context= MyApplication.getInstance().getApplicationContext();

    private int category_id;

    private int type;

    /**
     * Only takes effect if called before addTopLayout, because initModel reads brandType once when
     * it builds BuyClothesMode.
     */
    public void setBrandType(int brandType) {
        this.brandType = brandType;
    }

    private int brandType=1;
    private SelectAdapter selectAdapter;
    private  boolean isSelect;

    /**
     * Counts price-button presses. An odd count sorts descending ("sort:2|") and an even count
     * ascending ("sort:3|"). The discount button resets it to 0.
     */
    private  int index=0;

    private boolean isLoading=true;
    /**
     * Sort part of the query. It starts as "sort:5|", becomes "sort:2|" or "sort:3|" from the
     * price button or "sort:4|" from the discount button, and is emptied when a drawer selection
     * itself contains a sort.
     */
    private  String filter_type="sort:5|";
    /**
     * Filter part of the query. An empty string means no filter is active.
     */
    private  String filter_select="";

    /**
     * The references are stored before the null check, so isBack can still close the drawer even
     * when setup is skipped. If any of the three views is null, no views are found and no
     * listeners are attached.
     */
    public void addTopLayout(View topView, View drawerView, DrawerLayout drawerLayout, OnChangeListener listener) {
        this.listener = listener;
        this.drawerView = drawerView;
        this.drawerLayout = drawerLayout;
        this.topView = topView;
        if (topView == null || drawerLayout == null || drawerView == null){
            return;
        }
        // The order is required: mDataList must exist before setViews gives it to the adapter, and
        // the views must be looked up before setListeners attaches handlers to them.
        initModel();//初始化数据列表
        setViews();
        setListeners();
    }
    /**
     * Read once, in setViews, when it is passed to the adapter, so it must be set before
     * addTopLayout.
     */
    public void setType(int type){
        this.type=type;
    }
    //初始化数据列表
    private void initModel() {
        BuyClothesMode mode=new BuyClothesMode(brandType);
        mDataList=mode.getBuyClothesData();
        if(mDataList==null){
            mDataList=new ArrayList<>();
        }
        ContentUtil.makeLog("lzz","data:"+ JsonUtil.toJson(mDataList));
    }

    /**
     * When true, setViews hides the filter button entirely.
     */
    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    private void setViews() {
        priceRl = (RelativeLayout) topView.findViewById(R.id.buyClothesList_priceRl);
        zhekouRl= (RelativeLayout) topView.findViewById(R.id.buyClothesList_zhekouRl);
        selectRl = (RelativeLayout) topView.findViewById(R.id.buyClothesList_selectRl);
        selectIv= (ImageView) topView.findViewById(R.id.buyClothesList_selectIv);
        selectTv= (TextView) topView.findViewById(R.id.buyClothesList_selectTv);
        zhekouTv= (TextView) topView.findViewById(R.id.buyClothesList_zhekouTv);
        zhekouIv= (ImageView) topView.findViewById(R.id.buyClothesList_zhekouIv);
        priceTv= (TextView) topView.findViewById(R.id.buyClothesList_priceTv);
        priceIv01= (ImageView) topView.findViewById(R.id.buyClothesList_priceIv01);
        priceIv02= (ImageView) topView.findViewById(R.id.buyClothesList_priceIv02);
        line= (LinearLayout) topView.findViewById(R.id.line);
        // isSelect is read here, so setSelect has no effect once addTopLayout has run.
        selectRl.setVisibility(isSelect?View.GONE:View.VISIBLE);
        restRl=drawerView.findViewById(R.id.updownSelect_restRl);
        okRl=drawerView.findViewById(R.id.updownSelect_okRl);
        okTv= (TextView) drawerView.findViewById(R.id.updownSelect_okTv);
        recyclerView= (RecyclerView) drawerView.findViewById(R.id.updownSelect_lv);
        selectLL= (LinearLayout) drawerLayout.findViewById(R.id.select_ll);
        // With this lock the user cannot swipe the drawer open; only the filter button opens it
        // from code.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        //设置侧滑界面的宽度
        int width = DisplayUtil.getDisplayWidthPixels(context);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)selectLL.getLayoutParams();
        // Example: on a 1080 px wide screen at density 3, 25dp is 75 px, so the drawer panel is
        // 1005 px wide.
        linearParams.width = width - DisplayUtil.dip2px(context,25); //控件的宽为屏幕宽减去25dp
        selectLL.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
        RefreshUtil.setLinearLayoutManagers(recyclerView);
        selectAdapter=new SelectAdapter(context,mDataList,line);
        selectAdapter.setType(type);
        selectAdapter.setCategory_id(category_id);
        recyclerView.setAdapter(selectAdapter);
    }

    /**
     * View references filled in by setViews. They remain null if addTopLayout returned early.
     */
    RelativeLayout priceRl;
    RelativeLayout zhekouRl;
    RelativeLayout selectRl;
    View restRl;
    View okRl;
    TextView okTv;
    RecyclerView recyclerView;
    ImageView selectIv;
    TextView selectTv;
    LinearLayout selectLL;
    LinearLayout line;

    TextView zhekouTv;
    ImageView zhekouIv;

    TextView priceTv;
    ImageView priceIv01;
    ImageView priceIv02;


    private void setListeners() {
        priceRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mDataList.size()==0){
                    return;
                }
                // The discount button disables itself when chosen, so picking a price sort makes
                // it usable again.
                zhekouRl.setEnabled(true);
                //按钮点击确定价格刷新列表，两种状态循环
                index++;
                // Trace: the first press gives index 1 and "sort:2|", the second gives 2 and
                // "sort:3|", and the third gives 3 and descending again.
                if(index%2==1){
                    //按价格降序
                    filter_type="sort:2|";
                    priceTv.setTextColor(ContextCompat.getColor(context,R.color.violet));
                    priceIv01.setImageResource(R.mipmap.gary_up);
                    priceIv02.setImageResource(R.mipmap.red_down);
                    zhekouIv.setImageResource(R.mipmap.gary_down);
                    zhekouTv.setTextColor(ContextCompat.getColor(context,R.color.font19));

                }
                else{
                    //按价格升序
                    filter_type="sort:3|";
                    priceTv.setTextColor(ContextCompat.getColor(context,R.color.violet));
                    priceIv01.setImageResource(R.mipmap.red_up);
                    priceIv02.setImageResource(R.mipmap.gary_down);
                    zhekouIv.setImageResource(R.mipmap.gary_down);
                    zhekouTv.setTextColor(ContextCompat.getColor(context,R.color.font19));
                }
                selectAdapter.resetSort("".equals(filter_type)?"sort:1|":filter_type);
                ContentUtil.makeLog("lzz","resetSort:"+filter_select);
                // A filter_select that is exactly "sort:1|" or "sort:5|" is dropped, because the
                // button's sort replaces it. Any other filter is kept and the filter button stays
                // highlighted.
                if(!"".equals(filter_select)) {//有维度
                    if ("sort:1|".equals(filter_select) || "sort:5|".equals(filter_select)) {//综合排序，智能排序
                        filter_select = "";
                        selectIv.setImageResource(R.mipmap.updown_selectun);
                        selectTv.setTextColor(ContextCompat.getColor(context,R.color.font19));
                    } else {//选择其他维度中，不改行拼接吧
                        selectIv.setImageResource(R.mipmap.updown_select);
                        selectTv.setTextColor(ContextCompat.getColor(context,R.color.violet));
                    }
                }
                else{//无维度
                    selectIv.setImageResource(R.mipmap.updown_selectun);
                    selectTv.setTextColor(ContextCompat.getColor(context,R.color.font19));
                }

                // Example: with no filter active, the first price press sends "sort:2|".
                listener.onchange(filter_type+ filter_select,true);
            }
        });
        zhekouRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mDataList.size()==0){
                    return;
                }
                //按折扣排序
                zhekouRl.setEnabled(false);
                filter_type="sort:4|";
                // Reset so that the next price press makes index 1 and starts with the descending
                // sort.
                index=0;
                selectAdapter.resetSort("".equals(filter_type)?"sort:1|":filter_type);
                priceTv.setTextColor(ContextCompat.getColor(context,R.color.font19));
                priceIv01.setImageResource(R.mipmap.gary_up);
                priceIv02.setImageResource(R.mipmap.gary_down);
                zhekouIv.setImageResource(R.mipmap.red_down);
                zhekouTv.setTextColor(ContextCompat.getColor(context,R.color.violet));
                if(!"".equals(filter_select)) {//有维度
                    if ("sort:1|".equals(filter_select) || "sort:5|".equals(filter_select)) {//综合排序，智能排序
                        filter_select = "";
                        selectIv.setImageResource(R.mipmap.updown_selectun);
                        selectTv.setTextColor(ContextCompat.getColor(context,R.color.font19));
                    } else {//选择其他维度中，不改行拼接吧
                        selectIv.setImageResource(R.mipmap.updown_select);
                        selectTv.setTextColor(ContextCompat.getColor(context,R.color.violet));
                    }
                }
                else{//无维度
                    selectIv.setImageResource(R.mipmap.updown_selectun);
                    selectTv.setTextColor(ContextCompat.getColor(context,R.color.font19));
                }

                listener.onchange(filter_type+ filter_select,true);
            }
        });
        selectRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mDataList.size()==0){
                    return;
                }
                //要同时重置排序，上面的选中到筛选中
                selectAdapter.resetSort("".equals(filter_type)?"sort:1|":filter_type);
                if (!drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.openDrawer(Gravity.RIGHT);//右侧展开
                } else {
                    drawerLayout.closeDrawers();//关闭侧栏
                }
            }
        });

        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                if(mDataList.size()==0){
                    return;
                }
                // Each close, including the one started by OK, hands brandEntry back to the
                // adapter. brandEntry is null until OK has run with a non-null entity.
                selectAdapter.reset(brandEntry);

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        restRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //清空mode中的选项标识,默认选中状态也清空
                selectAdapter.clear();
            }
        });
        okRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.closeDrawers();//关闭侧栏
                // Keeps only the parity of index. For example, 3 becomes 1, so the next price
                // press (2) still gives the ascending sort.
                index=index%2;
                filter_select=selectAdapter.getValue();
                // entity is replaced only when it is already non-null, which means a brand event
                // has arrived. Otherwise brandEntry stays null.
                if(entity!=null&&entity!=selectAdapter.getBranfEntity()){
                    entity=selectAdapter.getBranfEntity();

                }
                brandEntry=entity;
                if(!"".equals(filter_select)){
                    //有筛选项，筛选按钮高亮
                    if(filter_select.contains("sort")){
                        zhekouRl.setEnabled(true);
                        filter_type="";
                        index=0;
                        priceTv.setTextColor(ContextCompat.getColor(context,R.color.font19));
                        priceIv01.setImageResource(R.mipmap.gary_up);
                        priceIv02.setImageResource(R.mipmap.gary_down);
                        zhekouIv.setImageResource(R.mipmap.gary_down);
                        zhekouTv.setTextColor(ContextCompat.getColor(context,R.color.font19));
                    }
                    selectIv.setImageResource(R.mipmap.updown_select);
                    selectTv.setTextColor(ContextCompat.getColor(context,R.color.violet));
                }
                else{
                    selectIv.setImageResource(R.mipmap.updown_selectun);
                    selectTv.setTextColor(ContextCompat.getColor(context,R.color.font19));

                }
                // Example: after a drawer sort, filter_type is "", so the listener receives
                // filter_select alone.
                listener.onchange(filter_type+ filter_select,true);

            }
        });
    }
    /**
     * Runs on the main thread because it updates views. event.type picks the group and event.Type
     * picks the action, and type 0 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)   //获取eventbus事件推送
    public void onDataSynEvent(EventBusBean event) {
        if(event==null){
            ContentUtil.makeLog("lzz","null");
            return;
        }
        if((0==event.type)){
            return;
        }
        if((1==event.type)){
            if((1==event.Type)){//品牌的新增、删除
            }
            else if((2==event.Type)){//筛选选择
                // Wraps the event's key and name in a "multi" panel entry so that the adapter can
                // rebuild that filter row.
                BuyConfigsBean.DataEntityX.SellFilterEntity.DataEntity entity1=new BuyConfigsBean.DataEntityX.SellFilterEntity.DataEntity();
                entity1.panel="multi";
                entity1.setKey(event.key);
                entity1.setName(event.name);
                if(selectAdapter!=null){
                    selectAdapter.reBulidData(entity1);
                }
            }
            else if((3==event.Type)){//上面排序的直接选择
                if(!"".equals(filter_type)){
                }
            }
            else if((4==event.Type)){//删除
                if("".equals(filter_select)){
                    filter_select="";
                }

            }
        }
        else if((2==event.type)){
            if((1==event.Type)){
            }
            else if((2==event.Type)){//大弹窗里属性项选中品牌确定
                // event.ids must be non-null here, because its size is read straight away.
                ArrayList<String> filters=event.ids;
                ContentUtil.makeLog("lzz",""+filters.size());
                //拼接：品牌、筛选项都有
                BuyConfigsBean.DataEntityX.SellFilterEntity brandEntity=MyApplication.getSellEntity();
                entity=new BuyConfigsBean.DataEntityX.SellFilterEntity.DataEntity();
                // Uses a copy of the first entry whose key is "brand", so the application's entry
                // (which the brand popup lists) keeps all its options. If there is none, entity
                // stays a new empty DataEntity.
                for (int i=0;i<brandEntity.getData().size();i++){
                    if("brand".equals(brandEntity.getData().get(i).getKey())){
                        entity=JsonUtil.fromJson(JsonUtil.toJson(brandEntity.getData().get(i)),BuyConfigsBean.DataEntityX.SellFilterEntity.DataEntity.class);
                        break;
                    }
                }
                ArrayList<BuyConfigsBean.DataEntityX.SellFilterEntity.DataEntity.OptionsEntity> optionsEntities=new ArrayList<>();
                ContentUtil.makeLog("lzz",""+entity.getOptions().size());
                // Options keep their configured order. Example: with options A, B, C and ids [C,
                // A], the result is [A, C], both marked selected. An id listed twice adds its
                // option twice.
                for (int j=0;j<entity.getOptions().size();j++){
                    for(int n=0;n<filters.size();n++){
                        if(filters.get(n).equals(entity.getOptions().get(j).getId())) {
                            entity.getOptions().get(j).select=true;
                            optionsEntities.add(entity.getOptions().get(j));
                        }
                    }

                }
                // The copy's options are replaced by the matched subset only.
                entity.setOptions(optionsEntities);
                if(selectAdapter!=null){
                    selectAdapter.reBulidData(entity);
                }
                // Returns without calling the listener. The query is sent later by OK or by a type
                // 4 event.
                return;
            }
            else if((3==event.Type)){//大弹窗中选中属性并点击
                // event.id must be non-null whenever an entry's key matches. The break leaves only
                // the inner loop, so later entries with the same key are also checked.
                String id = event.id;
                filter_select=event.value;
                for (int i=0;i<mDataList.size();i++){
                    for (int j=0;j<mDataList.get(i).getOptions().size();j++){
                        if(event.key!=null&&event.key.equals(mDataList.get(i).getKey())&&id.equals(mDataList.get(i).getOptions().get(j).getId())) {
                            mDataList.get(i).getOptions().get(j).select=true;
                            mDataList.get(i).getOptions().get(j).select_end=true;
                            break;
                        }
                    }
                }
                if(selectAdapter!=null){
                    selectAdapter.initmerge(mDataList);
                }
                // The popup's choice is applied at once, so the listener is called without waiting
                // for OK.
                listener.onchange(filter_type+ filter_select,true);

            }
            else if((4==event.Type)){//大弹窗中确定
                // Refreshes only when the value has changed, which avoids reloading the same
                // query.
                if(!filter_select.equals(event.value)){
                    filter_select=event.value;
                    listener.onchange(filter_type+filter_select,true);
                }
            }
        }
        else if((3==event.type)){

        }
        else if((10==event.type)){
            // A count of 12, for example, shows "查看12个款式" instead.
            if(event.number==0){
                //没有数量时显示查看款式
                okTv.setText("查看款式");
            }
            else{
                okTv.setText("查看"+event.number+"个款式");
            }
            // isLoading is false when the value is unchanged and true when it differs.
            if(filter_select.equals(event.value)){
                isLoading=false;
            }
            else{
                isLoading=true;
            }
            // filter_select is updated without calling the listener. The next button press sends
            // the new value.
            filter_select=event.value;
        }
    }

    /**
     * Must be called for onDataSynEvent to receive events. Pair it with unregister so the bus
     * stops holding this object.
     */
    public void register() {
        EventBus.getDefault().register(this);
    }
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * For back-press handling: it returns false after closing an open drawer, and true when the
     * drawer is closed or was never set.
     */
    public boolean isBack() {
        //不是弹窗关闭的状态
        if(drawerLayout!=null) {
            if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                drawerLayout.closeDrawers();//关闭侧栏
                return false;
            } else {
                return true;
            }
        }
        else{
            return true;
        }
    }

    /**
     * key is filter_type followed by filter_select. Every call shown here passes isloading as
     * true.
     */
    public interface OnChangeListener {
        void onchange(String key, boolean isloading);
    }
}
