/*
 * Holds one menu entry's source, type, title, color, tag and badge value, all as strings, with a
 * getter and setter for each field.
 */
package com.obneno.allclean.bean;

public class MenuBean {

    private String menu_src;
    private String menu_type;
    private String menu_title;
    /**
     * Kept as a string and never parsed here, so any color format passes through unchanged.
     */
    private String menu_color;
    private String menu_tag;
    /**
     * Also a string, so an empty or non-numeric badge is stored exactly as given.
     */
    private String badge_value;

    public String getMenu_type() {
        return menu_type;
    }

    public void setMenu_type(String menu_type) {
        this.menu_type = menu_type;
    }

    public String getMenu_title() {
        return menu_title;
    }

    public void setMenu_title(String menu_title) {
        this.menu_title = menu_title;
    }

    public String getMenu_tag() {
        return menu_tag;
    }

    public void setMenu_tag(String menu_tag) {
        this.menu_tag = menu_tag;
    }

    public String getMenu_src() {
        return menu_src;
    }

    public void setMenu_src(String menu_src) {
        this.menu_src = menu_src;
    }

    public String getMenu_color() {
        return menu_color;
    }

    public void setMenu_color(String menu_color) {
        this.menu_color = menu_color;
    }

    public String getBadge_value() {
        return badge_value;
    }

    public void setBadge_value(String badge_value) {
        this.badge_value = badge_value;
    }
}
