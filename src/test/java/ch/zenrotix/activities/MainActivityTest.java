package ch.zenrotix.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.SubMenu;
import android.widget.ListAdapter;
import android.widget.ListView;

import ch.zenrotix.AccountsActivity;
import ch.zenrotix.R;
import ch.zenrotix.Screens;
import ch.zenrotix.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J1: the main screen, its drawer and league submenu, and the accounts screen on first run. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startShowsDrawerLeaguesAndAccountsOnFirstRun() {
		MainActivity activity = Screens.startMainActivity();

		ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
		ListAdapter entries = drawer.getAdapter();
		assertEquals(16, entries.getCount());
		assertNotNull(entries.getView(0, null, drawer).findViewById(R.id.icon));
		assertNull(entries.getView(6, null, drawer).findViewById(R.id.icon));
		assertNull(entries.getView(13, null, drawer).findViewById(R.id.icon));
		assertEquals("Today's games", activity.getActionBar().getTitle());

		Menu menu = shadowOf(activity).getOptionsMenu();
		activity.onPrepareOptionsMenu(menu);
		SubMenu leagues = menu.findItem(R.id.menu_league_submenu).getSubMenu();
		assertEquals("A", menu.findItem(R.id.menu_league_submenu).getTitle());
		assertEquals(3, leagues.size());
		assertEquals("CHL", leagues.getItem(2).getTitle());

		Intent accounts = shadowOf(activity).getNextStartedActivity();
		assertEquals(AccountsActivity.class.getName(), accounts.getComponent().getClassName());

		// Once connected, resuming no longer opens the accounts screen.
		Util.getSharedPreferences(activity).edit().putString(Util.CONNECTION_STATUS, Util.CONNECTED).commit();
		activity.onResume();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
