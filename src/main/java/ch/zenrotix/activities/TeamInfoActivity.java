/*
 * Shows the details of one team from the ranking list shared in RankingFragment.teams, picked by
 * the static teamPosition, which must be set before the activity starts. All views are filled once
 * in onCreate from the same list entry. The action bar's up button returns to the previous screen,
 * and the team picture is looked up by resource name with a fallback.
 */
package ch.zenrotix.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import ch.zenrotix.R;
import ch.zenrotix.fragments.RankingFragment;

public class TeamInfoActivity extends AdvertisedActivity{
	
	/**
	 * Index into RankingFragment.teams, read in onCreate; it must be a valid index of that list
	 * when the activity is created, or get(teamPosition) throws.
	 */
	public static int teamPosition;

	@Override
	public void onCreate(Bundle savedInstanceState){

		// The layout is set before the superclass onCreate runs, so that call already works with
		// this content view.
		setContentView(R.layout.ranking_details);
		super.onCreate(savedInstanceState);
		ImageView imageTeam = (ImageView) findViewById(R.id.ranking_details_team_image);
		TextView textRank = (TextView) findViewById(R.id.ranking_details_rank);
		TextView textTeam = (TextView) findViewById(R.id.ranking_details_team);
		TextView textGamesPlayed = (TextView) findViewById(R.id.ranking_details_games_played);
		TextView textVictories = (TextView) findViewById(R.id.ranking_details_victories);
		TextView textLosses = (TextView) findViewById(R.id.ranking_details_losses);
		TextView textGoalAverage = (TextView) findViewById(R.id.ranking_details_goal_average);
		TextView textPoints = (TextView) findViewById(R.id.ranking_details_points);
		
		// The picture resource is found from the team id by getClubPicture below, so a team
		// without its own drawable still shows the generic club picture.
		imageTeam.setImageResource(getClubPicture(RankingFragment.teams.get(teamPosition).getTeamId()));
		textTeam.setText(RankingFragment.teams.get(teamPosition).getTeamName());
		textRank.setText(RankingFragment.teams.get(teamPosition).getRank());
		textGamesPlayed.setText(RankingFragment.teams.get(teamPosition).getGames());
		textPoints.setText(RankingFragment.teams.get(teamPosition).getPoints());
        textVictories.setText(RankingFragment.teams.get(teamPosition).getVictoriesSum());
        textLosses.setText(RankingFragment.teams.get(teamPosition).getLossesSum());
        textGoalAverage.setText(RankingFragment.teams.get(teamPosition).getGoalAverage());
	
	}	
	
	 @Override
 	public void refresh() {
	 }
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

        // Shows the up arrow in the action bar; a tap on it reaches onOptionsItemSelected as
        // android.R.id.home.
        getActionBar().setDisplayHomeAsUpEnabled(true);
		return super.onCreateOptionsMenu(menu);
	}	

    @Override
	public boolean onOptionsItemSelected(MenuItem item){
		// The superclass gets every item first; the up arrow then acts as the back button, and
		// true is returned for every item, handled or not.
		super.onOptionsItemSelected(item);
		switch (item.getItemId())
		{	      

		case android.R.id.home:
			super.onBackPressed();
			break;
		}                           
		return true;
	}

    /**
     * Builds a resource name such as "drawable/hr_club_42" for id "42"; getIdentifier returns 0
     * when no drawable of that name exists in this package, and then club_unknown is used.
     */
    private int getClubPicture(String club){
		String uri = "drawable/hr_club_" + club;
		int imageResource = getResources().getIdentifier(uri, null, getPackageName());
		if (imageResource == 0) {
			imageResource = R.drawable.club_unknown;
		}
		return imageResource;
	}
 
		
}
