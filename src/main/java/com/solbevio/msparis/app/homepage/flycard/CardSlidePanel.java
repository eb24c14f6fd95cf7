/*
 * Shows a swipeable product card. A single CardItemView is reused for every item, and its contents
 * are swapped as the index isShowing moves through dataList. ViewDragHelper lets the card be
 * dragged freely. On release the card is flung out if it travelled more than a quarter of the
 * panel width; otherwise it is sent back through CardItemView.animTo. A fling notifies
 * CardSwitchListener, moves the same view back to the position recorded in onLayout and loads the
 * next item. When the list runs out the card is hidden and end is called. fillData must run first,
 * since it creates the card.
 */
package com.solbevio.msparis.app.homepage.flycard;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solbevio.msparis.app.commom.bean.AllNewBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品卡片堆：一次显示一张商品卡（CardItemView），拖动顶上那张往左或往右甩出，
 * 甩出后显示下一张。点卡片回调 onItemClick。
 */
public class CardSlidePanel extends FrameLayout {
    public static final int VANISH_TYPE_LEFT = 0;
    public static final int VANISH_TYPE_RIGHT = 1;

    /**
     * Drives dragging and settling of the card; computeScroll keeps its settle animation stepping.
     */
    private final ViewDragHelper dragHelper;
    private final List<AllNewBean.DataBean.RowsBean> dataList = new ArrayList<>();
    private CardItemView card;
    /**
     * Index of the item shown on the card. It equals dataList.size() once every item has been
     * flung, which hides the card and blocks clicks.
     */
    private int isShowing = 0;
    /**
     * The card's laid-out position, refreshed on every layout. Drag distance is measured from it,
     * and a flung card is moved back to it.
     */
    private int initLeft, initTop;
    private CardSwitchListener cardSwitchListener;
    /**
     * Point of the last ACTION_DOWN, used to tell a tap from a drag.
     */
    private float downX, downY;

    public CardSlidePanel(Context context) {
        this(context, null);
    }

    public CardSlidePanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardSlidePanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A sensitivity of 10 scales the helper's touch slop down to a tenth, so a drag starts
        // after very little movement.
        dragHelper = ViewDragHelper.create(this, 10f, new DragCallback());
    }

    public void setCardSwitchListener(CardSwitchListener cardSwitchListener) {
        this.cardSwitchListener = cardSwitchListener;
    }

    /**
     * 换一批卡片数据，从第一张开始显示。
     */
    public void fillData(List<AllNewBean.DataBean.RowsBean> list) {
        // The incoming list is copied into dataList, so later changes to the caller's list do not
        // affect the cards. A null list leaves dataList empty, and showCurrent then hides the
        // card.
        dataList.clear();
        if (list != null) dataList.addAll(list);
        isShowing = 0;
        // The card view is created and added only on the first call; later calls reuse it and only
        // reset the index.
        if (card == null) {
            card = new CardItemView(getContext());
            card.setParentView(this);
            addView(card, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            card.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bound check stops a click from reporting an index past the last item
                    // once the list is used up.
                    if (cardSwitchListener != null && isShowing < dataList.size()) {
                        cardSwitchListener.onItemClick(v, isShowing);
                    }
                }
            });
        }
        showCurrent();
    }

    private void showCurrent() {
        // With 3 items, indexes 0 to 2 fill the card and call onShow; at index 3 the card becomes
        // INVISIBLE, which also makes tryCaptureView refuse it.
        if (isShowing < dataList.size()) {
            card.setVisibility(VISIBLE);
            card.fillData(dataList.get(isShowing));
            if (cardSwitchListener != null) cardSwitchListener.onShow(isShowing);
        } else {
            card.setVisibility(INVISIBLE);
        }
    }

    /**
     * 卡片位置变化（弹簧动画中）时由 CardItemView 回调。
     */
    public void onViewPosChanged(CardItemView changedView) {
        // Only asks for a redraw; the card moves itself, and the panel just repaints while it
        // does.
        invalidate();
    }

    private void vanish(boolean left) {
        if (cardSwitchListener != null) {
            // Both callbacks run before the index advances, so onCardVanish receives the index of
            // the card that is leaving.
            cardSwitchListener.onLeftOrRight(left);
            cardSwitchListener.onCardVanish(isShowing, left ? VANISH_TYPE_LEFT : VANISH_TYPE_RIGHT);
        }
        isShowing++;
        // The offsets move the view back by exactly the distance it was dragged, without a new
        // layout pass. For example, a card at left -350 with initLeft 0 is offset by +350.
        card.offsetLeftAndRight(initLeft - card.getLeft());
        card.offsetTopAndBottom(initTop - card.getTop());
        showCurrent();
        // end gets the last shown index. With 3 items, the third fling makes isShowing 3 and calls
        // end(2).
        if (isShowing >= dataList.size() && cardSwitchListener != null) {
            cardSwitchListener.end(isShowing - 1);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (card != null) {
            // Recorded after every layout so that initLeft and initTop match the card's resting
            // place even after a size change.
            initLeft = card.getLeft();
            initTop = card.getTop();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        }
        // Interception needs both the helper's decision and a move of more than 10 px from the
        // down point, so a tap still reaches the card's own click listener.
        boolean moved = Math.abs(ev.getX() - downX) > 10 || Math.abs(ev.getY() - downY) > 10;
        return dragHelper.shouldInterceptTouchEvent(ev) && moved;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps this panel receiving the rest of the gesture once it has taken the
        // touch.
        return true;
    }

    @Override
    public void computeScroll() {
        // While a settle animation is running, each frame asks for another frame until the helper
        // reports it has finished.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the visible card can be grabbed, so nothing can be dragged once every item has
            // been flung.
            if (child == card && card.getVisibility() == VISIBLE) {
                card.onStartDragging();
                return true;
            }
            return false;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // No clamping is applied, so the card follows the finger anywhere, including past the
            // panel edges.
            return left;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return top;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A non-zero horizontal range lets the helper capture a drag even though the card has
            // a click listener.
            return getWidth();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int dx = releasedChild.getLeft() - initLeft;
            // The threshold uses integer division. For a 1080 px wide panel it is 270: a dx of
            // -300 flings left, a dx of 300 flings right, and a dx of 200 springs back.
            if (Math.abs(dx) > getWidth() / 4) {
                vanish(dx < 0);
            } else {
                card.animTo(initLeft, initTop);
            }
        }
    }

    /**
     * 卡片翻动的回调
     */
    public interface CardSwitchListener {
        /** 新卡片显示 */
        void onShow(int index);

        /** 卡片飞走；type 为 VANISH_TYPE_LEFT/RIGHT */
        void onCardVanish(int index, int type);

        /** 点了卡片 */
        void onItemClick(View cardImageView, int index);

        /** 往左（不喜欢）或往右（喜欢）甩出 */
        void onLeftOrRight(boolean isLeft);

        /** 这一批卡片看完了 */
        void end(int index);
    }
}
