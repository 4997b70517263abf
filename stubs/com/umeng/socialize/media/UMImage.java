// Stand-in for the Umeng share SDK's UMImage, written for this project so it runs without the
// SDK. It holds an image address with a title and description.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String imageUrl;
    private String title;
    private String description;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
