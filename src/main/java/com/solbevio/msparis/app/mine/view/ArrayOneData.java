/*
 * Keeps one static, insertion-ordered map from each first-column label to an empty inner map. init
 * fills it once, and getAll hands out a copy.
 */
package com.solbevio.msparis.app.mine.view;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ArrayOneData {
    private static final Map<String, Map<String, List<String>>> DATAs = new LinkedHashMap<String, Map<String, List<String>>>();
    private static Random random = new Random();

    /**
     * Only the first call that finds the map empty has effect, so later calls with other lists are
     * ignored; duplicate labels collapse to one key.
     */
    public static void init(List<String> time1) {
        if (DATAs.isEmpty()) {
            for (int i = 0; i < time1.size(); i++) {
                Map<String, List<String>> city = new HashMap<String, List<String>>();
                DATAs.put(time1.get(i), city);
            }
        }
    }

    /**
     * The copy is a HashMap, so insertion order is not kept; the inner maps are shared, not
     * copied.
     */
    public static Map<String, Map<String, List<String>>> getAll() {
        return new HashMap<String, Map<String, List<String>>>(DATAs);
    }

}
