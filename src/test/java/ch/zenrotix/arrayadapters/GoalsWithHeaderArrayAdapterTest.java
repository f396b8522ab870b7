/*
 * Tests how GoalsWithHeaderArrayAdapter renders goal rows, above all when a row view is reused for
 * another goal. The adapter is built from a game-detail JSON file read from disk: an empty Goal
 * sits at position 0 for the header, followed by the goals of every period in order, so position n
 * holds the nth goal. One test checks that a reused row loses the earlier goal's assists. The
 * other checks that a goal with a null scorer licence gets view type 1 and that a tap on its
 * striker starts nothing.
 */
package ch.zenrotix.arrayadapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import ch.zenrotix.R;
import ch.zenrotix.Screens;
import ch.zenrotix.data.json.SihfJsonParser;
import ch.zenrotix.data.json.gamedetails.Goal;
import ch.zenrotix.data.json.gamedetails.Period;
import ch.zenrotix.data.json.gamedetails.SihvGameDetailsJSON;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoalsWithHeaderArrayAdapterTest {

	/**
	 * A plain Activity gives the adapter a context and records any activity it starts.
	 */
	private final Activity activity = Robolectric.setupActivity(Activity.class);

	/** A recycled row shows no assists for a goal without any. */
	@Test
	public void recycledRowDropsTheEarlierGoalsAssists() throws Exception {
		GoalsWithHeaderArrayAdapter adapter = adapter(gameDetails());

		// A null convertView makes the adapter inflate a fresh row; the parent is null too.
		View row = adapter.getView(1, null, null);
		assertEquals("[06:12  1:0, Nico Ferrari,  (Elia Bianchi, , Luca Keller)]", Screens.texts(row).toString());
		// The row of goal 1 is passed as convertView for position 3, whose goal has no assists, so
		// any left-over assist text would show up here.
		assertEquals("[31:05  2:1, Sandro Conti]", Screens.texts(adapter.getView(3, row, null)).toString());
	}

	/** A goal without scorer licence goes to the winner's side, and its recycled row opens no earlier player. */
	@Test
	public void goalWithoutScorerLicence() throws Exception {
		// String.replace changes every occurrence of that exact text, turning this scorer's
		// licence into JSON null.
		GoalsWithHeaderArrayAdapter adapter = adapter(gameDetails().replace("\"scorerLicenceNr\":1506", "\"scorerLicenceNr\":null"));
		// Position 3, the goal whose licence was nulled, gets view type 1.
		assertEquals(1, adapter.getItemViewType(3));

		View row = adapter.getView(1, null, null);
		// The reused row came from a goal with a scorer licence; the click for position 3 must not
		// open that earlier player.
		adapter.getView(3, row, null).findViewById(R.id.goal_row_striker).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	private static String gameDetails() throws Exception {
		// The path is resolved against the working directory the tests run in.
		return new String(Files.readAllBytes(Paths.get("stubs/data/data.sihf.ch/gameDetail/20141216101.json")), "UTF-8");
	}

	/** The adapter as GameDetailsActivity builds it: a header goal, then the goals of every period. */
	private GoalsWithHeaderArrayAdapter adapter(String json) throws Exception {
		SihvGameDetailsJSON details = SihfJsonParser.parseSihvGameDetailsJSON(json);
		List<Goal> goals = new ArrayList<Goal>();
		goals.add(new Goal());
		for (Period period : details.getSummary().getPeriods()) {
			goals.addAll(period.getGoals());
		}
		return new GoalsWithHeaderArrayAdapter(activity, goals, details, null, null);
	}
}
