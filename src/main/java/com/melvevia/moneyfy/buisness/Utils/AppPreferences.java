/*
 * Wraps two private SharedPreferences files: MONEYFY for ordinary values, and MONEYFY_NON_REMOVAL
 * for the first-launch flag and setPermanent keys, which clearSharedPrefs leaves in place. One
 * editor per file is created in the constructor and reused for the object's life. Every write
 * calls commit, which blocks the calling thread until the write completes. Setters other than
 * setFirstTimeLaunch return this, so calls can be chained. Getters return a fixed default for a
 * missing key: empty string, 0, false, or true for isFirstTimeLaunch.
 */
package com.melvevia.moneyfy.buisness.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.melvevia.moneyfy.buisness.R;

public class AppPreferences {

    // Shared Preferences reference
    SharedPreferences pref;
    /**
     * Kept in a separate file so its values survive clearSharedPrefs, which only clears pref.
     */
    SharedPreferences prefNonRemoval;
    // Editor reference for Shared preferences
    SharedPreferences.Editor editor;
    SharedPreferences.Editor editornonRemoval;
    // Context
    Context _context;
    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    // Sharedpref file name
    private static final String PREF_NAME = "MONEYFY";
    private static final String PREF_NAME_NON_REMOVAL = "MONEYFY_NON_REMOVAL";
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";

    // Constructor
    public AppPreferences(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        prefNonRemoval = _context
                    .getSharedPreferences(PREF_NAME_NON_REMOVAL, PRIVATE_MODE);
        editor = pref.edit();
        editornonRemoval = prefNonRemoval.edit();
    }

    public boolean isFirstTimeLaunch() {
        // Defaults to true, so a fresh install counts as a first launch until false is stored.
        return prefNonRemoval.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        editornonRemoval.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        editornonRemoval.commit();
    }

    public AppPreferences setPermanent(String key, String value) {
        editornonRemoval.putString(key, value);
        editornonRemoval.commit();
        return this;
    }

    public String getPermanent(String key) {
        // A missing key yields "" rather than null.
        return prefNonRemoval.getString(key, "");
    }

    /*
     * 		Set the value of key
     *
     * */
    public AppPreferences set(String key, String value) {
        editor.putString(key, value);
        editor.commit();
        return this;
    }

    /*
     * 		Get the value of key
     *
     * */
    public String get(String key) {
        return pref.getString(key, "");
    }

    public AppPreferences set(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
        return this;
    }

    public AppPreferences set(String key, long value) {
        editor.putLong(key, value);
        editor.commit();
        return this;
    }

    public int getInt(String key) {
        // A stored 0 and a missing key both return 0, so callers cannot tell them apart.
        return pref.getInt(key, 0);
    }

    public long getlong(String key) {
        return pref.getLong(key, 0);
    }

    public AppPreferences setBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
        return this;
    }

    public void removeKey(String key) {
        editor.remove(key);
        editor.commit();
    }

    public boolean getBoolean(String key) {
        return pref.getBoolean(key, false);
    }

    /**
     * Only MONEYFY is cleared; the non-removal file and its first-launch flag are untouched.
     */
    public void clearSharedPrefs() {
        editor.clear();
        editor.commit();
    }

    public String getSession() {
        // The key name is read from the session_key string resource on each call, so getSession
        // and setSession use the same key.
        return pref.getString(_context.getResources().getString(R.string.session_key), "");
    }

    public AppPreferences setSession(String value) {
        editor.putString(_context.getResources().getString(R.string.session_key), value);
        editor.commit();
        return this;
    }

}
