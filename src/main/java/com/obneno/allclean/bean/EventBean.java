/*
 * Message posted on EventBus: event names the action, url carries a page route to load, and datas
 * is an untyped payload, such as a Boolean, that the receiver must cast.
 */
package com.obneno.allclean.bean;

public class EventBean {

    private String event;
    private String url;
    private Object datas;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Object getDatas() {
        return datas;
    }

    public void setDatas(Object datas) {
        this.datas = datas;
    }
}
