/*
 * Walks the calendar screen from the drawer. It chooses league A, then the team submenu, then the
 * season submenu, checking the rows and their dates after each choice. The last part makes the
 * route on Screens.standIns() answer 404 for data.sihf.ch, so the season list can only come from
 * the games stored during the earlier download. The finally block clears the route so that later
 * tests get the normal answers.
 */
package ch.zenrotix.fragments;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import ch.zenrotix.R;
import ch.zenrotix.Screens;
import ch.zenrotix.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The calendar of a season (current season 2026/27 from today's date), team filter and year menu. */
@RunWith(RobolectricTestRunner.class)
public class CalendarFragmentTest {

	@Test
	public void calendarFollowsTeamAndSeasonMenus() {
		MainActivity activity = Screens.startMainActivity();
		// Drawer entry 1 opens the calendar.
		Screens.openDrawerEntry(activity, 1);
		Screens.chooseMenuEntry(activity, R.id.menu_league_submenu, "A");
		ListView games = (ListView) activity.findViewById(R.id.gamesList);

		// Six games of the season, in date order as the dates() check shows.
		Screens.waitForRows(games, 6);
		assertEquals("[Fri 11.09.2026, HCL, 3:2 (1:0|1:2|1:0), 11.09.2026, HCD]", Screens.rowTexts(games, 0).toString());
		assertEquals("[SCB, 2:3 (1:0|0:1|1:1)OT, 11.09.2026, ZSCL]", Screens.rowTexts(games, 1).toString());
		assertEquals("[Sat 23.01.2027, EVZ, -:-, 23.01.2027, HCL]", Screens.rowTexts(games, 3).toString());
		assertEquals("[11.09.2026, 11.09.2026, 12.09.2026, 23.01.2027, 23.01.2027, 26.01.2027]", dates(games));

		// The title is given with its leading spaces, exactly as the menu entry reads.
		Screens.chooseMenuEntry(activity, R.id.menu_select_team_submenu_nla, "    HC Lugano");
		Screens.waitForRows(games, 3);
		// Only the three games of that team remain.
		assertEquals("[11.09.2026, 23.01.2027, 26.01.2027]", dates(games));

		Screens.chooseMenuEntry(activity, R.id.menu_year_submenu, "2025/26");
		Screens.waitForRows(games, 1);
		assertEquals("[Fri 03.10.2025, HCL, 2:4 (1:1|0:2|1:1), 03.10.2025, EHCB]", Screens.rowTexts(games, 0).toString());

		// A past season, once downloaded, is read back from the game table.
		Screens.chooseMenuEntry(activity, R.id.menu_year_submenu, "2026/27");
		// Waiting here lets the switch back to the current season finish before the host is made
		// to fail.
		Screens.waitForRows(games, 3);
		// From here on, every request to that host gets 404 with an empty body.
		Screens.standIns().route("data.sihf.ch", exchange -> {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
		});
		try {
			Screens.chooseMenuEntry(activity, R.id.menu_year_submenu, "2025/26");
			Screens.waitForRows(games, 1);
			assertEquals("[Fri 03.10.2025, HCL, 2:4 (1:1|0:2|1:1), 03.10.2025, EHCB]", Screens.rowTexts(games, 0).toString());
		} finally {
			Screens.standIns().route("data.sihf.ch", null);
		}
	}

	/**
	 * Reads the game_text2 view of every row and keeps only its first text.
	 */
	private static String dates(ListView list) {
		List<String> dates = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			dates.add(Screens.texts(row.findViewById(R.id.game_text2)).get(0));
		}
		return dates.toString();
	}
}
