/*
 * Fills RankingFragment's NL B standings and opens TeamInfoActivity at index 1, which the activity
 * reads from its static teamPosition field, so both static values must be in place before the
 * activity is created.
 */
package ch.zenrotix.activities;

import static org.junit.Assert.assertEquals;

import ch.zenrotix.R;
import ch.zenrotix.Screens;
import ch.zenrotix.data.json.LeagueId;
import ch.zenrotix.fragments.RankingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** One team of the downloaded standings. */
@RunWith(RobolectricTestRunner.class)
public class TeamInfoActivityTest {

	@Test
	public void showsTheTeamAtTeamPosition() throws Exception {
		Screens.standIns();
		// fills RankingFragment.teams from the stand-in, as the standings screen does
		new RankingFragment().updateRankingRegularSeason(LeagueId.NLB);
		// The index is zero-based: position 1 is the team ranked second, as the asserted row
		// shows.
		TeamInfoActivity.teamPosition = 1;
		TeamInfoActivity activity = Robolectric.setupActivity(TeamInfoActivity.class);
		assertEquals("[Chaux-de-Fonds, 2, 30, 21, 9, 100-75, 61]",
				Screens.texts(activity.findViewById(R.id.linearLayoutContent)).toString());
	}
}
