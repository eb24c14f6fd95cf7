/*
 * Stand-in for com.youth.banner.loader.ImageLoader (youth banner, not served by the registry):
 * the image loader a banner asks for each page's picture. Called members only.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** Shows the picture at path in imageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** The view a page shows its picture in. */
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
