/*
 * A plain mutable record for one live session's details: ids, a double total, the watchCount and
 * zan_count counters, and channel, avatar, URL and nickname strings. Each field is read and
 * written only through its getter and setter.
 */
package com.obneno.allclean.bean;

public class LiveDetailBean {

    /**
     * c_id and user_id are separate ints; nothing here links or checks them against each other.
     */
    private int c_id;
    private int user_id;
    /**
     * A double, unlike the int total in RankBean, so fractional values such as 12.5 survive here.
     */
    private double total;
    private int watchCount;
    private String chat_channel;
    private String c_avatar;
    private String see_url;
    private String c_nick;
    private int zan_count;

    public int getZan_count() {
        return zan_count;
    }

    public void setZan_count(int zan_count) {
        this.zan_count = zan_count;
    }

    public int getC_id() {
        return c_id;
    }

    public void setC_id(int c_id) {
        this.c_id = c_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(int watchCount) {
        this.watchCount = watchCount;
    }

    public String getChat_channel() {
        return chat_channel;
    }

    public void setChat_channel(String chat_channel) {
        this.chat_channel = chat_channel;
    }

    public String getC_avatar() {
        return c_avatar;
    }

    public void setC_avatar(String c_avatar) {
        this.c_avatar = c_avatar;
    }

    public String getSee_url() {
        return see_url;
    }

    public void setSee_url(String see_url) {
        this.see_url = see_url;
    }

    public String getC_nick() {
        return c_nick;
    }

    public void setC_nick(String c_nick) {
        this.c_nick = c_nick;
    }
}
