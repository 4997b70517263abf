/*
 * Typed form of a custom chat message: cmd names its kind, and data holds the payload parsed into
 * T.
 */
package com.obneno.allclean.bean;

public class CustomMessageBean<T> {

    private String cmd;
    private T data;

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
