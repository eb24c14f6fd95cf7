/*
 * Binds two views of the advertisement screen to fields of that activity and clears them again.
 * The one-argument constructor searches the window's decor view. The other constructor resolves
 * each id under the given source view and fails if a view is missing or has the wrong type.
 */
package com.solbevio.msparis.app.commom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class AdvertisementActivity_ViewBinding implements Unbinder {
    private AdvertisementActivity target;

    @UiThread
    public AdvertisementActivity_ViewBinding(AdvertisementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdvertisementActivity_ViewBinding(AdvertisementActivity target, View source) {
        this.target = target;

        target.timerTv = Utils.findRequiredViewAsType(source, R.id.timerTv, "field 'timerTv'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.advertIv, "field 'imageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdvertisementActivity target = this.target;
        // Unbinding twice throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.timerTv = null;
        target.imageView = null;
    }
}
