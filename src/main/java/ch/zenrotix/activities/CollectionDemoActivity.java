package ch.zenrotix.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import ch.zenrotix.R;
import ch.zenrotix.activities.teamdetails.adapter.TeamDetailsPagerAdapter;

/**
 * Pages through the teams of RankingFragment.teams, one TeamInfoFragment each, starting at the
 * team held in teamPosition.
 */
public class CollectionDemoActivity extends FragmentActivity {

	/**
	 * Has to be set before this activity starts: the index of the first page shown.
	 */
	public static int teamPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collection_demo);

		ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(new TeamDetailsPagerAdapter(getSupportFragmentManager()));
		viewPager.setCurrentItem(teamPosition);
	}
}
