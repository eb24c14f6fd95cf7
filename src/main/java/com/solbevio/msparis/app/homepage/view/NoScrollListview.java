/*
 * Keeps a list fixed against touch scrolling by handling move events itself and never forwarding
 * them to ListView. A tap goes through only when the up or cancel event lands on the same row as
 * the down event. When the finger lifts on a different row, the pressed look is cleared and the
 * event is consumed there.
 */
package com.solbevio.msparis.app.homepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class NoScrollListview extends ListView {
    public NoScrollListview(Context context) {
        super(context);
    }

    public NoScrollListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollListview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * This is the row position found at the last down event; it is INVALID_POSITION if the touch
     * began on no row.
     */
    private int mPosition;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean superresult = true;
        // The extra mask is a no-op, because getActionMasked already returns the action without
        // the pointer index.
        int action = ev.getActionMasked() & MotionEvent.ACTION_MASK;
        switch (action){
            case MotionEvent.ACTION_DOWN:
                mPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
                superresult = super.dispatchTouchEvent(ev);
                break;
            // The move is consumed by returning true without calling super, which blocks scrolling
            // and the list's own drag handling.
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int curposition = pointToPosition((int) ev.getX(), (int) ev.getY());
                // For example, going down on row 0 and lifting on row 2 ends here, so no click is
                // performed. Down and up both landing on row 4 fall through to super, which
                // performs the click.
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
