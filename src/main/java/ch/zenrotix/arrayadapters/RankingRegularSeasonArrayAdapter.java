/*
 * Lists regular season standings, one Team per row, and reuses row views through convertView,
 * keeping a ViewHolder in each view's tag. Position 7, the eighth row, uses ranking_line_row
 * instead of ranking_row. getItemViewType and getViewTypeCount declare these two types, so the
 * list recycles each view only for rows of the same type. Both layouts must hold the same seven
 * view ids, since one lookup path serves both.
 */
package ch.zenrotix.arrayadapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import ch.zenrotix.R;
import ch.zenrotix.Util;
import ch.zenrotix.data.Team;

import java.util.List;

public class RankingRegularSeasonArrayAdapter extends ArrayAdapter<Team>{

	private final Activity context;
    private List<Team> teams;
    
    /**
     * The number of row types reported to the list; it must cover every value getItemViewType
     * returns (0 and 1).
     */
    private static final int TYPE_MAX_COUNT = 2;

	public RankingRegularSeasonArrayAdapter(Activity context, List<Team> teams) {
		super(context, R.layout.ranking_row, teams);
		this.context = context;
		this.teams = teams;
	}

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    ViewHolder holder;
	    View rowView;

        // A new row is built only when the list has nothing to recycle; the view lookups run once
        // here and are kept in the tag.
        if (convertView == null) {
            LayoutInflater inflater = context.getLayoutInflater();
            holder = new ViewHolder();

            // Index 7 must match the check in getItemViewType, or a recycled row could show up at
            // a position needing the other layout.
            if (position == 7 ) {
                rowView = inflater.inflate(R.layout.ranking_line_row, null, true);
            } else {
                rowView = inflater.inflate(R.layout.ranking_row, null, true);
            }

            holder.textRank = (TextView) rowView.findViewById(R.id.ranking_rank);
            holder.textTeam = (TextView) rowView.findViewById(R.id.ranking_team_name);
            holder.textGamesPlayed = (TextView) rowView.findViewById(R.id.ranking_games_played);
            holder.textPoints = (TextView) rowView.findViewById(R.id.ranking_points);
            holder.textVictories = (TextView) rowView.findViewById(R.id.ranking_victories);
            holder.textLosses = (TextView) rowView.findViewById(R.id.ranking_losses);
            holder.goalAverage = (TextView) rowView.findViewById(R.id.ranking_goalaverage);
            
            rowView.setTag(holder);
            
        } else {
            rowView = convertView;
            // A recycled view's tag still holds the holder made when it was first built, so no
            // lookups are needed.
            holder = (ViewHolder) convertView.getTag();
        }
        
	    // Binding runs for both new and recycled rows, so every field is overwritten and no text
	    // from a previous team remains.
	    final Team team = teams.get(position);

	    holder.textRank.setText(team.getRank());
	    // Team names here go through Util.getStatsTeamName rather than getTeamName.
	    holder.textTeam.setText(Util.getStatsTeamName(team.getTeamName(), context));
	    holder.textGamesPlayed.setText(team.getGames());
	    holder.textPoints.setText(team.getPoints());
	    holder.textVictories.setText(team.getVictoriesSum());
	    holder.textLosses.setText(team.getLossesSum());
	    holder.goalAverage.setText(team.getGoalAverage());
	    
	    return rowView;
	}

    @Override
    public int getItemViewType(int position) {
        // For example, position 7 gives type 1 (the line row) and positions 6 or 8 give type 0.
        return position == 7 ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_MAX_COUNT;
    }
	
    /**
     * goalAverage is looked up by the same id in both layouts.
     */
    static class ViewHolder {
        
        public TextView textRank;
        public TextView textTeam;
        public TextView textGamesPlayed;
        public TextView textPoints;
        public TextView textVictories;
        public TextView textLosses;
        public TextView goalAverage;
    }
}
