// Stands in for: the banner library's ImageLoader. Kind: small working replacement (UI library not served).
// The app's loader makes the page views and puts the image into each.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** The view for one page; a loader may return its own ImageView subclass. */
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
