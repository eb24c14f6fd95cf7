/*
 * Lets a GridView show header views above its items by wrapping the real adapter. Each header
 * takes a whole row of cells: the first cell holds the header in a full-width frame and the others
 * are blank. Data positions are shifted by headers × columns, and the item-click listener is
 * wrapped to shift them back. setAdapter wraps only when at least one header exists at that
 * moment. A header added later refreshes an adapter that is already wrapped.
 */
package com.solbevio.msparis.app.homepage.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 可以加头部的 GridView：addHeaderView 的视图占满一整行，排在所有格子前面。
 * 条目点击拿到的 position 是数据的下标（不算头部占的格子），点击头部不回调条目点击。
 */
public class HeaderGridView extends GridView {
    /**
     * Header views in row order; grid row i shows headers.get(i).
     */
    private final List<View> headers = new ArrayList<>();

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 须在 setAdapter 之前调用。
     */
    public void addHeaderView(View v) {
        headers.add(v);
        if (getAdapter() instanceof HeaderAdapter) {
            ((HeaderAdapter) getAdapter()).notifyChanged();
        }
    }

    public int getHeaderViewCount() {
        return headers.size();
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        super.setOnItemClickListener(listener == null ? null : new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: 2 headers in a 3-column grid fill positions 0–5, so grid position 7
                // reaches the listener as data index 1. The adapter disables header cells, so they
                // do not produce calls here.
                listener.onItemClick(parent, view, position - headers.size() * columns(), id);
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // With no headers or a null adapter, the adapter passes through unwrapped, and the click
        // offset is 0 because the header count is 0.
        super.setAdapter(headers.isEmpty() || adapter == null ? adapter : new HeaderAdapter(adapter));
    }

    private int columns() {
        // A non-positive column count falls back to 1, so the slot count and the click offset
        // never use a zero or negative multiplier.
        int n = getNumColumns();
        return n > 0 ? n : 1;
    }

    /** 头部所在的整行：宽度撑满 GridView。 */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The header's frame takes the grid's inner width rather than one column's width,
            // which is what lets the header span the row. Before the grid is measured, w is not
            // positive and the incoming spec is kept.
            int w = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft() - HeaderGridView.this.getPaddingRight();
            if (w > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Puts the header cells ahead of the wrapped adapter's items. Every data position is forwarded
     * to the wrapped adapter after headerSlots is subtracted.
     */
    private class HeaderAdapter extends android.widget.BaseAdapter implements WrapperListAdapter {
        private final ListAdapter wrapped;
        /**
         * Counts observers registered on this adapter. The relay is attached to the wrapped
         * adapter once, on the first registration, and detached when the last one unregisters.
         */
        private int observerCount;
        /**
         * Passes change and invalidation events from the wrapped adapter on to this adapter's own
         * observers, so the grid refreshes when the data changes.
         */
        private final DataSetObserver relay = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };

        HeaderAdapter(ListAdapter wrapped) {
            this.wrapped = wrapped;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            super.registerDataSetObserver(observer);
            if (observerCount++ == 0) {
                wrapped.registerDataSetObserver(relay);
            }
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            super.unregisterDataSetObserver(observer);
            if (--observerCount == 0) {
                wrapped.unregisterDataSetObserver(relay);
            }
        }

        void notifyChanged() {
            notifyDataSetChanged();
        }

        private int headerSlots() {
            return headers.size() * columns();
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return wrapped;
        }

        @Override
        public int getCount() {
            // Example: 1 header, 4 columns and 10 items give 4 + 10 = 14 cells.
            return headerSlots() + wrapped.getCount();
        }

        @Override
        public Object getItem(int position) {
            return position < headerSlots() ? null : wrapped.getItem(position - headerSlots());
        }

        @Override
        public long getItemId(int position) {
            return position < headerSlots() ? -1 : wrapped.getItemId(position - headerSlots());
        }

        @Override
        public boolean isEnabled(int position) {
            // Header cells are never enabled, so the grid sends no clicks for them. This is also
            // why areAllItemsEnabled returns false.
            return position >= headerSlots() && wrapped.isEnabled(position - headerSlots());
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public int getViewTypeCount() {
            return wrapped.getViewTypeCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // IGNORE_ITEM_VIEW_TYPE keeps header cells out of view recycling, so their views never
            // come back as convertView for a data item.
            if (position < headerSlots()) return IGNORE_ITEM_VIEW_TYPE;
            return wrapped.getItemViewType(position - headerSlots());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < headerSlots()) {
                // Example with 3 columns: position 3 is row 1, column 0 and gets the frame for
                // headers.get(1); position 4 is row 1, column 1 and gets a blank.
                int row = position / columns();
                if (position % columns() == 0) {
                    View header = headers.get(row);
                    // A header already in its frame is returned as it is, so it is never wrapped a
                    // second time.
                    if (header.getParent() instanceof FullWidthLayout) {
                        return (View) header.getParent();
                    }
                    // A view can have only one parent, so the header is detached from any other
                    // parent before it goes into a new frame.
                    if (header.getParent() instanceof ViewGroup) {
                        ((ViewGroup) header.getParent()).removeView(header);
                    }
                    FullWidthLayout holder = new FullWidthLayout(parent.getContext());
                    holder.addView(header);
                    return holder;
                }
                // 同一行其余的格子：与头部等高的空白
                View blank = new View(parent.getContext());
                View header = headers.get(row);
                // The blank copies the header's current height, which is 0 before the header has
                // been laid out.
                blank.setMinimumHeight(header.getHeight());
                blank.setVisibility(INVISIBLE);
                return blank;
            }
            return wrapped.getView(position - headerSlots(), convertView, parent);
        }
    }
}
