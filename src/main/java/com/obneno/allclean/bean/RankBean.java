/*
 * One ranking row: nickname and avatar strings, plus the user id, zan_count and total as ints, all
 * reached through plain getters and setters.
 */
package com.obneno.allclean.bean;

public class RankBean {

    private String c_nick;
    private String c_avatar;
    private int user_id;
    private int zan_count;
    /**
     * An int here, while LiveDetailBean holds total as a double, so fractional values cannot be
     * stored in this class.
     */
    private int total;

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

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getZan_count() {
        return zan_count;
    }

    public void setZan_count(int zan_count) {
        this.zan_count = zan_count;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
