/*
 * A Parcelable member record with an int c_id and seven strings, one of them a token.
 * writeToParcel writes the id first and then the strings in declaration order. The Parcel
 * constructor, reached through CREATOR, reads them back in exactly that order, so both sides must
 * change together.
 */
package com.obneno.allclean.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberDTO implements Parcelable {

    private int c_id;
    private String c_nick;
    private String c_mob;
    private String c_avatar;
    private String c_userid;
    private String remark;
    private String letter;
    /**
     * Parcelled with every other field, so it travels wherever the object is passed.
     */
    private String token;

    public MemberDTO() {
    }

    public int getC_id() {
        return c_id;
    }

    public void setC_id(int c_id) {
        this.c_id = c_id;
    }

    public String getC_nick() {
        return c_nick;
    }

    public void setC_nick(String c_nick) {
        this.c_nick = c_nick;
    }

    public String getC_mob() {
        return c_mob;
    }

    public void setC_mob(String c_mob) {
        this.c_mob = c_mob;
    }

    public String getC_avatar() {
        return c_avatar;
    }

    public void setC_avatar(String c_avatar) {
        this.c_avatar = c_avatar;
    }

    public String getC_userid() {
        return c_userid;
    }

    public void setC_userid(String c_userid) {
        this.c_userid = c_userid;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here must line up one-for-one with a read in MemberDTO(Parcel). A new field
        // has to be added at the same position in both, or every later field will read the wrong
        // data.
        dest.writeInt(this.c_id);
        dest.writeString(this.c_nick);
        dest.writeString(this.c_mob);
        dest.writeString(this.c_avatar);
        dest.writeString(this.c_userid);
        dest.writeString(this.remark);
        dest.writeString(this.letter);
        dest.writeString(this.token);
    }

    /**
     * A null string round-trips as null through writeString and readString, so unset fields stay
     * unset.
     */
    protected MemberDTO(Parcel in) {
        this.c_id = in.readInt();
        this.c_nick = in.readString();
        this.c_mob = in.readString();
        this.c_avatar = in.readString();
        this.c_userid = in.readString();
        this.remark = in.readString();
        this.letter = in.readString();
        this.token = in.readString();
    }

    public static final Creator<MemberDTO> CREATOR = new Creator<MemberDTO>() {
        @Override
        public MemberDTO createFromParcel(Parcel source) {
            return new MemberDTO(source);
        }

        @Override
        public MemberDTO[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new MemberDTO[size];
        }
    };
}
