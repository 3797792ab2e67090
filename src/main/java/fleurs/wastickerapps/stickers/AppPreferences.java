/*
 * Wraps one private SharedPreferences file named "app_preferences" with int and string getters and
 * setters. Writes use apply(), so a get right after a put already sees the new value while the
 * disk write finishes in the background.
 */
package fleurs.wastickerapps.stickers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings. An unset int reads as 0 and an unset string as "".
 */
public class AppPreferences {

    private final SharedPreferences preferences;

    public AppPreferences(Context context) {
        preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    public int getInt(String key) {
        // A stored 0 reads the same as a key that was never written.
        return preferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
