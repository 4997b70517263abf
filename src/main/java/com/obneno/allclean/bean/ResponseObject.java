/*
 * Generic envelope of a server answer: error and information carry its status code and text, and
 * datas holds the payload typed as T.
 */
package com.obneno.allclean.bean;

public class ResponseObject<T> {

    private String error;
    private String information;
    private T datas;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getInformation() {
        return information;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public T getDatas() {
        return datas;
    }

    public void setDatas(T datas) {
        this.datas = datas;
    }
}
