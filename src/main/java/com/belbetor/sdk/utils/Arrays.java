/*
 * Linear search that reports whether any element of the array equals the given object, stopping at
 * the first match.
 */
package com.belbetor.sdk.utils;

public class Arrays {
    public static boolean contain(Object[] array, Object object) {
        boolean contain = false;
        // A null or empty array returns false without examining object.
        if (array != null && array.length != 0) {
            int size = array.length;

            for(int i = 0; i < size; ++i) {
                Object o = array[i];
                if (o.equals(object)) {
                    contain = true;
                    break;
                }
            }
        }

        return contain;
    }
}
