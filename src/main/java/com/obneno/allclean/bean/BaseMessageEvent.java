/*
 * Pairs a string type tag with an arbitrary payload, both held in public fields.
 */
package com.obneno.allclean.bean;

public class BaseMessageEvent {
    public BaseMessageEvent(String type, Object data) {
        this.type = type;
        this.data = data;
    }

    public String type;
    public Object data;
}
