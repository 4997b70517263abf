/*
 * A bean holding one private action string, built only through its no-argument constructor.
 */
package com.obneno.allclean.bean;

public class ActionBean {
    private String action;

    public ActionBean() {
    }
}
