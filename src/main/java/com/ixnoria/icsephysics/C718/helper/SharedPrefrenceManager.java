package com.ixnoria.icsephysics.C718.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Reads and writes the chosen class in the private "user_pref" file. Each instance opens its own
 * handle on that file.
 */
public class SharedPrefrenceManager {

    private Context context;

    private static final String USER_PREFERENCE_FILE = "user_pref";
    private static final String CLASS_PREF = "class";

    SharedPreferences sharedPreferences, userSharedPreferences;
    String TAG = "SavePref";
    boolean result = false;
    private String res = "";

    public SharedPrefrenceManager(Context context) {
        this.context = context;
        userSharedPreferences = context.getSharedPreferences(USER_PREFERENCE_FILE, Context.MODE_PRIVATE);

    }

    void printlog(String s) {
        Log.i(TAG, s);
    }


    /**
     * Store class in preferences
     *
     * @param class_name name of class
     */
    public void setClassPref(String class_name) {
        // Save class With File Name ans class
        SharedPreferences.Editor editor = userSharedPreferences.edit();
        editor.putString(CLASS_PREF, class_name);
        // commit() writes synchronously. Its success flag is kept in result but not returned to
        // the caller.
        result = editor.commit();
    }


    /**
     * Get class from preferences
     *
     * @return name of class as string;
     */
    public String getClassPref() {
        // Returns an empty string, not null, when no class was stored yet.
        return userSharedPreferences.getString(CLASS_PREF, "");
    }

}
