/*
 * Renders spectator statistics rows. Each list element is cast to Zuschauer, and its team, games
 * and average go into three text fields of zuschauer_row. No row is enabled, and each call
 * inflates a fresh view without using convertView.
 */
package ch.zenrotix.arrayadapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import ch.zenrotix.R;
import ch.zenrotix.Zuschauer;

import java.util.List;

public class ZuschauerArrayAdapter extends ArrayAdapter<Object>{
	
	private final Activity context;
	/**
	 * Elements are typed Object, but getView casts each one to Zuschauer.
	 */
	private final List<Object> zuschauern;
	/**
	 * Holds the position from the latest getView call; each call overwrites it.
	 */
	private int position;
	
	public ZuschauerArrayAdapter(Activity context, List<Object> zuschauers) {
		super(context, R.layout.player_row, zuschauers);
		this.context = context;
		this.zuschauern = zuschauers;
	}
	
	@Override
	public boolean isEnabled(int position) {
        // No position is enabled, so the rows only display data and take no item clicks.
        return false;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent)  {

		this.position = position;
		
		LayoutInflater inflater = context.getLayoutInflater();
		View rowView = inflater.inflate(R.layout.zuschauer_row, null, true);

		ViewHolder holder = new ViewHolder();
		
		holder.team = (TextView) rowView.findViewById(R.id.zuschauer_row_team);
		holder.games = (TextView) rowView.findViewById(R.id.zuschauer_row_games);
		holder.average = (TextView) rowView.findViewById(R.id.zuschauer_row_average);

		rowView.setTag(holder);

		// Any element that is not a Zuschauer makes this cast throw ClassCastException.
		Zuschauer zuschauer = (Zuschauer) zuschauern.get(position);
		
		holder.team.setText(zuschauer.getTeam());
		holder.games.setText(zuschauer.getGames());
		holder.average.setText(zuschauer.getAverage());

		return rowView;
	}
	

	/**
	 * Holds the three text fields found by id in zuschauer_row; it is set as the row's tag.
	 */
	static class ViewHolder {
		
		public TextView team;
		public TextView games;
		public TextView average;
	
	}
}
