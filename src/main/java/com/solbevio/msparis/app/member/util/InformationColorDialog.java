/*
 * Shows a full-width dialog anchored to the screen bottom that lists a questionnaire question's
 * answers in a grid. The user can toggle the answers, and submit hands the answer list back
 * through OnClickListener. The constructor inflates the layout, binds the views, builds the
 * adapter and shows the dialog immediately. Callers then use setData to fill the grid and
 * setListener before submit is tapped. Selection state lives in each answer's is_selected flag,
 * which clicks change in place and from which the adapter is refreshed.
 */
package com.solbevio.msparis.app.member.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.member.adapter.InformationColorAdapter;
import com.solbevio.msparis.app.member.bean.QuestionnaireBean;
import com.solbevio.msparis.app.mine.util.AllGridView;

import java.util.List;

/**
 * 颜色选择弹窗
 */
public class InformationColorDialog extends Dialog {
    @BindView(R.id.color_list)
    AllGridView colorList;
    @BindView(R.id.color_close)
    TextView colorClose;
    @BindView(R.id.color_submit)
    TextView colorSubmit;

    /**
     * Must be set before submit is tapped, because onClick calls it directly.
     */
    InformationColorDialog.OnClickListener listener;
    InformationColorAdapter informationColorAdapter;
    /**
     * Question content whose answers list is both the grid's source and where selections are
     * stored. It stays null until setData runs, and the item-click handler and submit both read
     * it.
     */
    public QuestionnaireBean.DataBean.QuestionBean.ContentBean data;

    private Context context;

    public InformationColorDialog(Context context) {
        super(context, R.style.AddressDialogStyle);
        setContentView(R.layout.login_color_dialog);//布局ID
        // Binding has to come before initView, which reads colorList.
        ButterKnife.bind(this);

        this.context = context;
        initView();
        Window dialogWindow = getWindow();
        // A touch outside the window does not dismiss the dialog, so the close and submit views
        // are the on-screen ways out.
        setCanceledOnTouchOutside(false);
        //获得窗口属性
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); //获取对话框当前的参数值
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay(); //获取屏幕宽、高用
        // The width is the display width in pixels, so with bottom gravity the dialog spans the
        // full bottom edge of the screen.
        lp.width = d.getWidth(); //设置宽度
        lp.y = 0;
        lp.x = 0;
        dialogWindow.setAttributes(lp);
        // The dialog is already visible when construction returns, so setData fills a grid that is
        // on screen.
        show();
    }

    public void setListener(InformationColorDialog.OnClickListener listener) {
        this.listener = listener;
    }

    public void setData(QuestionnaireBean.DataBean.QuestionBean.ContentBean data) {
        this.data = data;
        setView();
    }

    private void setView() {
        // Hands the adapter the same list on every call, so after a toggle this redraws the grid
        // from the updated flags.
        informationColorAdapter.setData(data.getAnswers());
    }

    public void initView() {

        informationColorAdapter = new InformationColorAdapter(context);
        colorList.setAdapter(informationColorAdapter);

        colorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a question of type "multi" reacts to taps; for any other type a click
                // changes nothing. Example: tapping position 2 while its is_selected is true makes
                // it false and redraws; a second tap sets it back to true.
                if ("multi".equals(data.getType())) {
                    for (int i = 0; i < data.getAnswers().size(); i++) {
                        if (i == position) {
                            if (data.getAnswers().get(i).isIs_selected()) {
                                data.getAnswers().get(i).setIs_selected(false);
                            }else{
                                data.getAnswers().get(i).setIs_selected(true);
                            }
                            setView();

                        }
                    }

                }

            }
        });

    }

    @OnClick({R.id.color_close, R.id.color_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.color_close:
                cancel();
                break;
            case R.id.color_submit:
                // The listener gets the very list whose flags the taps changed, and the dialog
                // then closes.
                listener.setDialogOnClickListener(data.getAnswers());
                cancel();
                break;
        }
    }

    public interface OnClickListener {
        /**
         * Receives the whole answers list, selected or not; the receiver reads each entry's
         * is_selected flag to find the choices.
         */
        void setDialogOnClickListener(List<QuestionnaireBean.DataBean.QuestionBean.ContentBean.AnswersBean> selectIndex);
    }
}
