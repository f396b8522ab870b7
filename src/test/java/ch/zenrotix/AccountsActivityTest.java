package ch.zenrotix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import ch.zenrotix.activities.MainActivity;
import ch.zenrotix.server.RegistrationInfo;

import com.google.android.gcm.GCMRegistrar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** Connecting a Google account to the cloud (GCM and backend stand-ins) and disconnecting it. */
@RunWith(RobolectricTestRunner.class)
public class AccountsActivityTest {
	/**
	 * The current test's Robolectric application, used for accounts, preferences, notifications
	 * and broadcasts.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void connectsTheChosenAccountAndDisconnects() {
		addAccounts("anna@example.com", "ben@example.com");
		// The main screen opens the accounts screen on first run and stays alive to store the status.
		MainActivity main = Screens.startMainActivity();

		AccountsActivity accounts = openAccounts(main);
		ListView list = (ListView) accounts.findViewById(R.id.select_account);
		assertEquals(2, list.getCount());
		list.performItemClick(null, 1, 1);
		accounts.findViewById(R.id.connect).performClick();
		// The connect click only asks for the GCM intent service to start, so the test runs the
		// service here before it waits for the status.
		Screens.runGcmIntentService();
		Screens.waitFor(() -> Util.CONNECTED.equals(Util.getSharedPreferences(app).getString(Util.CONNECTION_STATUS, null)));
		String registrationId = GCMRegistrar.getRegistrationId(app);
		assertEquals("ben@example.com", RegistrationInfo.registered(registrationId).getAccountName2());
		// The connected message is expected under notification id 0.
		Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
		assertEquals("Connected to the cloud as ben@example.com", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		// Drawer entry 15 opens the accounts screen, now offering to disconnect.
		Screens.openDrawerEntry(main, 15);
		// The drawer tap started a new accounts screen, and openAccounts builds it from that
		// intent.
		openAccounts(main).findViewById(R.id.disconnect).performClick();
		Screens.runGcmIntentService();
		Screens.waitFor(() -> Util.DISCONNECTED.equals(Util.getSharedPreferences(app).getString(Util.CONNECTION_STATUS, null)));
		assertNull(RegistrationInfo.registered(registrationId));
	}

	@Test
	public void refusedRegistrationEndsInErrorAndStaysDisconnected() {
		Screens.standIns().route("backend.test", exchange -> {
			exchange.sendResponseHeaders(503, -1);
			exchange.close();
		});
		addAccounts("anna@example.com");
		// The main screen is built directly here, because startMainActivity would call standIns
		// and route backend.test to Backend once more.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

		openAccounts(main).findViewById(R.id.connect).performClick();
		Screens.runGcmIntentService();
		Screens.waitFor(() -> Util.DISCONNECTED.equals(Util.getSharedPreferences(app).getString(Util.CONNECTION_STATUS, null)));
		Intent update = null;
		// The loop keeps the last UPDATE_UI_INTENT broadcast, so the status checked is the final
		// one sent; if none was sent, update stays null and the assertion below throws a
		// NullPointerException.
		for (Intent broadcast : shadowOf(app).getBroadcastIntents()) {
			if (Util.UPDATE_UI_INTENT.equals(broadcast.getAction())) {
				update = broadcast;
			}
		}
		// getIntExtra returns 0 when the extra is absent, so a missing Status fails the comparison
		// with 3.
		assertEquals(3, update.getIntExtra("Status", 0));
	}

	private void addAccounts(String... names) {
		for (String name : names) {
			// Each name becomes an account of type com.google in Robolectric's shadow
			// AccountManager, and the first test expects both accounts in the screen's list.
			shadowOf(AccountManager.get(app)).addAccount(new Account(name, "com.google"));
		}
	}

	private static AccountsActivity openAccounts(MainActivity main) {
		// getNextStartedActivity removes the intent it returns, so each call yields the next start
		// after the previous call; for this reason the second openAccounts follows
		// openDrawerEntry.
		Intent intent = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(AccountsActivity.class, intent).setup().get();
	}
}
