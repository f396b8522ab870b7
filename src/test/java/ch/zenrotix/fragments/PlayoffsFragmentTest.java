package ch.zenrotix.fragments;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import ch.zenrotix.LeagueIdManager;
import ch.zenrotix.R;
import ch.zenrotix.Screens;
import ch.zenrotix.activities.MainActivity;
import ch.zenrotix.data.json.LeagueId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The series of a playoff round and of the playout final, for the season 2015/16 (the
 * code knows the phases of each round up to that season).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayoffsFragmentTest {

	@Test
	public void roundsShowTheirSeriesAndGames() {
		MainActivity activity = openSeason2016(3);
		ListView duels = (ListView) activity.findViewById(R.id.playoffs_duels_list);
		// 4 series and their games, the unplayed 5th game of a 4:0 series left out
		Screens.waitForRows(duels, 23);
		assertEquals("[ZSC Lions, 4 : 2, SC Bern]", Screens.rowTexts(duels, 0).toString());
		assertEquals("[Tue 01 Mar 19:45, 4:1 (2:0|1:1|1:0) ]", Screens.rowTexts(duels, 1).toString());
		assertEquals("[4:1 (1:0|1:1|2:0) , Thu 03 Mar 19:45]", Screens.rowTexts(duels, 2).toString());

		activity.findViewById(R.id.semi).performClick();
		Screens.waitForRows(duels, 11);
		assertEquals("[ZSC Lions, 4 : 1, EV Zug]", Screens.rowTexts(duels, 0).toString());
	}

	@Test
	public void playoutFinalShowsItsSeries() {
		MainActivity activity = openSeason2016(4);
		ListView games = (ListView) activity.findViewById(R.id.playouts_gamesList);
		Screens.waitForRows(games, 6);
		assertEquals("[Kloten Flyers, 4 : 1, HC Ambri-Piotta]", Screens.rowTexts(games, 0).toString());
	}

	/** Opens the drawer entry for NLA and chooses the season 2015/16 from its year menu. */
	private static MainActivity openSeason2016(int drawerEntry) {
		MainActivity activity = Screens.startMainActivity();
		LeagueIdManager.setLeagueId(activity, LeagueId.NLA);
		Screens.openDrawerEntry(activity, drawerEntry);
		Screens.chooseMenuEntry(activity, R.id.menu_year_submenu, "2015/16");
		return activity;
	}
}
