package ch.zenrotix.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import ch.zenrotix.R;
import ch.zenrotix.Screens;
import ch.zenrotix.activities.MainActivity;

import com.android.internal.view.menu.MenuItemImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J3: the calendar of a season (current season 2026/27 from today's date), team filter and year menu. */
@RunWith(RobolectricTestRunner.class)
public class CalendarFragmentTest {

	@Test
	public void calendarFollowsTeamAndSeasonMenus() {
		Screens.standIns();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
		drawer.performItemClick(null, 1, 1);
		shadowOf(activity.getMainLooper()).idle();
		activity.invalidateOptionsMenu();
		chooseFrom(activity, R.id.menu_league_submenu, "A");
		ListView games = (ListView) activity.findViewById(R.id.gamesList);

		waitForRows(games, 6);
		assertEquals("[Fri 11.09.2026, HCL, 3:2 (1:0|1:2|1:0), 11.09.2026, HCD]", texts(games, 0));
		assertEquals("[SCB, 2:3 (1:0|0:1|1:1)OT, 11.09.2026, ZSCL]", texts(games, 1));
		assertEquals("[Sat 23.01.2027, EVZ, -:-, 23.01.2027, HCL]", texts(games, 3));
		assertEquals("[11.09.2026, 11.09.2026, 12.09.2026, 23.01.2027, 23.01.2027, 26.01.2027]", dates(games));

		chooseFrom(activity, R.id.menu_select_team_submenu_nla, "    HC Lugano");
		waitForRows(games, 3);
		assertEquals("[11.09.2026, 23.01.2027, 26.01.2027]", dates(games));

		chooseFrom(activity, R.id.menu_year_submenu, "2025/26");
		waitForRows(games, 1);
		assertEquals("[Fri 03.10.2025, HCL, 2:4 (1:1|0:2|1:1), 03.10.2025, EHCB]", texts(games, 0));

		// A past season, once downloaded, is read back from the game table.
		chooseFrom(activity, R.id.menu_year_submenu, "2026/27");
		waitForRows(games, 3);
		Screens.standIns().route("data.sihf.ch", exchange -> {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
		});
		try {
			chooseFrom(activity, R.id.menu_year_submenu, "2025/26");
			waitForRows(games, 1);
			assertEquals("[Fri 03.10.2025, HCL, 2:4 (1:1|0:2|1:1), 03.10.2025, EHCB]", texts(games, 0));
		} finally {
			Screens.standIns().route("data.sihf.ch", null);
		}
	}

	private static String texts(ListView list, int position) {
		return Screens.texts(list.getAdapter().getView(position, null, list)).toString();
	}

	private static String dates(ListView list) {
		List<String> dates = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			dates.add(Screens.texts(row.findViewById(R.id.game_text2)).get(0));
		}
		return dates.toString();
	}

	private static void waitForRows(final ListView list, final int count) {
		Screens.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				ListAdapter adapter = list.getAdapter();
				return adapter != null && adapter.getCount() == count;
			}
		});
	}

	private static void chooseFrom(MainActivity activity, int submenuId, String title) {
		Menu menu = shadowOf(activity).getOptionsMenu();
		activity.onPrepareOptionsMenu(menu);
		Menu submenu = menu.findItem(submenuId).getSubMenu();
		for (int i = 0; i < submenu.size(); i++) {
			MenuItem item = submenu.getItem(i);
			if (title.equals(item.getTitle())) {
				((MenuItemImpl) item).invoke();
				return;
			}
		}
		throw new AssertionError("no menu entry " + title);
	}
}
