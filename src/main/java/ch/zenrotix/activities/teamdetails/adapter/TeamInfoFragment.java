/*
 * Builds one page of team details for a pager from the shared ranking list RankingFragment.teams.
 * The team index comes from the fragment arguments under ARG_TEAM_INDEX, which the creator must
 * set before the view is created. The view is inflated from the same ranking_details layout as the
 * single-team activity, and each field is filled from the chosen list entry.
 */
package ch.zenrotix.activities.teamdetails.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ch.zenrotix.R;
import ch.zenrotix.fragments.RankingFragment;
import ch.zenrotix.utils.PictureUtils;

public class TeamInfoFragment extends Fragment{
	  /**
	   * Argument key under which the creator stores the team index.
	   */
	  public static final String ARG_TEAM_INDEX = "team_index";
	  /**
	   * Shared by every instance: each onCreateView overwrites it and then reads it straight away,
	   * so a page's content only depends on the index it had at creation time.
	   */
	  public static int teamIndex;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	    // getArguments() must not be null here; a fragment made without arguments throws at this
	    // call.
	    teamIndex = this.getArguments().getInt(
	            ARG_TEAM_INDEX);

		View rootView = inflater.inflate(R.layout.ranking_details, container, false);
		ImageView imageTeam = (ImageView) rootView.findViewById(R.id.ranking_details_team_image);
		TextView textRank = (TextView) rootView.findViewById(R.id.ranking_details_rank);
		TextView textTeam = (TextView) rootView.findViewById(R.id.ranking_details_team);
		TextView textGamesPlayed = (TextView) rootView.findViewById(R.id.ranking_details_games_played);
		TextView textVictories = (TextView) rootView.findViewById(R.id.ranking_details_victories);
		TextView textLosses = (TextView) rootView.findViewById(R.id.ranking_details_losses);
		TextView textGoalAverage = (TextView) rootView.findViewById(R.id.ranking_details_goal_average);
		TextView textPoints = (TextView) rootView.findViewById(R.id.ranking_details_points);
		
		String teamId = RankingFragment.teams.get(teamIndex).getTeamId();
		// The picture comes from PictureUtils with the activity as context, not from the
		// activity's own lookup.
		imageTeam.setImageResource(PictureUtils.getClubPicture(teamId, getActivity()));
		textTeam.setText(RankingFragment.teams.get(teamIndex).getTeamName());
		textRank.setText(RankingFragment.teams.get(teamIndex).getRank());
		textGamesPlayed.setText(RankingFragment.teams.get(teamIndex).getGames());
		textPoints.setText(RankingFragment.teams.get(teamIndex).getPoints());
        textVictories.setText(RankingFragment.teams.get(teamIndex).getVictoriesSum());
        textLosses.setText(RankingFragment.teams.get(teamIndex).getLossesSum());
        textGoalAverage.setText(RankingFragment.teams.get(teamIndex).getGoalAverage());

		return rootView;
	}	
	 
	 

}
