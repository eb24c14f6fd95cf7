/*
 * Tag container that builds one child per adapter item and wraps them into rows. setAdapter
 * registers an observer, so every adapter change rebuilds all children through reloadData, which
 * also merges in the initially selected positions and wires the clicks. mChecked holds the
 * selected positions and sets each child's selected state. onTagClick updates it by mode, resyncs
 * the children and reports a copy. onMeasure and onLayout use the same wrap rule, so measured rows
 * match laid-out rows.
 */
package com.solbevio.msparis.app.wardrobe.selfview.TagLayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式标签布局：adapter 的每一项是一个标签，一行放不下就换行。
 * 选择模式 setTagCheckedMode：0 不可选，1 单选，2 多选；点标签时回调 OnTagSelectListener。
 * 标签自己处理点击时（子 View 设了 OnClickListener），布局不再管它的选中。
 */
public class FlowTagLayout extends ViewGroup {

    public static final int FLOW_TAG_CHECKED_NONE = 0;
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;
    public static final int FLOW_TAG_CHECKED_MULTI = 2;

    private ListAdapter mAdapter;
    private DataSetObserver mObserver;
    private int mTagCheckMode = FLOW_TAG_CHECKED_NONE;
    /**
     * Selected adapter positions in the order they were added. A child's index equals its position
     * because reloadData adds one child per item, in order.
     */
    private final List<Integer> mChecked = new ArrayList<>();
    private OnTagSelectListener mOnTagSelectListener;
    private OnTagClickListener mOnTagClickListener;

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTagCheckedMode(int mode) {
        mTagCheckMode = mode;
    }

    public int getTagCheckedMode() {
        return mTagCheckMode;
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        mOnTagSelectListener = listener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(ListAdapter adapter) {
        // Unhooks the old adapter first, so its changes no longer rebuild this layout.
        if (mAdapter != null && mObserver != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        // Selection resets with a new adapter, since positions from the old one would mean
        // nothing.
        mChecked.clear();
        if (mAdapter != null) {
            mObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    reloadData();
                }

                @Override
                public void onInvalidated() {
                    reloadData();
                }
            };
            mAdapter.registerDataSetObserver(mObserver);
        }
        // Builds the children at once; with a null adapter this just clears the layout.
        reloadData();
    }

    /** 所有选中标签的位置 */
    public List<Integer> getSelectedList() {
        return new ArrayList<>(mChecked);
    }

    private void reloadData() {
        // Children are rebuilt from scratch with no view reuse. mChecked is kept, so selections by
        // position persist across data changes.
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            final View child = mAdapter.getView(i, null, this);
            // Positions the adapter marks as selected are added once; the contains check stops
            // duplicates on later reloads.
            if (mAdapter instanceof OnInitSelectedPosition
                    && ((OnInitSelectedPosition) mAdapter).isSelectedPosition(i)
                    && !mChecked.contains(i)) {
                mChecked.add(i);
            }
            child.setSelected(mChecked.contains(i));
            addView(child, new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // A child with its own click listener keeps it, so its clicks never reach onTagClick
            // and its selection is not managed here.
            if (!child.hasOnClickListeners()) {
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onTagClick(child, position);
                    }
                });
            }
        }
    }

    private void onTagClick(View child, int position) {
        if (mOnTagClickListener != null) {
            // The click listener hears every tag click, even in mode none, and before the
            // selection changes.
            mOnTagClickListener.onItemClick(this, child, position);
        }
        if (mTagCheckMode == FLOW_TAG_CHECKED_NONE) {
            return;
        }
        boolean selected;
        // Clicking a selected tag deselects it in both modes. Example in single mode: with [2]
        // selected, clicking 5 gives [5], and clicking 5 again gives [].
        if (mChecked.contains(position)) {
            // Boxed so remove takes the object rather than an index.
            mChecked.remove(Integer.valueOf(position));
            selected = false;
        } else {
            if (mTagCheckMode == FLOW_TAG_CHECKED_SINGLE) {
                mChecked.clear();
            }
            mChecked.add(position);
            selected = true;
        }
        // Every child is resynced, since single mode may have deselected another tag.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(mChecked.contains(i));
        }
        if (mOnTagSelectListener != null) {
            mOnTagSelectListener.onItemSelect(this, new ArrayList<>(mChecked), selected, position);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An unspecified width means no wrapping, so all tags go on one line.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0, lineHeight = 0, width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Wraps only when the line already has a tag, so a tag wider than the row still gets a
            // line of its own.
            if (lineWidth + cw > maxWidth && lineWidth > 0) {
                width = Math.max(width, lineWidth);
                // Example: a max width of 300 with tags 120, 120 and 100 wide. The third would
                // make 340, so line one ends at 240 and line two starts at 100.
                height += lineHeight;
                lineWidth = cw;
                lineHeight = ch;
            } else {
                lineWidth += cw;
                lineHeight = Math.max(lineHeight, ch);
            }
        }
        width = Math.max(width, lineWidth) + getPaddingLeft() + getPaddingRight();
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // An exact width is kept as given; otherwise the widest line plus padding is used.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : width,
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Same wrap rule as onMeasure, checked against the actual right edge inside the padding.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x + cw > maxRight && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            // Margins add space around the child, and the child gets exactly its measured size.
            child.layout(x + lp.leftMargin, y + lp.topMargin,
                    x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            x += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Only MarginLayoutParams pass, because measuring and layout cast to it; other params are
        // converted through generateLayoutParams.
        return p instanceof MarginLayoutParams;
    }
}
