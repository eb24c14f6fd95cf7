/*
 * Shows a full-width dialog anchored to the bottom of the screen, listing the answers of one
 * questionnaire content item in a grid, and hands the answer list to a listener on submit. The
 * constructor binds the views, builds the adapter in initView, sizes the window and shows the
 * dialog at once. setData must be called afterwards and before any grid tap or submit, because
 * both read the data field. Tapping an answer flips the selected flag on the answer object itself
 * and gives the same list back to the adapter. The list passed to the listener is therefore the
 * one held in data, carrying those edited flags.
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
import com.solbevio.msparis.app.member.adapter.InformationSizeAdapter;
import com.solbevio.msparis.app.member.bean.QuestionnaireBean;
import com.solbevio.msparis.app.mine.util.AllGridView;

import java.util.List;

public class InformationSizeDialog extends Dialog {

    private Context context;

    @BindView(R.id.size_list)
    AllGridView sizeList;
    @BindView(R.id.size_close)
    TextView sizeClose;
    @BindView(R.id.size_submit)
    TextView sizeSubmit;
    /**
     * Receives the answer list on submit and must be set before the submit view is tapped.
     */
    InformationSizeDialog.OnClickListener listener;

    InformationSizeAdapter informationSizeAdapter;


    public void setListener(InformationSizeDialog.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Content item whose answers are shown; grid taps change its answer objects in place rather
     * than copies.
     */
    public QuestionnaireBean.DataBean.QuestionBean.ContentBean data;

    public void setData(QuestionnaireBean.DataBean.QuestionBean.ContentBean data) {
        this.data = data;
        setView();
    }

    /**
     * Gives the current answer list back to the adapter so that a changed selected flag is
     * redrawn.
     */
    private void setView() {
        informationSizeAdapter.setData(data.getAnswers());
    }

    public InformationSizeDialog(Context context) {
        super(context, R.style.AddressDialogStyle);
        setContentView(R.layout.login_size_dialog);
        // Binding has to come before initView, which uses sizeList.
        ButterKnife.bind(this);
        this.context = context;
        initView();
        Window dialogWindow = getWindow();
        setCanceledOnTouchOutside(false);
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高度
        // Setting the width to the display width makes the dialog span the screen, and x and y of
        // 0 with bottom gravity place it flush against the bottom edge.
        lp.width = d.getWidth();
        lp.y = 0;
        lp.x = 0;
        dialogWindow.setAttributes(lp);
        show();

    }

    public void initView() {
        informationSizeAdapter = new InformationSizeAdapter(context);
        sizeList.setAdapter(informationSizeAdapter);
        sizeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a content item whose type is "multi" reacts to taps; for any other type
                // every flag stays as it is. The loop acts only where the index equals position,
                // so tapping position 2 flips answer 2 alone and several answers can be selected
                // at the same time.
                if ("multi".equals(data.getType())) {
                    for (int i = 0; i < data.getAnswers().size(); i++) {
                        if (i == position) {
                            if (data.getAnswers().get(i).isIs_selected()) {
                                data.getAnswers().get(i).setIs_selected(false);
                            } else {
                                data.getAnswers().get(i).setIs_selected(true);
                            }
                            setView();
                        }
                    }
                }
            }
        });
    }

    @OnClick({R.id.size_close, R.id.size_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.size_close:
                cancel();
                break;
            case R.id.size_submit:
                // Passes the whole answer list, selected and unselected alike, then closes the
                // dialog.
                listener.setDialogOnClickListener(data.getAnswers());
                cancel();
                break;
        }
    }

    public interface OnClickListener {//创建接口
        void setDialogOnClickListener(List<QuestionnaireBean.DataBean.QuestionBean.ContentBean.AnswersBean> data);
    }
}
