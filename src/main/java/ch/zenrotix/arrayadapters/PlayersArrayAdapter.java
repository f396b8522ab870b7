/*
 * Builds ranked player statistic rows. Each row is inflated from the layout its Player names, or
 * player_row as a fallback, and shows a 1-based rank, the name and the team. POINTS fills games,
 * assists, goals and points. PLUS_MINUS blanks the first three and puts plus-minus in the points
 * column. PENALTIES sets neither. An entry with an empty name acts as a column heading: its points
 * cell shows the player_points string and it gets no click listener. Named players open
 * PlayerInfoActivity through its static playerName.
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

import org.apache.commons.lang.StringUtils;

public class PlayersArrayAdapter extends ArrayAdapter<Object> {

    private final Activity context;
    /**
     * Declared as Object, but getView casts every entry to Player, so any other element throws
     * ClassCastException.
     */
    private final List<Object> players;
    /**
     * Index of the row being built, copied by each click listener into its own final field so
     * later getView calls don't change which player it opens.
     */
    private int position;
    private Type type;

    public PlayersArrayAdapter(final Activity context, final List<Object> players) {
        // Defaults to the points view.
        this(context, players, Type.POINTS);
    }

    /**
     * Creates a new instance of PlayersArrayAdapter.
     *
     * @param context
     *          the context
     * @param players
     *          the players which should be displayed
     */
    public PlayersArrayAdapter(final Activity context, final List<Object> players, final Type type) {
        super(context, R.layout.player_row, players);
        this.context = context;
        this.players = players;
        this.type = type;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isEnabled(final int position) {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        this.position = position;
        final LayoutInflater inflater = context.getLayoutInflater();
        final Player player = (Player) players.get(position);
        int layout = player.getLayout();
        // A layout value of 0 means the player names none, so the standard row is used.
        if (layout == 0) {
            layout = R.layout.player_row;
        }
        // Every call inflates a new row, and convertView is not reused.
        final View rowView = inflater.inflate(layout, null, true);
        final ViewHolder holder = new ViewHolder();
        holder.rowNumber = (TextView) rowView.findViewById(R.id.player_row_number);
        holder.playerName = (TextView) rowView.findViewById(R.id.player_row_name);
        holder.team = (TextView) rowView.findViewById(R.id.player_row_team);
        holder.games = (TextView) rowView.findViewById(R.id.player_row_games);
        holder.assists = (TextView) rowView.findViewById(R.id.player_row_assists);
        holder.goals = (TextView) rowView.findViewById(R.id.player_row_goals);
        holder.points = (TextView) rowView.findViewById(R.id.player_row_points);
        rowView.setTag(holder);

        // Layouts may omit some TextViews, hence the null checks. Position 0 shows rank "1".
        if (holder.rowNumber != null) {
            holder.rowNumber.setText("" + (position + 1));
        }
        holder.playerName.setText(player.getName());
        holder.team.setText(player.getTeamName());

        if (Type.POINTS.equals(this.type)) {
            if (holder.games != null) {
                holder.games.setText(player.getGames());
            }
            if (holder.assists != null) {
                holder.assists.setText(player.getAssists());
            }
            if (holder.goals != null) {
                holder.goals.setText(player.getGoals());
            }
        }

        if (Type.PLUS_MINUS.equals(this.type)) {
            holder.games.setText("");
            holder.assists.setText("");
            holder.goals.setText("");
        }

        if (holder.points != null) {
            // StringUtils.isEmpty is true for both null and "", which marks a heading row.
            if (StringUtils.isEmpty(player.getName())) {
                holder.points.setText(context.getString(R.string.player_points));
            } else {
                if (Type.POINTS.equals(this.type)) {
                    holder.points.setText("" + player.getPoints());
                }
                if (Type.PLUS_MINUS.equals(this.type)) {
                    holder.points.setText("" + player.getPlusMinus());
                }
                holder.playerName.setOnClickListener(new View.OnClickListener() {
                    private final int position = PlayersArrayAdapter.this.position;

                    public void onClick(final View v) {
                        final Intent intent = new Intent(context, PlayerInfoActivity.class);
                        PlayerInfoActivity.playerName = ((Player) PlayersArrayAdapter.this.players.get(position)).getName();
                        context.startActivity(intent);
                    }
                });
            }
        }
        return rowView;
    }

    static class ViewHolder {
        public TextView rowNumber;
        public TextView playerName;
        public TextView team;
        public TextView games;
        public TextView assists;
        public TextView goals;
        public TextView points;
    }

    /**
     * Selects which statistic columns getView fills.
     */
    public enum Type {POINTS, PLUS_MINUS, PENALTIES};
}
