/*
 * Checks how the GCM intent service turns push messages into notifications. deliver broadcasts a
 * message as GCM would and then runs the service. The test sets the followed team, the ringtone
 * and the next notification id, then delivers a goal, a ping, a goal for an unfollowed team, a
 * goal with goal notifications turned off, and plain text. Notifications build up in one shadow
 * NotificationManager, so the counts depend on the order of the deliveries.
 */
package ch.zenrotix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ch.zenrotix.activities.GoalDetailsActivity;

import java.net.URLEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** Push messages that GCM delivers to the app's GCM intent service become notifications. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

	/**
	 * Home team id 101150 matches the team_101150 preference the test sets, and the test expects
	 * HC Lugano and EV Zug as the names for these two ids.
	 */
	public static final String GOAL = "{\"type\":\"GOAL\",\"leagueid\":\"1\",\"hometeamid\":\"101150\",\"awayteamid\":\"101144\","
			+ "\"time\":\"45:10\",\"score\":\"2:1\",\"isHome\":true,\"striker\":\"Muster Hans\",\"assist1\":\"Meier Urs\",\"assist2\":\"\"}";

	/** Plays the GCM service's part: the message reaches the app as GCM sends it, URL-encoded in "message". */
	static void deliver(Context context, String json) throws Exception {
		// setPackage and addCategory address the broadcast to this app's own receiver.
		context.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(context.getPackageName())
				.addCategory(context.getPackageName()).putExtra("message", URLEncoder.encode(json, "UTF-8")));
		Screens.runGcmIntentService();
	}

	@Test
	public void messagesBecomeNotificationsByTypeAndPreferences() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
		app.getSharedPreferences(MySharedPreferences.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
				.putString("pref_nla_team", "team_101150").putString("ringtone_preferences", "content://media/internal/audio/media/7")
				.commit();
		// The next notification id is set to 31, so the goal notification is expected under id 31.
		Util.getSharedPreferences(app).edit().putInt("notificationID", 31).commit();

		deliver(app, GOAL);
		Notification goal = notifications.getNotification(31);
		Intent opens = shadowOf(goal.contentIntent).getSavedIntent();
		assertEquals(GoalDetailsActivity.class.getName(), opens.getComponent().getClassName());
		// The intent the notification opens carries the decoded JSON, equal to GOAL.
		assertEquals(GOAL, opens.getStringExtra("message"));
		assertEquals("45:10 HC Lugano vs EV Zug 2:1", goal.tickerText);
		assertEquals("Goal HC Lugano", shadowOf(goal).getContentTitle().toString());
		assertEquals(Uri.parse("content://media/internal/audio/media/7"), goal.sound);

		deliver(app, "{\"type\":\"PING\"}");
		// With 101139 in place of 101150 the home team is no longer the followed one, so no
		// notification is expected.
		deliver(app, GOAL.replace("101150", "101139")); // no followed team
		app.getSharedPreferences(MySharedPreferences.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
				.putBoolean("receive_goals_notifications", false).commit();
		deliver(app, GOAL);
		// Only the first goal made a notification: the ping, the unfollowed team and the goal sent
		// with goal notifications off added none.
		assertEquals(1, notifications.size());

		deliver(app, "Spiel verschoben!");
		// Text that is not JSON still becomes a notification, under id 0, with the text as its
		// content.
		assertEquals("Spiel verschoben!", shadowOf(notifications.getNotification(0)).getContentText());
		assertEquals(2, notifications.size());
	}
}
