package com.obneno.allclean.util;

import android.text.TextUtils;

import com.obneno.allclean.Constants;

import java.net.URI;

public class ImageUtils {

    /**
     * An absolute http(s) address stays as it is; a relative path is taken from the API server.
     */
    public static String formatUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return URI.create(Constants.API_URL).resolve(url).toString();
    }

    /**
     * 图片裁剪为 w x h 的地址
     */
    public static String cut(String url, int w, int h) {
        String image = formatUrl(url);
        if (TextUtils.isEmpty(image)) {
            return "";
        }
        return image + (image.contains("?") ? "&" : "?") + "w=" + w + "&h=" + h;
    }
}
