/*
 * Drives the game-details screen end to end under Robolectric. It clicks the second row of the
 * main screen's league A games list and builds a GameDetailsActivity from the intent that click
 * started. Each of the three tabs is then launched by hand to read the goals, penalties and lineup
 * lists. The right arrow in the goals header starts the next game's details, whose header and
 * lineup are checked once pending background downloads have drained. The helpers tab, open, rows
 * and goalRow all read rendered rows through Screens, so each assertion compares the text a user
 * would see.
 */
package ch.zenrotix.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;

import ch.zenrotix.R;
import ch.zenrotix.Screens;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost.ShadowTabSpec;

/** A game of today's list opens its goals, penalties and lineup; the right arrow steps on. */
@RunWith(RobolectricTestRunner.class)
public class GameDetailsActivityTest {

	@Test
	public void secondGameShowsGoalsPenaltiesLineupAndArrowStepsToThird() {
		MainActivity main = Screens.startMainActivityInLeague("A");
		final ListView games = (ListView) main.findViewById(R.id.gamesList);
		Screens.waitForRows(games, 3);
		// The click comes only after three rows exist; position 1 picks the second game, and the
		// same value is passed as the id.
		games.performItemClick(games.getAdapter().getView(1, null, games), 1, 1);

		// getNextStartedActivity consumes the recorded intent, so each call returns the next
		// activity started, or null.
		GameDetailsActivity details = open(shadowOf(main).getNextStartedActivity());
		ListView goals = (ListView) tab(details, 0).findViewById(R.id.goalsList);
		Screens.waitForRows(goals, 3);
		// Row 0 of the goals list is the game header, and rows 1 and up are goals, which is why
		// the header is read on its own.
		assertEquals("[SC Bern, 1:1, (1:0|0:1|-:-) , Tue 16.12.2014 19:45, ZSC Lions]", rows(goals, 0, 1).get(0).toString());
		// goalRow pairs the row's texts with the side the row is aligned to: a left-aligned row
		// reads home.
		assertEquals("[[08:15  1:0, Mark Steiner,  (Tristan Moser, , Thomas Gerber)], home]",
				goalRow(goals, 1).toString());
		assertEquals("[[27:03  1:1, Roman Suter,  (Dominik Weber)], away]", goalRow(goals, 2).toString());

		ListView penalties = (ListView) tab(details, 1).findViewById(R.id.penaltiesList);
		// Rows 1 and 2 are read, so row 0 of the penalty list is not asserted here.
		assertEquals("[[12:40, Patrick Kunz, 2 Min. Haken], [25:10, Tristan Moser, 2 Min. Beinstellen]]",
				rows(penalties, 1, 3).toString());

		ListView lineup = (ListView) tab(details, 2).findViewById(R.id.lineup_players_List);
		// Rows 1 to 9 are read; the section titles Goalkeepers, Defensemen and Forwards are rows
		// of their own between the pairs of players.
		assertEquals("[[Goalkeepers], [Zurbriggen Pascal, Baumann Lukas], [Defensemen], [Gerber Thomas, Huber Fabian], "
				+ "[Lehmann Adrian, Kunz Patrick], [Forwards], [Moser Tristan, Schmid Cyrill], "
				+ "[Steiner Mark, Weber Dominik], [Zaugg Lars, Suter Roman]]", rows(lineup, 1, 10).toString());

		// tab() builds a new activity on every call, so after switching to tabs 1 and 2 the goals
		// list is fetched anew from a fresh goals activity.
		goals = (ListView) tab(details, 0).findViewById(R.id.goalsList);
		goals.getAdapter().getView(0, null, goals).findViewById(R.id.arrow_right).performClick();
		GameDetailsActivity next = open(shadowOf(details).getNextStartedActivity());
		ListView nextGoals = (ListView) tab(next, 0).findViewById(R.id.goalsList);
		// The next game's data loads on AsyncTasks, so its rows are read only after the serial
		// executor has run every task queued before.
		waitForDownloads();
		List<String> header = rows(nextGoals, 0, 1).get(0);
		// Only the first and last header texts are joined, the home and away names, so the score
		// and time in between do not affect this check.
		assertEquals("EV Zug - Fribourg-Gottér", header.get(0) + " - " + header.get(header.size() - 1));
		ListView nextLineup = (ListView) tab(next, 2).findViewById(R.id.lineup_players_List);
		assertEquals("[Arnold Kevin, Dubois Julien]", rows(nextLineup, 2, 3).get(0).toString());
	}

	private static GameDetailsActivity open(Intent intent) {
		assertEquals(GameDetailsActivity.class.getName(), intent.getComponent().getClassName());
		// setup() runs create, start and resume, so the views exist when the activity is returned.
		return Robolectric.buildActivity(GameDetailsActivity.class, intent).setup().get();
	}

	/**
	 * Chooses the tab and starts the activity its intent names. Robolectric's TabHost keeps the
	 * tabs' intents but starts no activity for them, as the framework's LocalActivityManager does.
	 */
	private static Activity tab(GameDetailsActivity details, int index) {
		TabHost host = details.getTabHost();
		host.setCurrentTab(index);
		ShadowTabSpec spec = Shadow.extract(shadowOf(host).getCurrentTabSpec());
		Intent intent = spec.getContentAsIntent();
		try {
			// A class that is no Activity makes asSubclass throw; a missing class becomes an
			// AssertionError, so the test fails without declaring a checked exception.
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Waits until the AsyncTasks started so far (run one after the other) have finished. */
	private static void waitForDownloads() {
		final CountDownLatch done = new CountDownLatch(1);
		// SERIAL_EXECUTOR runs its tasks one at a time in order, so this marker runs only after
		// every task queued before it.
		AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				done.countDown();
			}
		});
		Screens.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return done.getCount() == 0;
			}
		});
		// Idling the main looper afterwards delivers the results the finished tasks posted back to
		// the UI thread.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static List<Object> goalRow(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		List<Object> texts = new ArrayList<Object>();
		texts.add(Screens.texts(row));
		// The mask keeps only the horizontal gravity bits, so vertical flags on the row do not
		// matter; anything other than LEFT counts as away.
		int side = ((LinearLayout) row).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
		texts.add(side == Gravity.LEFT ? "home" : "away");
		return texts;
	}

	private static List<List<String>> rows(ListView list, int from, int to) {
		List<List<String>> rows = new ArrayList<List<String>>();
		// from is inclusive and to exclusive; equal bounds give an empty list.
		for (int i = from; i < to; i++) {
			rows.add(Screens.rowTexts(list, i));
		}
		return rows;
	}
}
