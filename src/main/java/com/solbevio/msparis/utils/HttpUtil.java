/*
 * Performs a blocking GET and returns the body as UTF-8 text, or null for any status other than
 * 200 or on any exception.
 */
package com.solbevio.msparis.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 旧版同步 GET（在后台线程里调用），失败时返回 null
 */
public class HttpUtil {

    public static String httpsGet(String url) {
        HttpURLConnection conn = null;
        try {
            // The URL's protocol decides whether this is plain http or https.
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            // Any status other than 200, including other 2xx codes, returns null, the same as a
            // failure.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // read returns -1 at end of stream; a return of 0 also stops the loop.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // finally disconnects on every path, including the early null returns.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
