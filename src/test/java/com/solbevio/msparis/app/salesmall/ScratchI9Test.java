package com.solbevio.msparis.app.salesmall;

import android.view.View;
import android.view.ViewGroup;

import com.solbevio.msparis.app.commom.activity.MainActivity;
import com.solbevio.msparis.run.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScratchI9Test {
    static java.io.PrintStream dumpOut;
    static { try { dumpOut = new java.io.PrintStream(new java.io.FileOutputStream("/tmp/i9-dump.txt"), true); } catch (Exception e) { throw new RuntimeException(e); } }
    static void dump(View v, String ind) {
        try {
            java.lang.reflect.Field f = View.class.getDeclaredField("mScrollCache");
            f.setAccessible(true);
            Object c = f.get(v);
            String st = "";
            if (c != null) {
                java.lang.reflect.Field s = c.getClass().getDeclaredField("state");
                s.setAccessible(true);
                st = " scrollstate=" + s.get(c);
            }
            String id = "";
            try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) {}
            if (!st.isEmpty() && !st.endsWith("=0")) dumpOut.println("SCR " + ind + v.getClass().getName() + " #" + id + st + " y=" + v.getScrollY());
        } catch (Exception e) { dumpOut.println("ERR " + e); }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }
    @Test
    public void scratch() throws Exception {
        AppDriver d = new AppDriver(System.out);
        AppDriver.backend();
        d.signIn("13800000000");
        d.launch(MainActivity.class);
        d.click("bottom_3");
        final AppDriver dd = d;
        Thread t = new Thread(() -> {
            try { Thread.sleep(40000); } catch (InterruptedException e) { return; }
            for (View r : dd.windows()) dump(r, "");
            dumpOut.println("DUMPED"); dumpOut.flush();
            System.out.flush();
        });
        t.setDaemon(true);
        t.start();
        d.swipe("shopp_bag_vp");
        System.out.println("SWIPED");
    }
}
