/*
 * Hands out one fixed, read-only list of nine demo image addresses, the same list object on every
 * call.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Image addresses for the demo feed: up to a full nine-grid. */
public class UrlData {
    /**
     * Wrapped as unmodifiable, so a caller that tries to add, remove or set an element gets an
     * UnsupportedOperationException instead of changing the shared list.
     */
    private static final List<String> IMAGES = Collections.unmodifiableList(Arrays.asList(
            "https://img.example/demo/1.jpg",
            "https://img.example/demo/2.jpg",
            "https://img.example/demo/3.jpg",
            "https://img.example/demo/4.jpg",
            "https://img.example/demo/5.jpg",
            "https://img.example/demo/6.jpg",
            "https://img.example/demo/7.jpg",
            "https://img.example/demo/8.jpg",
            "https://img.example/demo/9.jpg"));

    public static List<String> getImageLists() {
        return IMAGES;
    }
}
