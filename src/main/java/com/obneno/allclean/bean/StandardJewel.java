/*
 * Holds one catalogued item record as plain fields with a getter and a setter each. Android can
 * pass it between components by flattening it into a Parcel: writeToParcel appends every field in
 * a fixed sequence, and the protected Parcel constructor, reached through CREATOR, reads them back
 * in that same sequence. That shared sequence is the only link between writer and reader, and it
 * differs from the field declaration order, so the two lists must always be changed together.
 * Setters assign without checks, and a fresh instance has its int fields at zero and every other
 * field null.
 */
package com.obneno.allclean.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * Implementing Parcelable is what lets an instance be put into an Intent extra or a Bundle and
 * rebuilt on the other side.
 */
public class StandardJewel implements Parcelable {

    private int id;
    private String name;
    private String art_id;
    private String cultural_relic_no;
    private String title;
    private String description;
    private String conver_url;
    private String tags;
    /**
     * A boxed Byte rather than byte, so the flag can be null for no value; the parcel keeps that
     * null because the field is written with writeValue.
     */
    private Byte is_active;

    private int author_id;
    private String author;
    private int collector_id;
    private String collector;
    private String owner_name;


    private String dynasty_name;
    private int category_id;
    private String material_name;
    private String craft;
    private String theme;
    private int type;

    private String style;
    /**
     * Weight, volume and the three size fields are kept as text, and nothing here parses them, so
     * units and format are whatever the setter was given.
     */
    private String weight;
    private String volume;
    private String rsize;
    private String rsize_h;
    private String rsize_l;
    private String quality;
    private String origin;

    /**
     * BigDecimal keeps decimal amounts exact; either price may be null, and writeSerializable and
     * readSerializable carry that null across the parcel.
     */
    private BigDecimal bef_price;
    private BigDecimal est_price;
    private String level_name;

    private int view_count;
    private int collect_count;
    private int like_count;
    /**
     * A boxed Boolean gives three states: true, false, and null for unknown.
     */
    private Boolean is_essence;

    private String data_source;
    private int source_page;
    private String source_image;
    /**
     * The three timestamps are plain strings; this class never parses or compares them.
     */
    private String add_time;
    private String updat_time;
    private String fetch_time;

    private String belong_to1;
    private String belong_to2;
    private String belong_to3;

    /**
     * Creates an empty instance: ints are 0 and every other field is null until a setter fills it.
     */
    public StandardJewel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getArt_id() {
        return art_id;
    }

    public void setArt_id(String art_id) {
        this.art_id = art_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getAuthor_id() {
        return author_id;
    }

    public void setAuthor_id(int author_id) {
        this.author_id = author_id;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getCollector_id() {
        return collector_id;
    }

    public void setCollector_id(int collector_id) {
        this.collector_id = collector_id;
    }

    public String getCollector() {
        return collector;
    }

    public void setCollector(String collector) {
        this.collector = collector;
    }

    public String getConver_url() {
        return conver_url;
    }

    public void setConver_url(String conver_url) {
        this.conver_url = conver_url;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    /**
     * Returns the boxed value as stored, so assigning a null result to a primitive byte throws
     * NullPointerException.
     */
    public Byte getIs_active() {
        return is_active;
    }

    public void setIs_active(Byte is_active) {
        this.is_active = is_active;
    }

    public String getCultural_relic_no() {
        return cultural_relic_no;
    }

    public void setCultural_relic_no(String cultural_relic_no) {
        this.cultural_relic_no = cultural_relic_no;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getDynasty_name() {
        return dynasty_name;
    }

    public void setDynasty_name(String dynasty_name) {
        this.dynasty_name = dynasty_name;
    }

    public String getMaterial_name() {
        return material_name;
    }

    public void setMaterial_name(String material_name) {
        this.material_name = material_name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getRsize() {
        return rsize;
    }

    public void setRsize(String rsize) {
        this.rsize = rsize;
    }

    public String getRsize_h() {
        return rsize_h;
    }

    public void setRsize_h(String rsize_h) {
        this.rsize_h = rsize_h;
    }

    public String getRsize_l() {
        return rsize_l;
    }

    public void setRsize_l(String rsize_l) {
        this.rsize_l = rsize_l;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getCraft() {
        return craft;
    }

    public void setCraft(String craft) {
        this.craft = craft;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public BigDecimal getBef_price() {
        return bef_price;
    }

    public void setBef_price(BigDecimal bef_price) {
        this.bef_price = bef_price;
    }

    public BigDecimal getEst_price() {
        return est_price;
    }

    public void setEst_price(BigDecimal est_price) {
        this.est_price = est_price;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public int getView_count() {
        return view_count;
    }

    public void setView_count(int view_count) {
        this.view_count = view_count;
    }

    public int getCollect_count() {
        return collect_count;
    }

    public void setCollect_count(int collect_count) {
        this.collect_count = collect_count;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    /**
     * Can return null, and unboxing a null into a boolean throws NullPointerException.
     */
    public Boolean getIs_essence() {
        return is_essence;
    }

    public void setIs_essence(Boolean is_essence) {
        this.is_essence = is_essence;
    }

    public String getData_source() {
        return data_source;
    }

    public void setData_source(String data_source) {
        this.data_source = data_source;
    }

    public int getSource_page() {
        return source_page;
    }

    public void setSource_page(int source_page) {
        this.source_page = source_page;
    }

    public String getSource_image() {
        return source_image;
    }

    public void setSource_image(String source_image) {
        this.source_image = source_image;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getFetch_time() {
        return fetch_time;
    }

    public void setFetch_time(String fetch_time) {
        this.fetch_time = fetch_time;
    }

    public String getUpdat_time() {
        return updat_time;
    }

    public void setUpdat_time(String updat_time) {
        this.updat_time = updat_time;
    }

    public String getBelong_to1() {
        return belong_to1;
    }

    public void setBelong_to1(String belong_to1) {
        this.belong_to1 = belong_to1;
    }

    public String getBelong_to2() {
        return belong_to2;
    }

    public void setBelong_to2(String belong_to2) {
        this.belong_to2 = belong_to2;
    }

    public String getBelong_to3() {
        return belong_to3;
    }

    public void setBelong_to3(String belong_to3) {
        this.belong_to3 = belong_to3;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.art_id);
        dest.writeString(this.title);
        dest.writeInt(this.author_id);
        dest.writeString(this.author);
        dest.writeInt(this.collector_id);
        dest.writeString(this.collector);
        dest.writeString(this.conver_url);
        dest.writeString(this.tags);
        // writeValue is used instead of writeByte because is_active is a boxed Byte that may be
        // null; writeValue records a type marker first, so null comes back as null.
        dest.writeValue(this.is_active);
        dest.writeString(this.cultural_relic_no);
        dest.writeInt(this.category_id);
        dest.writeString(this.dynasty_name);
        dest.writeString(this.material_name);
        dest.writeInt(this.type);
        dest.writeString(this.style);
        dest.writeString(this.quality);
        dest.writeString(this.weight);
        dest.writeString(this.rsize);
        dest.writeString(this.rsize_h);
        dest.writeString(this.rsize_l);
        dest.writeString(this.volume);
        dest.writeString(this.origin);
        dest.writeString(this.craft);
        dest.writeString(this.theme);
        // BigDecimal is not Parcelable, so both prices go through Java serialization, which takes
        // more bytes and time than the string and int writes around them.
        dest.writeSerializable(this.bef_price);
        dest.writeSerializable(this.est_price);
        dest.writeString(this.level_name);
        dest.writeInt(this.view_count);
        dest.writeInt(this.collect_count);
        dest.writeInt(this.like_count);
        // Takes the same null-preserving writeValue path as is_active, here for the Boolean flag.
        dest.writeValue(this.is_essence);
        dest.writeString(this.data_source);
        dest.writeInt(this.source_page);
        dest.writeString(this.source_image);
        dest.writeString(this.owner_name);
        dest.writeString(this.add_time);
        dest.writeString(this.fetch_time);
        dest.writeString(this.updat_time);
        dest.writeString(this.belong_to1);
        dest.writeString(this.belong_to2);
        dest.writeString(this.belong_to3);
        // description is declared sixth but written last, and its read is likewise the final step
        // of the constructor.
        dest.writeString(this.description);
    }

    /**
     * Rebuilds an instance by reading in exactly the order writeToParcel wrote. Each read advances
     * the parcel position, so the order of these statements is the contract.
     */
    protected StandardJewel(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.art_id = in.readString();
        this.title = in.readString();
        this.author_id = in.readInt();
        this.author = in.readString();
        this.collector_id = in.readInt();
        this.collector = in.readString();
        this.conver_url = in.readString();
        this.tags = in.readString();
        // readValue reads back the type marker written by writeValue and returns a Byte or null,
        // so this cast holds only while the matching write stays writeValue(is_active).
        this.is_active = (Byte) in.readValue(Byte.class.getClassLoader());
        this.cultural_relic_no = in.readString();
        this.category_id = in.readInt();
        this.dynasty_name = in.readString();
        this.material_name = in.readString();
        this.type = in.readInt();
        this.style = in.readString();
        this.quality = in.readString();
        this.weight = in.readString();
        this.rsize = in.readString();
        this.rsize_h = in.readString();
        this.rsize_l = in.readString();
        this.volume = in.readString();
        this.origin = in.readString();
        this.craft = in.readString();
        this.theme = in.readString();
        // readSerializable returns a Serializable; the cast holds because the matching write
        // stored a BigDecimal or null.
        this.bef_price = (BigDecimal) in.readSerializable();
        this.est_price = (BigDecimal) in.readSerializable();
        this.level_name = in.readString();
        this.view_count = in.readInt();
        this.collect_count = in.readInt();
        this.like_count = in.readInt();
        this.is_essence = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.data_source = in.readString();
        this.source_page = in.readInt();
        this.source_image = in.readString();
        this.owner_name = in.readString();
        this.add_time = in.readString();
        this.fetch_time = in.readString();
        this.updat_time = in.readString();
        this.belong_to1 = in.readString();
        this.belong_to2 = in.readString();
        this.belong_to3 = in.readString();
        this.description = in.readString();
    }

    /**
     * Android finds this by the exact name CREATOR as a public static field when unparceling.
     * createFromParcel delegates to the protected constructor, and newArray returns a typed array
     * of the requested size with every slot null.
     */
    public static final Parcelable.Creator<StandardJewel> CREATOR = new Parcelable.Creator<StandardJewel>() {
        @Override
        public StandardJewel createFromParcel(Parcel source) {
            return new StandardJewel(source);
        }

        @Override
        public StandardJewel[] newArray(int size) {
            return new StandardJewel[size];
        }
    };

}
