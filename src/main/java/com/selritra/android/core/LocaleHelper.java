/*
 * Stores the chosen language tag in the default shared preferences and applies it to the app.
 * Applying it sets the process default Locale and updates the context's resource configuration. It
 * returns a context created from that configuration. Both onAttach overloads read the saved tag,
 * falling back to a default when none is saved, and then pass it through setLocale. Because of
 * this, the tag is written back to preferences on every attach.
 */
package com.selritra.android.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.preference.PreferenceManager;

import java.util.Locale;

public class LocaleHelper {

    private static final String SELECTED_LANGUAGE_KEY = "LocaleHelper.SELECTED_LANGUAGE";
    public static final String DEFAULT_LANGUAGE = "en-US";
    /**
     * Falls back to DEFAULT_LANGUAGE when no tag is saved, so a first run saves and applies en-US.
     */
    public static Context onAttach(Context context) {
        String lang = getLanguage(context);
        return setLocale(context, lang);
    }

    public static Context onAttach(Context context, String defaultLanguage) {
        String lang = getSavedLanguage(context, defaultLanguage);
        return setLocale(context, lang);
    }

    private static String getSavedLanguage(Context context, String defaultLang) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString(SELECTED_LANGUAGE_KEY, defaultLang);
    }

    private static void saveLanguage(Context context, String language) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(SELECTED_LANGUAGE_KEY, language);
        // apply() writes to disk in the background, but a later getString in the same process
        // already sees the new value.
        editor.apply();
    }

    private static Context applyLocale(Context context, String language) {
        // Parses a language tag such as en-US into language en and region US.
        Locale locale = Locale.forLanguageTag(language);
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        Context finalContext = context.createConfigurationContext(configuration);
        // Besides creating the new context, this also changes the original context's resources, so
        // code that keeps the old context still sees the new locale.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        return finalContext;
    }

    public static String getLanguage(Context context) {
        return getSavedLanguage(context, DEFAULT_LANGUAGE);
    }

    public static Context setLocale(Context context, String language) {
        saveLanguage(context, language);
        return applyLocale(context, language);
    }
}
