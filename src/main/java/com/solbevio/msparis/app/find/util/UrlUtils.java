/*
 * Wraps the text in a SpannableString and lets Linkify add link spans for web addresses and phone
 * numbers; null comes back as empty text.
 */
package com.solbevio.msparis.app.find.util;

import android.text.SpannableString;
import android.text.util.Linkify;

/**
 * 把文字里的网址、电话变成可点的链接。
 */
public class UrlUtils {

    public static SpannableString formatUrlString(String contentStr) {
        SpannableString sp = new SpannableString(contentStr == null ? "" : contentStr);
        Linkify.addLinks(sp, Linkify.WEB_URLS | Linkify.PHONE_NUMBERS);
        return sp;
    }

    private UrlUtils() {
    }
}
