/*
 * Holds a live stream's host and key as two plain strings, with no checks on either.
 */
package com.obneno.allclean.bean;

public class LiveBean {

    private String host;
    private String key;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
