package ch.zenrotix.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import ch.zenrotix.R;
import ch.zenrotix.Screens;
import ch.zenrotix.activities.MainActivity;
import ch.zenrotix.activities.PlayerInfoActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Player statistics, the players of a team, a player's info, from the SIHF stand-in (NL A). */
@RunWith(RobolectricTestRunner.class)
public class StatsFragmentTest {

	@Test
	public void eachStatisticListsTheStandInsPlayersInItsOrder() {
		MainActivity activity = Screens.startMainActivityInLeague("A");
		assertEquals("[Marco Keller 32, Luca Brunner 29, Jonas Meier 25, Nico Fischer 21, Tim Weber 18]",
				rows(open(activity, 7), 5, R.id.player_row_name, R.id.player_row_points).toString());
		assertEquals("[Marco Keller 32, Luca Brunner 29, Jonas Meier 25, Tim Weber 18]",
				rows(open(activity, 8), 4, R.id.player_row_name, R.id.player_row_points).toString());
		assertEquals("[Gerber Simon 93.06, Schmid Reto 92.75, Huber Lars 91.30]",
				rows(open(activity, 9), 3, R.id.goalkeeper_name, R.id.goalkeeper_saves).toString());
		assertEquals("[Nico Fischer 30, Jonas Meier 22, Marco Keller 12, Tim Weber 8, Luca Brunner 4]",
				rows(open(activity, 10), 5, R.id.badboy_row_name, R.id.badboy_row_penalties).toString());
		// The sort is numeric, so -1 comes ahead of -3.
		assertEquals("[Tim Weber 12, Marco Keller 9, Jonas Meier 6, Nico Fischer -1, Luca Brunner -3]",
				rows(open(activity, 11), 5, R.id.player_row_name, R.id.player_row_points).toString());
	}

	@Test
	public void playersListShowsTheChosenTeamsPlayers() {
		MainActivity activity = Screens.startMainActivityInLeague("A");
		rows(open(activity, 7), 5, R.id.player_row_name, R.id.player_row_points);
		ListView players = open(activity, 12);

		// The same ListView is read again after the team is chosen, so the two expected rows come
		// from the reloaded list.
		Screens.chooseMenuEntry(activity, R.id.menu_select_team_submenu_nla, "   HC Lugano");
		assertEquals("[Marco Keller 32, Nico Fischer 21]",
				rows(players, 2, R.id.player_row_name, R.id.player_row_points).toString());
	}

	@Test
	public void tappingANameOpensThePlayersInfo() {
		MainActivity activity = Screens.startMainActivityInLeague("A");
		ListView scorers = open(activity, 7);
		rows(scorers, 5, R.id.player_row_name, R.id.player_row_points);
		// Without this, getNextStartedActivity could return an intent started before the tap.
		shadowOf(activity).clearNextStartedActivities();

		// A null convertView makes the adapter build a fresh row, together with the click handling
		// it sets up on that row.
		scorers.getAdapter().getView(0, null, scorers).findViewById(R.id.player_row_name).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// setup() takes the activity through create, start and resume.
		ActivityController<PlayerInfoActivity> controller = Robolectric.buildActivity(PlayerInfoActivity.class, intent).setup();
		final PlayerInfoActivity info = controller.get();
		// The info arrives asynchronously, so the asserts wait until the team field has been
		// filled.
		Screens.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return text(info, R.id.player_info_team).length() > 0;
			}
		});
		assertEquals("Marco Keller", text(info, R.id.player_info_name));
		assertEquals("30", text(info, R.id.player_info_games));
		// The total is goals plus assists: 18 + 14 = 32.
		assertEquals("32 ( 18G, 14A )", text(info, R.id.player_info_points));
		assertEquals("HC Lugano", text(info, R.id.player_info_team));

		// A league chosen on the main screen meanwhile makes the player's info download again on return.
		controller.pause();
		Screens.chooseMenuEntry(activity, R.id.menu_league_submenu, "B");
		controller.resume();
		final Dialog downloading = ShadowDialog.getLatestDialog();
		assertTrue(downloading.isShowing());
		Screens.waitFor(() -> !downloading.isShowing());
	}

	/** Taps the drawer entry and returns the list of the screen it opens. */
	private static ListView open(MainActivity activity, int entry) {
		Screens.openDrawerEntry(activity, entry);
		return (ListView) activity.findViewById(R.id.list);
	}

	/** Waits for the list's rows and returns each as "name value". */
	private static List<String> rows(ListView list, int count, int nameId, int valueId) {
		Screens.waitForRows(list, count);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < count; i++) {
			// Each getView call builds a separate view for the same position, so the name and the
			// value are read from two different inflations.
			TextView name = (TextView) list.getAdapter().getView(i, null, list).findViewById(nameId);
			TextView value = (TextView) list.getAdapter().getView(i, null, list).findViewById(valueId);
			// For example, "Marco Keller" and "32" give "Marco Keller 32".
			rows.add(name.getText() + " " + value.getText());
		}
		return rows;
	}

	private static String text(PlayerInfoActivity info, int id) {
		return ((TextView) info.findViewById(id)).getText().toString();
	}
}
