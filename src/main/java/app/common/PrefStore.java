/*
 * Reads and writes string and int values in the app's default SharedPreferences. Each put writes
 * synchronously, so a value is readable through any other PrefStore as soon as put returns.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's preferences, kept in its default SharedPreferences
 */
public class PrefStore {
    private SharedPreferences prefs;

    public PrefStore(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // commit, not apply, finishes the write before returning, and the tests read the value
        // back right away.
        prefs.edit().putString(key, value).commit();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).commit();
    }
}
