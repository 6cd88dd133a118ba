package app.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

/**
 * Reads a value that another installed app keeps in its default SharedPreferences
 */
public abstract class AdDeviceId {

    /**
     * Returns the value the app packageName keeps under key, or null when that app or the value
     * is absent.
     */
    public static String getValue(Context context, String packageName, String key) {
        try {
            // A package that is not installed throws NameNotFoundException and gives null. A key
            // the app never stored also gives null, through getString's default.
            Context packageContext = context.createPackageContext(packageName, 0);
            return PreferenceManager.getDefaultSharedPreferences(packageContext).getString(key, null);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
