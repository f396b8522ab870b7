/*
 * Feeds a swipeable pager with one page per team in RankingFragment.teams, so the page count and
 * titles follow that shared list. Each page is a new TeamInfoFragment that gets its list index
 * through its arguments under ARG_TEAM_INDEX. The list must not shrink while the pager shows it,
 * or get(position) throws.
 */
package ch.zenrotix.activities.teamdetails.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import ch.zenrotix.fragments.RankingFragment;

public class TeamDetailsPagerAdapter extends FragmentStatePagerAdapter {

   
    public TeamDetailsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
    	// The page position is passed as the team index, so page i shows
    	// RankingFragment.teams.get(i).
    	Fragment fragment = new TeamInfoFragment();
        Bundle args = new Bundle();                               
        args.putInt(TeamInfoFragment.ARG_TEAM_INDEX, i);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return RankingFragment.teams.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
    	 // The tab title of a page is the name of the team it shows.
    	 return RankingFragment.teams.get(position).getTeamName();
    }
}
