package ch.zenrotix.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import ch.zenrotix.LeagueIdManager;
import ch.zenrotix.R;
import ch.zenrotix.Screens;
import ch.zenrotix.activities.MainActivity;
import ch.zenrotix.data.json.LeagueId;

import com.android.internal.view.menu.MenuItemImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J5, J6: the series of a playoff round and of the playout final, for the season 2015/16 (the
 * code knows the phases of each round up to that season).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayoffsFragmentTest {

	@Test
	public void roundsShowTheirSeriesAndGames() {
		MainActivity activity = openSeason2016(3);
		ListView duels = (ListView) activity.findViewById(R.id.playoffs_duels_list);
		// 4 series and their games, the unplayed 5th game of a 4:0 series left out
		waitForRows(duels, 23);
		assertEquals("[ZSC Lions, 4 : 2, SC Bern]", texts(duels, 0));
		assertEquals("[Tue 01 Mar 19:45, 4:1 (2:0|1:1|1:0) ]", texts(duels, 1));
		assertEquals("[4:1 (1:0|1:1|2:0) , Thu 03 Mar 19:45]", texts(duels, 2));

		activity.findViewById(R.id.semi).performClick();
		waitForRows(duels, 11);
		assertEquals("[ZSC Lions, 4 : 1, EV Zug]", texts(duels, 0));
	}

	@Test
	public void playoutFinalShowsItsSeries() {
		MainActivity activity = openSeason2016(4);
		ListView games = (ListView) activity.findViewById(R.id.playouts_gamesList);
		waitForRows(games, 6);
		assertEquals("[Kloten Flyers, 4 : 1, HC Ambri-Piotta]", texts(games, 0));
	}

	/** Opens the drawer entry for NLA and chooses the season 2015/16 from its year menu. */
	private static MainActivity openSeason2016(int drawerEntry) {
		Screens.standIns();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		LeagueIdManager.setLeagueId(activity, LeagueId.NLA);
		ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
		drawer.performItemClick(null, drawerEntry, drawerEntry);
		activity.invalidateOptionsMenu();
		shadowOf(Looper.getMainLooper()).idle();
		Menu seasons = shadowOf(activity).getOptionsMenu().findItem(R.id.menu_year_submenu).getSubMenu();
		for (int i = 0; i < seasons.size(); i++) {
			MenuItem item = seasons.getItem(i);
			if ("2015/16".equals(item.getTitle())) {
				((MenuItemImpl) item).invoke();
			}
		}
		return activity;
	}

	private static String texts(ListView list, int position) {
		return Screens.texts(list.getAdapter().getView(position, null, list)).toString();
	}

	private static void waitForRows(final ListView list, final int count) {
		Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
	}
}
