/*
 * Full-width filter dialog anchored to the right that lists tag groups with selectable options,
 * shows the count of selected options on its save button, and passes the tag list to a callback on
 * every dismiss. Each option carries two flags: select holds the live state edited in the list,
 * and select_end holds the saved state. The save button copies select into select_end for every
 * option. Each dismiss copies select_end back into select before calling the callback, so edits
 * made since the last save are undone. The constructor shows the dialog at once, so setSortData
 * and setLayoutonClick must follow before any interaction, since counting and dismiss read both.
 */
package com.solbevio.msparis.app.member.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.bean.ConfigsBean;
import com.solbevio.msparis.app.commom.model.SelectMoreMode;
import com.solbevio.msparis.app.member.adapter.SelectAllAdapter;

import java.util.List;

public class Select2Dialog extends Dialog {

    private Context context;

    @BindView(R.id.view)
    View view;
    @BindView(R.id.sort_list)
    ListView sortList;
    @BindView(R.id.left_text)
    TextView leftText;
    @BindView(R.id.left_layout)
    LinearLayout leftLayout;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    /**
     * Receives the tag list each time the dialog is dismissed.
     */
    private Select2Dialog.setLayoutOnClick layoutOnClick;

    public void setLayoutonClick(Select2Dialog.setLayoutOnClick layoutOnClick) {
        this.layoutOnClick = layoutOnClick;
    }

    public interface setLayoutOnClick {
        void setLayoutonClick(List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> entities);
    }

    /**
     * Tag groups on display; the adapter callback and the left button replace this list as a
     * whole.
     */
    List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> entities;

    public void setSortData(List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> entities) {
        this.entities = entities;
        initView();
    }

    SelectAllAdapter allAdapter;
    /**
     * Shared by setTextNum and the save handler, and reset to zero at the start of each count.
     */
    int count = 0;

    public Select2Dialog(Context context) {
        super(context, R.style.Selete2DialogStyle);
        setContentView(R.layout.dialog_selectall);
        ButterKnife.bind(this);
        this.context = context;
        Window dialogWindow = getWindow();
        setCanceledOnTouchOutside(false);
        dialogWindow.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高度
        // Full display width with right-and-centre gravity; the window animation is set just
        // below.
        lp.width = d.getWidth();
        lp.y = 0;
        lp.x = 0;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.anim_pop_bottombar);
        show();
    }

    /**
     * Runs on each setSortData call, building a new adapter and replacing every click listener.
     */
    public void initView() {
        allAdapter = new SelectAllAdapter(context);
        sortList.setAdapter(allAdapter);
        sortList.setDividerHeight(0);
        allAdapter.setData(entities);
        allAdapter.setOnclick(new SelectAllAdapter.ItemOnclick() {
            @Override
            public void itemOnclick(List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> data) {
                // Takes over the adapter's list so that later counts and the save step see its
                // select flags.
                entities = data;
                setTextNum();
            }
        });
        setTextNum();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping this view closes without saving; the overridden dismiss then restores
                // the saved flags.
                dismiss();
            }
        });
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectMoreMode selectMoreMode = new SelectMoreMode();
                // Replaces the list with the one SelectMoreMode returns for the arguments 2 and 1,
                // loads it into the adapter and recounts.
                entities = selectMoreMode.getTopOrSelectData(2, 1);
                allAdapter.setData(entities);
                setTextNum();
            }
        });
        rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                count = 0;
                // Saves each option's state while counting; two groups with 1 and 2 selected
                // options give a count of 3 and a label ending in (3).
                for (int i = 0; i < entities.size(); i++) {
                    for (int j = 0; j < entities.get(i).getOptions().size(); j++) {
                        entities.get(i).getOptions().get(j).select_end = entities.get(i).getOptions().get(j).select;
                        if (entities.get(i).getOptions().get(j).select) {
                            count ++;
                        }
                    }
                }
                if(count>0){
                    rightText.setText("保存筛选(" + count + ")");
                }else {
                    rightText.setText("保存筛选");
                }
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Undoes edits since the last save; straight after a save the two flags already match, so
        // nothing changes.
        for (int i = 0; i < entities.size(); i++) {
            for (int j = 0; j < entities.get(i).getOptions().size(); j++) {
                    entities.get(i).getOptions().get(j).select = entities.get(i).getOptions().get(j).select_end;
            }
        }
        layoutOnClick.setLayoutonClick(entities);
    }

    /**
     * Counts select flags across all groups; a count of zero leaves the label without a number.
     */
    public void setTextNum() {
        count = 0;
        for (int i = 0; i < entities.size(); i++) {
            for (int j = 0; j < entities.get(i).getOptions().size(); j++) {
                if (entities.get(i).getOptions().get(j).select) {
                    count ++;
                }
            }
        }
        if(count>0){
            rightText.setText("保存筛选(" + count + ")");
        }else {
            rightText.setText("保存筛选");
        }
    }
}
