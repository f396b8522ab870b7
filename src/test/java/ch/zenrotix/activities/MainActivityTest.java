/*
 * Exercises MainActivity's first start and its recreation. The first test checks the drawer's
 * sixteen entries, where some rows carry an icon and others do not. It also checks the league
 * submenu and the jump to AccountsActivity, which stops once the shared preferences hold the
 * connected status. The second test chooses a league before and after recreating the activity, to
 * see that the new instance, not the destroyed one, reloads its games list.
 */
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The main screen, its drawer and league submenu, and the accounts screen on first run. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startShowsDrawerLeaguesAndAccountsOnFirstRun() {
		MainActivity activity = Screens.startMainActivity();

		ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
		ListAdapter entries = drawer.getAdapter();
		assertEquals(16, entries.getCount());
		assertNotNull(entries.getView(0, null, drawer).findViewById(R.id.icon));
		// Entries 6 and 13 have no icon view, unlike entry 0.
		assertNull(entries.getView(6, null, drawer).findViewById(R.id.icon));
		assertNull(entries.getView(13, null, drawer).findViewById(R.id.icon));
		assertEquals("Today's games", activity.getActionBar().getTitle());

		Menu menu = shadowOf(activity).getOptionsMenu();
		// onPrepareOptionsMenu is called by hand so the submenu title shows the current league
		// before it is read.
		activity.onPrepareOptionsMenu(menu);
		SubMenu leagues = menu.findItem(R.id.menu_league_submenu).getSubMenu();
		assertEquals("A", menu.findItem(R.id.menu_league_submenu).getTitle());
		assertEquals(3, leagues.size());
		assertEquals("CHL", leagues.getItem(2).getTitle());

		// With no connection status stored, the first start launches the accounts screen.
		Intent accounts = shadowOf(activity).getNextStartedActivity();
		assertEquals(AccountsActivity.class.getName(), accounts.getComponent().getClassName());

		// Back from the accounts screen without connecting reaches the main screen.
		activity.onResume();
		// A second resume starts nothing new, so returning from the accounts screen does not open
		// it again.
		assertNull(shadowOf(activity).getNextStartedActivity());

		// Once connected, a new start no longer opens the accounts screen.
		Util.getSharedPreferences(activity).edit().putString(Util.CONNECTION_STATUS, Util.CONNECTED).commit();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	/** After recreation (e.g. rotation) the league chosen from the menu reaches the restored screen. */
	@Test
	public void leagueChosenAfterRecreationRefreshesTheRestoredScreen() {
		Screens.standIns();
		// setup() creates and resumes the first instance; recreate() then destroys it and returns
		// a new one built from its saved state.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// League B is chosen on the old instance, so that choosing A after recreation is a real
		// change that has to reload the list.
		Screens.chooseMenuEntry(controller.get(), R.id.menu_league_submenu, "B");
		MainActivity activity = controller.recreate().get();

		Screens.chooseMenuEntry(activity, R.id.menu_league_submenu, "A");
		ListView games = (ListView) activity.findViewById(R.id.gamesList);
		// HCL in row 0 shows that league A's games reached the list of the recreated activity.
		Screens.waitForRows(games, 3);
		assertEquals("HCL", Screens.rowTexts(games, 0).get(0));
	}
}
