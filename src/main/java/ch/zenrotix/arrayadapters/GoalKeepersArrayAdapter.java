/*
 * Lists goalkeepers with their club, games, save percentage and minutes; each list entry must be a
 * GoalKeeper. Rows are disabled, so they cannot be selected or tapped as list items. Each call to
 * getView inflates a fresh row and fills it from the entry at that position.
 */
package ch.zenrotix.arrayadapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import ch.zenrotix.GoalKeeper;
import ch.zenrotix.R;

import java.util.List;

public class GoalKeepersArrayAdapter extends ArrayAdapter<Object> {
	private final Activity context;
	private final List<Object> goalKeepers;
	/**
	 * Set at the start of each getView call to the row being built.
	 */
	private int position;


	public GoalKeepersArrayAdapter(Activity context, List<Object> goalKeepers) {
		super(context, R.layout.player_row, goalKeepers);
		this.context = context;
		this.goalKeepers = goalKeepers;
	}
	
	@Override
	public boolean isEnabled(int position) {
		// No row can be selected or tapped as a list item.
		return false;
	}

    static class ViewHolder {
        public TextView name;
        public TextView team;
        public TextView games;
        public TextView saves;
        public TextView minutes;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) { 
        this.position = position;
        LayoutInflater inflater = context.getLayoutInflater();
        // A new row is inflated on every call, and convertView is not used.
        View rowView = inflater.inflate(R.layout.goalkeeper_row, null, true);

        ViewHolder holder = new ViewHolder();
        holder.name = (TextView)  rowView.findViewById(R.id.goalkeeper_name);
        holder.team = (TextView)  rowView.findViewById(R.id.goalkeeper_team);
        holder.games = (TextView)  rowView.findViewById(R.id.goalkeeper_games);
        holder.saves = (TextView)  rowView.findViewById(R.id.goalkeeper_saves);
        holder.minutes = (TextView)  rowView.findViewById(R.id.goalkeeper_minutes);
        rowView.setTag(holder);

        // Each list entry is cast to GoalKeeper; any other object throws ClassCastException.
        GoalKeeper goalkeeper = (GoalKeeper) goalKeepers.get(position);
        holder.name.setText(goalkeeper.getName());
        holder.team.setText(goalkeeper.getClub());
        holder.games.setText(goalkeeper.getGames());
        holder.saves.setText(goalkeeper.getSavePercents());
        holder.minutes.setText(goalkeeper.getMinutes());
    
        return rowView;
      }
}
