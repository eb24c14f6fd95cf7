/*
 * Runs a product filter toolbar with five tabs: sort, size, rental period, more filters and rental
 * mode. setData decides which tabs show and which option sets apply, from modeId, modeType,
 * activityType, fragmentType and flags. It reads and writes app-wide state in MyApplication (MODE,
 * sortEntity, the size lists and cached filter lists), so instances share selections. Tab clicks
 * open a SelectSizePopupWindow or a date dialog, and each result feeds addCondition. addCondition
 * turns all picks into a condition string and a day count for OnChangeListener. The constructor
 * registers with EventBus; addTopLayout must run before anything that reaches setData,
 * addCondition or a click, because they use the looked-up views without null checks.
 */
package com.solbevio.msparis.app.member.util;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.ConfigsBean;
import com.solbevio.msparis.app.commom.bean.PlansFilterBean;
import com.solbevio.msparis.app.commom.model.SelectMode;
import com.solbevio.msparis.app.commom.model.SelectMoreMode;
import com.solbevio.msparis.app.commom.selfview.CalendarShowUtil;
import com.solbevio.msparis.app.commom.selfview.HomeDateDialog;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.SweetAlertDialog;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.member.bean.SelectInduceBean;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.salesmall.util.EventBusUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 筛选条件工具栏
 */
public class NewSelectUtil {

    /**
     * Root of the toolbar layout. The date dialog and the calendar are anchored on it in
     * chooseDate.
     */
    private View view;
    /**
     * 筛选布局，定位用
     */
    LinearLayout layoutView;
    /**
     * 尺码列表
     */
    private List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> sizeEntity;
    /**
     * 其他筛选集合
     */
    private List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> moreEntity;

    /**
     * 租赁模式
     */
    private ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity modeEntity;
    /**
     * 排序
     */
    private ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity sortEntity;

    /**
     * 排序（布局、下拉图标、文字）
     */
    LinearLayout sortLayout;
    /**
     * The arrow icon is switched to the "up" image while its popup is open; addCondition and event
     * type 41 switch it back to "down". The text shows the confirmed option's name or a default
     * label.
     */
    ImageView sortImage;
    TextView sortText;
    /**
     * 尺码（布局、下拉图标、文字）
     */
    LinearLayout sizeLayout;
    ImageView sizeImage;
    TextView sizeText;
    /**
     * 时间（布局、下拉、文字、关闭）
     */
    LinearLayout timeLayout;
    ImageView timeImage;
    TextView timeText;
    /**
     * Close button for a chosen start date. addCondition shows it only in list and full-dress
     * modes when a date is set, and hides the arrow while it is shown.
     */
    LinearLayout timeClose;

    /**
     * 筛选（布局、下拉图标、文字）
     */
    LinearLayout screenLayout;
    ImageView screenImage;
    TextView screenText;
    /**
     * 模式（布局、下拉图标、文字）
     */
    LinearLayout typeLayout;
    ImageView typeImage;
    TextView typeText;
    /**
     * 筛选数据类型
     * 1为列表 ，2为整身 默认为1
     */
    public int modeId = 1;
    /**
     * 集合模式
     * 1为租赁 ，2为索要 默认为1
     */
    public int modeType = 1;
    /**
     * 上次使用过的模式选择
     */
    public int oldModeType = 0;
    /**
     * 1正常 ，2 免费领取 ， 3 搭配  默认为1
     */
    public int activityType = 1;
    /**
     * 上次使用过的活动类型
     */
    public int oldActivityType = 0;
    /**
     * 上次使用过的数据类型
     */
    public int oldModeId = 0;

    /**
     * Key passed to selectMoreMode.getMoreData. setData and setMoreData give it 2 for list rental,
     * 1 for list request, 6 when isWish is set in list mode, 3 for full-dress and 4 for
     * activityType 3.
     */
    public int getMoreType = 1;
    /**
     * 是否需要新品选择，默认为false
     */
    public boolean is_NewProduct = false;

    /**
     * 使用的租期天数
     */
    public int use_limit_days = 0;
    /**
     * Source of the size option groups; initSizeMode is called again on every setData and every
     * size-tab click.
     */
    private SelectMode selectMode;
    /**
     * Supplies fresh sort, more-filter and mode option sets; each call is treated as a new list to
     * be merged or cached.
     */
    SelectMoreMode selectMoreMode = new SelectMoreMode();
    /**
     * 页面类型，为2时强制索要模式
     */
    public int fragmentType;
    //筛选弹窗
    SelectSizePopupWindow sizePopupWindow;
    /**
     * 筛选条件变化监听
     */
    private OnChangeListener listener;
    //上下文
    Context context;
    //分类id。
    private String classId = "";

    /**
     * 构造函数
     */
    public NewSelectUtil(Context context) {
        // Registration happens at once, so EventBus holds this instance until unregister is
        // called.
        this.context = context;
        selectMode = new SelectMode();
        register();
    }

    /**
     * 设置模式1为租赁，2为索要
     */
    private void setModeType(int setModeType) {
        // setData reads MyApplication.MODE back into modeType first, so writing MODE here is what
        // makes the new value stick. modeId 2, fragmentType 2 and activityType 3 still override it
        // inside setData.
        modeType = setModeType;
        MyApplication.MODE = setModeType;
        setData();
    }

    /**
     * 配置是否新品
     */
    public void setIsNewProduct(boolean is_NewProduct) {
        // addTopLayout resets this flag to false, so it has to be set after addTopLayout to have
        // any effect.
        this.is_NewProduct = is_NewProduct;
        setData();
    }

    //设置分类id
    public void setClassId(String classId) {
        // Read only when the more-filter popup opens, where the group whose id equals this value
        // is removed.
        this.classId = classId;
    }

    //页面恢复时重置并刷新
    public void setOnResume() {
        // Zeroing both "last seen" values makes the next setData take its first-pass branch for
        // any activityType from 1 to 3. That branch clears MyApplication.sortEntity and rebuilds
        // or reloads the more-filter list.
        oldModeId = 0;
        oldActivityType = 0;
        setData();
    }

    /**
     * 设置筛选ID
     *
     * @param setModeId 1~列表，2~整身
     */
    public void setModeId(int setModeId) {
        // setData reaches the layout fields, so this may only be called after addTopLayout.
        modeId = setModeId;
        setData();
    }

    /**
     * fragmentType 2 forces request mode (modeType 2) in setData and hides the mode tab; other
     * values leave modeType to MODE.
     */
    public void setModeId(int setModeId, int fragmentType) {
        modeId = setModeId;
        this.fragmentType = fragmentType;
        setData();
    }

    /**
     * 为true时不显示模式选择
     */
    public boolean isWearNewClothes = false;

    /**
     * When true, setData hides the mode tab whatever the user type or mode.
     */
    public void setWearNewClothes(boolean isWearNewClothes) {
        this.isWearNewClothes = isWearNewClothes;
        setData();
    }

    public void setModeId(int setModeId, int activityType, boolean isWish) {
        modeId = setModeId;
        setData();
    }

    /**
     * 添加顶部筛选栏
     *
     * @param view
     */
    public void addTopLayout(View view, int activityType, OnChangeListener listener) {
        // setViews must run before setData, because setData sets visibility on the looked-up
        // layouts. Listeners are attached last.
        this.view = view;
        this.listener = listener;
        this.activityType = activityType;
        // The loading dialog that chooseDate uses is created here, so the date tab depends on
        // addTopLayout having run.
        sheetDialog = new SweetAlertDialog(context);
        // A new-product filter set before this call is dropped; setIsNewProduct has to follow
        // addTopLayout.
        is_NewProduct = false;
        setViews();
        setData();
        setOnclickListeners();
    }

    /**
     * 添加顶部筛选栏
     *
     * @param modeId       设置获取数据类型属性（1 列表 ，2 整身）
     * @param activityType 设置活动类型（1 正常 ，2 免费领取 ， 3 搭配）
     */
    public void addTopLayout(View view, int modeId, int activityType, OnChangeListener listener) {
        // Same as the three-argument overload, except that modeId is stored before setData decides
        // tab visibility.
        this.view = view;
        this.listener = listener;
        this.activityType = activityType;
        this.modeId = modeId;
        sheetDialog = new SweetAlertDialog(context);
        is_NewProduct = false;
        setViews();
        setData();
        setOnclickListeners();
    }

    /**
     * In list mode a true value makes setData and setMoreData use more-filter set 6 instead of 1
     * or 2.
     */
    public boolean isWish;

    /**
     * 添加顶部筛选栏
     *
     * @param modeId       设置获取数据类型属性（1 列表 ，2 整身）
     * @param activityType 设置活动类型（1 正常 ，2 免费领取 ， 3 搭配）
     */
    public void addTopLayout(View view, int modeId, int activityType, boolean isWish, OnChangeListener listener) {
        this.view = view;
        this.isWish = isWish;
        this.listener = listener;
        this.activityType = activityType;
        this.modeId = modeId;
        sheetDialog = new SweetAlertDialog(context);
        is_NewProduct = false;
        setViews();
        setData();
        setOnclickListeners();
    }

    /**
     * 设置view
     */
    private void setViews() {
        // Each id must exist in the given layout. setData, addCondition and the click wiring
        // dereference all of these fields without null checks.
        sortImage = (ImageView) view.findViewById(R.id.sort_image);
        sizeImage = (ImageView) view.findViewById(R.id.size_image);
        timeImage = (ImageView) view.findViewById(R.id.time_image);
        screenImage = (ImageView) view.findViewById(R.id.screen_image);
        typeImage = (ImageView) view.findViewById(R.id.type_image);
        sortText = (TextView) view.findViewById(R.id.sort_text);
        sizeText = (TextView) view.findViewById(R.id.size_text);
        timeText = (TextView) view.findViewById(R.id.time_text);
        screenText = (TextView) view.findViewById(R.id.screen_text);
        typeText = (TextView) view.findViewById(R.id.type_text);
        layoutView = (LinearLayout) view.findViewById(R.id.layout_view);
        sortLayout = (LinearLayout) view.findViewById(R.id.sort_layout);
        sizeLayout = (LinearLayout) view.findViewById(R.id.size_layout);
        timeLayout = (LinearLayout) view.findViewById(R.id.time_layout);
        timeClose = (LinearLayout) view.findViewById(R.id.time_close);
        screenLayout = (LinearLayout) view.findViewById(R.id.screen_layout);
        typeLayout = (LinearLayout) view.findViewById(R.id.type_layout);
    }


    /**
     * 设置数据初始化
     */
    public void setData() {
        /////读取当前集合模式
        modeType = MyApplication.MODE;
        /////如果是整身
        if (modeId == 2) {
            // Full-dress always uses more-filter set 3 and the rental modeType 1, whatever MODE
            // holds.
            getMoreType = 3;
            modeType = 1;
        }
        /////如果是索要模式
        if (2 == fragmentType) {
            // This runs after the full-dress override, so fragmentType 2 wins even for modeId 2.
            modeType = 2;
        }
        // Tab table for list mode: rental shows the period tab and hides sort; request hides the
        // period tab and shows sort. Example: modeId 1, MODE 2, isWish false gives getMoreType 1,
        // sort visible, time gone. The mode tab's final state is settled further down.
        if (modeId == 1) {//判断筛选类型
            if (modeType == 1) {
                if (isWish) {
                    getMoreType = 6;
                } else {
                    getMoreType = 2;
                }
                sortLayout.setVisibility(View.GONE);
                sizeLayout.setVisibility(View.VISIBLE);
                timeLayout.setVisibility(View.VISIBLE);
                screenLayout.setVisibility(View.VISIBLE);
                typeLayout.setVisibility(View.VISIBLE);
            } else {
                if (isWish) {
                    getMoreType = 6;
                } else {
                    getMoreType = 1;
                }
                timeLayout.setVisibility(View.GONE);
                sortLayout.setVisibility(View.VISIBLE);
                sizeLayout.setVisibility(View.VISIBLE);
                screenLayout.setVisibility(View.VISIBLE);
                typeLayout.setVisibility(View.VISIBLE);
            }
        } else if (modeId == 2) {
            // Full-dress: no sort tab and no mode tab, but size, period and more filters stay.
            sizeLayout.setVisibility(View.VISIBLE);
            timeLayout.setVisibility(View.VISIBLE);
            screenLayout.setVisibility(View.VISIBLE);
            typeLayout.setVisibility(View.GONE);
            sortLayout.setVisibility(View.GONE);
        }
        // Runs after the modeId branches, so activityType 3 forces rental and the full-dress tab
        // layout even when modeId is 1.
        if (activityType == 3) {//如果是配件中
            modeType = 1;
            sizeLayout.setVisibility(View.VISIBLE);
            timeLayout.setVisibility(View.VISIBLE);
            screenLayout.setVisibility(View.VISIBLE);
            typeLayout.setVisibility(View.GONE);
            sortLayout.setVisibility(View.GONE);
        }
        // The mode tab shows only for old users outside activityType 3 and full-dress.
        // fragmentType 2 and isWearNewClothes can still hide it below.
        if (!MyApplication.is_old_user) {//用户不是老客户模式不显示模式选择
            typeLayout.setVisibility(View.GONE);
        } else {
            if (activityType == 3 || modeId == 2) {
                typeLayout.setVisibility(View.GONE);
            } else {
                typeLayout.setVisibility(View.VISIBLE);
            }
        }
        if (2 == fragmentType) {
            typeLayout.setVisibility(View.GONE);
        }
        //如果值租赁用户
        if (isWearNewClothes) {
            typeLayout.setVisibility(View.GONE);
        }
        Log.i("kevin", "oldModeId---" + oldModeId + "modeId---" + modeId + "modeType----" + modeType);
        // Runs only when modeId differs from the last pass. If activityType also changed, the
        // shared sort is cleared and the more-filter list is either reused from ChooseEntity
        // (activityType 3 with earlier picks) or rebuilt from scratch. Otherwise the cached list
        // for this modeId is restored. Example: the first addTopLayout with modeId 1 and
        // activityType 1 meets old values 0 and 0, so both differ and fresh lists are fetched.
        if (oldModeId != modeId) {//如果和上次数据类型不一样，重置更多筛选
            oldModeId = modeId;
            if (oldActivityType != activityType) {
                MyApplication.sortEntity = new ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity();
                ContentUtil.makeLog("" + MyApplication.ChooseEntity.size());
                oldActivityType = activityType;
                ContentUtil.makeLog("" + MyApplication.ChooseEntity.size());
                if (activityType == 3 && MyApplication.ChooseEntity.size() > 0) {
                    moreEntity = MyApplication.ChooseEntity;
                } else {
                    // Both cached lists are emptied, so setMoreData(..., false) refetches and
                    // recaches instead of restoring stale picks.
                    MyApplication.otherMoreEntity.clear();
                    MyApplication.otherMoreByFullDressEntity.clear();
                    setMoreData(modeId, false);
                }
            } else {
                //重新赋值更多筛选
                setMoreData(modeId, true);
            }
        }
        // Free rental rebuilds more filters on every pass; setMoreData then prefers
        // MyApplication.moreEntity or moreByFullDressEntity, which the more popup saves for this
        // activity.
        if (activityType == 2) {//如果是免费租
            setMoreData(modeId, false);
        }
        // In request list mode the sort options come from the app-wide cache if it has any
        // options; otherwise a fresh set is fetched and cached there.
        if (modeId == 1 && modeType == 2) {
            if (MyApplication.sortEntity != null && MyApplication.sortEntity.getOptions() != null && MyApplication.sortEntity.getOptions().size() > 0) {
                sortEntity = MyApplication.sortEntity;
            } else {
                sortEntity = selectMoreMode.getSortData();
                MyApplication.sortEntity = sortEntity;
            }
        }
        // A missing sort set, or one reduced to a single option, is replaced with a fresh one;
        // getOptions() must not be null at this point.
        if (sortEntity == null || sortEntity.getOptions().size() == 1) {
            sortEntity = selectMoreMode.getSortData();
        }
        //**********************************集合模式切换*********************************************//
        /**
         * 如果切换集合模式属性值变化
         * 1、筛选从集合模式获取重新赋值调用接口
         * 2、更多筛选赋值moreEntity
         */
        if (oldModeType != modeType || modeId != oldModeId) {
            // oldModeId already equals modeId here, so this block runs when modeType changed since
            // the last pass, for example after event 40 switches MODE from 1 to 2.
            oldModeType = modeType;
            // Rental list: a fresh list is fetched and options are copied from held groups with
            // the same panel, so picks carry over. Example: an old "color" group with option 2
            // confirmed gives its options list to the new "color" group. A group whose panel
            // matches the sort panel takes the sort options.
            if (modeType == 1 && modeId == 1 && activityType != 3) {//当前最模式为租赁模式
                if (sortEntity != null && moreEntity != null && moreEntity.size() > 0) {
                    List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> newMoreEntity = selectMoreMode.getMoreData(getMoreType);
                    if (newMoreEntity == null) {
                        // A null fresh list returns from setData at once, so sizes, modeEntity and
                        // the condition string are not refreshed on this pass.
                        return;
                    }
                    for (int i = 0; i < newMoreEntity.size(); i++) {
                        for (int j = 0; j < moreEntity.size(); j++) {
                            if (newMoreEntity.get(i).panel.equals(moreEntity.get(j).panel)) {
                                newMoreEntity.get(i).setOptions(moreEntity.get(j).getOptions());
                            }
                        }
                    }
                    for (int i = 0; i < newMoreEntity.size(); i++) {
                        if (sortEntity.panel.equals(newMoreEntity.get(i).panel)) {
                            newMoreEntity.get(i).setOptions(sortEntity.getOptions());
                        }
                    }
                    MyApplication.sortEntity = sortEntity;
                    moreEntity = newMoreEntity;
                }
            } else if (modeType == 2 && activityType != 3) {//当前最模式为索售模式
                // Request mode: picks are carried over by panel as above. Then the group matching
                // the sort panel has its options moved into sortEntity and is taken out of the
                // more-filter list, since sort has its own tab here.
                List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> newMoreEntity = selectMoreMode.getMoreData(getMoreType);
                if (newMoreEntity != null && moreEntity != null) {
                    for (int i = 0; i < newMoreEntity.size(); i++) {
                        for (int j = 0; j < moreEntity.size(); j++) {
                            if (newMoreEntity.get(i).panel.equals(moreEntity.get(j).panel)) {
                                newMoreEntity.get(i).setOptions(moreEntity.get(j).getOptions());
                            }
                        }
                    }
                }
                if (newMoreEntity != null && sortEntity != null && sortEntity.getOptions() != null && sortEntity.getOptions().size() > 0) {
                    for (int i = 0; i < newMoreEntity.size(); i++) {
                        if (sortEntity.panel.equals(newMoreEntity.get(i).panel)) {
                            sortEntity.setOptions(newMoreEntity.get(i).getOptions());
                            newMoreEntity.remove(i);
                        }
                    }
                    MyApplication.sortEntity = sortEntity;
                }

                // moreEntity can become null here when getMoreData returns null; the refill below
                // covers null and empty lists.
                moreEntity = newMoreEntity;
            }
        }
        // For normal activity with the new-product flag, only options named 新品 stay, each marked
        // as both picked and confirmed. The loop walks backwards so removals do not shift indexes
        // still to be visited. It edits sortEntity in place, which may be the same object as
        // MyApplication.sortEntity.
        if (is_NewProduct && activityType == 1 && sortEntity != null && sortEntity.getOptions() != null) {
            for (int i = sortEntity.getOptions().size() - 1; i >= 0; i--) {
                if (sortEntity.getOptions().get(i).getName().equals("新品")) {
                    sortEntity.getOptions().get(i).select = true;
                    sortEntity.getOptions().get(i).select_end = true;
                } else {
                    sortEntity.getOptions().remove(i);
                }
            }
        }
        //**********************************集合模式切换end******************************************//
        if (moreEntity == null || moreEntity.size() == 0) {
            /**
             * 根据模式去更新当前页面的更多筛选
             */
            if (modeType == 1 && modeId == 1) {
                // Empty lists are refilled for the current getMoreType in list and full-dress
                // modes. Other modeId values keep the empty list.
                moreEntity = selectMoreMode.getMoreData(getMoreType);
            } else if (modeType == 2 && modeId == 1) {
                moreEntity = selectMoreMode.getMoreData(getMoreType);
            } else if (modeId == 2) {
                moreEntity = selectMoreMode.getMoreData(getMoreType);
            }
        }

        // sizeEntity is rebuilt on each pass. addCondition loops over it without a null check, so
        // initSizeMode must return a list.
        sizeEntity = new ArrayList<>();
        //更新整个集合数据
        sizeEntity = selectMode.initSizeMode();

        /////////////////////初始化 一次
        MyApplication.sizeName.clear();
        // sizeName and sizeValue are rebuilt from options that are marked selected, belong to the
        // group named 尺码, and whose id is one of the values in sizeMap. Example: sizeMap {"size3":
        // "38"} with option id "38" selected adds that option's name and "38". Each matching map
        // entry adds one copy.
        MyApplication.sizeValue.clear();
        for (int i = 0; i < sizeEntity.size(); i++) {
            for (int j = 0; j < sizeEntity.get(i).getOptions().size(); j++) {
                if (sizeEntity.get(i).getOptions().get(j).select) {
                    for (String key : MyApplication.sizeMap.keySet()) {
                        if ("尺码".equals(sizeEntity.get(i).getName())) {
                            if (sizeEntity.get(i).getOptions().get(j).getId().equals(MyApplication.sizeMap.get(key))) {
                                sizeEntity.get(i).getOptions().get(j).select = true;
                                MyApplication.sizeName.add(sizeEntity.get(i).getOptions().get(j).getName());
                                MyApplication.sizeValue.add(sizeEntity.get(i).getOptions().get(j).getId());
                            }
                        }
                    }
                }
            }
        }
        // A fresh mode set on each pass; addCondition marks the option whose id equals MODE.
        modeEntity = selectMoreMode.getModeData();//获取租赁模式数据
        // Every setData ends by rebuilding the condition and calling the listener, unless it
        // returned early above.
        addCondition();//填充选项信息
    }

    /**
     * 重新赋值更多筛选
     *
     * @param modeId
     * @param isNotGet
     */
    public void setMoreData(int modeId, boolean isNotGet) {
        /**
         * 根据模式去更新当前页面的更多筛选
         */
        if (modeId == 1) {//判断筛选类型
            // isNotGet true restores the cached list when it has groups. Otherwise getMoreType is
            // picked and a fresh list is fetched and cached in otherMoreEntity. The activityType 3
            // branch here is reached only when modeType is neither 1 nor 2; the block at the end
            // sets 4 for activityType 3 anyway.
            if (isNotGet && MyApplication.otherMoreEntity != null && MyApplication.otherMoreEntity.size() > 0) {
                moreEntity = MyApplication.otherMoreEntity;
            } else {
                if (modeType == 1) {
                    if (isWish) {
                        getMoreType = 6;
                    } else {
                        getMoreType = 2;
                    }
                } else if (modeType == 2) {
                    if (isWish) {
                        getMoreType = 6;
                    } else {
                        getMoreType = 1;
                    }
                } else if (activityType == 3) {
                    getMoreType = 4;
                }
                moreEntity = selectMoreMode.getMoreData(getMoreType);
                // A null result becomes an empty list, so the cache and later loops never hold
                // null from this path.
                if (moreEntity == null) {
                    moreEntity = new ArrayList<>();
                }

                //////////////////////初始化更多筛选//////////////////////////
                MyApplication.otherMoreEntity = moreEntity;
            }
        } else if (modeId == 2) {
            // The full-dress counterpart, using set 3 and its own cache
            // otherMoreByFullDressEntity.
            if (isNotGet && MyApplication.otherMoreByFullDressEntity != null && MyApplication.otherMoreByFullDressEntity.size() > 0) {
                moreEntity = MyApplication.otherMoreByFullDressEntity;
            } else {
                getMoreType = 3;
                moreEntity = selectMoreMode.getMoreData(getMoreType);
                if (moreEntity == null) {
                    moreEntity = new ArrayList<>();
                }
                ///////////////////初始化更多筛选//////////////////////////
                MyApplication.otherMoreByFullDressEntity = moreEntity;
            }
        }
        // These final overrides run after the branches above. Free rental swaps in the lists the
        // popup saved, if they have groups. activityType 3 always refetches set 4, forces rental
        // mode and stores the list in both otherMoreByFullDressEntity and ChooseEntity; setData
        // can then reuse ChooseEntity later.
        if (activityType == 2) {//如果是免费租
            if (modeId == 1) {
                if (MyApplication.moreEntity != null && MyApplication.moreEntity.size() > 0) {//如果更多筛选有值
                    moreEntity = MyApplication.moreEntity;
                }
            } else if (modeId == 2) {
                if (MyApplication.moreByFullDressEntity != null && MyApplication.moreByFullDressEntity.size() > 0) {//如果更多筛选有值
                    moreEntity = MyApplication.moreByFullDressEntity;
                }
            }
        } else if (activityType == 3) {
            getMoreType = 4;
            modeType = 1;
            moreEntity = selectMoreMode.getMoreData(getMoreType);
            if (moreEntity == null) {
                moreEntity = new ArrayList<>();
            }
            MyApplication.otherMoreByFullDressEntity = moreEntity;
            MyApplication.ChooseEntity = moreEntity;

        }
    }


    /**
     * 设置事件
     */
    public void setOnclickListeners() {
        //点击事件（排序）
        sortLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In free-rental list mode an open message goes out on EventBus before the popup.
                // The popup itself is built 300 ms later by a Handler on the click's thread.
                if (activityType == 2 && modeId == 1) {
                    EventBusUtils.sendOpenMsg();
                }
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        //execute the task
                        sizePopupWindow = new SelectSizePopupWindow(context, layoutView, 1);
                        sizePopupWindow.showPopupWindow(layoutView);
                        if (sortEntity != null) {
                            sizePopupWindow.setSortData(sortEntity);
                            sizePopupWindow.setLayoutonClick(new SelectSizePopupWindow.setLayoutOnClick() {
                                @Override
                                public void setLayoutonClick(List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> entity) {
                                    // The first returned group becomes sortEntity. A null or empty
                                    // result keeps the old sort, but the condition is still
                                    // rebuilt.
                                    if (entity != null && entity.size() > 0)
                                        sortEntity = entity.get(0);
                                    addCondition();
                                }
                            });
                            sortImage.setImageResource(R.mipmap.select_gary_top);
                        }
                    }
                }, 300);
            }
        });
        //点击事件（尺码）
        sizeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activityType == 2 && modeId == 1) {//如果是免费租
                    EventBusUtils.sendOpenMsg();
                }
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        sizePopupWindow = new SelectSizePopupWindow(context, layoutView, 2);
                        // Size options are read fresh on each open. Unlike the sort tab, the popup
                        // is shown only when they are not null.
                        sizeEntity = selectMode.initSizeMode();
                        if (sizeEntity != null) {
                            sizePopupWindow.setSizeData(sizeEntity);
                            sizePopupWindow.showPopupWindow(layoutView);
                            sizePopupWindow.setLayoutonClick(new SelectSizePopupWindow.setLayoutOnClick() {
                                @Override
                                public void setLayoutonClick(List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> entity) {
                                    sizeEntity = entity;
                                    // sizeMap is rebuilt from confirmed options, keyed by panel
                                    // plus option index, with the option id as value. Example:
                                    // panel "size", index 3, id "38" gives "size3" → "38". setData
                                    // later matches options against these values to restore
                                    // sizeName and sizeValue.
                                    MyApplication.sizeMap.clear();
                                    ////////////////////////////
                                    MyApplication.sizeName.clear();
                                    MyApplication.sizeValue.clear();
                                    for (int i = 0; i < sizeEntity.size(); i++) {
                                        for (int k = 0; k < sizeEntity.get(i).getOptions().size(); k++) {
                                            if (sizeEntity.get(i).getOptions().get(k).select_end) {
                                                MyApplication.sizeMap.put(sizeEntity.get(i).panel + k, sizeEntity.get(i).getOptions().get(k).getId());
                                                ///////////////////////////
                                                MyApplication.sizeName.add(sizeEntity.get(i).getOptions().get(k).getName());
                                                MyApplication.sizeValue.add(sizeEntity.get(i).getOptions().get(k).getId());
                                            }
                                        }
                                    }
                                    addCondition();
                                }
                            });
                            sizeImage.setImageResource(R.mipmap.select_gary_top);
                        }
                    }
                }, 300);

            }
        });
        //点击事件（时间关闭）
        timeClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // List mode clears the start and end date in memory and in stored preferences, and
                // resets the rental days to 5. Full-dress clears only its own start date.
                // addCondition then hides the close button and drops the "d:" segment.
                if (modeId == 1) {
                    MyApplication.STAR_TIME_DATE = "";
                    MyApplication.END_TIME_DATE = "";
                    TXShareFileUtil.getInstance().putString("STAR_TIME_DATE", "");
                    TXShareFileUtil.getInstance().putString("END_TIME_DATE", "");
                    MyApplication.LIMIT_DAYS = 5;
                    TXShareFileUtil.getInstance().putInt("LIMIT_DAYS", 5);
                } else if (modeId == 2) {
                    MyApplication.STAR_TIME_DATE_FULL_DRESS = "";
                    TXShareFileUtil.getInstance().putString("STAR_TIME_DATE_DRESS", "");
                }
                addCondition();
            }
        });
        //点击事件（选择租期）
        timeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseDate();
            }
        });
        //点击事件（更多筛选）
        screenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activityType == 2 && modeId == 1) {
                    EventBusUtils.sendOpenMsg();
                }
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // execute the task
                        sizePopupWindow = new SelectSizePopupWindow(context, layoutView, 3);
                        sizePopupWindow.showPopupWindow(layoutView);
                        // Before showing, each option's in-popup pick is reset to its confirmed
                        // state, so picks left unconfirmed in an earlier open are discarded.
                        if (moreEntity == null) {
                            moreEntity = new ArrayList<>();
                        }
                        for (int i = 0; i < moreEntity.size(); i++) {
                            for (int j = 0; j < moreEntity.get(i).getOptions().size(); j++) {
                                moreEntity.get(i).getOptions().get(j).select = moreEntity.get(i).getOptions().get(j).select_end;
                            }
                        }
                        // Removes at most the first group whose id matches classId. This edits
                        // moreEntity itself, which may be the list cached in MyApplication.
                        if (classId != null && classId.length() > 0) {
                            for (int i = 0; i < moreEntity.size(); i++) {
                                if (classId.equals(moreEntity.get(i).getId() + "")) {
                                    moreEntity.remove(i);
                                    break;
                                }
                            }
                        }
                        // An emptied list is refetched only in full-dress mode; list mode passes
                        // the empty list to the popup.
                        if (moreEntity == null || moreEntity.size() == 0) {//更新整个集合数据
                            if ((modeId == 2)) {
                                moreEntity = selectMoreMode.getMoreData(getMoreType);
                            }
                        }
                        sizePopupWindow.setMoreData(moreEntity);
                        sizePopupWindow.setLayoutonClick(new SelectSizePopupWindow.setLayoutOnClick() {
                            @Override
                            public void setLayoutonClick(List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> entity) {
                                // The confirmed list replaces moreEntity. Free rental also saves
                                // it per modeId, where setMoreData looks first on later passes,
                                // and activityType 3 saves it to ChooseEntity.
                                moreEntity = entity;
                                /////////////////////////////
                                if (activityType == 2) {//如果是免费租
                                    if (modeId == 1) {//判断筛选类型
                                        MyApplication.moreEntity = moreEntity;
                                    } else if (modeId == 2) {
                                        MyApplication.moreByFullDressEntity = moreEntity;
                                    }
                                }
                                addCondition();
                                if (activityType == 3) {
                                    MyApplication.ChooseEntity = entity;
                                }
                            }
                        });
                        screenImage.setImageResource(R.mipmap.select_gary_top);
                    }
                }, 300);

            }
        });
        //点击事件（选择租赁模式）
        typeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activityType == 2 && modeId == 1) {//如果是免费租
                    EventBusUtils.sendOpenMsg();
                }
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        //execute the task
                        sizePopupWindow = new SelectSizePopupWindow(context, layoutView, 4);
                        sizePopupWindow.showPopupWindow(layoutView);
                        if (modeEntity != null) {
                            sizePopupWindow.setModeData(modeEntity);
                            sizePopupWindow.setLayoutonClick(new SelectSizePopupWindow.setLayoutOnClick() {
                                @Override
                                public void setLayoutonClick(List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> entity) {
                                    // Only modeEntity is updated here; this callback neither
                                    // rebuilds the condition nor changes MODE.
                                    if (entity != null && entity.size() > 0)
                                        modeEntity = entity.get(0);

                                }
                            });
                            typeImage.setImageResource(R.mipmap.select_gary_top);
                        }
                    }
                }, 300);

            }
        });
    }

    /**
     * 填充选项信息
     */
    public void addCondition() {
        // Every rebuild first resets all five arrows to "down", closing the look of any tab left
        // "up".
        sortImage.setImageResource(R.mipmap.select_gary_down);
        sizeImage.setImageResource(R.mipmap.select_gary_down);
        timeImage.setImageResource(R.mipmap.select_gary_down);
        screenImage.setImageResource(R.mipmap.select_gary_down);
        typeImage.setImageResource(R.mipmap.select_gary_down);
        /**
         * 每次变化去更新内容
         */
        StringBuffer allCondition = new StringBuffer();//总内容
        StringBuffer moreStr = new StringBuffer();
        StringBuffer sizeStr = new StringBuffer();
        StringBuffer sortStr = new StringBuffer();
        StringBuffer modeStr = new StringBuffer();
        StringBuffer dateStr = new StringBuffer();
        moreStr.setLength(0);//每次都重置，重新拼接
        int moreCount = 0;
        List<SelectInduceBean> strList = new ArrayList<>();
        // For each more-filter group, the ids of confirmed options are gathered into a
        // SelectInduceBean keyed by panel, and moreCount counts every confirmed option across
        // groups.
        if (moreEntity != null && moreEntity.size() > 0) {
            for (int i = 0; i < moreEntity.size(); i++) {
                SelectInduceBean bean = new SelectInduceBean();
                List<String> checkList = new ArrayList<>();
                bean.setPanel(moreEntity.get(i).panel);
                for (int j = 0; j < moreEntity.get(i).getOptions().size(); j++) {
                    if (moreEntity.get(i).getOptions().get(j).select_end) {
                        moreCount++;
                        checkList.add(moreEntity.get(i).getOptions().get(j).getId());
                    }
                    bean.setList(checkList);
                }
                strList.add(bean);
            }
        }
        // Groups with picks become "panel:id1,id2|". Example: "color" with ids 2 and 5 gives
        // "color:2,5|", and three picks overall label the tab "筛选(3)".
        for (int i = 0; i < strList.size(); i++) {
            if (strList.get(i).getList().size() > 0) {
                moreStr.append(strList.get(i).getPanel() + ":");
                for (int j = 0; j < strList.get(i).getList().size(); j++) {
                    if (j != 0) {
                        moreStr.append(",");
                    }
                    moreStr.append(strList.get(i).getList().get(j));
                }
                moreStr.append("|");
            }
        }
        if (moreCount > 0) {
            screenText.setText("筛选" + "(" + moreCount + ")");
            screenText.setTextColor(context.getResources().getColor(R.color.member_f03a80));
        } else {
            screenText.setText("筛选");
            screenText.setTextColor(context.getResources().getColor(R.color.member_FF444444));
        }
        sizeStr.setLength(0);
        // The size label comes from MyApplication.sizeName joined with commas, not from sizeEntity
        // directly.
        if (MyApplication.sizeName != null && MyApplication.sizeName.size() > 0) {
            StringBuffer str = new StringBuffer();
            for (int i = 0; i < MyApplication.sizeName.size(); i++) {
                if (i != 0)
                    str.append(",");
                str.append(MyApplication.sizeName.get(i));
            }
            sizeText.setText(str);
            sizeText.setTextColor(context.getResources().getColor(R.color.member_f03a80));
        } else {
            sizeText.setText("尺码");
            sizeText.setTextColor(context.getResources().getColor(R.color.member_FF444444));
        }
        //////////////////////////尺寸数据///////
        List<String> sizeData = new ArrayList<>();
        String sizeName = "";
        // The size segment joins the ids of confirmed size options with commas after a panel
        // prefix, for example "size:3,5".
        for (int i = 0; i < sizeEntity.size(); i++) {
            sizeName = sizeEntity.get(i).panel;
            for (int k = 0; k < sizeEntity.get(i).getOptions().size(); k++) {
                if (sizeEntity.get(i).getOptions().get(k).select_end) {
                    sizeData.add(sizeEntity.get(i).getOptions().get(k).getId());
                }
            }

        }
        if (sizeData.size() > 0) {
            sizeStr.append(sizeName + ":");
            for (int i = 0; i < sizeData.size(); i++) {
                if (i != 0) {
                    sizeStr.append(",");
                }
                sizeStr.append(sizeData.get(i));
            }
        }
        // The mode segment is built only in list mode. When MODE is nonzero, the option whose id
        // parses to MODE is marked picked and confirmed and all others are cleared, so the label
        // follows MODE. Every option id must parse as an int, or parseInt throws. Example: MODE 2
        // with an option id "2" gives "panel:2".
        modeStr.setLength(0);
        //////模式数据/////////
        if (modeEntity != null && modeId == 1) {
            //如果当前租赁模式 不为0的情况
            if (MyApplication.MODE != 0) {
                for (int j = 0; j < modeEntity.getOptions().size(); j++) {
                    if (Integer.parseInt(modeEntity.getOptions().get(j).getId()) == MyApplication.MODE) {
                        modeEntity.getOptions().get(j).select_end = true;
                        modeEntity.getOptions().get(j).select = true;
                    } else {
                        modeEntity.getOptions().get(j).select_end = false;
                        modeEntity.getOptions().get(j).select = false;
                    }
                }
            }

            for (int j = 0; j < modeEntity.getOptions().size(); j++) {
                if (modeEntity.getOptions().get(j).select_end) {
                    modeStr.append(modeEntity.panel + ":" + modeEntity.getOptions().get(j).getId());
                    typeText.setText(modeEntity.getOptions().get(j).getName());
                }
            }
            if (modeStr.length() > 0) {
                typeText.setTextColor(context.getResources().getColor(R.color.member_f03a80));
            } else {
                typeText.setText("租赁模式");
                typeText.setTextColor(context.getResources().getColor(R.color.member_FF444444));
            }
        }
        //////////////////排序数据//////////
        sortStr.setLength(0);
        // Sort applies only in request list mode, and the first confirmed option wins because of
        // the break.
        if (modeId == 1 && modeType == 2) {
            if (sortEntity != null && sortEntity.getOptions() != null) {
                for (int j = 0; j < sortEntity.getOptions().size(); j++) {
                    if (sortEntity.getOptions().get(j).select_end) {
                        sortStr.append(sortEntity.panel + ":" + sortEntity.getOptions().get(j).getId());
                        sortText.setText(sortEntity.getOptions().get(j).getName());
                        break;
                    }
                }
                if (sortStr.length() > 0) {
                    sortText.setTextColor(context.getResources().getColor(R.color.member_f03a80));
                } else {
                    sortText.setText("排序方式");
                    sortText.setTextColor(context.getResources().getColor(R.color.member_FF444444));
                }
            }
        }
        dateStr.setLength(0);
        // List mode outside activityType 3 shows the start date and LIMIT_DAYS; full-dress shows
        // its own date with a fixed 3 days. The third branch handles activityType 3 only when
        // modeId is not 2. It uses its own date and days, hides the close button and disables the
        // tab.
        if (modeId == 1 && activityType != 3) {
            if ("".equals(MyApplication.STAR_TIME_DATE)) {
                timeText.setText("租期");
                timeText.setTextColor(context.getResources().getColor(R.color.member_FF444444));
                timeImage.setImageResource(R.mipmap.select_gary_down);
                timeClose.setVisibility(View.GONE);
                timeImage.setVisibility(View.VISIBLE);
            } else {
                dateStr.append("d:" + MyApplication.STAR_TIME_DATE);
                String dateName = DateUtil.getAPIUseDate(MyApplication.STAR_TIME_DATE) + " " + MyApplication.LIMIT_DAYS + "天";
                timeText.setText(dateName);
                timeText.setTextColor(context.getResources().getColor(R.color.member_f03a80));
                timeClose.setVisibility(View.VISIBLE);
                timeImage.setVisibility(View.GONE);
            }
            timeLayout.setEnabled(true);
        } else if (modeId == 2) {
            if ("".equals(MyApplication.STAR_TIME_DATE_FULL_DRESS)) {
                timeText.setText("租期");
                timeText.setTextColor(context.getResources().getColor(R.color.member_FF444444));
                timeImage.setImageResource(R.mipmap.select_gary_down);
                timeClose.setVisibility(View.GONE);
                timeImage.setVisibility(View.VISIBLE);
            } else {
                dateStr.append("d:" + MyApplication.STAR_TIME_DATE_FULL_DRESS);
                String dateName = DateUtil.getAPIUseDate(MyApplication.STAR_TIME_DATE_FULL_DRESS) + " 3天";
                timeText.setText(dateName);
                timeText.setTextColor(context.getResources().getColor(R.color.member_f03a80));
                timeClose.setVisibility(View.VISIBLE);
                timeImage.setVisibility(View.GONE);
            }
            timeLayout.setEnabled(true);
        } else if (activityType == 3) {//如果是配件中
            // Forcing rental here lets the activityType 3 date pass the modeType 1 test when the
            // string is assembled below.
            modeType = 1;
            if ("".equals(MyApplication.STAR_TIME_DATE_PIECETO_GETHER)) {
                timeText.setText("租期");
                timeText.setTextColor(context.getResources().getColor(R.color.member_FF444444));
                timeImage.setImageResource(R.mipmap.select_gary_down);
                timeClose.setVisibility(View.GONE);
                timeImage.setVisibility(View.VISIBLE);
            } else {
                dateStr.append("d:" + MyApplication.STAR_TIME_DATE_PIECETO_GETHER);
                String dateName = DateUtil.getAPIUseDate(MyApplication.STAR_TIME_DATE_PIECETO_GETHER) + " " + MyApplication.PIECETO_GETHER_DAYS + "天";
                timeText.setText(dateName);
                timeText.setTextColor(context.getResources().getColor(R.color.member_f03a80));
                timeClose.setVisibility(View.GONE);
                timeImage.setVisibility(View.GONE);
            }
            timeLayout.setEnabled(false);

        }
        // Segment order is fixed: location code, size, sort, mode, date, more. Each segment except
        // the last ends in "|". For example: "c:<code>|<size panel>:3,5|d:<start>|color:2|".
        // Without a date there are no rental days.
        use_limit_days = 0;
        // Sort is added only when modeType is 2, and the date only when modeType is 1 with modeId
        // 1 or 2. A pass with nothing picked and no location code leaves the string empty.
        if (MyApplication.label_location_code.length() > 0 || sizeStr.length() > 0 || sortStr.length() > 0 || modeStr.length() > 0 || dateStr.length() > 0 || moreStr.length() > 0) {
            if (MyApplication.label_location_code.length() > 0) {
                allCondition.append("c:" + MyApplication.label_location_code + "|");
            }
            if (sizeStr.length() > 0) {
                allCondition.append(sizeStr + "|");
            }
            if (sortStr.length() > 0 && modeType == 2) {
                allCondition.append(sortStr + "|");
            }
            if (modeStr.length() > 0) {
                allCondition.append(modeStr + "|");
            }
            if (dateStr.length() > 0 && modeType == 1 && (modeId == 1 || modeId == 2)) {
                allCondition.append(dateStr + "|");
            }
            if (moreStr.length() > 0) {
                allCondition.append(moreStr);
            }
            //////计算租期天数//////////
            if (dateStr.length() > 0 && modeType == 1) {
                // Example: list mode with a date and LIMIT_DAYS 5 reports 5; full-dress with a
                // date reports 3; request mode stays 0 even if a date is stored.
                if (modeId == 1) {
                    use_limit_days = MyApplication.LIMIT_DAYS;
                } else if (modeId == 2) {
                    use_limit_days = 3;
                }
            }
        }
        if (allCondition == null) {
            allCondition.setLength(0);
            allCondition.append("");
        }
        // listener is set only by addTopLayout and is called on every rebuild, including
        // event-driven ones, even when the string has not changed.
        listener.change(allCondition.toString(), use_limit_days);
        Log.i("kevin", allCondition.toString() + " use_limit_days = " + MyApplication.LIMIT_DAYS);
    }

    /**
     * 筛选条件变化回调
     */
    public interface OnChangeListener {
        /**
         * condition is empty when nothing is picked; limit_days is nonzero only when a date
         * segment applies in rental mode.
         */
        void change(String condition, int limit_days);
    }


    /**
     * Static, so the date dialog is shared by all instances; each keeps its own loading dialog.
     */
    public static HomeDateDialog dialog;
    /**
     * Created per instance in addTopLayout and shown while the plan request in chooseDate is in
     * flight.
     */
    private SweetAlertDialog sheetDialog;

    /**
     * 选择日期
     */
    private void chooseDate() {
        // Only a logged-in user in list mode fetches plans before picking a date; every other case
        // opens the calendar directly.
        if (1 == modeId) {
            if (MyApplication.isLogin) {
                // The loading dialog is shown before the request, and each response and failure
                // path below dismisses it.
                Eutil.show_base(sheetDialog);
                HttpServiceClient.getInstance().filter(MyApplication.token).enqueue(new Callback<PlansFilterBean>() {
                    @Override
                    public void onResponse(Call<PlansFilterBean> call, Response<PlansFilterBean> response) {
                        if (response.isSuccessful()) {
                            // With status "ok" and a plan list, a HomeDateDialog opens on the
                            // toolbar view; its button opens the calendar, and dismissing it
                            // rebuilds the condition. Without plans the calendar opens directly.
                            if ("ok".equals(response.body().getStatus())) {
                                Eutil.dismiss_base(sheetDialog);
                                PlansFilterBean.DataEntity dataEntity = response.body().getData();
                                if (dataEntity.getPlans() != null) {
                                    View myMenuView = View.inflate(context, R.layout.item_home_date_bag, null);
                                    dialog = new HomeDateDialog(context, myMenuView, new HomeDateDialog.OnClickListener() {
                                        @Override
                                        public void OnClick() {
                                            CalendarShowUtil.getInstance().calendarShow(context, view, modeId, false, "");
                                        }
                                    }, response.body(), modeId, 2);
                                    dialog.show(view);
                                    dialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                        @Override
                                        public void onDismiss() {
                                            addCondition();
                                        }
                                    });
                                } else {
                                    CalendarShowUtil.getInstance().calendarShow(context, view, modeId, false, "");
                                }
                            } else {
                                Eutil.dismiss_base(sheetDialog);
                                // Errors reported in the body surface as a toast with the server's
                                // message.
                                ContentUtil.makeToast(context, response.body().getError().getMessage());
                            }
                        } else {
                            // An unsuccessful HTTP status only dismisses the loading dialog, with
                            // no message.
                            Eutil.dismiss_base(sheetDialog);
                        }
                    }

                    @Override
                    public void onFailure(Call<PlansFilterBean> call, Throwable t) {
                        Eutil.dismiss_base(sheetDialog);
                        if (t != null) {
                            // Only failures whose text contains "timeout" produce a toast; other
                            // failures are silent.
                            if (t.toString().contains("timeout")) {
                                ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                            }
                        }
                    }
                });
            } else {
                CalendarShowUtil.getInstance().calendarShow(context, view, modeId, false, "");
            }
        } else {
            CalendarShowUtil.getInstance().calendarShow(context, view, modeId, false, "");
        }

    }


    public void register() {
        // The constructor already calls this; registering the same object twice makes EventBus
        // throw.
        EventBus.getDefault().register(this);
    }

    public void unregister() {
        // Must be called when the owner is done, or the default bus keeps this object and its
        // Context reachable.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so views may be changed here. Types 55 and 56 both close the
     * shared static date dialog and rebuild the condition; type 66 only rebuilds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBusBean busBean) {
        if (busBean != null) {
            if (55 == busBean.type) {
                if (null != dialog) {
                    dialog.dismiss();
                }
                addCondition();
            } else if (56 == busBean.type) {
                if (null != dialog) {
                    dialog.dismiss();
                }
                addCondition();
            } else if (66 == busBean.type) {
                addCondition();
            } else if (40 == busBean.type) {//选择模式
                if (null != sizePopupWindow) {
                    sizePopupWindow.dismiss();
                }
                // busBean.value must be numeric, or parseInt throws. Values 1 and 2 set MODE and
                // go through setModeType to setData; any other number reruns setData with MODE
                // unchanged.
                if ((Integer.parseInt(busBean.value)) == 1) {
                    MyApplication.MODE = 1;
                    setModeType(1);
                } else if ((Integer.parseInt(busBean.value)) == 2) {
                    MyApplication.MODE = 2;
                    setModeType(2);
                } else {
                    setData();
                }
            } else if (41 == busBean.type) {//选择关闭
                // Only the arrows are reset here; the condition string is not rebuilt.
                sortImage.setImageResource(R.mipmap.select_gary_down);
                sizeImage.setImageResource(R.mipmap.select_gary_down);
                timeImage.setImageResource(R.mipmap.select_gary_down);
                screenImage.setImageResource(R.mipmap.select_gary_down);
                typeImage.setImageResource(R.mipmap.select_gary_down);
            } else if (45 == busBean.type) {//用户被顶号
                ContentUtil.makeLog("用户被顶掉");
                // A full setData pass recomputes tabs, lists and the condition after this event.
                setData();
            }
        }
    }

}
