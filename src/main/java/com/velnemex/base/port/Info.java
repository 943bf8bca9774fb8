/*
 * Shared constants: the base API URL, a template route base and the app package name.
 */
package com.velnemex.base.port;

/**
 * Info
 */
public class Info {

    public static final String PATH = "http://app.example/api/";
    public static final String ROUTE_BASE0 = "http://app.example/Api/template/tpl/mcode/";

    /** app 包名 */
    public static final String PACKAGE_NAME = "com.velnemex.mryq";
}
