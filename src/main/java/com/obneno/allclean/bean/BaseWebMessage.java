/*
 * A generic message envelope holding a native function name, a payload of type T and a login flag
 * stored as a string, each with a getter and setter.
 */
package com.obneno.allclean.bean;

public class BaseWebMessage<T> {
    private String nativefunction;
    /**
     * The payload type is fixed by how each instance is declared, for example
     * BaseWebMessage<PhotoBean>.
     */
    private T datas;
    private String islogin;

    public String getNativefunction() {
        return nativefunction;
    }

    public void setNativefunction(String nativefunction) {
        this.nativefunction = nativefunction;
    }

    public T getDatas() {
        return datas;
    }

    public void setDatas(T datas) {
        this.datas = datas;
    }

    public String getIslogin() {
        return islogin;
    }

    public void setIslogin(String islogin) {
        this.islogin = islogin;
    }
}
