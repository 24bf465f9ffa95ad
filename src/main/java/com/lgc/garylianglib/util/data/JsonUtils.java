/*
 * Serialises any object to JSON with a new default Gson on each call.
 */
package com.lgc.garylianglib.util.data;

import com.google.gson.Gson;

/**
 * JSON helpers.
 */
public class JsonUtils {

    private JsonUtils() {
    }

    public static String toJson(Object object) {
        return new Gson().toJson(object);
    }
}
