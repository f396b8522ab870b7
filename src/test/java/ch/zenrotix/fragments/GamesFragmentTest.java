/*
 * Starts the main screen in league A and checks today's games list. It then switches to league B
 * and to CHL through the menu; for CHL the list shows a single "No games today" row. Finally it
 * hands that message row back to the adapter as a reused view for a game row and checks that a
 * proper game row comes out.
 */
package ch.zenrotix.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import ch.zenrotix.R;
import ch.zenrotix.Screens;
import ch.zenrotix.activities.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Today's games of the chosen league, from the SIHF stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GamesFragmentTest {

	@Test
	public void todaysGamesFollowTheChosenLeague() {
		MainActivity activity = Screens.startMainActivityInLeague("A");
		final ListView games = (ListView) activity.findViewById(R.id.gamesList);

		Screens.waitForRows(games, 3);
		List<String> row = Screens.rowTexts(games, 0);
		assertEquals("[HCL, 3:2 (1:0|1:2|1:0), Tue 16.12.2014 19:45, HCD]", row.toString());
		// The second game's progress bar is at 50.
		assertEquals(50, ((ProgressBar) games.getAdapter().getView(1, null, games).findViewById(R.id.time_game_progressbar))
				.getProgress());
		// An unplayed game shows dashes for the total and for each period.
		assertTrue(Screens.rowTexts(games, 2).contains("-:- (-:-|-:-|-:-)"));

		Screens.chooseMenuEntry(activity, R.id.menu_league_submenu, "B");
		Screens.waitForRows(games, 2);
		assertEquals("SCL", Screens.rowTexts(games, 0).get(0));

		Screens.chooseMenuEntry(activity, R.id.menu_league_submenu, "CHL");
		Screens.waitForRows(games, 1);
		assertEquals("[No games today]", Screens.rowTexts(games, 0).toString());

		// The "no games" row, handed back for a game row, is not taken for one.
		View noGames = games.getAdapter().getView(0, null, games);
		Screens.chooseMenuEntry(activity, R.id.menu_league_submenu, "A");
		Screens.waitForRows(games, 3);
		// noGames comes from the CHL list; passed as convertView to league A's adapter, it must
		// still give a row whose first text is the home team.
		assertEquals("HCL", Screens.texts(games.getAdapter().getView(0, noGames, games)).get(0));
	}
}
