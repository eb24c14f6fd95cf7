/*
 * Thin wrapper over android.util.Base64 with no line terminators.
 */
package com.mireno.frame.util;

import android.util.Base64;

/**
 * Base64 编码（不换行）。
 */
public class TXBase64 {

	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
