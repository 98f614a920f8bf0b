/*
 * Wraps Log.d with one fixed tag, the app name, behind the Constants.DEBUG switch.
 */
package com.meltaro.utility;

import android.util.Log;

import com.meltaro.config.Constants;

/**
 * Log helper: messages are written only while Constants.DEBUG is true.
 */
public class L {

	private static final String TAG = Constants.APP_NAME;

	public static void debug(String message) {
		if(Constants.DEBUG)
			Log.d(TAG, message);
	}
}
