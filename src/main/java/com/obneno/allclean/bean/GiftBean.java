/*
 * A mutable data holder for one gift entry: numeric id, type, price, point, cost, shop and rebate
 * values, plus name and image strings. Every field has its own getter and setter, and no logic
 * links one field to another.
 */
package com.obneno.allclean.bean;

public class GiftBean {

    private int gift_id;
    private String gift_name;
    private int gift_type;
    private int gift_price;
    private String gift_img;
    private int gift_point;
    private int gift_cost;
    private int shop_id;
    private String gift_gif;
    /**
     * Held as an int rather than a boolean, so any value, not only 0 or 1, is stored and returned
     * unchanged.
     */
    private int is_show_gif;
    private int parent_rebate;
    /**
     * Kept alongside parent_rebate; setting either one never changes the other.
     */
    private int old_parent_rebate;
    /**
     * A separate string from gift_img and gift_gif; no method derives one from the others.
     */
    private String showImg;
    /**
     * Starts at Java's default of 0 and is not tied to gift_id.
     */
    private int index;

    public int getGift_id() {
        return gift_id;
    }

    public void setGift_id(int gift_id) {
        this.gift_id = gift_id;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public int getGift_type() {
        return gift_type;
    }

    public void setGift_type(int gift_type) {
        this.gift_type = gift_type;
    }

    public int getGift_price() {
        return gift_price;
    }

    public void setGift_price(int gift_price) {
        this.gift_price = gift_price;
    }

    public String getGift_img() {
        return gift_img;
    }

    public void setGift_img(String gift_img) {
        this.gift_img = gift_img;
    }

    public int getGift_point() {
        return gift_point;
    }

    public void setGift_point(int gift_point) {
        this.gift_point = gift_point;
    }

    public int getGift_cost() {
        return gift_cost;
    }

    public void setGift_cost(int gift_cost) {
        this.gift_cost = gift_cost;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public String getGift_gif() {
        return gift_gif;
    }

    public void setGift_gif(String gift_gif) {
        this.gift_gif = gift_gif;
    }

    public int getIs_show_gif() {
        return is_show_gif;
    }

    public void setIs_show_gif(int is_show_gif) {
        this.is_show_gif = is_show_gif;
    }

    public int getParent_rebate() {
        return parent_rebate;
    }

    public void setParent_rebate(int parent_rebate) {
        this.parent_rebate = parent_rebate;
    }

    public int getOld_parent_rebate() {
        return old_parent_rebate;
    }

    public void setOld_parent_rebate(int old_parent_rebate) {
        this.old_parent_rebate = old_parent_rebate;
    }

    public String getShowImg() {
        return showImg;
    }

    public void setShowImg(String showImg) {
        this.showImg = showImg;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
