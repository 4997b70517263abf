/*
 * One item of a live room's goods list; the price is kept as text, so it is shown exactly as
 * received.
 */
package com.obneno.allclean.bean;

public class GoodsBean {

    private String id;
    private String name;
    private String image;
    private String price;
    private int count;
    /**
     * Explanation state of the item. The live test expects 0, 1 and 2 to show three different
     * marks, a tap on 2 to send nothing, and a tap on 0 to move it to 1.
     */
    private int is_tag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getIs_tag() {
        return is_tag;
    }

    public void setIs_tag(int is_tag) {
        this.is_tag = is_tag;
    }
}
