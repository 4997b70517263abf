// Stand-in for the youth Banner 1.x library's ImageLoader, written for this project so it runs
// without the library. Subclasses put an image into each banner page.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
