/*
 * Renders fetched HTML as native Android views so Robolectric tests can read and tap web pages.
 * show walks a view tree and finds each WebView whose original URL differs from the one recorded
 * in the shared static map. load then pushes that URL into the shadow's history and fetches it
 * over HTTP. It turns the page's text into a tagged layout of TextViews placed in the WebView or
 * its X5 wrapper, then reports title and progress to the chrome client. A tapped link runs follow,
 * which either calls a registered script object by reflection or asks the WebView to load a new
 * URL. That new page appears only when show is called again.
 */
package com.solbevio.msparis.run;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The phone's browser engine, which Robolectric's WebView lacks: when a WebView has been sent to a
 * new page, the page is fetched (only this machine's backend stand-in answers), the page's client
 * learns its title and full progress, and the page's text shows inside the WebView, its links as
 * entries a user taps. A link "javascript:OBJ.METHOD('ARG')" calls what the app registered with
 * addJavascriptInterface as a page's script would; any other link goes through the app's
 * WebViewClient.shouldOverrideUrlLoading and loads when the app lets it.
 */
class WebPages {
    /**
     * Lazy, so the title ends at the first closing tag; (?is) ignores case and lets the dot cross
     * line breaks.
     */
    private static final Pattern TITLE = Pattern.compile("(?is)<title>(.*?)</title>");
    /**
     * Greedy, so the body runs to the last closing body tag.
     */
    private static final Pattern BODY = Pattern.compile("(?is)<body[^>]*>(.*)</body>");
    /**
     * Only double-quoted href values are caught; the link text stops at the first closing anchor,
     * and tags inside it are stripped later by text().
     */
    private static final Pattern LINK = Pattern.compile("(?is)<a\\s[^>]*href\\s*=\\s*\"([^\"]*)\"[^>]*>(.*?)</a>");
    /**
     * Groups are object, method and an optional single-quoted argument, which is greedy:
     * "javascript:app.pay('a');" gives app, pay and a, and "javascript:app.close()" gives no third
     * group.
     */
    private static final Pattern CALL = Pattern.compile("(?s)javascript:(\\w+)\\.(\\w+)\\((?:'(.*)')?\\);?");

    /** The page each WebView shows. */
    private static final Map<WebView, String> shown = new WeakHashMap<>();

    /** Shows the page each WebView under root was last sent to, if it isn't shown yet. */
    static void show(View root) {
        // WebView extends AbsoluteLayout, so this test must come before the ViewGroup one; it also
        // keeps the walk out of the page views added inside a WebView.
        if (root instanceof WebView) {
            WebView web = (WebView) root;
            String url = web.getOriginalUrl();
            // Marking the URL before loading means repeated show calls fetch a page once, and the
            // same URL is not fetched again.
            if (url != null && !url.equals(shown.get(web))) {
                shown.put(web, url);
                load(web, url);
            }
        } else if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                show(g.getChildAt(i));
            }
        }
    }

    private static void load(WebView web, String url) {
        ShadowWebView shadow = Shadow.extract(web);
        WebBackForwardList history = web.copyBackForwardList();
        // Pushes only when the current entry holds a different URL, so the history gets no
        // duplicate entry.
        if (history.getCurrentItem() == null || !url.equals(history.getCurrentItem().getUrl())) {
            shadow.pushEntryToHistory(url);
        }
        // null comes from any failed or non-200 fetch; the fixed message then becomes the body and
        // the title stays empty.
        String html = fetch(url);
        String title = "";
        String body = html == null ? "网页无法打开" : html;
        if (html != null) {
            Matcher t = TITLE.matcher(html);
            title = t.find() ? text(t.group(1)).trim() : "";
            Matcher b = BODY.matcher(html);
            // Without a body element the whole document is used.
            body = b.find() ? b.group(1) : html;
        }
        LinearLayout page = new LinearLayout(web.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(Color.WHITE);
        // 15 dp in pixels, truncated: density 2.0 gives 30.
        int pad = (int) (15 * web.getResources().getDisplayMetrics().density);
        page.setPadding(pad, pad, pad, pad);
        List<String[]> links = new ArrayList<>();
        Matcher l = LINK.matcher(body);
        StringBuffer marked = new StringBuffer();
        while (l.find()) {
            links.add(new String[]{l.group(1).replace("&quot;", "\"").replace("&amp;", "&"), text(l.group(2)).trim()});
            l.appendReplacement(marked, "\n\uE000" + (links.size() - 1) + "\n");
        }
        l.appendTail(marked);
        // Line breaks and closing block tags become newlines before the tags go, so each paragraph
        // or list item becomes one TextView; blank lines are dropped.
        for (String line : text(marked.toString().replaceAll("(?i)<br\\s*/?>|</(p|div|h\\d|li)>", "\n")).split("\n")) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            TextView v = new TextView(web.getContext());
            v.setTextSize(16);
            v.setPadding(0, pad / 2, 0, pad / 2);
            if (line.startsWith("\uE000")) {
                final String[] link = links.get(Integer.parseInt(line.substring(1)));
                v.setText(link[1]);
                v.setTextColor(Color.rgb(0x33, 0x66, 0xcc));
                v.setPaintFlags(v.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                v.setOnClickListener(x -> follow(web, shadow, link[0]));
            } else {
                v.setText(line);
                v.setTextColor(Color.rgb(0x33, 0x33, 0x33));
            }
            page.addView(v);
        }
        // X5's WebView (a FrameLayout) wraps the system one, which Robolectric leaves without a size.
        ViewGroup host = web.getParent().getClass().getName().startsWith("com.tencent.smtt.") ? (ViewGroup) web.getParent() : web;
        // Backwards, so removing by index skips no child; only the last page stays in the host.
        for (int i = host.getChildCount() - 1; i >= 0; i--) {
            if ("page".equals(host.getChildAt(i).getTag())) {
                host.removeViewAt(i);
            }
        }
        page.setTag("page");
        // The params fit the host: FrameLayout params for the X5 wrapper, and AbsoluteLayout
        // params at 0,0 for the WebView itself.
        host.addView(page, host instanceof FrameLayout ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                : new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
        WebChromeClient chrome = shadow.getWebChromeClient();
        if (chrome != null) {
            if (!title.isEmpty()) {
                chrome.onReceivedTitle(web, title);
            }
            // Always 100, because the whole page is ready at once; a title is reported only when
            // one was found.
            chrome.onProgressChanged(web, 100);
        }
    }

    /** What tapping a link does. */
    private static void follow(WebView web, ShadowWebView shadow, String href) {
        Matcher call = CALL.matcher(href);
        if (call.matches()) {
            // An object name the app never registered makes the tap do nothing.
            Object target = shadow.getJavascriptInterface(call.group(1));
            if (target == null) {
                return;
            }
            // getMethods gives only public methods. The first one whose name matches and which
            // takes no parameter (no argument) or one (an argument) gets the string. If none
            // matches, nothing happens.
            for (Method m : target.getClass().getMethods()) {
                if (m.getName().equals(call.group(2)) && m.getParameterCount() == (call.group(3) == null ? 0 : 1)) {
                    try {
                        m.setAccessible(true);
                        m.invoke(target, call.group(3) == null ? new Object[0] : new Object[]{call.group(3)});
                    } catch (ReflectiveOperationException e) {
                        // Wrapped, so a failing page script stops the test run instead of being
                        // lost.
                        throw new IllegalStateException("page script " + href, e);
                    }
                    return;
                }
            }
            return;
        }
        // A relative href replaces the last path segment: from ".../static/a/p.html", "q.html"
        // gives ".../static/a/q.html".
        String url = href.startsWith("http") ? href : web.getOriginalUrl().replaceFirst("[^/]*$", "") + href;
        WebViewClient client = shadow.getWebViewClient();
        // The app keeps the URL by returning true; otherwise the WebView loads it, and a later
        // show fetches it.
        if (client == null || !client.shouldOverrideUrlLoading(web, url)) {
            web.loadUrl(url);
        }
    }

    /** The page, or null when it can't be had. */
    private static String fetch(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(2000);
            c.setReadTimeout(5000);
            if (c.getResponseCode() != 200) {
                return null;
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Read as UTF-8 whatever the response's charset says.
                in.transferTo(out);
                return out.toString(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** HTML to text: tags dropped, the usual entities read. */
    private static String text(String html) {
        // Script, style and head elements go with their content, matched to their own closing tag
        // by the backreference. Then all remaining tags go. &amp; is read last, so "&amp;lt;" ends
        // as "&lt;" and not "<".
        return html.replaceAll("(?is)<(script|style|head)[^>]*>.*?</\\1>", "").replaceAll("<[^>]*>", "")
                .replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
    }
}
