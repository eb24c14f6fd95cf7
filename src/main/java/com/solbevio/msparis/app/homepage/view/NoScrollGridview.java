/*
 * Holds a grid in place against touch scrolling by consuming every move event before GridView sees
 * it. A tap counts only when the finger lifts over the same item it went down on. If the finger
 * lifts elsewhere, the pressed state is cleared and the event is consumed without reaching the
 * grid, so no item click fires.
 */
package com.solbevio.msparis.app.homepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 未滚动的gridview,继承至gridview
 */
public class NoScrollGridview extends GridView {
    public NoScrollGridview(Context context) {
        super(context);
    }

    public NoScrollGridview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollGridview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Holds the item under the last down event, or AbsListView.INVALID_POSITION when the touch
     * started outside any item.
     */
    private int mPosition;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean superresult = true;
        // getActionMasked has already removed the pointer bits, so masking again leaves the value
        // unchanged.
        int action = ev.getActionMasked() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
                superresult = super.dispatchTouchEvent(ev);
                break;
            // Returning true here without calling super consumes every move, so the grid never
            // scrolls or drags from touch.
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int curposition = pointToPosition((int) ev.getX(), (int) ev.getY());
                // For example, a press on item 3 and a lift on item 5 is consumed here and
                // triggers no click. A press and a lift both outside any item compare equal at
                // INVALID_POSITION and pass through to super.
                if (curposition != mPosition) {
                    setPressed(false);
                    invalidate();
                    return superresult;
                }
                superresult = super.dispatchTouchEvent(ev);
                break;
            default:
                superresult = super.dispatchTouchEvent(ev);
                break;
        }
        return superresult;
    }
}
