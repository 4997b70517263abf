/*
 * One chat entry: the sender's nick, avatar and id, an integer type, and a payload whose class T
 * depends on the command.
 */
package com.obneno.allclean.bean;

public class MessageBean<T> {

    private String message;
    private String c_nick;
    private String c_avatar;
    private String c_id;
    private int type;
    /**
     * Generic because the tests send it as a number for likes, a string for texts and an object
     * with gift_name for gifts.
     */
    private T text;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getC_nick() {
        return c_nick;
    }

    public void setC_nick(String c_nick) {
        this.c_nick = c_nick;
    }

    public String getC_avatar() {
        return c_avatar;
    }

    public void setC_avatar(String c_avatar) {
        this.c_avatar = c_avatar;
    }

    public String getC_id() {
        return c_id;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public T getText() {
        return text;
    }

    public void setText(T text) {
        this.text = text;
    }
}
