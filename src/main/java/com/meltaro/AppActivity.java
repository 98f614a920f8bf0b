/*
 * Prepares the favourites database when the activity is created and, instead of finishing on back,
 * shows an ExitAlert confirmation.
 */
package com.meltaro;

import android.app.Activity;
import android.os.Bundle;

import com.meltaro.dialogs.ExitAlert;
import com.meltaro.storage.DBConnection;

import java.io.IOException;

/**
 * The app's start: makes the favourites database ready, and asks before closing on back.
 */
public class AppActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			new DBConnection(this).createDataBase();
		} catch (IOException e) {
			// A failed preparation is only printed, so the activity still starts.
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		new ExitAlert(this);
	}
}
