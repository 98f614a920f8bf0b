/*
 * Robolectric test that opens the app through its launcher intent and checks that startup leaves
 * both the database file and the favourites table behind; its launch helper is shared by the
 * dialog and storage tests, so each of them starts from a fully set-up AppActivity.
 */
package com.meltaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.meltaro.storage.DBConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	/** Starts AppActivity from the launcher intent of com.meltaro, as a launcher does. */
	public static AppActivity launch() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.meltaro");
		return Robolectric.buildActivity(AppActivity.class, launch).setup().get();
	}

	/** Job 1: the launcher intent opens AppActivity, which makes the favourites database ready. */
	@Test
	public void launcherStartsAppActivityWithDatabase() {
		AppActivity activity = launch();
		assertEquals(AppActivity.class.getName(), activity.getIntent().getComponent().getClassName());
		assertTrue(activity.getDatabasePath("Lip Makeup Idea").exists());
		// The table name goes in already wrapped in single quotes, the same form StorageTest uses.
		assertTrue(new DBConnection(activity).isTableExists("'" + DBConnection.TABLE_FAVORITES + "'", true));
	}
}
