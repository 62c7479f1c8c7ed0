/*
 * Copies an array into a new list, rejecting null elements with a NullPointerException, and
 * returns a read-only view of that copy.
 */
package com.selritra.platform.android.ui.cgmretrospective;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ImmutableArrayList {

    public static List fromArray(Object[] items) {
        List result = new ArrayList(items.length);
        for (Object item : items) {
            Objects.requireNonNull(item);
            result.add(item);
        }
        // Only references are copied, so later writes to the source array do not change the
        // returned list.
        return Collections.unmodifiableList(result);
    }
}
