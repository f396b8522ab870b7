package ch.zenrotix.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import ch.zenrotix.R;
import ch.zenrotix.Screens;
import ch.zenrotix.activities.MainActivity;

import com.android.internal.view.menu.MenuItemImpl;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J2: today's games of the chosen league, from the SIHF stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GamesFragmentTest {

	@Test
	public void todaysGamesFollowTheChosenLeague() {
		Screens.standIns();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		final ListView games = (ListView) activity.findViewById(R.id.gamesList);

		chooseLeague(activity, "A");
		waitForRows(games, 3);
		List<String> row = Screens.texts(row(games, 0));
		assertEquals("[HCL, 3:2 (1:0|1:2|1:0), Tue 16.12.2014 19:45, HCD]", row.toString());
		assertEquals(50, ((ProgressBar) row(games, 1).findViewById(R.id.time_game_progressbar)).getProgress());
		assertTrue(Screens.texts(row(games, 2)).contains("-:- (-:-|-:-|-:-)"));

		chooseLeague(activity, "B");
		waitForRows(games, 2);
		assertEquals("SCL", Screens.texts(row(games, 0)).get(0));

		chooseLeague(activity, "CHL");
		waitForRows(games, 1);
		assertEquals("[No games today]", Screens.texts(row(games, 0)).toString());
	}

	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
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

	private static void chooseLeague(MainActivity activity, String league) {
		Menu menu = shadowOf(activity).getOptionsMenu();
		activity.onPrepareOptionsMenu(menu);
		Menu leagues = menu.findItem(R.id.menu_league_submenu).getSubMenu();
		for (int i = 0; i < leagues.size(); i++) {
			MenuItem item = leagues.getItem(i);
			if (league.equals(item.getTitle())) {
				((MenuItemImpl) item).invoke();
			}
		}
	}
}
