/*
 * Stores twelve settings named for a status bar, all as String, with one getter and one setter
 * each and no other logic. Nothing is parsed or checked, so colors, alpha levels and flag values
 * keep whatever text the setter received, and every field starts null until set.
 */
package com.obneno.allclean.bean;

public class StatusBarBean {
    private String statusbar_style;
    /**
     * transparent and hidden are strings, not booleans, so callers decide which text counts as on
     * and must allow for null.
     */
    private String transparent;
    private String background_color;
    /**
     * A color and its alpha live in separate fields that nothing here combines, so a caller needs
     * both to form one color.
     */
    private String background_color_alpha;
    private String color;
    private String color_alpha;
    private String title;
    private String hidden;
    private String logo;
    /**
     * The image and image URL fields, like logo and logo_url, are independent; setting one leaves
     * the other unchanged.
     */
    private String background_image_url;
    private String background_image;
    private String logo_url;

    public String getStatusbar_style() {
        return statusbar_style;
    }

    public void setStatusbar_style(String statusbar_style) {
        this.statusbar_style = statusbar_style;
    }

    public String getTransparent() {
        return transparent;
    }

    public void setTransparent(String transparent) {
        this.transparent = transparent;
    }

    public String getBackground_color() {
        return background_color;
    }

    public void setBackground_color(String background_color) {
        this.background_color = background_color;
    }

    public String getBackground_color_alpha() {
        return background_color_alpha;
    }

    public void setBackground_color_alpha(String background_color_alpha) {
        this.background_color_alpha = background_color_alpha;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getColor_alpha() {
        return color_alpha;
    }

    public void setColor_alpha(String color_alpha) {
        this.color_alpha = color_alpha;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHidden() {
        return hidden;
    }

    public void setHidden(String hidden) {
        this.hidden = hidden;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getBackground_image_url() {
        return background_image_url;
    }

    public void setBackground_image_url(String background_image_url) {
        this.background_image_url = background_image_url;
    }

    public String getBackground_image() {
        return background_image;
    }

    public void setBackground_image(String background_image) {
        this.background_image = background_image;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }
}
