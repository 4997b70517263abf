package com.obneno.allclean.bean;

/**
 * One entry of the version list that getVersion returns; nothing reads its members.
 */
public class UpdateBean {
}
