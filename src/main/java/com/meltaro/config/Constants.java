package com.meltaro.config;

/**
 * Changing APP_NAME renames both the database file and the preferences file, so previously stored
 * data is no longer found.
 */
public class Constants {
	
	/** Flag for enabling / disabling logs/debug messages */
	public static final boolean DEBUG = true;
	
	/**
	 *  Application name is used in more places. 
	 *  Note: This app name has reference value to
	 *  1. Preferences.PREFS_PRIVATE, 
	 *  2. Database name.
	 */
	public static final String APP_NAME = "Lip Makeup Idea";
	
	/** E-mail address for crash reports */
	public static final String CRASH_REPORT_EMAIL_ID = "crashreports@mail.example";
}
