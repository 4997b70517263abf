/*
 * A user's numeric id, token, nick and avatar address. cid is an int, so it reads 0 when it is
 * never set, while the three strings stay null.
 */
package com.obneno.allclean.bean;

public class UserInfoBean {

    private int cid;
    private String token;
    private String cnick;
    private String cavatar;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCnick() {
        return cnick;
    }

    public void setCnick(String cnick) {
        this.cnick = cnick;
    }

    public String getCavatar() {
        return cavatar;
    }

    public void setCavatar(String cavatar) {
        this.cavatar = cavatar;
    }
}
