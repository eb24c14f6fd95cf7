/*
 * Stand-in for VerificationCodeEditText (com.jkb.vcedittext, JackChan1999/VerificationCodeEditText),
 * which the registry does not serve. The app only uses it as an EditText (text watcher, focus), so
 * this is a plain EditText limited to digits.
 */
package com.jkb.vcedittext;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

public class VerificationCodeEditText extends EditText {

    public VerificationCodeEditText(Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }
}
