/*
 * Defines three style constants and serves them as a Kotlin EnumEntries list built once at class
 * load.
 */
package com.selritra.foodgauge.components;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum Style {
    ROUND,
    BUTT,
    SQUARE;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<Style> getEntries() {
        return entries;
    }
}
