/*
 * Robolectric tests of DBConnection and Preferences on a launched AppActivity, whose startup has
 * already created the database. After a failed statement errorMsg holds the SQLite error text and
 * after a success it is empty, while countRecords gives -1 on failure. Preferences built from
 * different contexts share one private file.
 */
package com.meltaro.storage;

import static com.meltaro.storage.DBConnection.TABLE_FAVORITES;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.preference.PreferenceActivity;

import com.meltaro.AppActivity;
import com.meltaro.AppActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

	private AppActivity activity;
	private DBConnection db;

	@Before
	public void start() {
		activity = AppActivityTest.launch();
		db = new DBConnection(activity);
	}

	/** Job 7: a later run finds the file and creates tblFavorites again when it was dropped. */
	@Test
	public void createDataBaseRestoresDroppedTable() throws Exception {
		db.open();
		// Drops the table but leaves the database file, so createDataBase must restore the table
		// rather than stop at an existing file.
		assertTrue(db.executeUpdate("drop table " + TABLE_FAVORITES));
		assertFalse(db.isTableExists("'" + TABLE_FAVORITES + "'", false));
		// Closed first so that createDataBase starts from a closed connection, as on a later app
		// run.
		db.close();
		db.createDataBase();
		assertTrue(db.isTableExists("'" + TABLE_FAVORITES + "'", true));
	}

	/** Jobs 8 and 9: statements run, rows are counted, and failures leave their error text. */
	@Test
	public void executeAndCount() {
		db.open();
		assertFalse(db.executeUpdate("insert into tblMissing values (1)"));
		assertTrue(db.errorMsg.contains("no such table"));
		for (String image : new String[] { "a", "b", "c" })
			assertTrue(db.executeUpdate("insert into " + TABLE_FAVORITES + " (ImageResourceID) values ('" + image + "')"));
		// A success clears the error text left by the failed insert above.
		assertEquals("", db.errorMsg);

		assertNull(db.executeQuery("select * from tblMissing"));
		assertTrue(db.errorMsg.contains("no such table"));
		Cursor rows = db.executeQuery("select ImageResourceID from " + TABLE_FAVORITES + " order by ID");
		assertEquals("", db.errorMsg);
		assertEquals(3, rows.getCount());
		rows.moveToLast();
		assertEquals("c", rows.getString(0));
		rows.close();

		assertEquals(3, db.countRecords(TABLE_FAVORITES));
		// IDs start at 1 in the table fresh from launch, so ID > 1 keeps rows 2 and 3.
		assertEquals(2, db.countRecords(TABLE_FAVORITES, "ID > 1"));
		// A blank condition counts all rows, as if none were given.
		assertEquals(3, db.countRecords(TABLE_FAVORITES, " "));
		assertEquals(-1, db.countRecords("tblMissing"));
	}

	/** Job 10: true only when exactly one table matches; reopen opens the database itself. */
	@Test
	public void isTableExists() {
		assertTrue(db.isTableExists("'" + TABLE_FAVORITES + "'", true));
		assertFalse(db.isTableExists("'tblMissing'", false));
		// Two quoted names match two tables, and anything other than exactly one match is false.
		assertFalse(db.isTableExists("'" + TABLE_FAVORITES + "','android_metadata'", false));
	}

	/** A settings screen, as the app's would extend PreferenceActivity. */
	public static class Settings extends PreferenceActivity { }

	/** Job 11: every instance shares one private file; a key never stored gives the default. */
	@Test
	public void preferencesAreShared() {
		PreferenceActivity settings = Robolectric.buildActivity(Settings.class).create().get();
		new Preferences(activity).putValue("shade", "coral");
		assertEquals("coral", new Preferences(activity.getApplicationContext()).getValue("shade", "none"));
		assertEquals("coral", new Preferences(settings).getValue("shade", "none"));
		assertEquals("none", new Preferences(activity).getValue("gloss", "none"));
		// The file is the app name plus _PREFS_PRIVATE, opened in mode 0, MODE_PRIVATE.
		assertEquals("coral", activity.getSharedPreferences("Lip Makeup Idea_PREFS_PRIVATE", 0).getString("shade", null));
	}
}
