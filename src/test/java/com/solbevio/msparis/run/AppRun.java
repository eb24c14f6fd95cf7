package com.solbevio.msparis.run;

import com.solbevio.msparis.app.commom.activity.AppStartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program run as on a phone, for the start command (Start); not a test of `mvn test`.
 * Opens the launcher, then does the actions of the system property start.args (space separated),
 * then lets the app run until the screen stays still. Each screen is printed as it changes.
 * click:ID, longclick:ID, swipe:ID (right to left: a pager's next page), scroll:ID (a finger up a list: it
 * scrolls down) and type:ID=TEXT first wait
 * until a view with that id shows (ID may be ID#N, the n-th such view, or text=TEXT, the view
 * showing that text; TEXT sms:MOBILE is the code last sent to that mobile); back presses the back key; wait:MS lets MS of app time pass; still waits
 * until the screen stays still; shot:FILE.png draws the screen as it is; deny / grant answer the
 * permission requests that follow so (leading ones apply from the start); bounds prints each view's
 * place and size from then on. What a person can't use on a screen is printed under it ("! ...").
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class AppRun {

    @Test
    public void run() throws Exception {
        AppDriver d = new AppDriver(System.out);
        String[] actions = System.getProperty("start.args", "").trim().split("\\s+");
        int i = 0;
        for (; i < actions.length && (actions[i].equals("deny") || actions[i].equals("grant")); i++) {
            d.deny = actions[i].equals("deny");
        }
        d.launch(AppStartActivity.class);
        for (; i < actions.length; i++) {
            String a = actions[i];
            String value = a.substring(a.indexOf(':') + 1);
            if (a.isEmpty()) {
                continue;
            } else if (a.equals("deny") || a.equals("grant")) {
                d.deny = a.equals("deny");
            } else if (a.equals("back")) {
                d.back();
            } else if (a.equals("bounds")) {
                d.bounds = true;
            } else if (a.equals("still")) {
                d.settle();
            } else if (a.startsWith("click:")) {
                d.click(value);
            } else if (a.startsWith("longclick:")) {
                d.longClick(value);
            } else if (a.startsWith("swipe:")) {
                d.swipe(value);
            } else if (a.startsWith("scroll:")) {
                d.scroll(value);
            } else if (a.startsWith("type:") && value.contains("=")) {
                d.type(value.substring(0, value.indexOf('=')), value.substring(value.indexOf('=') + 1));
            } else if (a.startsWith("wait:")) {
                d.pass(Long.parseLong(value));
            } else if (a.startsWith("shot:")) {
                d.shot(value);
            } else {
                throw new IllegalArgumentException("unknown action " + a
                        + " (click:ID longclick:ID swipe:ID scroll:ID type:ID=TEXT back wait:MS still shot:FILE.png deny grant bounds)");
            }
        }
        d.settle();
        System.out.println("(still) on " + (d.top() == null ? "no screen" : d.top().getClass().getName()));
    }
}
