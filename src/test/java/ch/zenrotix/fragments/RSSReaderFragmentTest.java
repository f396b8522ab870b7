package ch.zenrotix.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import ch.zenrotix.R;
import ch.zenrotix.Screens;
import ch.zenrotix.activities.MainActivity;

import com.android.internal.view.menu.MenuItemImpl;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J7: news from the feed chosen in the preferences (by default the NL A feed), served by the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RSSReaderFragmentTest {

	@Test
	public void newsFollowTheLeagueAndOpenTheirLink() {
		Screens.standIns();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(activity).getNextStartedActivity(); // the accounts screen of the first run
		ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
		drawer.performItemClick(null, 5, 5);
		Screens.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return activity.findViewById(R.id.news_list) != null;
			}
		});
		ListView news = (ListView) activity.findViewById(R.id.news_list);

		chooseLeague(activity, "A");
		waitForFirstTitle(news, "Lugano beats Davos 3:2");
		assertEquals("[19:45, Lugano beats Davos 3:2, Lugano wins at home after trailing in the secon...]",
				Screens.texts(row(news, 0)).toString());

		chooseLeague(activity, "B");
		waitForFirstTitle(news, "Langnau wins in Olten");
		assertEquals(3, news.getAdapter().getCount());

		news.performItemClick(null, 1, 1);
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://sport.ch.sportalsports.com/news/nlb-2", view.getDataString());
	}

	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	private static void waitForFirstTitle(final ListView list, final String title) {
		Screens.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				ListAdapter adapter = list.getAdapter();
				return adapter != null && adapter.getCount() > 0
						&& Screens.texts(row(list, 0)).contains(title);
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
