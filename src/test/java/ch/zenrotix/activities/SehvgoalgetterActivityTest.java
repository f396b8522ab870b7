/*
 * Builds the welcome screen, checks its text and that it starts AccountsActivity, then sends
 * UPDATE_UI_INTENT with Status 1 and checks that the activity stored CONNECTED under
 * CONNECTION_STATUS.
 */
package ch.zenrotix.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import ch.zenrotix.AccountsActivity;
import ch.zenrotix.R;
import ch.zenrotix.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The welcome screen opens the accounts screen while disconnected and stores the broadcast status. */
@RunWith(RobolectricTestRunner.class)
public class SehvgoalgetterActivityTest {

	@Test
	public void welcomeScreenStoresConnectedStatus() {
		SehvgoalgetterActivity activity = Robolectric.buildActivity(SehvgoalgetterActivity.class).setup().get();
		assertEquals(activity.getString(R.string.welcome_text),
				((TextView) activity.findViewById(R.id.welcome_text)).getText().toString());
		assertEquals(AccountsActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// With Status 1 in this broadcast, the stored connection status must become CONNECTED.
		activity.sendBroadcast(new Intent(Util.UPDATE_UI_INTENT).putExtra("AccountName", "fan@example.com")
				.putExtra("Status", 1));
		// Robolectric hands broadcasts to receivers through the main looper, so idling it runs the
		// receiver before the check.
		shadowOf(getMainLooper()).idle();
		assertEquals(Util.CONNECTED, Util.getSharedPreferences(activity).getString(Util.CONNECTION_STATUS, null));
	}
}
