/*
 * Builds a read-only two-element list through the array-copying helper, so a null argument throws.
 */
package com.selritra.platform.android.ui.cgmretrospective;

import java.util.List;

/**
 * Immutable list of exactly 2 items.
 */
public final class ImmutableListPair {

    public static List of(Object item0, Object item1) {
        return ImmutableArrayList.fromArray(new Object[]{ item0, item1 });
    }
}
