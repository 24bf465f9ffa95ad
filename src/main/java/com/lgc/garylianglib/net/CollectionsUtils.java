package com.lgc.garylianglib.net;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds request parameter maps from alternating keys and values.
 */
public class CollectionsUtils {

    private CollectionsUtils() {
    }

    /**
     * ("k1", v1, "k2", v2, ...) to a map that keeps the values as they are (numbers stay numbers
     * in a JSON body). A trailing key without a value is dropped.
     */
    @SuppressWarnings("unchecked")
    public static <K, V> Map<K, V> generateMap(Object... keyValues) {
        Map<K, V> map = new LinkedHashMap<>();
        if (keyValues != null) {
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                map.put((K) keyValues[i], (V) keyValues[i + 1]);
            }
        }
        return map;
    }

    /**
     * ("k1", v1, "k2", v2, ...) to a map of strings, for query parameters.
     */
    public static Map<String, String> changeMapToNet(Object... keyValues) {
        Map<String, String> map = new HashMap<>();
        if (keyValues != null) {
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                map.put(String.valueOf(keyValues[i]), String.valueOf(keyValues[i + 1]));
            }
        }
        return map;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
