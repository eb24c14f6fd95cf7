package com.solbevio.msparis.run;

import com.solbevio.msparis.app.commom.activity.AppStartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program run as on a phone, for the start command (Start); not a test of `mvn test`.
 * Opens the launcher, lets the start path run until the screen is still, then does the actions
 * of the system property start.args (space separated):
 * click:ID, swipe:ID (right to left, a pager's next page), type:ID=TEXT, back, wait:MS, shot:FILE.png, deny / grant (answer the following
 * permission requests so; leading ones apply to the start path). Each screen is printed as it changes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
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
        d.settle();
        for (; i < actions.length; i++) {
            String a = actions[i];
            String value = a.substring(a.indexOf(':') + 1);
            if (a.isEmpty()) {
                continue;
            } else if (a.equals("deny") || a.equals("grant")) {
                d.deny = a.equals("deny");
            } else if (a.equals("back")) {
                d.back();
                d.settle();
            } else if (a.startsWith("click:")) {
                d.click(value);
                d.settle();
            } else if (a.startsWith("swipe:")) {
                d.swipe(value);
                d.settle();
            } else if (a.startsWith("type:") && value.contains("=")) {
                d.type(value.substring(0, value.indexOf('=')), value.substring(value.indexOf('=') + 1));
                d.settle();
            } else if (a.startsWith("wait:")) {
                d.pass(Long.parseLong(value));
            } else if (a.startsWith("shot:")) {
                d.shot(value);
            } else {
                throw new IllegalArgumentException("unknown action " + a
                        + " (click:ID swipe:ID type:ID=TEXT back wait:MS shot:FILE.png deny grant)");
            }
        }
        System.out.println("(still) on " + (d.top() == null ? "no screen" : d.top().getClass().getName()));
    }
}
