/*
 * Four plain strings that describe something to share: a type, a title, a content text and a url.
 * None of them is checked or given a default, so each starts as null.
 */
package com.obneno.allclean.bean;

public class ShareBean {

    private String type;
    private String title;
    private String content;
    private String url;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
