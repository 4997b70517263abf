/*
 * Bridges the banner library to Glide: each slide's path object, of any type Glide's load accepts,
 * is loaded into the slide's view.
 */
package com.obneno.allclean.util;

import android.content.Context;
import android.widget.ImageView;

import com.obneno.allclean.GlideApp;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图图片加载器
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideApp.with(context).load(path).into(imageView);
    }
}
