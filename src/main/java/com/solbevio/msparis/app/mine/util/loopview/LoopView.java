/*
 * Draws a vertical wheel of text items around the selected index, shifted by a pixel offset that
 * drags add to. onDraw splits the offset into whole-item steps plus a remainder, and releasing the
 * touch rounds it into a new selected index, resets offset to zero and notifies the listener. In
 * loop mode indexes wrap modulo the item count; otherwise rows out of range are skipped and the
 * offset is clamped so the wheel stops at the first and last item. Item height follows the text
 * size, so setTextSize also changes the measured height.
 */
package com.solbevio.msparis.app.mine.util.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖直排列的文字，上下拖动选择，中间一行为选中项，松手后对齐到最近的一项并回调
 * OnItemSelectedListener。默认首尾相接循环滚动，setNotLoop 后到头即止。
 */
public class LoopView extends View {

    /**
     * Number of rows shown at once; the measured height is five item heights.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final List<String> items = new ArrayList<>();
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintLine = new Paint();
    private boolean loop = true;
    /**
     * Index into items; reset to 0 whenever a new list is shorter than it.
     */
    private int selected;
    /** 拖动中的偏移（像素），向上拖为正。 */
    private float offset;
    /**
     * Last touch Y, so each move adds only its own delta.
     */
    private float lastY;
    private OnItemSelectedListener listener;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paintCenter.setColor(Color.parseColor("#333333"));
        paintCenter.setTextAlign(Paint.Align.CENTER);
        paintOuter.setColor(Color.parseColor("#afafaf"));
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintLine.setColor(Color.parseColor("#e5e5e5"));
        setTextSize(16);
    }

    public void setTextSize(int sp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        paintCenter.setTextSize(px);
        // Rows off center are drawn at 90% of the center size.
        paintOuter.setTextSize(px * 0.9f);
        requestLayout();
        invalidate();
    }

    public void setNotLoop() {
        loop = false;
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setItems(List<String> list) {
        setItems(list, false);
    }

    /**
     * 换一组选项；notifySelected 为 true 时立刻把当前选中项回调给监听者。
     */
    public void setItems(List<String> list, boolean notifySelected) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        // A selection past the end of the new list falls back to the first item; an empty list
        // also leaves it at 0.
        if (selected >= items.size()) {
            selected = 0;
        }
        offset = 0;
        invalidate();
        if (notifySelected) {
            notifySelected();
        }
    }

    public void setCurrentPosition(int position) {
        if (position >= 0 && position < items.size()) {
            selected = position;
            offset = 0;
            invalidate();
        }
    }

    public int getSelectedItem() {
        return selected;
    }

    private float itemHeight() {
        // A row is 2.2 text sizes tall: 16sp at density 2 is 32 px, giving 70.4 px rows and a
        // requested height of 352 px.
        return paintCenter.getTextSize() * 2.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (itemHeight() * VISIBLE_ITEMS);
        // Height is resolved against the parent's spec, and width takes the default size.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        float ih = itemHeight();
        float centerY = getHeight() / 2f;
        float cx = getWidth() / 2f;
        // With ih 70 and offset 150, shift is 2 and rest is 10, so the item two after the
        // selection sits 10 px above center; the cast truncates toward zero, so negative offsets
        // give negative shift and rest.
        int shift = (int) (offset / ih);
        float rest = offset - shift * ih;
        // half is 3, one more than the visible half, so rows sliding in at the edges are drawn
        // too.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = selected + shift + i;
            if (loop) {
                // Double modulo keeps negatives in range: with 5 items, -1 becomes 4.
                index = ((index % items.size()) + items.size()) % items.size();
            } else if (index < 0 || index >= items.size()) {
                continue;
            }
            float y = centerY + i * ih - rest;
            // The row within half a row of the center uses the center paint.
            Paint p = Math.abs(y - centerY) < ih / 2 ? paintCenter : paintOuter;
            Paint.FontMetrics fm = p.getFontMetrics();
            // Subtracting the mean of ascent and descent centers the glyphs vertically on y.
            canvas.drawText(items.get(index), cx, y - (fm.ascent + fm.descent) / 2, p);
        }
        // The two lines bound the center row.
        canvas.drawLine(0, centerY - ih / 2, getWidth(), centerY - ih / 2, paintLine);
        canvas.drawLine(0, centerY + ih / 2, getWidth(), centerY + ih / 2, paintLine);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops parents such as scroll views from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging up increases offset, which moves toward later items.
                offset += lastY - event.getY();
                lastY = event.getY();
                clampOffset();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void clampOffset() {
        if (loop || items.isEmpty()) {
            return;
        }
        float ih = itemHeight();
        // Lets the offset reach from the first item to the last: with 10 items, selected 3 and ih
        // 70, it stays between -210 and 420.
        float min = -selected * ih;
        float max = (items.size() - 1 - selected) * ih;
        offset = Math.max(min, Math.min(max, offset));
    }

    /** 对齐到最近的一项并回调。 */
    private void settle() {
        if (items.isEmpty()) {
            return;
        }
        // Rounds to the nearest row: offset 100 with ih 70 is about 1.43, so one step.
        int steps = Math.round(offset / itemHeight());
        int index = selected + steps;
        if (loop) {
            index = ((index % items.size()) + items.size()) % items.size();
        } else {
            // Without looping, the index is held within the list.
            index = Math.max(0, Math.min(items.size() - 1, index));
        }
        selected = index;
        offset = 0;
        invalidate();
        notifySelected();
    }

    private void notifySelected() {
        // An empty list gives no callback.
        if (listener != null && !items.isEmpty()) {
            listener.onItemSelected(selected);
        }
    }
}
