/*
 * Lets the user pick clothing sizes from a grid of check boxes and hands the picks to the product
 * list. The boxes cover US numeric sizes 0 to 18, US letter sizes XS to XL and UK sizes 6 to 24.
 * Each box toggle adds or removes one label such as "US:4" or "UK:10" in the sizes list of a
 * PostFiltBean, which is the only selection state kept. Tapping the save button checks that the
 * list is not empty and starts ProductListActivity with the list as an extra. After the first
 * layout pass every box is made as tall as the first box is wide. Both the toggle handler and the
 * click handler read postFiltBean, so initData must have run before the user can touch any box or
 * the button.
 */
package com.solbevio.msparis.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.solbevio.msparis.R;
import com.solbevio.msparis.activity.ProductListActivity;
import com.solbevio.msparis.bean.PostFiltBean;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.solbevio.msparis.utils.ToastUtil;

/**
 * Serves as the change listener for all twenty-five size boxes and, through the overridden
 * onClick, as the save button's click listener; in both handlers the source view's id decides what
 * happens.
 */
public class SizeFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {
    private CheckBox checboxSize0;
    private CheckBox checboxSize2;
    private CheckBox checboxSize4;
    private CheckBox checboxSize6;
    private CheckBox checboxSize8;
    private CheckBox checboxSize10;
    private CheckBox checboxSize12;
    private CheckBox checboxSize14;
    private CheckBox checboxSize16;
    private CheckBox checboxSize18;
    private CheckBox checboxSizeXS;
    private CheckBox checboxSizeS;
    private CheckBox checboxSizeM;
    private CheckBox checboxSizeL;
    private CheckBox checboxSizeXl;
    private CheckBox checboxSizeE6;
    private CheckBox checboxSizeE8;
    private CheckBox checboxSizeE10;
    private CheckBox checboxSizeE12;
    private CheckBox checboxSizeE14;
    private CheckBox checboxSizeE16;
    private CheckBox checboxSizeE18;
    private CheckBox checboxSizeE20;
    private CheckBox checboxSizeE22;
    private CheckBox checboxSizeE24;
    private Button btnSaveSize;
    /**
     * Created in initData and holds the selection. Its sizes list keeps labels in the order the
     * boxes were checked: checking US 2, then UK 8, then unchecking US 2 leaves ["UK:8"].
     */
    private PostFiltBean postFiltBean;
    /**
     * Width of the first box in pixels, captured once in the layout callback and reused as the
     * height of every other box.
     */
    private int checboxSizeHeight;
    private EditText editWeight;
    private EditText editHeight;

    @Override
    protected View loadContentView(LayoutInflater inflater) {
        // No parent is passed, so the inflated view is returned unattached and the layout
        // parameters on the XML root are not applied by this call.
        return inflater.inflate(R.layout.fragment_size, null);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; only the save button is handled, and any other id
        // falls through with no effect.
        switch (v.getId()) {
            case R.id.btnSaveSize:
                // With nothing checked, a toast is shown and the method returns before any
                // activity is started.
                if (postFiltBean.sizes.size() == 0) {
                    ToastUtil.showMessage("请选择尺码");
                    return;
                }
                saveSize();
                break;
        }
    }

    /**
     * Builds a new explicit intent on every call, carrying only the list of size labels rather
     * than the whole bean.
     */
    private void saveSize() {
        Intent intent = new Intent();
        // The list is sent under the key "filtBeanSize", which the receiving activity must read
        // with the same key; putStringArrayListExtra requires sizes to be an ArrayList of strings.
        intent.putStringArrayListExtra("filtBeanSize", postFiltBean.sizes);
        intent.setClass(mContext, ProductListActivity.class);
        // No intent flags are set, so each save starts a ProductListActivity on top of the current
        // screen.
        startActivity(intent);
    }


    @Override
    public void requestDataOk(HttpResponseEvent event, Object object) {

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
        // The XS box is looked up by the id checboxSizeMS, and onCheckedChanged matches that same
        // id to store "US:XS", so the layout id and both uses must change together.
        checboxSizeXS = (CheckBox) baseMainView.findViewById(R.id.checboxSizeMS);
        checboxSizeS = (CheckBox) baseMainView.findViewById(R.id.checboxSizeS);
        checboxSizeM = (CheckBox) baseMainView.findViewById(R.id.checboxSizeM);
        checboxSizeL = (CheckBox) baseMainView.findViewById(R.id.checboxSizeL);
        checboxSizeXl = (CheckBox) baseMainView.findViewById(R.id.checboxSizeXL);
        btnSaveSize = (Button) baseMainView.findViewById(R.id.btnSaveSize);
        // Only the save button is wired to the click handler; the size boxes report through
        // onCheckedChanged instead.
        btnSaveSize.setOnClickListener(this);

        // once laid out, make every size box square using the first box's width
        ViewTreeObserver vto = checboxSize0.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first because the setHeight calls below request a
                // new layout, which would otherwise fire this callback again on every pass.
                checboxSize0.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // The width is only known after layout, which is why this runs in the
                // global-layout callback and not directly in initView, where getWidth would still
                // return 0. For example, a first box 120 pixels wide makes all twenty-five boxes
                // 120 pixels tall.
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

        // Every box, US and UK alike, shares this fragment as its listener, and onCheckedChanged
        // uses the box id to pick the label.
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
        // The handlers call add and remove on sizes directly, so a new bean must start with a
        // non-null sizes list.
        postFiltBean = new PostFiltBean();
    }

    @Override
    public void updateView() {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Maps each box id to one fixed label. The ids checboxSize0 to checboxSize18 give "US:0"
        // to "US:18", the letter ids give "US:XS" to "US:XL", and the E ids give "UK:6" to
        // "UK:24". An id not listed leaves the list unchanged.
        switch (buttonView.getId()) {
            case R.id.checboxSize0:
                if (isChecked) {
                    // A box reports only when its state actually changes, so each check appends
                    // its label once at the end of the list, and the matching uncheck takes it out
                    // again.
                    postFiltBean.sizes.add("US:0");
                } else {
                    // remove(Object) takes out the first equal string and leaves the list
                    // unchanged if the label is absent. For example, ["US:2","UK:8"] becomes
                    // ["UK:8"] when US 2 is unchecked.
                    postFiltBean.sizes.remove("US:0");
                }
                break;
            case R.id.checboxSize2:
                if (isChecked) {
                    postFiltBean.sizes.add("US:2");
                } else {
                    postFiltBean.sizes.remove("US:2");
                }
                break;
            case R.id.checboxSize4:
                if (isChecked) {
                    postFiltBean.sizes.add("US:4");
                } else {
                    postFiltBean.sizes.remove("US:4");
                }
                break;
            case R.id.checboxSize6:
                if (isChecked) {
                    postFiltBean.sizes.add("US:6");
                } else {
                    postFiltBean.sizes.remove("US:6");
                }
                break;
            case R.id.checboxSize8:
                if (isChecked) {
                    postFiltBean.sizes.add("US:8");
                } else {
                    postFiltBean.sizes.remove("US:8");
                }
                break;
            case R.id.checboxSize10:
                if (isChecked) {
                    postFiltBean.sizes.add("US:10");
                } else {
                    postFiltBean.sizes.remove("US:10");
                }
                break;
            case R.id.checboxSize12:
                if (isChecked) {
                    postFiltBean.sizes.add("US:12");
                } else {
                    postFiltBean.sizes.remove("US:12");
                }
                break;
            case R.id.checboxSize14:
                if (isChecked) {
                    postFiltBean.sizes.add("US:14");
                } else {
                    postFiltBean.sizes.remove("US:14");
                }
                break;
            case R.id.checboxSize16:
                if (isChecked) {
                    postFiltBean.sizes.add("US:16");
                } else {
                    postFiltBean.sizes.remove("US:16");
                }
                break;
            case R.id.checboxSize18:
                if (isChecked) {
                    postFiltBean.sizes.add("US:18");
                } else {
                    postFiltBean.sizes.remove("US:18");
                }
                break;
            // The case label is the id checboxSizeMS even though the stored value is "US:XS"; this
            // matches the findViewById call in initView.
            case R.id.checboxSizeMS:
                if (isChecked) {
                    postFiltBean.sizes.add("US:XS");
                } else {
                    postFiltBean.sizes.remove("US:XS");
                }
                break;
            case R.id.checboxSizeS:
                if (isChecked) {
                    postFiltBean.sizes.add("US:S");
                } else {
                    postFiltBean.sizes.remove("US:S");
                }
                break;
            case R.id.checboxSizeM:
                if (isChecked) {
                    postFiltBean.sizes.add("US:M");
                } else {
                    postFiltBean.sizes.remove("US:M");
                }
                break;
            case R.id.checboxSizeL:
                if (isChecked) {
                    postFiltBean.sizes.add("US:L");
                } else {
                    postFiltBean.sizes.remove("US:L");
                }
                break;
            case R.id.checboxSizeXL:
                if (isChecked) {
                    postFiltBean.sizes.add("US:XL");
                } else {
                    postFiltBean.sizes.remove("US:XL");
                }
                break;
            // From here on, the E-prefixed ids store UK labels, so US 6 and UK 6 are kept as the
            // distinct strings "US:6" and "UK:6".
            case R.id.checboxSizeE6:
                if (isChecked) {
                    postFiltBean.sizes.add("UK:6");
                } else {
                    postFiltBean.sizes.remove("UK:6");
                }
                break;
            case R.id.checboxSizeE8:
                if (isChecked) {
                    postFiltBean.sizes.add("UK:8");
                } else {
                    postFiltBean.sizes.remove("UK:8");
                }
                break;
            case R.id.checboxSizeE10:
                if (isChecked) {
                    postFiltBean.sizes.add("UK:10");
                } else {
                    postFiltBean.sizes.remove("UK:10");
                }
                break;
            case R.id.checboxSizeE12:
                if (isChecked) {
                    postFiltBean.sizes.add("UK:12");
                } else {
                    postFiltBean.sizes.remove("UK:12");
                }
                break;
            case R.id.checboxSizeE14:
                if (isChecked) {
                    postFiltBean.sizes.add("UK:14");
                } else {
                    postFiltBean.sizes.remove("UK:14");
                }
                break;
            case R.id.checboxSizeE16:
                if (isChecked) {
                    postFiltBean.sizes.add("UK:16");
                } else {
                    postFiltBean.sizes.remove("UK:16");
                }
                break;
            case R.id.checboxSizeE18:
                if (isChecked) {
                    postFiltBean.sizes.add("UK:18");
                } else {
                    postFiltBean.sizes.remove("UK:18");
                }
                break;
            case R.id.checboxSizeE20:
                if (isChecked) {
                    postFiltBean.sizes.add("UK:20");
                } else {
                    postFiltBean.sizes.remove("UK:20");
                }
                break;
            case R.id.checboxSizeE22:
                if (isChecked) {
                    postFiltBean.sizes.add("UK:22");
                } else {
                    postFiltBean.sizes.remove("UK:22");
                }
                break;
            case R.id.checboxSizeE24:
                if (isChecked) {
                    postFiltBean.sizes.add("UK:24");
                } else {
                    postFiltBean.sizes.remove("UK:24");
                }
                break;
        }
    }


}
