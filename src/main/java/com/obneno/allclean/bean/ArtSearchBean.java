/*
 * Carries a search type and keyword as a Parcelable so they can be passed between Android
 * components. writeToParcel writes the int type and then the keyword string. The Parcel
 * constructor, which CREATOR calls when unparcelling, reads them back in that same order.
 */
package com.obneno.allclean.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ArtSearchBean implements Parcelable {
    /**
     * Stays 0 when the no-argument constructor is used and no setter is called.
     */
    private int type = 0;
    private String keyword;

    public ArtSearchBean() {
    }

    public ArtSearchBean(int type, String keyword) {
        this.type = type;
        this.keyword = keyword;
    }

    /**
     * Reads must match the write order in writeToParcel: the int first, then the string.
     */
    protected ArtSearchBean(Parcel in) {
        type = in.readInt();
        keyword = in.readString();
    }

    public static final Creator<ArtSearchBean> CREATOR = new Creator<ArtSearchBean>() {
        @Override
        public ArtSearchBean createFromParcel(Parcel in) {
            return new ArtSearchBean(in);
        }

        @Override
        public ArtSearchBean[] newArray(int size) {
            return new ArtSearchBean[size];
        }
    };

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int describeContents() {
        // No special objects such as file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(keyword);
    }
}
