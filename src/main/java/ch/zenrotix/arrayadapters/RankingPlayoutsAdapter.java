/*
 * Shows the playout standings, one Team per row, inflating ranking_row anew on every call. Rank,
 * team name and points pass through Html.fromHtml, so markup in those strings is rendered. Games,
 * victories and losses are set as plain text. The team name is first mapped through
 * Util.getTeamName with the activity as context.
 */
package ch.zenrotix.arrayadapters;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import ch.zenrotix.R;
import ch.zenrotix.Util;
import ch.zenrotix.data.Team;

import java.util.List;

public class RankingPlayoutsAdapter extends ArrayAdapter<Team>{

	private final Activity context;
	private final List<Team> teams;
	
	public RankingPlayoutsAdapter(Activity context, List<Team> teams) {
		// The adapter's base resource is ranking_row, the same layout getView inflates itself.
		super(context, R.layout.ranking_row, teams);
		this.context = context;
		this.teams = teams;
	}
	
	/**
	 * Every row is enabled, so the list reports item clicks for all positions.
	 */
	@Override
	public boolean isEnabled(int position) {
        return true;
    }
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)  {

		LayoutInflater inflater = context.getLayoutInflater();
		View rowView = inflater.inflate(R.layout.ranking_row, null, true);

		ViewHolder holder = new ViewHolder();
		
		holder.textRank = (TextView) rowView.findViewById(R.id.ranking_rank);
		holder.textTeam = (TextView) rowView.findViewById(R.id.ranking_team_name);
		holder.textGamesPlayed= (TextView) rowView.findViewById(R.id.ranking_games_played);
		holder.textPoints = (TextView) rowView.findViewById(R.id.ranking_points);
		holder.textVictories = (TextView) rowView.findViewById(R.id.ranking_victories);
		holder.textLosses= (TextView) rowView.findViewById(R.id.ranking_losses);

		rowView.setTag(holder);

		// Each field reads the team at the given position from the list passed to the constructor.
		holder.textRank.setText(Html.fromHtml(teams.get(position).getRank()));
		holder.textTeam.setText(Html.fromHtml(Util.getTeamName(teams.get(position).getTeamName(), context)));
		holder.textGamesPlayed.setText((teams.get(position).getGames()));
		holder.textPoints.setText(Html.fromHtml(teams.get(position).getPoints()));
		holder.textVictories.setText(teams.get(position).getVictoriesSum());
		holder.textLosses.setText(teams.get(position).getLossesSum());

		return rowView;
	}
	

	/**
	 * Holds the six text fields found by id in ranking_row; it is stored as the row's tag.
	 */
	static class ViewHolder {
		
		public TextView textRank;
		public TextView textTeam;
		public TextView textGamesPlayed;
		public TextView textPoints;
		public TextView textVictories;
		public TextView textLosses;
	}
}
