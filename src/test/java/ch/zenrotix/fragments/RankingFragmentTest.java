/*
 * Opens the NL A standings from the drawer and checks the first of twelve rows. It then taps the
 * third row and builds CollectionDemoActivity from the intent that tap started. The pager must
 * open at item 2, the tapped position, and the page aligned with the pager's scroll offset must
 * show that team.
 */
package ch.zenrotix.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import ch.zenrotix.LeagueIdManager;
import ch.zenrotix.R;
import ch.zenrotix.Screens;
import ch.zenrotix.activities.CollectionDemoActivity;
import ch.zenrotix.activities.MainActivity;
import ch.zenrotix.data.json.LeagueId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The standings of the league, a row opening the team pager on that team. */
@RunWith(RobolectricTestRunner.class)
public class RankingFragmentTest {

	@Test
	public void standingsListTheTeamsAndARowOpensItsPage() {
		MainActivity activity = Screens.startMainActivity();
		LeagueIdManager.setLeagueId(activity, LeagueId.NLA);
		Screens.openDrawerEntry(activity, 2);

		final ListView ranking = (ListView) activity.findViewById(R.id.ranking_list);
		Screens.waitForRows(ranking, 12);
		// rank, team, games, wins, losses, goals for-against, points
		assertEquals("[1, SC Bern, 30, 23, 7, 105-62, 67]", Screens.rowTexts(ranking, 0).toString());

		// Position 2 is the third team, and the pager must open at that same index.
		ranking.performItemClick(null, 2, 2);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		CollectionDemoActivity pager = Robolectric.buildActivity(CollectionDemoActivity.class, intent).setup().get();
		ViewPager viewPager = (ViewPager) pager.findViewById(R.id.pager);
		assertEquals(2, viewPager.getCurrentItem());
		String shown = null;
		for (int i = 0; i < viewPager.getChildCount(); i++) {
			View page = viewPager.getChildAt(i);
			// A ViewPager keeps neighbour pages as children too, so the page on screen is the one
			// whose left edge equals the scroll offset; the title strip is a child as well and is
			// skipped.
			if (!(page instanceof PagerTitleStrip) && page.getLeft() == viewPager.getScrollX()) {
				shown = Screens.texts(page).toString();
			}
		}
		assertEquals("[HC Davos, 3, 30, 19, 11, 97-78, 58]", shown);
	}
}
