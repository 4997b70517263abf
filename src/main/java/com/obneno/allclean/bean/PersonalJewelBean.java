/*
 * A Parcelable record with an int sale and seven string fields. Unlike the string fields, sale is
 * written with writeValue, which boxes it and records a type tag. The Parcel constructor reads it
 * back with readValue and casts it to Integer before unboxing. CREATOR calls that constructor, so
 * the field order in writeToParcel and in the constructor must stay the same.
 */
package com.obneno.allclean.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PersonalJewelBean implements Parcelable {

    private int sale;
    private String material;
    private String year;
    private String author;
    private String lenth;
    private String title;
    private String type;
    private String content;

    public int getSale() {
        return sale;
    }

    public void setSale(int sale) {
        this.sale = sale;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getLenth() {
        return lenth;
    }

    public void setLenth(String lenth) {
        this.lenth = lenth;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public static final Creator<PersonalJewelBean> CREATOR = new Creator<PersonalJewelBean>() {
        @Override
        public PersonalJewelBean createFromParcel(Parcel in) {
            return new PersonalJewelBean(in);
        }

        @Override
        public PersonalJewelBean[] newArray(int size) {
            return new PersonalJewelBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue boxes the int to Integer and writes a type tag before it, so the reading side
        // must use readValue, not readInt.
        dest.writeValue(this.sale);
        dest.writeString(this.material);
        dest.writeString(this.year);
        dest.writeString(this.author);
        dest.writeString(this.lenth);
        dest.writeString(this.title);
        dest.writeString(this.type);
        dest.writeString(this.content);
    }

    public PersonalJewelBean() {
    }

    protected PersonalJewelBean(Parcel in) {
        // readValue returns Object; the cast to Integer then auto-unboxes into the int field.
        // writeToParcel boxes a primitive int, so the value read here is never null.
        this.sale = (Integer) in.readValue(Integer.class.getClassLoader());
        this.material = in.readString();
        this.year = in.readString();
        this.author = in.readString();
        this.lenth = in.readString();
        this.title = in.readString();
        this.type = in.readString();
        this.content = in.readString();
    }

    public void PersonalJewelBean() {

    }
}
