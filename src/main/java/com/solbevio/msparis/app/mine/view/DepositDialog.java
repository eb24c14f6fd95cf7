/*
 * Shows a bottom popup that lists deposit options, each with an icon, title, description and check
 * mark, and reports the option the user taps. The constructor inflates the layout, then setViews
 * binds the list and adapter, setPopup configures the window, and setListeners wires the close
 * area, which needs the view setViews found. show anchors the popup at the bottom and dims the
 * Activity, and the dismiss listener restores full opacity. Tapping a row marks only that entry
 * selected in the shared list, calls the listener, and closes the popup.
 */
package com.solbevio.msparis.app.mine.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.commom.util.ListUtils;
import com.solbevio.msparis.app.mine.bean.CardConfirmBran;

import java.util.List;

public class DepositDialog extends PopupWindow {
    private View myMenuView;
    private LayoutInflater inflater = null;

    private Context context;
    private ListView listView;
    private View closeView;
    /**
     * The same list instance goes to the adapter, so selection flags written by row taps land in
     * the caller's list.
     */
    private List<CardConfirmBran.DataEntity.DepositListEntity> list;
    public DepositAdapter adapter;

    private OnClickListener listener;

    /**
     * The context is later cast to Activity for dimming, so it must be an Activity.
     */
    public DepositDialog(Context context, List<CardConfirmBran.DataEntity.DepositListEntity> list, OnClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.list = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        myMenuView = inflater.inflate(R.layout.dialog_deposit, null);
        setViews();
        setPopup();
        setListeners();
    }

    private void setViews() {
        closeView = myMenuView.findViewById(R.id.dialog_deposit_cancelRl);
        listView = (ListView) myMenuView.findViewById(R.id.dialog_deposit_Lv);
        adapter = new DepositAdapter(context, list);
        listView.setAdapter(adapter);
        ListUtils.setListViewHeightBasedOnChildrens(listView);
    }

    private void setListeners() {
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DepositDialog.this.dismiss();
            }
        });
    }

    private void setPopup() {
        this.setContentView(myMenuView);
        // Full width with content height makes the popup span the bottom of the screen; focusable
        // lets it take focus and key events while open.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setTouchable(true);
        this.setAnimationStyle(R.style.showPopupAnimation);
        this.update();

        // 阴影
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs however the popup closes (close area, row tap or system) and undoes the 0.5
                // alpha set in show.
                backgroundAlpha((Activity) DepositDialog.this.context, 1f);
            }
        });
    }

    /**
     * Writes the alpha into the Activity window's attributes and re-applies them. For example,
     * show passes 0.5 for a half-transparent background and dismiss passes 1 to restore it.
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    public void show(View view) {
        showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        backgroundAlpha((Activity) context, 0.5f);
    }



    public interface OnClickListener {
        void OnClick(CardConfirmBran.DataEntity.DepositListEntity item, int position);
    }

    /**
     * Inner class, so row taps can reach the dialog's listener and dismiss.
     */
    public class DepositAdapter extends BaseAdapter {
        private Context context;
        private List<CardConfirmBran.DataEntity.DepositListEntity> list;

        public DepositAdapter(Context context, List<CardConfirmBran.DataEntity.DepositListEntity> list){
            this.context=context;
            this.list=list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int postion, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if(view == null){
                view=View.inflate(context, R.layout.item_dialog_deposit,null);
                holder=new ViewHolder(view);
                view.setTag(holder);
            }else{
                holder= (ViewHolder) view.getTag();
            }
            ExclusiveUtils.loadImageUrl(context,list.get(postion).getPic(),holder.iconIv);
            holder.nameTv.setText(list.get(postion).getTitle());
            holder.valueTv.setText(list.get(postion).getDescription());
            // The check icon follows each entry's isFlag, so it shows whichever entry an earlier
            // tap selected.
            if(list.get(postion).isFlag){
                holder.selectIv.setImageResource(R.mipmap.select_1);
            }else{
                holder.selectIv.setImageResource(R.mipmap.select_0);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears every flag first so at most one entry stays selected. For example,
                    // tapping row 2 after row 0 leaves only row 2 flagged.
                    for (int i = 0; i <list.size() ; i++) {
                        list.get(i).isFlag = false;
                    }
                    list.get(postion).isFlag = true;
                    // The listener runs before dismiss, so it sees the updated flags; dismiss then
                    // triggers the alpha restore.
                    listener.OnClick(list.get(postion),postion);
                    dismiss();
                }
            });
            return view;
        }

        /**
         * Replaces only the adapter's list; the dialog's own list field keeps the old reference.
         */
        public void merge(List<CardConfirmBran.DataEntity.DepositListEntity> list){
            this.list=list;
            notifyDataSetChanged();
        }
        /**
         * Caches a row's child views so findViewById runs only when the row is first inflated.
         */
        class ViewHolder{
            private ImageView selectIv;
            private ImageView iconIv;
            private TextView nameTv;
            private TextView valueTv;
            private View itemView;

            private ViewHolder(View view) {
                selectIv= (ImageView) view.findViewById(R.id.dialog_deposit_selectIv);
                iconIv= (ImageView) view.findViewById(R.id.dialog_deposit_iv);
                nameTv= (TextView) view.findViewById(R.id.dialog_deposit_tv01);
                valueTv= (TextView) view.findViewById(R.id.dialog_deposit_tv02);
                itemView=view.findViewById(R.id.dialog_deposit_Rl01);
            }
        }
    }
}
