package com.melvevia.moneyfy.buisness.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.melvevia.moneyfy.buisness.R;

/**
 * Wraps two preference files. PREF_NAME is wiped by clearSharedPrefs. PREF_NAME_NON_REMOVAL is
 * never cleared here, so the first-launch flag and permanent values survive a clear.
 */
public class AppPreferences {

    // Shared Preferences reference
    SharedPreferences pref;
    SharedPreferences prefNonRemoval;
    // Editor reference for Shared preferences
    SharedPreferences.Editor editor;
    SharedPreferences.Editor editornonRemoval;
    // Context
    Context _context;
    // Shared pref mode
    int PRIVATE_MODE = 0;
    // Sharedpref file name
    private static final String PREF_NAME = "MONEYFY";
    private static final String PREF_NAME_NON_REMOVAL = "MONEYFY_NON_REMOVAL";
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";

    // Constructor
    public AppPreferences(Context context) {
        this._context = context;
        // Mode 0 is Context.MODE_PRIVATE.
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        prefNonRemoval = _context
                    .getSharedPreferences(PREF_NAME_NON_REMOVAL, PRIVATE_MODE);
        editor = pref.edit();
        editornonRemoval = prefNonRemoval.edit();
    }

    public boolean isFirstTimeLaunch() {
        // Defaults to true, so a fresh install counts as a first launch until
        // setFirstTimeLaunch(false) is called.
        return prefNonRemoval.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        editornonRemoval.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        // commit writes synchronously: the value is stored before return, and the calling thread
        // blocks meanwhile.
        editornonRemoval.commit();
    }

    public AppPreferences setPermanent(String KEY, String VALUE) {
        editornonRemoval.putString(KEY, VALUE);
        editornonRemoval.commit();
        return this;
    }

    public String getPermanent(String KEY) {
        // A missing key reads as "", never null.
        return prefNonRemoval.getString(KEY, "");
    }

    /*
     * 		Set the value of key
     *
     * */
    public AppPreferences set(String KEY, String VALUE) {
        editor.putString(KEY, VALUE);
        editor.commit();
        return this;
    }

    /*
     * 		Get the value of key
     *
     * */
    public String get(String KEY) {
        return pref.getString(KEY, "");
    }

    public AppPreferences set(String KEY, int VALUE) {
        editor.putInt(KEY, VALUE);
        editor.commit();
        return this;
    }

    public AppPreferences set(String KEY, long VALUE) {
        editor.putLong(KEY, VALUE);
        editor.commit();
        return this;
    }

    /**
     * A missing key reads as 0, which can't be told apart from a stored 0.
     */
    public int getInt(String KEY) {
        return pref.getInt(KEY, 0);
    }

    public long getlong(String KEY) {
        return pref.getLong(KEY, 0);
    }

    public AppPreferences setBoolean(String KEY, boolean VALUE) {
        editor.putBoolean(KEY, VALUE);
        editor.commit();
        return this;
    }

    public void removeKey(String key) {
        editor.remove(key);
        editor.commit();
    }

    public boolean getBoolean(String KEY) {
        return pref.getBoolean(KEY, false);
    }

    /**
     * Clears only PREF_NAME. Permanent values and the first-launch flag stay.
     */
    public void clearSharedPrefs() {
        editor.clear();
        editor.commit();
    }

    public String getSession() {
        // The key name comes from a string resource, so setSession must use the same resource.
        return pref.getString(_context.getResources().getString(R.string.session_key), "");
    }

    public AppPreferences setSession(String VALUE) {
        editor.putString(_context.getResources().getString(R.string.session_key), VALUE);
        editor.commit();
        return this;
    }

}
