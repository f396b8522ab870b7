/*
 * Lists players with their team and penalties; each entry of the list must be a Player. Rows are
 * disabled as list items, and only the player name reacts to taps. A tap stores the player's name
 * in the static PlayerInfoActivity.playerName and then starts that activity, which reads the
 * player from there.
 */
package ch.zenrotix.arrayadapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import ch.zenrotix.Player;
import ch.zenrotix.R;
import ch.zenrotix.activities.PlayerInfoActivity;

import java.util.List;

public class BadBoysArrayAdapter extends ArrayAdapter<Object> {
	private final Activity context;
	private final List<Object> players;
	/**
	 * Set to the row position at the start of each getView call, so the click listener made in the
	 * same call can copy it.
	 */
	private int position;


	public BadBoysArrayAdapter(Activity context, List<Object> players) {
		super(context, R.layout.player_row, players);
		this.context = context;
		this.players = players;
	}
	
	@Override
	public boolean isEnabled(int position) {
		// No row can be selected as a whole; taps are only handled by the name view's own
		// listener.
		return false;
	}

    static class ViewHolder {
        public TextView playerName;
        public TextView team;
        public TextView penalties;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) { 
        this.position = position;
        LayoutInflater inflater = context.getLayoutInflater();
        // A new row is inflated on every call, and convertView is not used.
        View rowView = inflater.inflate(R.layout.badboy_row, null, true);

        ViewHolder holder = new ViewHolder();
        holder.playerName = (TextView)  rowView.findViewById(R.id.badboy_row_name);
        holder.team = (TextView)  rowView.findViewById(R.id.badboy_row_team);
        holder.penalties = (TextView)  rowView.findViewById(R.id.badboy_row_penalties);
        rowView.setTag(holder);

        
        // Each list entry is cast to Player; any other object throws ClassCastException.
        Player player  = (Player) players.get(position);
        holder.playerName.setText(player.getName());
        holder.team.setText(player.getTeamName());
        holder.penalties.setText(player.getPenalties());
        
        holder.playerName.setOnClickListener(new View.OnClickListener() {

    		// Copies the position when the listener is created; later getView calls change the
    		// adapter field, but this row keeps the position it was built for.
    		private final int position = BadBoysArrayAdapter.this.position;
    		@Override
    		public void onClick(View v) {
    			Intent intent = new Intent(context, PlayerInfoActivity.class);
    			// The static name must be set before startActivity, because the started activity
    			// takes its player from it.
    			PlayerInfoActivity.playerName = ((Player) players.get(position)).getName();
    			context.startActivity(intent);			
    		}
    	});
        
    
        return rowView;
      }
	

	
}
