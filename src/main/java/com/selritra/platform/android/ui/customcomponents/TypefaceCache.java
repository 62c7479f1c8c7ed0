/*
 * Loads Typeface objects from font files in the app's assets and keeps the five most recently used
 * in a shared LRU cache. Callers pass a TYPEFACE_ id, fontFileFor turns it into an asset path, and
 * get creates the typeface only on a cache miss. Entries are keyed by path, so ids mapping to the
 * same file share one entry.
 */
package com.selritra.platform.android.ui.customcomponents;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import androidx.collection.LruCache;

public class TypefaceCache {

    public final static int TYPEFACE_REGULAR = 0;
    public final static int TYPEFACE_BOLD = 1;
    public final static int TYPEFACE_LIGHT = 2;
    public static final int TYPEFACE_ITALIC = 3;

    public final static int TYPEFACE_MUSEOSANS_REGULAR = 4;
    public final static int TYPEFACE_MUSEOSANS_500 = 5;
    public final static int TYPEFACE_MUSEOSANS_BOLD = 6;
    public final static int TYPEFACE_MUSEOSANS_900 = 7;
    public final static int TYPEFACE_MUSEOSANS_ITALIC = 8;
    public static final int TYPEFACE_MUSEOSANS_BOLD_ITALIC = 9;
    public final static int TYPEFACE_MUSEOSANS_300 = 10;

    private static final String LATO_REGULAR_PATH = "Font/Lato-Regular.ttf";
    private static final String LATO_LIGHT_PATH = "Font/Lato-Light.ttf";
    private static final String LATO_BOLD_PATH = "Font/Lato-Bold.ttf";
    private static final String LATO_ITALIC_PATH = "Font/Lato-Italic.ttf";

    private static final String MUSEOSANS_REGULAR_PATH = "Font/Museosans-Regular.otf";
    private static final String MUSEOSANS_500_PATH = "Font/MuseoSans-500.otf";
    private static final String MUSEOSANS_BOLD_PATH = "Font/Museosans-Bold.otf";
    private static final String MUSEOSANS_900_PATH = "Font/MuseoSans-900.otf";
    private static final String MUSEOSANS_ITALIC_PATH = "Font/MuseoSans-ItalicRegular.otf";
    private static final String MUSEOSANS_BOLD_ITALIC_PATH = "Font/MuseoSans-700Italic.otf";

    private static final String MUSEOSANS_DEFAULT_PATH = MUSEOSANS_REGULAR_PATH;

    /**
     * Capacity counts entries, so loading a sixth distinct path evicts the least recently used
     * typeface.
     */
    private static final LruCache<String, Typeface> fontCache = new LruCache<>(5);

    private static String fontFileFor(int typefaceId) {
        switch (typefaceId) {
            case TYPEFACE_LIGHT:
                return LATO_LIGHT_PATH;
            case TYPEFACE_BOLD:
                return LATO_BOLD_PATH;
            case TYPEFACE_REGULAR:
                return LATO_REGULAR_PATH;
            case TYPEFACE_ITALIC:
                return LATO_ITALIC_PATH;

            case TYPEFACE_MUSEOSANS_500:
                return MUSEOSANS_500_PATH;
            case TYPEFACE_MUSEOSANS_BOLD:
                return MUSEOSANS_BOLD_PATH;
            case TYPEFACE_MUSEOSANS_900:
                return MUSEOSANS_900_PATH;
            case TYPEFACE_MUSEOSANS_ITALIC:
                return MUSEOSANS_ITALIC_PATH;
            case TYPEFACE_MUSEOSANS_BOLD_ITALIC:
                return MUSEOSANS_BOLD_ITALIC_PATH;
            // TYPEFACE_MUSEOSANS_REGULAR, TYPEFACE_MUSEOSANS_300 and any unknown id all resolve
            // here to the MuseoSans regular file.
            default:
                return MUSEOSANS_DEFAULT_PATH;
        }
    }

    @SuppressWarnings("all")
    public static void clearCache() {
        fontCache.evictAll();
    }

    @SuppressWarnings("all")
    public static Typeface get(AssetManager assets, int typefaceId) {
        // Check, create and read happen under one lock on the cache, so two threads asking for the
        // same uncached path do not both build it.
        synchronized (fontCache) {
            String fontFile = fontFileFor(typefaceId);
            if (fontCache.get(fontFile) == null) {
                Typeface typeface = Typeface.createFromAsset(assets, fontFile);
                fontCache.put(fontFile, typeface);
            }
            return fontCache.get(fontFile);
        }
    }
}
