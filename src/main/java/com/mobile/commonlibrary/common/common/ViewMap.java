/*
 * HashMap of string event parameters with a factory for the one-pair case.
 */
package com.mobile.commonlibrary.common.common;

import java.util.HashMap;

/**
 * Parameters of a statistics event.
 */
public class ViewMap extends HashMap<String, String> {

    /**
     * e.g. param("type", "1") gives {type=1}; further pairs are added with put.
     */
    public static ViewMap param(String key, String value) {
        ViewMap map = new ViewMap();
        map.put(key, value);
        return map;
    }
}
