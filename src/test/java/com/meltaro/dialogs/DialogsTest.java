/*
 * Robolectric tests that drive ExitAlert and each AppAlert constructor form against a launched
 * AppActivity. Every dialog is shown by its constructor alone, so shown() fetches it as the latest
 * alert. Anonymous subclasses override the listener methods to append to calls, and click()
 * presses a button and drains the main looper so those listeners have run before the list is
 * checked against the exact sequence expected.
 */
package com.meltaro.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.meltaro.AppActivity;
import com.meltaro.AppActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

	private AppActivity activity;
	/** What the listeners were called with, in order. */
	private final List<String> calls = new ArrayList<>();

	@Before
	public void start() {
		activity = AppActivityTest.launch();
	}

	private static AlertDialog shown() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Runs work posted by the click, such as dismissal and listener calls, before the test
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Job 2: back shows ExitAlert; No calls cancelClickListener and the app stays. */
	@Test
	public void backAsksBeforeClosing() {
		activity.onBackPressed();
		ShadowAlertDialog exit = shadowOf(shown());
		assertEquals("Lip Makeup Idea", exit.getTitle());
		assertEquals("Confirm to close application?", exit.getMessage());
		// Not cancelable, so back or a touch outside cannot dismiss it; the user must press a
		// button.
		assertFalse(exit.isCancelable());
		click(shown(), AlertDialog.BUTTON_NEGATIVE);
		assertFalse(shown().isShowing());
		// No only dismisses the dialog; the activity is not finishing afterwards.
		assertFalse(activity.isFinishing());

		// The first check used the stock listener; this subclass records that No reaches
		// cancelClickListener.
		new ExitAlert(activity) {
			public void cancelClickListener() { calls.add("cancel"); }
		};
		click(shown(), AlertDialog.BUTTON_NEGATIVE);
		assertEquals(Arrays.asList("cancel"), calls);
	}

	/** Job 3: a message under the app name; OK calls okClickListener(). */
	@Test
	public void message() {
		new AppAlert(activity, "Saved") {
			public void okClickListener() { calls.add("ok"); }
		};
		ShadowAlertDialog alert = shadowOf(shown());
		assertEquals(AppAlert.APP_NAME, alert.getTitle());
		assertEquals("Saved", alert.getMessage());
		assertFalse(alert.isCancelable());
		click(shown(), AlertDialog.BUTTON_POSITIVE);

		new AppAlert(activity, "Saved", "Text") {
			public void okClickListener() { calls.add("ok"); }
		};
		// The three-argument form adds no custom view and, unlike the two-argument form, can be
		// cancelled.
		assertNull(shadowOf(shown()).getView());
		assertTrue(shadowOf(shown()).isCancelable());
		click(shown(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("ok", "ok"), calls);
	}

	/** Job 4: a padded numeric field of at most 5 digits; OK hands its text on. */
	@Test
	public void numberEntry() {
		// Seven typed digits come back as 12345, showing the field keeps at most 5; empty text is
		// passed on as an empty string.
		for (String typed : new String[] { "1234567", "" }) {
			new AppAlert(activity, "Item number?", AppAlert.TYPE_INPUT_NUMBER) {
				public void okClickListener(String sNo) { calls.add(sNo); }
			};
			LinearLayout box = (LinearLayout) shadowOf(shown()).getView();
			// The field sits in a LinearLayout padded 20 on the left and right.
			assertEquals(20, box.getPaddingLeft());
			assertEquals(20, box.getPaddingRight());
			EditText field = (EditText) box.getChildAt(0);
			assertEquals(InputType.TYPE_CLASS_NUMBER, field.getInputType());
			field.setText(typed);
			click(shown(), AlertDialog.BUTTON_POSITIVE);
		}
		assertEquals(Arrays.asList("12345", ""), calls);
	}

	/** Job 5: Yes calls okClickListener(), No cancelClickListener(); neither form can be cancelled. */
	@Test
	public void yesNoConfirm() {
		new AppAlert(activity, "Delete", "Remove this look?", true) {
			public void okClickListener() { calls.add("ok"); }
			public void cancelClickListener() { calls.add("cancel"); }
		};
		// With a title argument, the title is the app name, a space, a colon, a space and that
		// title.
		assertEquals("Lip Makeup Idea : Delete", shadowOf(shown()).getTitle());
		assertFalse(shadowOf(shown()).isCancelable());
		click(shown(), AlertDialog.BUTTON_POSITIVE);

		new AppAlert(activity, "Remove this look?", true) {
			public void okClickListener() { calls.add("ok"); }
			public void cancelClickListener() { calls.add("cancel"); }
		};
		// Without one, the title is the app name alone.
		assertEquals(AppAlert.APP_NAME, shadowOf(shown()).getTitle());
		assertFalse(shadowOf(shown()).isCancelable());
		click(shown(), AlertDialog.BUTTON_NEGATIVE);
		assertEquals(Arrays.asList("ok", "cancel"), calls);
	}

	/** Job 6: a tap hands its index to okClickListener(int); back calls cancelClickListener(). */
	@Test
	public void choiceList() {
		String[] shades = { "Coral", "Nude", "Berry" };
		// Builds the same list twice: the first pass picks an item, the second leaves by back.
		for (int i = 0; i < 2; i++) {
			new AppAlert(activity, "Shade", shades) {
				public void okClickListener(int sNo) { calls.add("item " + sNo); }
				public void cancelClickListener() { calls.add("cancel"); }
			};
			assertEquals("Shade", shadowOf(shown()).getTitle());
			assertEquals(Arrays.asList(shades), Arrays.asList(shadowOf(shown()).getItems()));
			// Index 2 is Berry; the listener gets the index, not the text.
			if (i == 0)
				shadowOf(shown()).clickOnItem(2);
			else
				shown().onBackPressed();
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(Arrays.asList("item 2", "cancel"), calls);
	}
}
