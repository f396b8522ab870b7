package ch.zenrotix.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.Preference;
import android.widget.ListAdapter;
import android.widget.ListView;

import ch.zenrotix.MySharedPreferences;
import ch.zenrotix.R;
import ch.zenrotix.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The preferences screen from the drawer stores what MySharedPreferences reads. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesActivityTest {

	@Test
	public void followedTeamAndGoalsSwitchAreStored() {
		MainActivity main = Screens.startMainActivity();
		shadowOf(main).getNextStartedActivity(); // the accounts screen of the first run
		Screens.openDrawerEntry(main, 14);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(PreferencesActivity.class.getName(), intent.getComponent().getClassName());
		PreferencesActivity activity = Robolectric.buildActivity(PreferencesActivity.class, intent).setup().get();

		// Follow HC Lugano (101150) in NL A: pick it in the list's dialog.
		click(activity, activity.getString(R.string.pref_nla_team));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getListView().performItemClick(null, 2, 2);
		shadowOf(getMainLooper()).idle();
		assertTrue(MySharedPreferences.receiveNotificationsForTeamId(activity, "101150", "1"));
		assertFalse(MySharedPreferences.receiveNotificationsForTeamId(activity, "101151", "1"));

		assertTrue(MySharedPreferences.receiveGoals(activity));
		click(activity, activity.getString(R.string.receive_goals_notifications));
		assertFalse(MySharedPreferences.receiveGoals(activity));
	}

	/** Taps the row of the preference with this key (a list's dialog is shown once the looper ran). */
	private static void click(PreferencesActivity activity, String key) {
		Preference preference = activity.findPreference(key);
		ListView list = activity.getListView();
		ListAdapter rows = list.getAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			if (rows.getItem(i) == preference) {
				list.performItemClick(null, i, i);
			}
		}
		shadowOf(getMainLooper()).idle();
	}
}
