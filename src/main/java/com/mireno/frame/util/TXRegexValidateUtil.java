/*
 * Checks required form fields and, when one is empty, shows a short toast naming it. The result is
 * true for empty, so callers stop on true.
 */
package com.mireno.frame.util;

import android.widget.EditText;
import android.widget.Toast;

/**
 * 表单校验。
 */
public class TXRegexValidateUtil {

    /**
     * 输入框为空时提示“请输入{name}”并返回 true
     */
    public static boolean isEmpty(EditText editText, String name) {
        // A missing view counts as empty, and no toast is shown.
        if (editText == null) {
            return true;
        }
        // Whitespace-only input counts as empty; focus then moves to the field.
        if (editText.getText().toString().trim().length() == 0) {
            Toast.makeText(editText.getContext(), "请输入" + name, Toast.LENGTH_SHORT).show();
            editText.requestFocus();
            return true;
        }
        return false;
    }

    /**
     * 选择类的输入项（如省区市、类别）用 TextView 显示，空时提示“请选择”
     */
    public static boolean isEmpty(android.widget.TextView textView, String name) {
        if (textView == null) {
            return true;
        }
        // Unlike the EditText check, focus is not moved here.
        if (textView.getText().toString().trim().length() == 0) {
            Toast.makeText(textView.getContext(), "请选择" + name, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }
}
