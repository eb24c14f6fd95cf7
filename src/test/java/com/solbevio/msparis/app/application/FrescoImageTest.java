package com.solbevio.msparis.app.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.facebook.drawee.drawable.ArrayDrawable;
import com.facebook.drawee.drawable.DrawableParent;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solbevio.msparis.app.mine.activity.LoginActivity;
import com.solbevio.msparis.run.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Images shown through Fresco's SimpleDraweeView, as the app sets Fresco up: the login's image
 * code dialog shows the picture that the stand-in drew.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FrescoImageTest {

    /**
     * A SimpleDraweeView loads only while its window shows, which Robolectric's legacy graphics
     * (the only ones on Arm) mark so only when asked. Not asked for every test: then each window
     * is drawn each frame, which some screens (a list in a scroll view) make very slow.
     */
    @Before
    public void showWindows() {
        System.setProperty("robolectric.areWindowsMarkedVisible", "true");
    }

    @After
    public void hideWindows() {
        System.clearProperty("robolectric.areWindowsMarkedVisible");
    }

    @Test
    public void imageCodeDialogShowsTheStandInsPicture() {
        AppDriver d = new AppDriver(System.out);
        AppDriver.backend();
        d.launch(LoginActivity.class);
        d.type("login_phone_number", "13911120001");
        d.click("login_next");
        // a code is still out: asking again, once the countdown lets the user, shows the image code
        assertTrue(d.until(() -> "重新发送验证码".equals(((TextView) d.find("login_code_button")).getText().toString()), 60_000));
        d.click("login_code_button");
        assertTrue(d.until(() -> d.find("code_dialog_image") != null, 5000));
        SimpleDraweeView image = (SimpleDraweeView) d.find("code_dialog_image");
        assertTrue(d.until(() -> image.getHierarchy().hasImage(), 5000));
        // the picture shown: the stand-in's 140x48 drawing, dark digits on a light ground
        Bitmap bitmap = bitmap(image.getTopLevelDrawable());
        assertEquals(140, bitmap.getWidth());
        assertEquals(48, bitmap.getHeight());
        int dark = 0;
        for (int x = 0; x < 140; x++) {
            for (int y = 0; y < 48; y++) {
                dark += Color.red(bitmap.getPixel(x, y)) < 0x80 ? 1 : 0;
            }
        }
        assertTrue(Color.red(bitmap.getPixel(0, 0)) > 0xE0 && dark > 100);
    }

    /** The bitmap that a drawee's drawable draws, Fresco's layers and wrappers opened; null if none. */
    private static Bitmap bitmap(Drawable d) {
        if (d instanceof BitmapDrawable) {
            return ((BitmapDrawable) d).getBitmap();
        }
        Bitmap found = d instanceof DrawableParent ? bitmap(((DrawableParent) d).getDrawable()) : null;
        for (int i = 0; found == null && d instanceof ArrayDrawable && i < ((ArrayDrawable) d).getNumberOfLayers(); i++) {
            found = bitmap(((ArrayDrawable) d).getDrawable(i));
        }
        return found;
    }
}
