/*
 * Turns any object into a JSON string through one shared Gson instance.
 */
package com.velnemex.base.http.convert;

import com.google.gson.Gson;

public class Convert {

    /**
     * Gson instances are thread-safe, so one static instance serves every call.
     */
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
