package com.tordavia.common.util;

public class BeanUtil {

    // true for null and for an empty String (any CharSequence of length 0)
    public static boolean isEmpty(Object object) {
        // Whitespace-only strings have nonzero length, so they count as non-empty.
        return object == null || (object instanceof CharSequence && ((CharSequence) object).length() == 0);
    }

}
