/*
 * Puts a clear icon in the right compound-drawable slot, shown only while the field has focus and
 * holds text; tapping it empties the field. The view registers itself as its own focus and text
 * listener and records focus in hasFocus, so text changes can decide whether the icon shows. Focus
 * changes also recolor an optional underline view passed to setXian. A static shake animation is
 * offered for signaling bad input.
 */
package com.solbevio.msparis.app.mine.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.solbevio.msparis.R;

/**
 * 带清除按钮的输入框：有内容且有焦点时右侧显示清除图标，点它清空；
 * setXian 传入输入框下面的横线，获得焦点时横线变深；setShakeAnimation 输入有误时左右晃动提示。
 */
public class ClearEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {

    private Drawable clearDrawable;
    private boolean hasFocus;
    private View xian;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 is the right drawable, so one set in the layout is used; otherwise the bundled
        // clear icon is loaded.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R.drawable.mine_edit_clear);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so the icon is given its
        // intrinsic size here.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        // Starts hidden; focus or typing shows it.
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A non-null right drawable means the icon is currently shown, since setClearIconVisible
        // puts either clearDrawable or null there.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit band lies between the right padding and the total right padding, which is
            // where the drawable sits horizontally; the vertical position is not checked.
            boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                    && event.getX() < (getWidth() - getPaddingRight());
            if (touchable) {
                // Clearing triggers onTextChanged, which hides the icon, and the event still goes
                // on to super.
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Stored because onTextChanged only changes the icon while focused.
        this.hasFocus = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
        updateXian();
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearDrawable : null;
        // Keeps the left, top and bottom drawables as they are.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * 输入框下面的横线，获得焦点时变深。
     */
    public void setXian(View xian) {
        this.xian = xian;
        updateXian();
    }

    private void updateXian() {
        if (xian != null) {
            // The focused state uses the darker color, otherwise the lighter one.
            xian.setBackgroundColor(hasFocus ? Color.parseColor("#333333") : Color.parseColor("#e5e5e5"));
        }
    }

    public void setHintData(String hint) {
        setHint(hint);
    }

    /**
     * 左右晃动，提示输入有误。
     */
    public void setShakeAnimation() {
        setAnimation(shakeAnimation(5));
    }

    /**
     * CycleInterpolator runs the 10 px shift counts full cycles within 1000 ms, so the view swings
     * between -10 and 10 px; 5 gives five swings.
     */
    public static Animation shakeAnimation(int counts) {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }
}
