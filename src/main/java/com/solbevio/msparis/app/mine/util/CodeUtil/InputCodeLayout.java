/*
 * Shows a row of four boxes with a transparent, cursorless EditText stacked on top. The EditText
 * takes all typing, and after each change its text is spread one character per box. When the text
 * reaches four characters, the registered callback gets the whole string. Clicking the layout
 * moves focus to the hidden field, and clear empties it, which also empties the boxes through the
 * same watcher.
 */
package com.solbevio.msparis.app.mine.util.CodeUtil;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 图形验证码输入框：一排格子（默认 4 个），每格显示一个字符；填满时回调 OnInputCompleteCallback。
 * 实际输入由一个透明的 EditText 接收。
 */
public class InputCodeLayout extends FrameLayout {

    /**
     * Sets the box count, the input length limit and the completion length together.
     */
    private static final int CODE_COUNT = 4;

    private final TextView[] boxes = new TextView[CODE_COUNT];
    private EditText input;
    private OnInputCompleteCallback callback;

    public InputCodeLayout(Context context) {
        this(context, null);
    }

    public InputCodeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CODE_COUNT; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setTextColor(Color.parseColor("#333333"));
            box.setBackgroundColor(Color.parseColor("#f5f5f5"));
            // Zero width with weight 1 splits the row evenly across the boxes.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            lp.setMargins(8, 0, 8, 0);
            row.addView(box, lp);
            boxes[i] = box;
        }
        // Added first, so the input added later lies on top and gets touches first.
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        input = new EditText(context);
        input.setBackgroundColor(Color.TRANSPARENT);
        // Transparent text and background leave only the boxes visible.
        input.setTextColor(Color.TRANSPARENT);
        input.setCursorVisible(false);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        // The filter caps input at four characters, so the completion check can match only on
        // exactly four.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_COUNT)});
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showText(s.toString());
                // Fires each time the text becomes four long, including after a character is
                // deleted and typed again.
                if (s.length() == CODE_COUNT && callback != null) {
                    callback.onInputCompleteListener(s.toString());
                }
            }
        });
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                input.requestFocus();
            }
        });
    }

    private void showText(String text) {
        for (int i = 0; i < CODE_COUNT; i++) {
            // Boxes past the text length are blanked: "ab" shows a, b, empty, empty.
            boxes[i].setText(i < text.length() ? String.valueOf(text.charAt(i)) : "");
        }
    }

    public void setOnInputCompleteListener(OnInputCompleteCallback callback) {
        this.callback = callback;
    }

    /**
     * 清空已输入的内容。
     */
    public void clear() {
        // Goes through the watcher, so the boxes clear too; the callback is not called because the
        // length is zero.
        input.setText("");
    }

    public interface OnInputCompleteCallback {
        void onInputCompleteListener(String text);
    }
}
