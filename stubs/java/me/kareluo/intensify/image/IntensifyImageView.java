/*
 * Stand-in for me.kareluo.intensify.image.IntensifyImageView (IntensifyImageView, not served by the
 * registry): a zoomable view for large pictures. Here a plain ImageView that decodes the stream it
 * is given. Called members only.
 */
package me.kareluo.intensify.image;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;

public class IntensifyImageView extends ImageView {

    public IntensifyImageView(Context context) {
        super(context);
    }

    public IntensifyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IntensifyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the picture read from the stream. */
    public void setImage(InputStream in) {
        setImageBitmap(BitmapFactory.decodeStream(in));
    }
}
