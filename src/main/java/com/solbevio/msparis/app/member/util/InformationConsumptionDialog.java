/*
 * Shows a full-width dialog anchored to the screen bottom, with a question's answer names on a
 * non-looping wheel for a single choice. On submit it marks only the chosen answer as selected and
 * reports the answer list. Construction binds the views and shows the dialog at once, and setData
 * then fills the wheel, starting at an answer that is already flagged. selectIndex is the shared
 * state: setView seeds it, the wheel listener updates it as the user scrolls, and the submit
 * handler reads it.
 */
package com.solbevio.msparis.app.member.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.member.bean.QuestionnaireBean;
import com.solbevio.msparis.app.mine.util.loopview.LoopView;
import com.solbevio.msparis.app.mine.util.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 消费水平 弹窗
 */
public class InformationConsumptionDialog extends Dialog {
    @BindView(R.id.dialog_cancel)
    TextView dialogCancel;
    @BindView(R.id.dialog_title)
    TextView dialogTitle;
    @BindView(R.id.dialog_submit)
    TextView dialogSubmit;
    @BindView(R.id.dialog_wheel)
    LoopView dialogWheel;

    /**
     * Called on submit without a check, so setListener must run first.
     */
    OnClickListener listener;
    public QuestionnaireBean.DataBean.QuestionBean.ContentBean data;
    /**
     * Index into data's answers list for the current choice; the submit handler reads it.
     */
    public int selectIndex = 0;

    private Context context;

    public InformationConsumptionDialog(Context context) {
        super(context, R.style.AddressDialogStyle);
        setContentView(R.layout.login_consumption_dialog);//布局ID
        ButterKnife.bind(this);

        this.context = context;
        Window dialogWindow = getWindow();
        setCanceledOnTouchOutside(false);
        //获得窗口属性
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); //获取对话框当前的参数值
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay(); //获取屏幕宽、高用
        lp.width = d.getWidth(); //设置宽度
        lp.y = 0;
        lp.x = 0;
        dialogWindow.setAttributes(lp);
        show();
    }

    public InformationConsumptionDialog.OnClickListener getListener() {
        return listener;
    }

    public void setListener(InformationConsumptionDialog.OnClickListener listener) {
        this.listener = listener;
    }

    public void setData(QuestionnaireBean.DataBean.QuestionBean.ContentBean data) {
        this.data = data;
        setView();
    }

    public void setView() {
        // Resetting to 0 makes a list with no flagged answer start on its first item. When several
        // answers are flagged the loop keeps the last one; for example, flags false, true, true
        // give 2.
        selectIndex = 0;
        List<String> stringList = new ArrayList();
        for (int i = 0; i < data.getAnswers().size(); i++) {
            stringList.add(data.getAnswers().get(i).getName());
            if(data.getAnswers().get(i).isIs_selected()){
                selectIndex = i;
            }
        }


        //禁用显示开启循环拉动
        dialogWheel.setNotLoop();
        //设置监听
        dialogWheel.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Follows the wheel so that submit uses the position the user scrolled to, not the
                // seeded one.
                selectIndex = index;
            }
        });

        //添加数据
        dialogWheel.setItems(stringList, false);

        // Moved to the seeded index only after the items are set, so the position refers to the
        // new list.
        dialogWheel.setCurrentPosition(selectIndex);

    }


    @OnClick({R.id.dialog_cancel, R.id.dialog_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_cancel:
                cancel();
                break;
            case R.id.dialog_submit:
                // All flags are cleared first, so afterwards only the answer at selectIndex is
                // marked. With an empty answers list, get(selectIndex) throws.
                for(int i = 0; i < data.getAnswers().size(); i++) {
                    data.getAnswers().get(i).setIs_selected(false);
                }
                data.getAnswers().get(selectIndex).setIs_selected(true);
                // The caller gets the same list object, now with one flag set.
                listener.setDialogOnClickListener(data.getAnswers());
                cancel();
                break;
        }
    }

    public interface OnClickListener {
        /**
         * Receives the full answers list; the selected answer is the one whose is_selected flag is
         * true.
         */
        void setDialogOnClickListener(List<QuestionnaireBean.DataBean.QuestionBean.ContentBean.AnswersBean> selectIndex);
    }
}
