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
        if (editText == null) {
            return true;
        }
        if (editText.getText().toString().trim().length() == 0) {
            Toast.makeText(editText.getContext(), "请输入" + name, Toast.LENGTH_SHORT).show();
            editText.requestFocus();
            return true;
        }
        return false;
    }
}
