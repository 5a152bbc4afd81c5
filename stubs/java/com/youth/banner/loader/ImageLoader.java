// Stand-in for the Banner library (com.youth.banner): a small working replacement written from the app's calls.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Fills one banner page: the app's subclass loads the image at {@code path} into the page's ImageView.
 */
public abstract class ImageLoader {

    public ImageLoader() {
    }

    /**
     * Unlike the library's ImageLoader, this has no createImageView hook, so each page always gets
     * a plain ImageView.
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
