/*
 * Wraps one string entry of the owner's SharedPreferences under a non-empty key, caching the value
 * after the first read.
 */
package app.measurement;

import android.content.SharedPreferences;

import common.Preconditions;

public final class StringPref {

    public final String key;

    public final PreferenceHost owner;
    public String value;
    public boolean loaded;

    public StringPref(PreferenceHost owner, String key) {
        this.owner = owner;
        Preconditions.checkNotEmpty(key);
        this.key = key;
    }

    public final String getValue() {
        // The first call reads once and caches the result, even a null one. Later changes made
        // other than through setValue are not seen.
        if (!loaded) {
            loaded = true;
            value = owner.getSharedPreferences().getString(key, null);
        }
        return value;
    }

    public final void setValue(String value) {
        SharedPreferences.Editor edit = owner.getSharedPreferences().edit();
        edit.putString(key, value);
        // apply writes asynchronously, so the cached value is updated at once to keep getValue in
        // step.
        edit.apply();
        this.value = value;
    }
}
