/*
 * Shows a sort-option popup of a caller-given width, listing by_options in a ListView through
 * Pro_RecyclerViewAdapter. Tapping a row passes that option's value and label to the ReturnSort
 * callback and dismisses the popup. Lifting a finger above the list's container also dismisses it.
 */
package com.solbevio.msparis.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.solbevio.msparis.R;
import com.solbevio.msparis.activity.ProductListActivity;
import com.solbevio.msparis.adapter.Pro_RecyclerViewAdapter;
import com.solbevio.msparis.bean.ProductListBean;

import java.util.List;

public class MyPopupWindow1 extends PopupWindow {

    public Context context;
    private View mMenuView;
    private View itemView;
    public ReturnSort returnSort;
    public List<ProductListBean.Order_by_options> by_options;
    public ProductListActivity productListActivity;

    /**
     * Must be set before the first row tap, since the item listener calls returnSort without a
     * null check.
     */
    public void setReturnSort(ReturnSort returnSort) {
        this.returnSort = returnSort;
    }


    /**
     * len goes straight to setWidth as the popup width in pixels.
     */
    public MyPopupWindow1(final ProductListActivity context,final int len, List<ProductListBean.Order_by_options> by_options) {
        super(context);
        this.productListActivity=context;
        this.by_options = by_options;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.activity_productitem1, null);
        itemView = mMenuView;

        // Runs after by_options and productListActivity are assigned, because the adapter is built
        // from them.
        inittview();
        this.setContentView(mMenuView);
        this.setWidth(len);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        mMenuView.setOnTouchListener(new OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // Touches whose y lies above the content container's top count as outside taps.
                int height = mMenuView.findViewById(R.id.activity_productitem1).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

    }

    private void inittview() {
        ListView options_ListView= (ListView) itemView.findViewById(R.id.options_ListView);
        // A divider height of 0 removes the gaps between rows.
        options_ListView.setDividerHeight(0);
        Pro_RecyclerViewAdapter  adapter=new Pro_RecyclerViewAdapter(context,by_options,productListActivity);
        options_ListView.setAdapter(adapter);
        options_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Row position i indexes by_options directly, which holds because the adapter is
                // built from the same list.
                returnSort.setsort(by_options.get(i).value,by_options.get(i).label);
                    dismiss();
            }
        });

    }


    public interface ReturnSort {
        void setsort(String str,String str1);
    }
}
