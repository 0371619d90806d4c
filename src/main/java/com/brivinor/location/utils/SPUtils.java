/*
 * Reads and writes single settings in the app-private config preferences through the application
 * context. Because of that, any class can call it, not only a screen.
 */
package com.brivinor.location.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivinor.location.BasicApp;

/** A Boolean default reads a Boolean, any other a String. */
public class SPUtils {
    private static SharedPreferences preferences() {
        return BasicApp.getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /**
     * The default must be the same kind the key was written with: a key stored as a Boolean but
     * read with a String default makes getString throw ClassCastException.
     */
    public static Object getParam(String key, Object defaultObject) {
        if (defaultObject instanceof Boolean) {
            return preferences().getBoolean(key, (Boolean) defaultObject);
        }
        // Other defaults are turned to text, so getParam(k, 5) returns the String "5" when the key
        // is absent, and a null default comes back as the text null.
        return preferences().getString(key, String.valueOf(defaultObject));
    }

    public static void setParam(String key, Object object) {
        if (object instanceof Boolean) {
            // apply() writes to disk later, but the in-memory value is visible to the next
            // getParam at once.
            preferences().edit().putBoolean(key, (Boolean) object).apply();
        } else {
            preferences().edit().putString(key, String.valueOf(object)).apply();
        }
    }
}
