/*
 * Lets the user pick clothing sizes from a grid of checkboxes and keeps the chosen set both in
 * memory and in local storage. Each checkbox maps to a fixed label such as "US:8", "UK:12" or
 * "US:M". Toggling a box adds or removes that label in postFiltBean's size selection and, while at
 * least one label remains, writes the whole bean as JSON under "user_postfilt". An Integer event
 * of 39 starts a GET request built from the stored height and weight, and the matching response
 * ticks the boxes for the returned labels, which runs the same add-and-save path. After the first
 * layout every box gets a height equal to the first box's width.
 */
package com.solbevio.msparis.fragment;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.google.gson.Gson;
import com.solbevio.msparis.Constants;
import com.solbevio.msparis.R;
import com.solbevio.msparis.bean.PostFiltBean;
import com.solbevio.msparis.bean.UserSizeBean;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.solbevio.msparis.factory.UserSizeFactory;
import com.solbevio.msparis.handler.UserSizeHandler;
import com.solbevio.msparis.manager.RestManager;
import com.solbevio.msparis.utils.ToastUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;

import java.util.ArrayList;

/**
 * 尺寸选择
 */
public class SizeChooseFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {

    /**
     * Three groups of boxes: US numeric sizes 0 to 18, the E fields that stand for UK sizes 6 to
     * 24, and US letter sizes XS to XL. The label each box stands for is fixed by the string
     * literals in onCheckedChanged and showSize, not by the field name.
     */
    private CheckBox checboxSize0, checboxSize2, checboxSize4, checboxSize6, checboxSize8, checboxSize10,
            checboxSize12, checboxSize14, checboxSize16, checboxSize18,
            checboxSizeE6, checboxSizeE8, checboxSizeE10, checboxSizeE12, checboxSizeE14, checboxSizeE16, checboxSizeE18, checboxSizeE20, checboxSizeE22, checboxSizeE24,
            checboxSizeXS, checboxSizeS, checboxSizeM, checboxSizeL, checboxSizeXl;


    /**
     * Created in initData and changed only by onCheckedChanged, since showSize also goes through
     * setChecked. Its selections.size collection is what saveSize writes out.
     */
    private PostFiltBean postFiltBean;// 列表筛选请求字段

    /**
     * Holds the first box's measured width in pixels, which is then applied as the height of every
     * box.
     */
    private int checboxSizeHeight;    // 多选按钮高度

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    protected View loadContentView(LayoutInflater inflater) {
        // Inflating with a null parent means the XML root's layout_ attributes are not resolved
        // against any container at this point.
        return inflater.inflate(R.layout.fragment_size_choose, null);
    }


    /**
     * 保存本地筛选尺码
     **/

    private void saveSize() {
        // Serializes the entire bean, not just the size list, so any other PostFiltBean fields are
        // stored too; the string replaces whatever was previously saved under "user_postfilt".
        Gson gson = new Gson();
        String paramJson = gson.toJson(postFiltBean);
        TXShareFileUtil.getInstance().putString("user_postfilt", paramJson);
    }

    @Override
    public void requestDataOk(HttpResponseEvent httpResponseEvent, Object evt) {

        // Responses for other request types are ignored; 39 is the same value passed to
        // UserSizeHandler in saveSiseInfo.
        if (httpResponseEvent.requestType == 39) {
            // The cast relies on the handler built with type 39 delivering a UserSizeBean as evt.
            UserSizeBean userSizeBean = (UserSizeBean) evt;
            // Only a success value of 1 leads to showing the returned sizes; any other value shows
            // the error message carried in meta instead.
            if (userSizeBean.success == 1) {

                showSize(userSizeBean.data);

            } else {
                ToastUtil.showMessage(userSizeBean.meta.error_message);
            }
        }
    }


    /**
     * 显示尺码选择
     */
    private void showSize(ArrayList<String> data) {
        // Only checks boxes and never unchecks them, so sizes already selected stay selected. Each
        // setChecked that actually changes a box fires onCheckedChanged, which adds the label and
        // saves again. A box that is already checked fires nothing, so its label is not added
        // twice. A null list throws NullPointerException at data.size().
        for (int i = 0; i < data.size(); i++) {
            // Matching uses exact, case-sensitive equals, so "us:8" or "US: 8" matches nothing. A
            // null element throws NullPointerException. Example: ["US:8", "UK:12", "US:XXL"]
            // checks checboxSize8 and checboxSizeE12, and "US:XXL" falls through every branch.
            if (data.get(i).equals("US:0")) {
                checboxSize0.setChecked(true);
            } else if (data.get(i).equals("US:2")) {
                checboxSize2.setChecked(true);
            } else if (data.get(i).equals("US:4")) {
                checboxSize4.setChecked(true);
            } else if (data.get(i).equals("US:6")) {
                checboxSize6.setChecked(true);
            } else if (data.get(i).equals("US:8")) {
                checboxSize8.setChecked(true);
            } else if (data.get(i).equals("US:10")) {
                checboxSize10.setChecked(true);
            } else if (data.get(i).equals("US:12")) {
                checboxSize12.setChecked(true);
            } else if (data.get(i).equals("US:14")) {
                checboxSize14.setChecked(true);
            } else if (data.get(i).equals("US:16")) {
                checboxSize16.setChecked(true);
            } else if (data.get(i).equals("US:18")) {
                checboxSize18.setChecked(true);
            } else if (data.get(i).equals("US:XS")) {
                checboxSizeXS.setChecked(true);
            } else if (data.get(i).equals("US:S")) {
                checboxSizeS.setChecked(true);
            } else if (data.get(i).equals("US:M")) {
                checboxSizeM.setChecked(true);
            } else if (data.get(i).equals("US:L")) {
                checboxSizeL.setChecked(true);
            } else if (data.get(i).equals("US:XL")) {
                checboxSizeXl.setChecked(true);
            } else if (data.get(i).equals("UK:6")) {
                checboxSizeE6.setChecked(true);
            } else if (data.get(i).equals("UK:8")) {
                checboxSizeE8.setChecked(true);
            } else if (data.get(i).equals("UK:10")) {
                checboxSizeE10.setChecked(true);
            } else if (data.get(i).equals("UK:10")) {
                checboxSizeE10.setChecked(true);
            } else if (data.get(i).equals("UK:12")) {
                checboxSizeE12.setChecked(true);
            } else if (data.get(i).equals("UK:14")) {
                checboxSizeE14.setChecked(true);
            } else if (data.get(i).equals("UK:16")) {
                checboxSizeE16.setChecked(true);
            } else if (data.get(i).equals("UK:18")) {
                checboxSizeE18.setChecked(true);
            } else if (data.get(i).equals("UK:20")) {
                checboxSizeE20.setChecked(true);
            } else if (data.get(i).equals("UK:22")) {
                checboxSizeE22.setChecked(true);
            } else if (data.get(i).equals("UK:24")) {
                checboxSizeE24.setChecked(true);
            }

        }

    }

    @Override
    protected void initView() {

        checboxSize0 = (CheckBox) baseMainView.findViewById(R.id.checboxSize0);
        checboxSize2 = (CheckBox) baseMainView.findViewById(R.id.checboxSize2);
        checboxSize4 = (CheckBox) baseMainView.findViewById(R.id.checboxSize4);
        checboxSize6 = (CheckBox) baseMainView.findViewById(R.id.checboxSize6);
        checboxSize8 = (CheckBox) baseMainView.findViewById(R.id.checboxSize8);
        checboxSize10 = (CheckBox) baseMainView.findViewById(R.id.checboxSize10);

        checboxSize12 = (CheckBox) baseMainView.findViewById(R.id.checboxSize12);
        checboxSize14 = (CheckBox) baseMainView.findViewById(R.id.checboxSize14);
        checboxSize16 = (CheckBox) baseMainView.findViewById(R.id.checboxSize16);
        checboxSize18 = (CheckBox) baseMainView.findViewById(R.id.checboxSize18);

        checboxSizeE6 = (CheckBox) baseMainView.findViewById(R.id.checboxSizeE6);
        checboxSizeE8 = (CheckBox) baseMainView.findViewById(R.id.checboxSizeE8);
        checboxSizeE10 = (CheckBox) baseMainView.findViewById(R.id.checboxSizeE10);

        checboxSizeE12 = (CheckBox) baseMainView.findViewById(R.id.checboxSizeE12);
        checboxSizeE14 = (CheckBox) baseMainView.findViewById(R.id.checboxSizeE14);
        checboxSizeE16 = (CheckBox) baseMainView.findViewById(R.id.checboxSizeE16);
        checboxSizeE18 = (CheckBox) baseMainView.findViewById(R.id.checboxSizeE18);
        checboxSizeE20 = (CheckBox) baseMainView.findViewById(R.id.checboxSizeE20);
        checboxSizeE22 = (CheckBox) baseMainView.findViewById(R.id.checboxSizeE22);
        checboxSizeE24 = (CheckBox) baseMainView.findViewById(R.id.checboxSizeE24);

        // The XS field is bound to the view with id checboxSizeMS, which is the id
        // onCheckedChanged maps to "US:XS".
        checboxSizeXS = (CheckBox) baseMainView.findViewById(R.id.checboxSizeMS);
        checboxSizeS = (CheckBox) baseMainView.findViewById(R.id.checboxSizeS);
        checboxSizeM = (CheckBox) baseMainView.findViewById(R.id.checboxSizeM);
        checboxSizeL = (CheckBox) baseMainView.findViewById(R.id.checboxSizeL);
        checboxSizeXl = (CheckBox) baseMainView.findViewById(R.id.checboxSizeXL);

        // A view's width is known only after layout; calling getWidth here would return 0, so the
        // sizing waits for a global layout callback.
        ViewTreeObserver vto = checboxSize0.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the sizing run once. Otherwise every later
                // layout pass would call it again, and each setHeight call requests another
                // layout.
                checboxSize0.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Example: if the first box lays out 96 px wide, every box gets a height of 96 px,
                // which makes a box square only where its own width is also 96 px.
                checboxSizeHeight = checboxSize0.getWidth();
                checboxSize0.setHeight(checboxSize0.getWidth());
                checboxSize2.setHeight(checboxSizeHeight);
                checboxSize4.setHeight(checboxSizeHeight);
                checboxSize6.setHeight(checboxSizeHeight);
                checboxSize8.setHeight(checboxSizeHeight);
                checboxSize10.setHeight(checboxSizeHeight);
                checboxSize12.setHeight(checboxSizeHeight);
                checboxSize14.setHeight(checboxSizeHeight);
                checboxSize16.setHeight(checboxSizeHeight);
                checboxSize18.setHeight(checboxSizeHeight);

                checboxSizeE6.setHeight(checboxSizeHeight);
                checboxSizeE8.setHeight(checboxSizeHeight);
                checboxSizeE10.setHeight(checboxSizeHeight);
                checboxSizeE12.setHeight(checboxSizeHeight);
                checboxSizeE14.setHeight(checboxSizeHeight);
                checboxSizeE16.setHeight(checboxSizeHeight);
                checboxSizeE18.setHeight(checboxSizeHeight);
                checboxSizeE20.setHeight(checboxSizeHeight);

                checboxSizeE22.setHeight(checboxSizeHeight);
                checboxSizeE24.setHeight(checboxSizeHeight);

                checboxSizeXS.setHeight(checboxSizeHeight);
                checboxSizeS.setHeight(checboxSizeHeight);
                checboxSizeM.setHeight(checboxSizeHeight);
                checboxSizeL.setHeight(checboxSizeHeight);
                checboxSizeXl.setHeight(checboxSizeHeight);
            }
        });

        // The boxes are told apart only by view id inside onCheckedChanged, so a new box needs
        // both a listener registration here and a case there.
        checboxSize0.setOnCheckedChangeListener(this);
        checboxSize2.setOnCheckedChangeListener(this);
        checboxSize4.setOnCheckedChangeListener(this);
        checboxSize6.setOnCheckedChangeListener(this);
        checboxSize8.setOnCheckedChangeListener(this);
        checboxSize10.setOnCheckedChangeListener(this);
        checboxSize12.setOnCheckedChangeListener(this);
        checboxSize14.setOnCheckedChangeListener(this);
        checboxSize16.setOnCheckedChangeListener(this);
        checboxSize18.setOnCheckedChangeListener(this);

        checboxSizeXS.setOnCheckedChangeListener(this);
        checboxSizeS.setOnCheckedChangeListener(this);
        checboxSizeM.setOnCheckedChangeListener(this);
        checboxSizeL.setOnCheckedChangeListener(this);
        checboxSizeXl.setOnCheckedChangeListener(this);

        checboxSizeE6.setOnCheckedChangeListener(this);
        checboxSizeE8.setOnCheckedChangeListener(this);
        checboxSizeE10.setOnCheckedChangeListener(this);

        checboxSizeE12.setOnCheckedChangeListener(this);
        checboxSizeE14.setOnCheckedChangeListener(this);
        checboxSizeE16.setOnCheckedChangeListener(this);
        checboxSizeE18.setOnCheckedChangeListener(this);
        checboxSizeE20.setOnCheckedChangeListener(this);
        checboxSizeE22.setOnCheckedChangeListener(this);
        checboxSizeE24.setOnCheckedChangeListener(this);
    }

    @Override
    public void initData() {
        // A fresh bean means the in-memory selection starts empty and is not reloaded from
        // "user_postfilt". onCheckedChanged dereferences this bean, so it must exist before any
        // box changes state, including through showSize.
        postFiltBean = new PostFiltBean();
    }

    @Override
    public void updateView() {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.checboxSize0:
                if (isChecked) {
                    postFiltBean.selections.size.add("US:0");
                } else {
                    postFiltBean.selections.size.remove("US:0");
                }
                break;
            case R.id.checboxSize2:
                if (isChecked) {
                    postFiltBean.selections.size.add("US:2");
                } else {
                    postFiltBean.selections.size.remove("US:2");
                }
                break;
            case R.id.checboxSize4:
                if (isChecked) {
                    postFiltBean.selections.size.add("US:4");
                } else {
                    postFiltBean.selections.size.remove("US:4");
                }
                break;
            case R.id.checboxSize6:
                if (isChecked) {
                    postFiltBean.selections.size.add("US:6");
                } else {
                    postFiltBean.selections.size.remove("US:6");
                }
                break;
            case R.id.checboxSize8:
                if (isChecked) {
                    postFiltBean.selections.size.add("US:8");
                } else {
                    postFiltBean.selections.size.remove("US:8");
                }
                break;
            case R.id.checboxSize10:
                if (isChecked) {
                    postFiltBean.selections.size.add("US:10");
                } else {
                    postFiltBean.selections.size.remove("US:10");
                }
                break;
            case R.id.checboxSize12:
                if (isChecked) {
                    postFiltBean.selections.size.add("US:12");
                } else {
                    postFiltBean.selections.size.remove("US:12");
                }
                break;
            case R.id.checboxSize14:
                if (isChecked) {
                    postFiltBean.selections.size.add("US:14");
                } else {
                    postFiltBean.selections.size.remove("US:14");
                }
                break;
            case R.id.checboxSize16:
                if (isChecked) {
                    postFiltBean.selections.size.add("US:16");
                } else {
                    postFiltBean.selections.size.remove("US:16");
                }
                break;
            case R.id.checboxSize18:
                if (isChecked) {
                    postFiltBean.selections.size.add("US:18");
                } else {
                    postFiltBean.selections.size.remove("US:18");
                }
                break;
            // This XS case keys on id checboxSizeMS, the same id initView uses to look up
            // checboxSizeXS.
            case R.id.checboxSizeMS:
                if (isChecked) {
                    postFiltBean.selections.size.add("US:XS");
                } else {
                    postFiltBean.selections.size.remove("US:XS");
                }
                break;
            case R.id.checboxSizeS:
                if (isChecked) {
                    postFiltBean.selections.size.add("US:S");
                } else {
                    postFiltBean.selections.size.remove("US:S");
                }
                break;
            case R.id.checboxSizeM:
                if (isChecked) {
                    postFiltBean.selections.size.add("US:M");
                } else {
                    postFiltBean.selections.size.remove("US:M");
                }
                break;
            case R.id.checboxSizeL:
                if (isChecked) {
                    postFiltBean.selections.size.add("US:L");
                } else {
                    postFiltBean.selections.size.remove("US:L");
                }
                break;
            case R.id.checboxSizeXL:
                if (isChecked) {
                    postFiltBean.selections.size.add("US:XL");
                } else {
                    postFiltBean.selections.size.remove("US:XL");
                }
                break;

            // Boxes whose field and id names contain E produce labels with the "UK:" prefix.
            case R.id.checboxSizeE6:
                if (isChecked) {
                    postFiltBean.selections.size.add("UK:6");
                } else {
                    postFiltBean.selections.size.remove("UK:6");
                }
                break;
            case R.id.checboxSizeE8:
                if (isChecked) {
                    postFiltBean.selections.size.add("UK:8");
                } else {
                    postFiltBean.selections.size.remove("UK:8");
                }
                break;
            case R.id.checboxSizeE10:
                if (isChecked) {
                    postFiltBean.selections.size.add("UK:10");
                } else {
                    postFiltBean.selections.size.remove("UK:10");
                }
                break;
            case R.id.checboxSizeE12:
                if (isChecked) {
                    postFiltBean.selections.size.add("UK:12");
                } else {
                    postFiltBean.selections.size.remove("UK:12");
                }
                break;
            case R.id.checboxSizeE14:
                if (isChecked) {
                    postFiltBean.selections.size.add("UK:14");
                } else {
                    postFiltBean.selections.size.remove("UK:14");
                }
                break;
            case R.id.checboxSizeE16:
                if (isChecked) {
                    postFiltBean.selections.size.add("UK:16");
                } else {
                    postFiltBean.selections.size.remove("UK:16");
                }
                break;
            case R.id.checboxSizeE18:
                if (isChecked) {
                    postFiltBean.selections.size.add("UK:18");
                } else {
                    postFiltBean.selections.size.remove("UK:18");
                }
                break;
            case R.id.checboxSizeE20:
                if (isChecked) {
                    postFiltBean.selections.size.add("UK:20");
                } else {
                    postFiltBean.selections.size.remove("UK:20");
                }
                break;
            case R.id.checboxSizeE22:
                if (isChecked) {
                    postFiltBean.selections.size.add("UK:22");
                } else {
                    postFiltBean.selections.size.remove("UK:22");
                }
                break;
            case R.id.checboxSizeE24:
                if (isChecked) {
                    postFiltBean.selections.size.add("UK:24");
                } else {
                    postFiltBean.selections.size.remove("UK:24");
                }
                break;
        }

        // An empty selection is never written, so the stored JSON keeps the last non-empty set
        // while the toast asks the user to choose a size.
        if (postFiltBean.selections.size.size() == 0) {

            ToastUtil.showMessage("请选择尺码");

        } else {
            saveSize();
        }

    }

    private void saveSiseInfo() {
        // Reads height and weight stored as strings, hands them to UserSizeFactory and sends a GET
        // request. Its response comes back through requestDataOk with request type 39.
        UserSizeFactory sizeFactory = new UserSizeFactory();
        // Both values default to "" when they are absent. Integer.valueOf then throws
        // NumberFormatException, as it does for any non-integer text such as "170.5".
        String height = TXShareFileUtil.getInstance().getString("user_height", "");
        String weight = TXShareFileUtil.getInstance().getString("user_weight", "");
        sizeFactory.setUserHeight(Integer.valueOf(height));
        // The weight is sent doubled; for example, a stored "55" is passed as 110.
        sizeFactory.setUserWeight(Integer.valueOf(weight) * 2);
        // The request address is built by the factory from Constants.URL_USER_SIZE and the values
        // set above, and create() supplies the request parameters.
        String address = sizeFactory.getUrlWithQueryString(Constants.URL_USER_SIZE);
        // The 39 given to UserSizeHandler is the request type that requestDataOk checks before
        // casting to UserSizeBean.
        RestManager.requestRemoteDataByGet(mContext, address, sizeFactory.create(), new UserSizeHandler(39));

    }

    @Override
    @SuppressLint("NewApi")
    public void onEventMainThread(Object evt) {
        // The base class handles the event first. After that, only an Integer whose value is 39
        // starts the size request, and all other events do nothing more here.
        super.onEventMainThread(evt);
        if (evt instanceof Integer) {
            // The cast unboxes the Integer, so the comparison is by value rather than by object
            // identity.
            if (((Integer) evt) == 39) {
                saveSiseInfo();
            }
        }
    }
}
