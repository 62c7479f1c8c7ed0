package com.selritra.platform.android.ui.goal;

import com.selritra.platform.android.ui.cgmretrospective.ImmutableArrayList;

import java.util.List;

public final class SingletonListUtil {

    /**
     * Makes a single-element list from the given item.
     *
     * @param item the single item that the list will contain.
     * @return a list containing exactly the given item.
     */
    public static List asSingletonList(Object item) {
        // The item goes into a fresh one-element array, so no caller's array is shared.
        return ImmutableArrayList.fromArray(new Object[]{item});
    }

}
