/*
 * Static helpers that read and write string and boolean values in the app's single preferences
 * file. Each call fetches the SharedPreferences afresh from the given Context, and writes go
 * through apply.
 */
package com.quaneria.glia.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All values live in one file, Constants.PREFERENCES_NAME, opened with MODE_PRIVATE.
 */
public class Preferences {
    public static void setStringPreference(Context context, String key, String value) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;
        settings = context.getSharedPreferences(Constants.PREFERENCES_NAME, Context.MODE_PRIVATE);
        editor = settings.edit();
        editor.putString(key, value);
        // apply updates the in-memory values at once and writes to disk in the background,
        // reporting no failure.
        editor.apply();
    }

    public static void setBooleanPreference(Context context, String key, Boolean value) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;
        settings = context.getSharedPreferences(Constants.PREFERENCES_NAME, Context.MODE_PRIVATE);
        editor = settings.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static String getStringPreference(Context context, String key) {
        SharedPreferences settings;
        settings = context.getSharedPreferences(Constants.PREFERENCES_NAME, Context.MODE_PRIVATE);
        // A missing key yields the text "N/A", not null; a key that holds a non-string value
        // throws ClassCastException.
        return settings.getString(key, "N/A");
    }

    public static Boolean getBooleanPreference(Context context, String key) {
        SharedPreferences settings;
        settings = context.getSharedPreferences(Constants.PREFERENCES_NAME, Context.MODE_PRIVATE);
        // A missing key reads as false.
        return settings.getBoolean(key, false);
    }

    public static void clear(Context context) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = context.getSharedPreferences(Constants.PREFERENCES_NAME, Context.MODE_PRIVATE);
        editor = settings.edit();
        // Removes every stored key at once, including any login flag and saved profile fields.
        editor.clear();
        editor.apply();
    }
}
