/*
 * Checks the goal and end-of-game screens through the notification path. open() posts a
 * notification from a JSON message with Util.generateNotification, takes the intent saved in its
 * content intent, and builds GoalDetailsActivity from it. One message is a goal, including the
 * player photo falling back to its placeholder. The other is an END message whose goals array
 * holds two goals.
 */
package ch.zenrotix.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import ch.zenrotix.PushNotificationTest;
import ch.zenrotix.R;
import ch.zenrotix.Screens;
import ch.zenrotix.Util;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The goal and end-of-game screens opened from their notifications. */
@RunWith(RobolectricTestRunner.class)
public class GoalDetailsActivityTest {

	private static GoalDetailsActivity open(String json) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Clearing first makes get(0) below refer to the notification just posted, not to one left
		// from an earlier open() call.
		manager.cancelAll();
		// generateNotification receives the JSON URL-encoded as UTF-8.
		Util.generateNotification(app, URLEncoder.encode(json, "UTF-8"), new Intent());
		// The intent saved in the PendingIntent is what a tap on the notification would deliver.
		Intent tapped = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
		return Robolectric.buildActivity(GoalDetailsActivity.class, tapped).setup().get();
	}

	@Test
	public void goalAndEndScreensShowTheMessage() throws Exception {
		GoalDetailsActivity goal = open(PushNotificationTest.GOAL);
		assertEquals("[2:1, 45:10, Muster Hans, (Meier Urs)]", Screens.texts(goal.findViewById(R.id.relativeLayoutContent)).toString());
		// The photo host is unreachable: Picasso shows the placeholder.
		ImageView striker = (ImageView) goal.findViewById(R.id.striker_image);
		// Polls at most 100 times, each pass idling 100 ms of looper time and sleeping 20 ms so
		// Picasso's background threads can progress; the loop ends as soon as a drawable is set.
		for (int i = 0; i < 100 && striker.getDrawable() == null; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // Picasso's batch and retry delays
			Thread.sleep(20);
		}
		// getCreatedFromResId names the resource the drawable came from, which shows it is the
		// placeholder and not a downloaded photo.
		assertEquals(R.drawable.player_unknown, shadowOf(striker.getDrawable()).getCreatedFromResId());

		JSONObject second = new JSONObject().put("time", "12:30").put("striker", "Muster Hans").put("assist1", "").put("assist2", "")
				.put("hometeamid", "101150").put("awayteamid", "101144").put("score", "1:1").put("isHome", true);
		// first is copied from second's JSON text and overrides the time, striker, score and side,
		// so both goals share the team ids and empty assists.
		JSONObject first = new JSONObject(second.toString()).put("time", "05:02").put("striker", "Keller Tim").put("score", "0:1")
				.put("isHome", false);
		GoalDetailsActivity end = open(new JSONObject().put("type", "END").put("leagueid", "1").put("hometeamid", "101150")
				.put("awayteamid", "101144").put("homescore", "1").put("awayscore", "1").put("status", "6")
				.put("goalsArray", new JSONArray().put(second.toString()).put(first.toString()).toString()).toString());
		assertTrue(((TextView) end.findViewById(R.id.goal_score)).getText().toString().startsWith("1:1"));
		ListView goals = (ListView) end.findViewById(R.id.goalsList);
		assertEquals(2, goals.getAdapter().getCount());
		List<String> row = Screens.rowTexts(goals, 0);
		// Row 0 shows the 05:02 goal although it is the second entry of the array, so the list
		// does not keep the message's order.
		assertEquals("[05:02   0:1, Keller Tim]", row.toString());
	}
}
