/*
 * Turns objects into readable text: toString(Object) sends lists and maps to bracketed formatters,
 * which call it back for each element, key and value, so nested collections print recursively.
 */
package com.bralevo.live.utils;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Utility class responsible for formatting objects to string.
 */
public class StringUtils {

    private static String toString(List data) {
        return toString(data, ", ");
    }

    public static String toString(List data, String separator) {
        String s;
        if (data == null) {
            s = "null";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("[");
            // The separator goes only between items, so a list of 1 and 2 with ", " prints "[1,
            // 2]" and an empty list prints "[]".
            for (int i = 0; i < data.size(); i++) {
                Object item = data.get(i);
                sb.append(toString(item));
                if (i < data.size() - 1) {
                    sb.append(separator);
                }
            }
            sb.append("]");
            s = sb.toString();
        }
        return s;
    }

    private static String toString(Map data) {
        return toString(data, " -> ", ", ");
    }

    public static String toString(Map data, String keyValueSeparator, String entrySeparator) {
        String s;
        if (data == null) {
            s = "null";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("[");
            Set keys = data.keySet();
            boolean first = true;
            // Entries appear in the map's own key order; with the defaults, a map of a to 1 prints
            // "[a -> 1]".
            for (Object key : keys) {
                if (first) {
                    first = false;
                } else {
                    sb.append(entrySeparator);
                }
                sb.append(toString(key)).append(keyValueSeparator).append(toString(data.get(key)));
            }
            sb.append("]");
            s = sb.toString();
        }
        return s;
    }

    public static String toString(Object data) {
        // A null prints as null and an empty String as two quote characters, so it stays visible;
        // any other object uses its own toString().
        return data == null ? "null" : (data instanceof String && TextUtils.isEmpty((String) data))
                ? "\"\"" : data instanceof List
                ? toString((List) data) : data instanceof Map
                ? toString((Map) data) : data.toString();
    }
}
