/*
 * Reads and writes string values in one private SharedPreferences file whose name is derived from
 * APP_NAME, so every instance, whichever constructor made it, sees the same data. The constructors
 * differ only in which object opens the file.
 */
package com.meltaro.storage;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceActivity;

import com.meltaro.config.Constants;

/**
 * Class to store the APPLICATION preferences in a shared preferences
 * (PRIVATE to the app only)
 */
public class Preferences {
  
  private Activity activity = null;
  private Context context = null;
  private SharedPreferences prefsPrivate;
  
  public static final String PREFS_PRIVATE = Constants.APP_NAME+"_PREFS_PRIVATE";

  public Preferences(Activity activity) {
    this.activity = activity;
    prefsPrivate = 
        this.activity.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
  }

  public Preferences(Context context) {
    this.context = context;
    prefsPrivate = 
        this.context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
  }

  public Preferences(PreferenceActivity preferenceActivity) {
	this.activity = preferenceActivity;
	prefsPrivate = 
        this.activity.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
  }
  
  /**
   * Returns defaultValue when the key has never been stored.
   */
  public String getValue(String key, String defaultValue) {
    return prefsPrivate.getString(key, defaultValue);
  }
  
  public void putValue(String key, String value) {
	
	SharedPreferences.Editor ed = prefsPrivate.edit();
	ed.putString(key, value);
	// commit() writes to storage synchronously on the calling thread.
	ed.commit();
  }
}
