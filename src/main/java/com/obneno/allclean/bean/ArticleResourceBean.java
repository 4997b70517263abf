/*
 * Holds one article image's address, caption and deep-zoom field, and makes it Parcelable so that
 * a list of them can travel in an Intent. The Creator and the Parcel constructor rebuild the bean
 * from the same three strings that writeToParcel writes.
 */
package com.obneno.allclean.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image of an article, passed to GalleryActivity in an Intent.
 */
public class ArticleResourceBean implements Parcelable {

    private String img;
    private String description;
    private String deepzoom;

    public ArticleResourceBean() {
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDeepzoom() {
        return deepzoom;
    }

    public void setDeepzoom(String deepzoom) {
        this.deepzoom = deepzoom;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order img, description, deepzoom must match the read order in the Parcel
        // constructor; if the two differ, the fields are silently swapped after the trip.
        dest.writeString(this.img);
        dest.writeString(this.description);
        dest.writeString(this.deepzoom);
    }

    protected ArticleResourceBean(Parcel in) {
        this.img = in.readString();
        this.description = in.readString();
        this.deepzoom = in.readString();
    }

    public static final Creator<ArticleResourceBean> CREATOR = new Creator<ArticleResourceBean>() {
        @Override
        public ArticleResourceBean createFromParcel(Parcel source) {
            return new ArticleResourceBean(source);
        }

        @Override
        public ArticleResourceBean[] newArray(int size) {
            return new ArticleResourceBean[size];
        }
    };
}
