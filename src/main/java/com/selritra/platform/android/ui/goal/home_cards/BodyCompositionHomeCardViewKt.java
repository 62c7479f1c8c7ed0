/*
 * Holds one private string constant used as a tag, and has no methods or other state.
 */
package com.selritra.platform.android.ui.goal.home_cards;

import org.jetbrains.annotations.NotNull;

public final class BodyCompositionHomeCardViewKt {
    @NotNull
    private static final String TAG = "BodyCompositionHomeCardView";
}
