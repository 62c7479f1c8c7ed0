/*
 * Holds a single private, non-null string constant and declares no other members.
 */
package com.selritra.platform.android.ui.goal;

import org.jetbrains.annotations.NotNull;

public final class BodyCompositionEntryActivityKt {
      @NotNull
      private static final String HOME_CARD_TAG = "BodyCompositionHomeCardView";
   }
