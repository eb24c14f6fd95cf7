package com.solbevio.msparis.app.member;

import android.view.View;
import android.widget.AbsListView;

import com.solbevio.msparis.app.member.activity.UserInformationActivity;
import com.solbevio.msparis.run.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchI5Test {
    @Test
    public void scratch() throws Exception {
        AppDriver.backend();
        AppDriver d = new AppDriver(System.out);
        d.signIn("13900000002");
        d.launch(UserInformationActivity.class);
        d.click("text=一般");
        d.click("text=休闲");
        d.pass(1000);
        d.click("text=尺码");
        d.click("text=M");
        System.out.println("XX after M: M activated=" + d.find("text=M").isActivated());
        View grid = d.find("size_list");
        java.lang.reflect.Field f = android.widget.AdapterView.class.getDeclaredField("mDataChanged");
        f.setAccessible(true);
        System.out.println("XX dataChanged=" + f.get(grid) + " layoutRequested=" + grid.isLayoutRequested() + " root=" + grid.getRootView().isLayoutRequested());
        d.pass(500);
        System.out.println("XX dataChanged=" + f.get(grid) + " layoutRequested=" + grid.isLayoutRequested());
        View l = d.find("text=L");
        int[] xy = new int[2]; l.getLocationInWindow(xy);
        int[] gxy = new int[2]; grid.getLocationInWindow(gxy);
        System.out.println("XX L at " + xy[0] + "," + xy[1] + " size " + l.getWidth() + "x" + l.getHeight() + " grid at " + gxy[0] + "," + gxy[1] + " " + grid.getWidth() + "x" + grid.getHeight()
            + " pos=" + ((AbsListView) grid).pointToPosition(xy[0] - gxy[0] + 10, xy[1] - gxy[1] + 10) + " children=" + ((AbsListView) grid).getChildCount() + " first=" + ((AbsListView) grid).getFirstVisiblePosition());
        d.click("text=L");
        System.out.println("XX after L: L activated=" + l.isActivated() + " M activated=" + d.find("text=M").isActivated());
        d.pass(300);
        System.out.println("XX after pass: L activated=" + d.find("text=L").isActivated() + " M activated=" + d.find("text=M").isActivated());
    }
}
