/*
 * Holds photo-picking options as strings (multi-select, image editing, maximum count and source
 * type) plus an int tag, each with a plain getter and setter.
 */
package com.obneno.allclean.bean;

public class PhotoBean{

    private String ismultiselect;
    private String image_editing;
    /**
     * Kept as a string, so callers must parse it to get a count; nothing here checks its format or
     * range.
     */
    private String max_number;
    private String source_type;
    /**
     * The only int field, and it defaults to 0 when no setter is called.
     */
    private int tag;

    public String getSource_type() {
        return source_type;
    }

    public void setSource_type(String source_type) {
        this.source_type = source_type;
    }

    public String getImage_editing() {
        return image_editing;
    }

    public void setImage_editing(String image_editing) {
        this.image_editing = image_editing;
    }

    public String getIsmultiselect() {
        return ismultiselect;
    }

    public void setIsmultiselect(String ismultiselect) {
        this.ismultiselect = ismultiselect;
    }

    public String getMax_number() {
        return max_number;
    }

    public void setMax_number(String max_number) {
        this.max_number = max_number;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
}
