/*
 * Opens the news screen from the drawer and checks that the league submenu switches the feed:
 * league A's first title, then league B's three rows. The last part holds a refresh open with two
 * latches on the server's route for the news host, so a row is tapped while the download is still
 * pending. The started ACTION_VIEW intent must carry the link of that row from the list already
 * shown.
 */
package ch.zenrotix.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import ch.zenrotix.R;
import ch.zenrotix.Screens;
import ch.zenrotix.activities.MainActivity;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StandInServer;

/** News from the feed chosen in the preferences (by default the NL A feed), served by the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RSSReaderFragmentTest {

	@Test
	public void newsFollowTheLeagueAndOpenTheirLink() throws InterruptedException {
		MainActivity activity = Screens.startMainActivity();
		shadowOf(activity).getNextStartedActivity(); // the accounts screen of the first run
		Screens.openDrawerEntry(activity, 5);
		// The news list is looked up only after waiting for it, because it is not yet there when
		// openDrawerEntry returns.
		Screens.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return activity.findViewById(R.id.news_list) != null;
			}
		});
		ListView news = (ListView) activity.findViewById(R.id.news_list);

		Screens.chooseMenuEntry(activity, R.id.menu_league_submenu, "A");
		// The wait is on the title, not on the row count, because both feeds fill the list with
		// rows.
		waitForFirstTitle(news, "Lugano beats Davos 3:2");
		assertEquals("[19:45, Lugano beats Davos 3:2, Lugano wins at home after trailing in the secon...]",
				Screens.rowTexts(news, 0).toString());

		Screens.chooseMenuEntry(activity, R.id.menu_league_submenu, "B");
		waitForFirstTitle(news, "Langnau wins in Olten");
		assertEquals(3, news.getAdapter().getCount());
		assertEquals("[16:45, Ajoie names a new coach]", Screens.rowTexts(news, 2).toString());

		// A row tapped while a refresh is downloading opens its own link.
		final CountDownLatch requested = new CountDownLatch(1);
		// requested signals that the request reached the server; answer releases it, so the server
		// thread blocks until the tap is done.
		final CountDownLatch answer = new CountDownLatch(1);
		StandInServer server = Screens.standIns();
		server.route("sport.ch.sportalsports.com", exchange -> {
			requested.countDown();
			try {
				// The wait is capped at 20 seconds so a failing test cannot hang the server
				// thread.
				answer.await(20, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			// The held request ends in 404, so the refresh brings nothing new after the tap.
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
		});
		try {
			Screens.chooseMenuEntry(activity, R.id.menu_league_submenu, "A");
			// Tapping only after the request has arrived makes sure the refresh is still in
			// flight.
			requested.await(20, TimeUnit.SECONDS);
			news.performItemClick(null, 1, 1);
		} finally {
			// The finally releases the server thread and drops the route even when the wait or the
			// click throws.
			answer.countDown();
			server.route("sport.ch.sportalsports.com", null);
		}
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// Row 1 is league B's second item, still shown while league A's feed downloads.
		assertEquals("http://sport.ch.sportalsports.com/news/nlb-2", view.getDataString());
	}

	private static void waitForFirstTitle(final ListView list, final String title) {
		Screens.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				ListAdapter adapter = list.getAdapter();
				// The adapter can still be null or empty when polled, and rowTexts needs a row 0.
				return adapter != null && adapter.getCount() > 0
						&& Screens.rowTexts(list, 0).contains(title);
			}
		});
	}
}
