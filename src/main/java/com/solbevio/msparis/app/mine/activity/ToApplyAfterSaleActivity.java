/*
 * Runs an after-sale request form for one order item, built from an AafterSaleConfirmBean passed
 * as JSON in the launching intent; if that bean does not parse, no view is bound and no listener
 * is set. The user picks a service action, either in the grid or in a bottom picker, and then a
 * reason from a picker filtered to that action; action_id and reason_id are shared by every
 * callback and together gate the submit button. On submit, any chosen photos are compressed,
 * pushed in one multipart upload of up to nine parts, and the returned URIs and host names go into
 * a JSON request posted by to_release. Address changes arrive through onActivityResult or a
 * registered broadcast, and a root-layout listener hides the submit bar while the soft keyboard is
 * up.
 */
package com.solbevio.msparis.app.mine.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jeesoft.widget.pickerview.msparis.CharacterPickerView;
import cn.jeesoft.widget.pickerview.msparis.CharacterPickerWindow;
import cn.jeesoft.widget.pickerview.msparis.OnOptionChangedListener;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.selfview.StarBarView;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.ListUtils;
import com.solbevio.msparis.app.commom.util.biscuit.Biscuit;
import com.solbevio.msparis.app.commom.util.biscuit.CompressResult;
import com.solbevio.msparis.app.commom.util.biscuit.FileUtils;
import com.solbevio.msparis.app.commom.util.biscuit.OnCompressCompletedListener;
import com.solbevio.msparis.app.find.view.MultiImageView;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.mine.adapter.PushImageAdapter3;
import com.solbevio.msparis.app.mine.bean.AafterSaleConfirmBean;
import com.solbevio.msparis.app.mine.bean.AddressBean;
import com.solbevio.msparis.app.mine.bean.PushImgBean;
import com.solbevio.msparis.app.mine.bean.UserAfterSaleBean;
import com.solbevio.msparis.app.mine.view.OptionsWindowAfterHelper;
import com.solbevio.msparis.app.mine.view.OptionsWindowOneHelper;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.salesmall.util.EventBusUtils;
import com.solbevio.msparis.app.wardrobe.activity.MakeOrderActivity;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;
import me.iwf.photopicker.utils.ImageCaptureManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen controller; it is its own layout-change listener for keyboard detection and its own click
 * listener for the address, spu, action and reason rows.
 */
public class ToApplyAfterSaleActivity extends BaseActivity implements View.OnLayoutChangeListener, View.OnClickListener {
    /**
     * Set to this in onCreate only when the bean parses; the pickers, adapters and dialogs all use
     * it as their Context.
     */
    ToApplyAfterSaleActivity context;

    EditText et_content;
    /**
     * Registered in onCreate and unregistered in onDestroy; stays null when the bean fails to
     * parse, which is why onDestroy checks it.
     */
    AddressReceiver mainReceiver;

    GridView rl_push;

    /**
     * Built in setListeners and rebuilt lazily in onActivityResult; it holds the path of the last
     * camera capture between launching the camera and reading the result.
     */
    private ImageCaptureManager captureManager;
    PushImageAdapter3 adapter;
    TextView old_content, to_push;
    /**
     * Snapshot of path_list taken just before the photo picker opens; onActivityResult restores it
     * when the picker returns an empty selection.
     */
    private List<String> path_old;
    /**
     * path_list holds the local image paths shown in the grid; uri_list and host_list are filled
     * in parallel from the upload response, one entry per uploaded image and in response order,
     * and are sent with the request.
     */
    private List<String> path_list, uri_list, host_list;


    /**
     * Multipart bodies waiting for upload; the compression callback clears and refills it before
     * each push.
     */
    List<RequestBody> data;
    /**
     * Posts UI work back from layout changes and compression: what 0 or 1 uploads data, 22 shows
     * the submit bar, 33 hides it.
     */
    Handler handler;

    /**
     * Address chosen on the address screen or received by broadcast; when null, the request
     * carries no address_id.
     */
    AddressBean.DataBean.RowsBean addressBean;
    LinearLayout address, no_address;
    TextView region_name, address_detail, contact_name, contact_mobile;

    TextView created_at, order_id;
    RecyclerView action_list;

    TextView action, reason;
    View mengban;
    View price_layout, set_address, description_layout, spu_layout, tip_layout;
    StarBarView star;

    /**
     * keyHeight is a third of screenHeight and is the smallest change in root-layout bottom that
     * counts as the keyboard opening or closing.
     */
    private int screenHeight = 0;
    private int keyHeight = 0;
    private View activityRootView;

    /**
     * window_2 picks the action; window0 lists every reason; windowList holds one reason picker
     * per action, in the same order as the action list, so index k belongs to action k.
     */
    CharacterPickerWindow window_2, window0;
    List<CharacterPickerWindow> windowList;

    TextView price, price_remark, description;
    MultiImageView image_description;
    GalleryAdapter mAdapter;
    Rutil rutil;

    Biscuit mBiscuit;
    OnCompressCompletedListener mOnCompressCompletedListener;

    /**
     * Both stay 0 until the user chooses, and 0 means "not chosen" everywhere in this class.
     */
    int action_id, reason_id;

    /**
     * Index of the next path for yasuo_long; it only increases.
     */
    int compressIndex = 0;
    /**
     * Used as the request code when opening the address screen, not as a result code.
     */
    public static int resultCode = 66;

    AafterSaleConfirmBean bean;
    /**
     * Index in the action list of the selected action, or -1 when none is selected; the grid
     * highlights this position.
     */
    int select_position = -1;

    /**
     * The setup order matters: findID must bind et_content before editText, init must create
     * windowList and bind to_push before setListeners and setAction_list use them, and
     * showPickerview2 needs the bean already in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_apply_after_sale);
        // A missing or malformed extra leaves bean null, and the whole setup below is skipped.
        bean = JsonUtil.fromJson(getIntent().getStringExtra("AafterSaleConfirmBean"), AafterSaleConfirmBean.class);
        if (bean != null) {
            context = this;
            registerReceiver();
            activityRootView = findViewById(R.id.root_layout);
            screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
            // Example: a 1920-pixel-high display gives keyHeight 640.
            keyHeight = screenHeight / 3;
            rutil = new Rutil();
            //设置头部
            setTitleBar();
            findID();
            editText();
            //初始化适配器等，在get数据之后才需要进行的初始化
            init();
            //设置监听
            setListeners();

            //第一个要显示的布局
            setData();
            showPickerview2();
            setAction_list();
        }
    }

    /**
     * Shows one grid cell per action, three per row, and builds the per-action reason pickers plus
     * the all-reasons picker.
     */
    private void setAction_list() {
        int spanCount = 3;// 跨列数

        GridLayoutManager linearLayoutManager = new GridLayoutManager(context, spanCount);
        action_list.setLayoutManager(linearLayoutManager);

        // Turned off so the grid scrolls with the page instead of inside it.
        action_list.setNestedScrollingEnabled(false);
        mAdapter = new GalleryAdapter();
        action_list.setAdapter(mAdapter);
        // Calls are made in list order, so windowList.get(i) always matches action i.
        for (int i = 0; i < bean.getData().getAction().size(); i++) {
            addPickerview(i);
        }

        addPickerview0();
    }

    /**
     * On ACTION_DOWN the keyboard is hidden when rutil.isShouldHideInput says the touch landed
     * away from the focused view, and the event then goes through the normal dispatch. Any other
     * event skips that check and goes to the window first, then to onTouchEvent when the window
     * does not consume it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (rutil.isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // getSystemService can return null, so the hide call is guarded.
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Binds the views used across the class; the address row starts hidden until an action that
     * needs an address is chosen.
     */
    private void findID() {
        et_content = (EditText) findViewById(R.id.et_content);
        action = (TextView) findViewById(R.id.action);
        reason = (TextView) findViewById(R.id.reason);
        mengban = findViewById(R.id.mengban);
        set_address = findViewById(R.id.set_address);
        set_address.setVisibility(View.GONE);
        created_at = (TextView) findViewById(R.id.created_at);
        order_id = (TextView) findViewById(R.id.order_id);
        spu_layout = findViewById(R.id.spu_layout);
        tip_layout = findViewById(R.id.tip_layout);
        action_list = (RecyclerView) findViewById(R.id.action_list);
        price = (TextView) findViewById(R.id.price);
        price_layout = findViewById(R.id.price_layout);
        description_layout = findViewById(R.id.description_layout);
        description = (TextView) findViewById(R.id.description);
        image_description = (MultiImageView) findViewById(R.id.image_description);
        price_remark = (TextView) findViewById(R.id.price_remark);
        address = (LinearLayout) findViewById(R.id.address);
        no_address = (LinearLayout) findViewById(R.id.no_address);
        region_name = (TextView) findViewById(R.id.region_name);
        address_detail = (TextView) findViewById(R.id.address_detail);
        contact_name = (TextView) findViewById(R.id.contact_name);
        contact_mobile = (TextView) findViewById(R.id.contact_mobile);
    }

    /**
     * Public handler, with no caller in this class, that dismisses the dim mask if it is showing.
     */
    public void hide2(View view) {
        if (mengban.getVisibility() != View.GONE) {
            mengban.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the reason picker for action i. It keeps a reason when its type equals that action's
     * id or is 0, so general reasons appear under every action. Example: with reasons of types 0,
     * 1 and 2, the picker for the action with id 1 lists the type-0 and type-1 reasons.
     */
    private void addPickerview(int i) {
        List<String> list = new ArrayList<>();
        for (int n = 0; n < bean.getData().getAfter_sale_reason().size(); n++) {
            if ((bean.getData().getAfter_sale_reason().get(n).getType() == bean.getData().getAction().get(i).getId()) ||
                    (bean.getData().getAfter_sale_reason().get(n).getType() == 0)) {
                list.add(bean.getData().getAfter_sale_reason().get(n).getContent());
            }
        }
        Eutil.makeLog(list.toString());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        CharacterPickerView pickerView = new CharacterPickerView(this);
        OptionsWindowAfterHelper oh = new OptionsWindowAfterHelper();
        oh.setPickerData(pickerView);
        // Any wheel movement drops the mask, and the option indexes are logged.
        pickerView.setOnOptionChangedListener(new OnOptionChangedListener() {
            @Override
            public void onOptionChanged(int option1, int option2, int option3) {
                if (mengban.getVisibility() != View.GONE) {
                    mengban.setVisibility(View.GONE);
                }
                Log.e("test", option1 + "," + option2 + "," + option3);
            }
        });
        CharacterPickerWindow window = oh.builder(context, "售后原因", list, new OptionsWindowOneHelper.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(String options1Value, String options2Value, String options3Value) {
                if (mengban.getVisibility() != View.GONE) {
                    mengban.setVisibility(View.GONE);
                }
                // A selection whose three values are all empty strings is ignored.
                if ("".equals(options1Value) && "".equals(options2Value) && "".equals(options3Value)) {
                } else {
                    reason.setText(options1Value);
                    reason.setTextColor(getResources().getColor(R.color.font19));
                    // reason_id is looked up by matching display text; if two reasons share a
                    // content string, the last one in the list wins.
                    for (int n = 0; n < bean.getData().getAfter_sale_reason().size(); n++) {
                        if (options1Value.equals(bean.getData().getAfter_sale_reason().get(n).getContent())) {
                            reason_id = bean.getData().getAfter_sale_reason().get(n).getId();
                        }
                    }
                    // Submit is enabled only once an action is also chosen.
                    if (action_id != 0) {
                        rutil.canClick(true, to_push);
                    } else {
                        rutil.canClick(false, to_push);
                    }
                }
            }
        });
        // The window is kept at the same index as its action; the reason_layout click finds it by
        // that index.
        windowList.add(window);
    }

    /**
     * Same as addPickerview, except that it lists every reason without filtering and stores the
     * result in window0 instead of windowList.
     */
    private void addPickerview0() {
        List<String> list = new ArrayList<>();
        for (int n = 0; n < bean.getData().getAfter_sale_reason().size(); n++) {
            list.add(bean.getData().getAfter_sale_reason().get(n).getContent());
        }
        Eutil.makeLog(list.toString());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        CharacterPickerView pickerView = new CharacterPickerView(this);
        OptionsWindowAfterHelper oh = new OptionsWindowAfterHelper();
        oh.setPickerData(pickerView);
        pickerView.setOnOptionChangedListener(new OnOptionChangedListener() {
            @Override
            public void onOptionChanged(int option1, int option2, int option3) {
                if (mengban.getVisibility() != View.GONE) {
                    mengban.setVisibility(View.GONE);
                }
                Log.e("test", option1 + "," + option2 + "," + option3);
            }
        });
        window0 = oh.builder(context, "售后原因", list, new OptionsWindowOneHelper.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(String options1Value, String options2Value, String options3Value) {
                if (mengban.getVisibility() != View.GONE) {
                    mengban.setVisibility(View.GONE);
                }
                if ("".equals(options1Value) && "".equals(options2Value) && "".equals(options3Value)) {
                } else {
                    reason.setText(options1Value);
                    reason.setTextColor(getResources().getColor(R.color.font19));
                    for (int n = 0; n < bean.getData().getAfter_sale_reason().size(); n++) {
                        if (options1Value.equals(bean.getData().getAfter_sale_reason().get(n).getContent())) {
                            reason_id = bean.getData().getAfter_sale_reason().get(n).getId();
                        }
                    }
                    if (action_id != 0) {
                        rutil.canClick(true, to_push);
                    } else {
                        rutil.canClick(false, to_push);
                    }
                }
            }
        });
    }

    /**
     * Builds the bottom picker of action names that the action row opens.
     */
    private void showPickerview2() {
        List<String> list = new ArrayList<>();
        for (int k = 0; k < bean.getData().getAction().size(); k++) {
            list.add(bean.getData().getAction().get(k).getName());
        }
        Eutil.makeLog(list.toString());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        CharacterPickerView pickerView = new CharacterPickerView(this);
        final OptionsWindowAfterHelper oh = new OptionsWindowAfterHelper();
        oh.setPickerData(pickerView);
        pickerView.setOnOptionChangedListener(new OnOptionChangedListener() {
            @Override
            public void onOptionChanged(int option1, int option2, int option3) {
                if (mengban.getVisibility() != View.GONE) {
                    mengban.setVisibility(View.GONE);
                }
                Log.e("test", option1 + "," + option2 + "," + option3);
            }
        });
        window_2 = oh.builder(context, "服务类型", list, new OptionsWindowOneHelper.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(String options1Value, String options2Value, String options3Value) {
                if (mengban.getVisibility() != View.GONE) {
                    mengban.setVisibility(View.GONE);
                }
                if ("".equals(options1Value) && "".equals(options2Value) && "".equals(options3Value)) {
                } else {
                    action.setText(options1Value);
                    action.setTextColor(getResources().getColor(R.color.font19));
                    for (int n = 0; n < bean.getData().getAction().size(); n++) {
                        // Finds the chosen action by name; when names repeat, the last match sets
                        // action_id and select_position.
                        if (options1Value != null && options1Value.equals(bean.getData().getAction().get(n).getName())) {
                            action_id = bean.getData().getAction().get(n).getId();
                            select_position = n;
                        }
                    }
                    // A reason already chosen is cleared when it belongs to another action. The
                    // check reads: reason ids match, its type is not 0, and its type differs from
                    // the new action. Example: reason_id 5 has type 1 and the user switches to
                    // action 2, so the reason resets to the placeholder and reason_id to 0.
                    for (int j = 0; j < bean.getData().getAfter_sale_reason().size(); j++) {
                        if (!(reason_id != bean.getData().getAfter_sale_reason().get(j).getId())) {
                            if (!(bean.getData().getAfter_sale_reason().get(j).getType() == 0)) {
                                if (!(bean.getData().getAfter_sale_reason().get(j).getType() == action_id)) {
                                    reason.setText("请选择");
                                    reason.setTextColor(getResources().getColor(R.color.font20));
                                    reason_id = 0;
                                }
                            }
                        }
                    }
                    // Only action id 2 shows the address row on this path; the grid path uses the
                    // action's is_show_address flag.
                    if (action_id == 1) {
                        set_address.setVisibility(View.GONE);
                    } else if (action_id == 2) {
                        set_address.setVisibility(View.VISIBLE);
                    } else {
                        set_address.setVisibility(View.GONE);
                    }
                    // Submit depends on whether the reason label still shows the placeholder text,
                    // not on reason_id.
                    if ("请选择".equals(reason.getText().toString())) {
                        rutil.canClick(false, to_push);
                    } else {
                        rutil.canClick(true, to_push);
                    }
                }
            }
        });
    }

    /**
     * The root bottom shrinking by more than keyHeight means the keyboard opened, and message 33
     * hides the submit bar and tip. Growing by that much means it closed, and 22 shows them.
     * Example: keyHeight 640 and bottom going from 1800 to 1000 (800 > 640) hides them. Zero
     * bottoms are skipped so the first layout pass is not taken for a keyboard change.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                               int oldTop, int oldRight, int oldBottom) {
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            if (to_push != null && tip_layout != null) {
                // The 20 ms delay moves the visibility change out of the running layout pass.
                handler.sendEmptyMessageDelayed(33, 20);
            }
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            if (to_push != null && tip_layout != null) {
                handler.sendEmptyMessageDelayed(22, 20);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //添加layout大小发生改变监听器
        activityRootView.addOnLayoutChangeListener(this);
    }

    /**
     * 传入秒级时间戳，返回 yyyy/MM/dd  HH:mm:ss 格式的时间
     */
    public String getStrTime(String cc_time) {
        String re_StrTime = "  ";
        try {
            Calendar calendar = Calendar.getInstance();
            // Appending three zeros turns seconds into milliseconds; for example "1500000000"
            // becomes 1500000000000. A value that does not parse leaves the two-space default.
            calendar.setTimeInMillis(Long.valueOf(cc_time + "000"));
            SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM/dd  HH:mm:ss");
            re_StrTime = sf.format(calendar.getTime());
        } catch (Exception e) {
            Eutil.makeLog(e.getMessage().toString());
        }
        return re_StrTime;
    }

    /**
     * Three cases are handled in order: an address from the address screen, a photo-picker
     * selection, and a camera capture (request 1). Result code 31 is then passed back to the
     * caller and this screen closes, whatever branch ran before.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ContentUtil.makeLog("lzz", "code:" + requestCode + "resultCode:" + resultCode);
        // The address branch matches MakeOrderActivity.resultCode against the result code only,
        // whatever the request code.
        if (MakeOrderActivity.resultCode == resultCode) {
            addressBean = JsonUtil.fromJson(data.getStringExtra(MakeOrderActivity.intent_key), AddressBean.DataBean.RowsBean.class);
            no_address.setVisibility(View.GONE);
            address.setVisibility(View.VISIBLE);
            address_detail.setText(addressBean.getRegion_name() + " " + addressBean.getAddress_detail());
            contact_name.setText(addressBean.getContact_name());
            contact_mobile.setText(addressBean.getContact_mobile());
        } else if (requestCode == PhotoPicker.REQUEST_CODE || (requestCode == 666 && resultCode == RESULT_OK)) {
            List<String> pathList = new ArrayList<String>();
            if (data != null) {
                if (data.getStringArrayListExtra("SELECTED_PHOTOS") == null) {
                    if (data.getStringArrayListExtra("SELECTED_PHOTOS") == null) {
                        pathList = new ArrayList<String>();
                    } else {
                        pathList = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    }
                } else {
                    pathList = data.getStringArrayListExtra("SELECTED_PHOTOS");
                }
            }
            path_list.clear();
            for (int n = 0; n < pathList.size(); n++) {
                path_list.add(pathList.get(n));
            }
            // An empty selection, including a null data intent, puts back the snapshot taken in
            // selectPicture, so closing the picker does not wipe the grid.
            if (pathList.size() == 0) {
                path_list.addAll(path_old);
            }
            adapter.updatas(path_list);
            // The grid sits inside a scrolling page, so its height is recalculated after each
            // change.
            ListUtils.setGridViewHeightBasedOnChildren(rl_push, 5);
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            if (captureManager == null) {
                captureManager = new ImageCaptureManager(context);
            }
            // Adds the captured photo to the gallery and then appends its path to the grid.
            captureManager.galleryAddPic();
            String path = captureManager.getCurrentPhotoPath();
            path_list.add(path);
            adapter.updatas(path_list);
            ListUtils.setGridViewHeightBasedOnChildren(rl_push, 5);
        }
        if (resultCode == 31) {
            setResult(31);
            finish();
        }
    }

    /**
     * Creates the lists and callbacks the rest of the screen depends on; submit starts disabled.
     */
    private void init() {
        windowList = new ArrayList<>();
        order_id.setText("订单编号：" + bean.getData().getOrder_id());
        created_at.setText("下单时间：" + getStrTime("" + bean.getData().getCreated_at()));

        path_list = new ArrayList<String>();
        path_old = new ArrayList<String>();
        uri_list = new ArrayList<String>();
        host_list = new ArrayList<String>();
        data = new ArrayList<RequestBody>();
        rl_push = (GridView) findViewById(R.id.rl_push);
        old_content = (TextView) findViewById(R.id.old_content);
        to_push = (TextView) findViewById(R.id.to_push);
        adapter = new PushImageAdapter3(context, path_list);

        rl_push.setAdapter(adapter);
        rutil.canClick(false, to_push);
        // Returning false leaves each message unconsumed by this callback.
        handler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                Eutil.makeLog("Message");
                if (msg.what == 0 || msg.what == 1) {
                    push(data);
                } else if (msg.what == 22) {
                    to_push.setVisibility(View.VISIBLE);
                    tip_layout.setVisibility(View.VISIBLE);
                } else if (msg.what == 33) {
                    to_push.setVisibility(View.GONE);
                    tip_layout.setVisibility(View.GONE);
                }
                return false;
            }
        });

        // Runs when Biscuit finishes a batch. Each successfully compressed file becomes a JPEG
        // multipart body; failed paths are only logged, so if every file fails push gets an empty
        // list and shows its error dialog.
        mOnCompressCompletedListener = new OnCompressCompletedListener() {
            @Override
            public void onCompressCompleted(CompressResult compressResult) {
                data.clear();
                Log.e(">>>>>", "compress completed！ success -> "
                        + compressResult.mSuccessPaths.size() + ", fail -> " + compressResult.mExceptionPaths.size());

                for (String success : compressResult.mSuccessPaths) {
                    Log.e(">>>>>", "success ->: " + success);
                    File file4 = new File(success);
                    RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/jpeg"), file4);
                    data.add(photoRequestBody);
                }
                push(data);
                for (String failed : compressResult.mExceptionPaths) {
                    Log.e(">>>>>", "fail ->: " + failed);
                }
            }
        };
    }

    /**
     * Fills the product header and the shipping section from the bean. A null or empty shipping
     * address shows the no-address row instead.
     */
    private void setData() {
        //商品的设置
        ((TextView) findViewById(R.id.name)).setText(bean.getData().getName());
        ((TextView) findViewById(R.id.brand_name)).setText(bean.getData().getBrand_name());
        ((TextView) findViewById(R.id.specification)).setText(bean.getData().getSpecification());
        ((TextView) findViewById(R.id.product_spu)).setText(bean.getData().getProduct_spu());
        Glide.with(MyApplication.getApp()).load(bean.getData().getImage_url()).into(((SimpleDraweeView) findViewById(R.id.image_url)));
        //地址栏的设置
        if (bean.getData().getShipping_address() == null || "".equals(bean.getData().getShipping_address())) {
            no_address.setVisibility(View.VISIBLE);
            address.setVisibility(View.GONE);
        } else {
            no_address.setVisibility(View.GONE);
            address.setVisibility(View.VISIBLE);
            address_detail.setText(bean.getData().getShipping_region_name() + " " + bean.getData().getShipping_address());
            contact_name.setText(bean.getData().getShipping_name());
            contact_mobile.setText(bean.getData().getShipping_mobile());
        }
        //金额和描述详情的初始化
        price_layout.setVisibility(View.INVISIBLE);
        description_layout.setVisibility(View.GONE);
    }

    /**
     * Handles the row clicks registered in setListeners; each first clears focus from the
     * description box.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.set_address:
                rutil.onFocusChange(et_content, false);
                Intent intent2 = new Intent(context, AddressActivity.class);
                intent2.putExtra("is_order", "1");
                intent2.putExtra("type", 2);
                // When an address is already chosen, its id is passed so the address screen can
                // mark it.
                if (addressBean != null) {
                    intent2.putExtra("check_address_id", addressBean.getId());
                } else if(bean != null && bean.getData() != null && bean.getData().getShipping_address() != null){
                }
                Eutil.makeLog("点击地址了");
                // The request code is the static 66 field; the reply is still recognised in
                // onActivityResult by MakeOrderActivity.resultCode.
                context.startActivityForResult(intent2, resultCode);
                break;
            case R.id.spu_layout:
                rutil.onFocusChange(et_content, false);
                break;
            case R.id.action_click:
                rutil.onFocusChange(et_content, false);
                if (mengban.getVisibility() != View.VISIBLE) {
                    mengban.setVisibility(View.VISIBLE);
                }
                if (window_2 != null) {
                    window_2.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.reason_layout:
                rutil.onFocusChange(et_content, false);
                // A reason can be chosen only after an action, because the reason list depends on
                // the action.
                if (action_id == 0) {
                    ContentUtil.makeToast(context, "请选择服务类型");
                } else {
                    if (mengban.getVisibility() != View.VISIBLE) {
                        mengban.setVisibility(View.VISIBLE);
                    }
                    if (action_id == 0) {
                        window0.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                    } else {
                        // Opens the reason picker whose index matches the chosen action's position
                        // in the action list; index or null errors from the lookup are caught and
                        // ignored, and nothing opens.
                        for (int k = 0; k < bean.getData().getAction().size(); k++) {
                            if (action_id == bean.getData().getAction().get(k).getId()) {
                                try {
                                    windowList.get(k).showAtLocation(v, Gravity.BOTTOM, 0, 0);
                                } catch (ArrayIndexOutOfBoundsException e) {
                                } catch (NullPointerException e) {
                                }
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置点击事件
     */
    private void setListeners() {
        // 页面操作初始化
        captureManager = new ImageCaptureManager(context);
        set_address.setOnClickListener(this);
        spu_layout.setOnClickListener(this);
        findViewById(R.id.action_click).setOnClickListener(this);
        findViewById(R.id.reason_layout).setOnClickListener(this);
        to_push.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rutil.onFocusChange(et_content, false);
                Eutil.makeLog("action_id:" + action_id + "  reason_id:" + reason_id);
                //提交按钮

                if (action_id != 0 && reason_id != 0) {
                    // The inherited dialog doubles as a busy flag: while it is showing, another
                    // submit tap is ignored, which prevents a second request.
                    if (!dialog.isShowing()) {
                        Eutil.show_base(dialog);
                        // Images go through compression and upload, which then call to_release;
                        // without images the request is posted at once.
                        if (path_list.size() != 0) {
                            upload();
                        } else {
                            to_release();
                        }
                    }
                }
            }
        });
        rl_push.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                rutil.onFocusChange(et_content, false);
                // A tap on the position just past the last image opens the picker, after the
                // camera permission is granted; a denial does nothing.
                if (position == getDataSize()) {
                    requestPermission(2, Manifest.permission.CAMERA, new Runnable() {
                        @Override
                        public void run() {
                            selectPicture();
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                } else {
                    // Any other tap previews the images from a copy of path_list, starting at the
                    // tapped one.
                    path_old.clear();

                    List<String> list = new ArrayList<String>();
                    for (int i = 0; i < path_list.size(); i++) {
                        list.add(path_list.get(i));
                    }
                    PhotoPreview.builder()
                            .setPhotos((ArrayList<String>) list)
                            .setCurrentItem(position)
                            .start(context);
                }
            }
        });
    }

    /**
     * Posts the after-sale request as JSON. address_id is included only when an address is set, an
     * action is selected, and that action shows the address row; description only when it is not
     * empty. images and host_name are the upload results, or empty lists when no photo was chosen.
     */
    private void to_release() {
        rutil.onFocusChange(et_content, false);
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        if (addressBean != null && select_position != -1 && bean.getData().getAction().get(select_position).isIs_show_address()) {
            map.put("address_id", addressBean.getId());
        }
        if (et_content.getText() != null && !"".equals(et_content.getText().toString())) {
            map.put("description", et_content.getText().toString());
        }
        map.put("order_id", bean.getData().getOrder_id());
        map.put("order_split_item_id", bean.getData().getOrder_split_item_id());
        map.put("action", action_id);
        map.put("reason_id", reason_id);
        map.put("images", uri_list);
        map.put("host_name", host_list);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().user_after_sale(body).enqueue(new Callback<UserAfterSaleBean>() {
            @Override
            public void onResponse(Call<UserAfterSaleBean> call, Response<UserAfterSaleBean> response) {
                Eutil.dismiss_base(dialog);
                // On an "ok" status the change is announced on the event bus with type 8, the
                // result screen opens with the new after_sale_id, and this screen closes.
                if (response.isSuccessful() && ("ok").equals(response.body().getStatus())) {
                    ContentUtil.makeToast(context, "提交成功");
                    EventBusBean eventBusBean = new EventBusBean();
                    eventBusBean.type = 8;
                    EventBusUtils.sendMsg(eventBusBean);
                    startActivity(new Intent(context, AfterSaleResultActivity.class).putExtra("after_sale_id", response.body().getData().getAfter_sale_id()));
                    finish();
                } else if (response.isSuccessful()) {
                    ContentUtil.makeToast(context, "" + response.body().getError().getMessage());
                }
            }

            @Override
            public void onFailure(Call<UserAfterSaleBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                ContentUtil.makeToast(context, "提交失败");
            }
        });
    }

    /**
     * Returns 0 while path_list is not yet created.
     */
    private int getDataSize() {
        return path_list == null ? 0 : path_list.size();
    }

    /**
     * Asks for camera and then storage permission, one inside the other, before opening the
     * picker. Denying either does nothing.
     */
    private void selectPicture() {
        requestPermission(1, Manifest.permission.CAMERA, new Runnable() {
            @Override
            public void run() {
                requestPermission(2, Manifest.permission.WRITE_EXTERNAL_STORAGE, new Runnable() {
                    @Override
                    public void run() {
                        // Saves the current selection so onActivityResult can put it back if the
                        // picker returns nothing.
                        path_old.clear();
                        if (path_list.size() != 0) {
                            path_old.addAll(path_list);
                        }

                        List<String> list = new ArrayList<String>();
                        for (int i = 0; i < path_list.size(); i++) {
                            list.add(path_list.get(i));
                        }
                        // The picker allows nine photos, matching the nine upload slots in push,
                        // and starts with the current paths already selected.
                        PhotoPicker.builder()
                                .setPhotoCount(9)
                                .setShowCamera(true)
                                .setShowGif(true)
                                .setSelected((ArrayList<String>) list)
                                .setPreviewEnabled(false)
                                .start(context, PhotoPicker.REQUEST_CODE);
                    }

                }, new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }


        }, new Runnable() {
            @Override
            public void run() {

            }
        });


    }

    /**
     * Starts a camera capture whose result arrives in onActivityResult as request 1; failures to
     * create the file or find a camera app are only printed.
     */
    private void openCamera() {
        try {
            Intent intent = captureManager.dispatchTakePictureIntent();
            startActivityForResult(intent, 1);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Biscuit is built once with the current paths, quality 80 and files under 100 skipped; later
     * submits add the paths to that same instance. Compression runs off the UI thread and finishes
     * in mOnCompressCompletedListener.
     */
    private void upload() {
        if (mBiscuit == null) {
            mBiscuit = Biscuit.with(this)
                    .path(path_list)
                    .loggingEnabled(true)
                    .quality(80) // 压缩质量
                    .listener(mOnCompressCompletedListener)
                    .targetDir(FileUtils.getImageDir())
                    .ignoreLessThan(100).build();
            mBiscuit.asyncCompress();

        } else {
            mBiscuit.addPaths((ArrayList<String>) path_list);
            mBiscuit.asyncCompress();
        }
    }

    /**
     * Grid adapter for the action cells. Tapping a cell selects that action and updates price,
     * remark, description, image, reason and address row to match it.
     */
    public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

        private LayoutInflater mInflater;

        public GalleryAdapter() {
            // The inflater is taken from the outer context, so the adapter must be created after
            // onCreate sets context.
            if (context != null)
                mInflater = LayoutInflater.from(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent,
                                             int viewType) {
            View view = mInflater.inflate(R.layout.item_action, parent,
                    false);
            ViewHolder viewHolder = new ViewHolder(view);

            viewHolder.action_text = (TextView) view.findViewById(R.id.action_text);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {

            // Names over five characters get a smaller font so they fit in a third of the row.
            if (bean.getData().getAction().get(position).getName().length() > 5) {
                holder.action_text.setTextSize(10);
            } else {
                holder.action_text.setTextSize(12);
            }
            holder.action_text.setText("" + bean.getData().getAction().get(position).getName());
            // Only the cell at select_position is highlighted; notifyDataSetChanged in the click
            // handler redraws the old and new selection.
            if (select_position == position) {
                holder.action_text.setBackgroundResource(R.drawable.yc_make_coupon);
                holder.action_text.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                holder.action_text.setBackgroundResource(R.drawable.textview_unselect_bg);
                holder.action_text.setTextColor(context.getResources().getColor(R.color.font19));
            }

            holder.action_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select_position = position;
                    action_id = bean.getData().getAction().get(position).getId();

                    // An action without an image throws on getImage().getUrl(); that is caught to
                    // hide the image area.
                    try{
                        List<String> images_list = new ArrayList<>();
                        images_list.add(bean.getData().getAction().get(position).getImage().getUrl());
                        image_description.setList(images_list);
                        image_description.setVisibility(View.VISIBLE);
                    }catch(NullPointerException e){
                        image_description.setVisibility(View.GONE);
                    }
                    // Both branches set the price text, converted by Eutil.fenToyuan2 with the
                    // currency sign removed; only visibility follows is_show_price.
                    if (!bean.getData().getAction().get(position).isIs_show_price()) {
                        price_layout.setVisibility(View.INVISIBLE);
                        price.setText(Eutil.fenToyuan2("" + bean.getData().getAction().get(position).getPrice()).replace("¥", ""));

                    } else {
                        price_layout.setVisibility(View.VISIBLE);
                        price.setText(Eutil.fenToyuan2("" + bean.getData().getAction().get(position).getPrice()).replace("¥", ""));
                    }
                    if (bean.getData().getAction().get(position).getPrice_remark() != null && !"".equals(bean.getData().getAction().get(position).getPrice_remark())) {
                        price_remark.setVisibility(View.VISIBLE);
                        price_remark.setText("" + bean.getData().getAction().get(position).getPrice_remark());
                    } else {
                        price_remark.setVisibility(View.GONE);
                        price_remark.setText("");
                    }
                    if (bean.getData().getAction().get(position).getDescription() != null && !"".equals(bean.getData().getAction().get(position).getDescription())) {
                        description_layout.setVisibility(View.VISIBLE);
                        description.setText("" + bean.getData().getAction().get(position).getDescription());
                    } else {
                        description_layout.setVisibility(View.GONE);
                        description.setText("");
                    }
                    // Same reason check as the picker path: a non-general reason tied to another
                    // action is reset to the placeholder and 0.
                    for (int n = 0; n < bean.getData().getAfter_sale_reason().size(); n++) {
                        if (!(reason_id != bean.getData().getAfter_sale_reason().get(n).getId())) {
                            if (!(bean.getData().getAfter_sale_reason().get(n).getType() == 0)) {
                                if (!(bean.getData().getAfter_sale_reason().get(n).getType() == action_id)) {
                                    reason.setText("请选择");
                                    reason.setTextColor(getResources().getColor(R.color.font20));
                                    reason_id = 0;
                                }
                            }
                        }
                    }
                    // Unlike the picker path, this enables submit from the two ids, so both must
                    // be non-zero.
                    if (action_id != 0 && reason_id != 0) {
                        rutil.canClick(true, to_push);
                    } else {
                        rutil.canClick(false, to_push);
                    }
                    if (bean.getData().getAction().get(position).isIs_show_address()) {
                        set_address.setVisibility(View.VISIBLE);
                    } else {
                        set_address.setVisibility(View.GONE);
                    }

                    GalleryAdapter.this.notifyDataSetChanged();
                }

            });
        }


        @Override
        public int getItemCount() {
            // A null action list yields an empty grid instead of an exception.
            return bean.getData().getAction() == null ? 0 : bean.getData().getAction().size();
        }

        /**
         * Holds the single label of a cell, bound in onCreateViewHolder.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView action_text;

            public ViewHolder(View arg0) {
                super(arg0);
            }
        }
    }

    // 上传图片
    private void push(List<RequestBody> data) {
        // Walks from the end so removing an entry does not shift the indexes still to be checked.
        for (int i = data.size() - 1; i >= 0; i--) {
            if (data.get(i) == null) {//去除多余的占位数据
                data.remove(i);
            }
        }
        // The service takes nine fixed parts; buData fills any slot past the list end with null.
        // Example: three bodies fill slots 0 to 2, and slots 3 to 8 get null.
        if (data != null && data.size() != 0) {
            Eutil.makeLog("给接口的size" + data.size());
            Call<PushImgBean> call = HttpServiceClient.getInstance().pushimg(
                    buData(data, 0),
                    buData(data, 1),
                    buData(data, 2),
                    buData(data, 3),
                    buData(data, 4),
                    buData(data, 5),
                    buData(data, 6),
                    buData(data, 7),
                    buData(data, 8));
            call.enqueue(new Callback<PushImgBean>() {
                @Override
                public void onResponse(Call<PushImgBean> call, Response<PushImgBean> response) {
                    if (response.isSuccessful() && response.body().getStatus().equals("ok")) {
                        Eutil.makeLog("接口返回的size" + response.body().getData().size());
                        Eutil.makeLog("图片上传成功");
                        Log.i("lzz", "图片上传成功");
                        // The lists are cleared first so a repeated upload does not append to the
                        // URIs of an earlier try.
                        uri_list.clear();
                        host_list.clear();
                        for (int j = 0; j < response.body().getData().size(); j++) {
                            uri_list.add(response.body().getData().get(j).getUri());
                            host_list.add(response.body().getData().get(j).getHost_name());
                        }
                        // The request is posted only after the image URIs are known, which chains
                        // upload and submission.
                        to_release();
                    } else {
                        Eutil.dismiss_base(dialog);
                    }
                }

                @Override
                public void onFailure(Call<PushImgBean> call, Throwable t) {
                    Log.i("lzz", t.toString());
                    Eutil.dismiss_base(dialog);
                }
            });
        } else {
            // An empty list after removing nulls means no image survived compression, so the user
            // is asked to choose again.
            Eutil.dismiss_base(dialog);
            new Eutil().showCenterDialogOne(context, "图片失效,请重新选择");
        }
    }

    /**
     * Compresses path_list one file at a time, recursing with compressIndex, and adds each result
     * to data. A zero-length file stops the run on the UI thread, clears the selection and tells
     * the user. When compressIndex reaches the list size, message 0 triggers push. Example: three
     * paths are handled at indexes 0, 1 and 2, then compressIndex becomes 3, which equals the
     * size, and 0 is sent.
     */
    private void yasuo_long() {
        File file = new File(path_list.get(compressIndex));
        if (file.length() == 0) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Eutil.dismiss_base(dialog);
                    new Eutil().showCenterDialogOne(context, "部分文件失效,请重新选择");
                    path_list.clear();
                    uri_list.clear();
                    adapter.updatas(path_list);
                }
            });
        } else {
            // The check is case-sensitive, so only names containing ".GIF" in upper case skip
            // compression; the file is still sent as image/jpeg.
            if (file.getName().contains(".GIF")) {
                RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
                data.add(photoRequestBody);
            } else {
                Eutil.makeLog("压缩前大小:" + file.length() / 1024 + "KB");
                File file4 = null;
                // Writes a 75-quality JPEG copy to the public Pictures directory; the original
                // file is left as it is.
                file4 = new Compressor.Builder(context)
                        .setQuality(75)
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES).getAbsolutePath())
                        .build()
                        .compressToFile(file);
                Eutil.makeLog("path：" + file4.getPath());
                RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/jpeg"), file4);
                Eutil.makeLog("压缩后大小：" + file4.length() / 1024 + "KB");
                data.add(photoRequestBody);
            }
            compressIndex++;
            if (compressIndex == path_list.size() + 0) {
                handler.sendEmptyMessageDelayed(0, 50);
            } else if (compressIndex < path_list.size() + 0) {
                try {
                    yasuo_long();
                } catch (NullPointerException e) {
                    Eutil.dismiss_base(dialog);
                } catch (ArrayIndexOutOfBoundsException e) {
                    Eutil.dismiss_base(dialog);
                }
            }
        }
    }

    /**
     * Returns the body at index i, or null past the end. Example: with two bodies, i = 2 gives 2 <
     * 3, so null.
     */
    private RequestBody buData(List<RequestBody> data, int i) {
        if (data.size() < i + 1) {
            return null;
        } else {
            return data.get(i);
        }
    }


    /**
     * Closes the dialog so it does not outlive the window, and unregisters the receiver only when
     * onCreate registered it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Eutil.dismiss_base(dialog);
        if (mainReceiver != null) {
            unregisterReceiver(mainReceiver);
        }
    }

    /**
     * Updates the counter to the current length over 500 on every edit.
     */
    private void editText() {
        TextView text_lenth = (TextView) findViewById(R.id.text_lenth);
        Eutil.onFocusChange(et_content, false);
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                text_lenth.setText(s.length() + "/500");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Listens for the address broadcast while this screen exists.
     */
    private void registerReceiver() {
        mainReceiver = new AddressReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.solbevio.msparis.Address");
        registerReceiver(mainReceiver, filter);
    }

    /**
     * Applies an address sent by broadcast. Only intents with an address_id extra are handled.
     * Without address JSON the section is cleared and the prompt refreshed; with it the address is
     * parsed and shown. Null errors from missing fields are swallowed.
     */
    public class AddressReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Eutil.makeLog("礼服确认订单收到了广播");
            try {
                if (intent != null && intent.getIntExtra("address_id", -1) != -1) {
                    if (intent.getStringExtra(MakeOrderActivity.intent_key) == null) {//去选择地址
                        no_address.setVisibility(View.VISIBLE);
                        address.setVisibility(View.GONE);
                        region_name.setText("");
                        address_detail.setText("");
                        contact_name.setText("");
                        contact_mobile.setText("");
                        address_add_select();
                    } else {
                        addressBean = JsonUtil.fromJson(intent.getStringExtra(MakeOrderActivity.intent_key), AddressBean.DataBean.RowsBean.class);
                        no_address.setVisibility(View.GONE);
                        address.setVisibility(View.VISIBLE);
                        address_detail.setText(addressBean.getRegion_name() + " " + addressBean.getAddress_detail());
                        contact_name.setText(addressBean.getContact_name());
                        contact_mobile.setText(addressBean.getContact_mobile());
                    }
                }
            } catch (NullPointerException e) {
            }
        }
    }

    /**
     * Fetches the user's addresses only to choose the prompt text: one text when the list is
     * empty, another when some exist. Failures leave the text unchanged.
     */
    private void address_add_select() {
        HttpServiceClient.getInstance().address(MyApplication.token, null, null, null).enqueue(new Callback<AddressBean>() {
            @Override
            public void onResponse(Call<AddressBean> call, Response<AddressBean> response) {
                if (response.isSuccessful() && ("ok").equals(response.body().getStatus())) {
                    if (response.body().getData().getRows() == null || response.body().getData().getRows().size() == 0) {
                        ((TextView) findViewById(R.id.address_txt)).setText("新增我的收货地址");
                    } else {
                        ((TextView) findViewById(R.id.address_txt)).setText("请选择收货地址");
                    }
                }
            }

            @Override
            public void onFailure(Call<AddressBean> call, Throwable t) {
            }
        });
    }

    /**
     * Title bar with a back button that closes the screen; the right-side click does nothing.
     */
    private void setTitleBar() {
        ETitleBar titleBar = (ETitleBar) this.findViewById(R.id.title_bar);
        titleBar.setTitle("申请售后");
        titleBar.setTitleColor(context.getResources().getColor(R.color.font19));
        titleBar.setLeftImageResource(R.mipmap.back);
        titleBar.setBackgroundColor(Color.parseColor("#ffffff"));

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
