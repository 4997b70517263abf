/*
 * Wraps a single action string as a Parcelable. writeToParcel writes only that string, and the
 * Parcel constructor reads it back. CREATOR ties the two together for the framework.
 */
package com.obneno.allclean.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificatioinBean implements Parcelable {

    private String action;

    public NotificatioinBean() {
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public static final Creator<NotificatioinBean> CREATOR = new Creator<NotificatioinBean>() {
        @Override
        public NotificatioinBean createFromParcel(Parcel in) {
            return new NotificatioinBean(in);
        }

        @Override
        public NotificatioinBean[] newArray(int size) {
            return new NotificatioinBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(action);
    }

    /**
     * Reads exactly the one string that writeToParcel wrote; a null action round-trips as null.
     */
    protected NotificatioinBean(Parcel in) {
        action = in.readString();
    }
}
