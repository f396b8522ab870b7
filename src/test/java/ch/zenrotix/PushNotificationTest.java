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

/** J12: push messages, as the GCM intent service hands them over, become notifications. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

	public static final String GOAL = "{\"type\":\"GOAL\",\"leagueid\":\"1\",\"hometeamid\":\"101150\",\"awayteamid\":\"101144\","
			+ "\"time\":\"45:10\",\"score\":\"2:1\",\"isHome\":true,\"striker\":\"Muster Hans\",\"assist1\":\"Meier Urs\",\"assist2\":\"\"}";

	/** What GCMIntentService.onMessage does with a message the GCM service delivers. */
	static void deliver(Context context, String json) throws Exception {
		Intent gcm = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", URLEncoder.encode(json, "UTF-8"));
		Util.generateNotification(context, gcm.getStringExtra("message"), gcm);
	}

	@Test
	public void messagesBecomeNotificationsByTypeAndPreferences() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
		app.getSharedPreferences(MySharedPreferences.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
				.putString("pref_nla_team", "team_101150").putString("ringtone_preferences", "content://media/internal/audio/media/7")
				.commit();
		Util.getSharedPreferences(app).edit().putInt("notificationID", 31).commit();

		deliver(app, GOAL);
		Notification goal = notifications.getNotification(31);
		Intent opens = shadowOf(goal.contentIntent).getSavedIntent();
		assertEquals(GoalDetailsActivity.class.getName(), opens.getComponent().getClassName());
		assertEquals(GOAL, opens.getStringExtra("message"));
		assertEquals("45:10 HC Lugano vs EV Zug 2:1", goal.tickerText);
		assertEquals(Uri.parse("content://media/internal/audio/media/7"), goal.sound);

		deliver(app, "{\"type\":\"PING\"}");
		deliver(app, GOAL.replace("101150", "101139")); // no followed team
		app.getSharedPreferences(MySharedPreferences.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
				.putBoolean("receive_goals_notifications", false).commit();
		deliver(app, GOAL);
		assertEquals(1, notifications.size());

		deliver(app, "Spiel verschoben!");
		assertEquals("Spiel verschoben!", shadowOf(notifications.getNotification(0)).getContentText());
		assertEquals(2, notifications.size());
	}
}
