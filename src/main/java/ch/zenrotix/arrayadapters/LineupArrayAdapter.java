/*
 * Lists a game's lineup as rows of home and away player pairs under a game header, split into
 * goalkeeper, defensemen and attacker sections. Position 0 is the shared header from
 * ArrayAdaptersUtils. Entries whose text equals one of the three header constants become centered
 * section titles. All other entries are lineup_row views filled with both players' HTML names and
 * colors. Five view types keep these kinds in separate recycling pools, so a recycled view is
 * reused only for its own kind.
 */
package ch.zenrotix.arrayadapters;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import ch.zenrotix.R;
import ch.zenrotix.data.LineupPlayerPair;
import ch.zenrotix.shared.Game;

import java.util.List;

public class LineupArrayAdapter extends ArrayAdapter<LineupPlayerPair> {

    /**
     * Marker values: a LineupPlayerPair whose getText equals one of these is drawn as a section
     * title instead of a player pair.
     */
    public static final String GOAL_KEEPERS_HEADER = "GOAL_KEEPERS_HEADER";
    public static final String DEFENSEMEN_HEADER = "DEFENSEMEN_HEADER";
    public static final String ATTACKERS_HEADER = "ATTACKERS_HEADER";

    /**
     * Five types: 0 is the game header, 1 to 3 are the goalkeeper, defensemen and attacker titles,
     * and 4 is a player pair.
     */
    private static final int TYPE_MAX_COUNT = 5;
    private final Activity context;
    private List<LineupPlayerPair> playerPairs;
    private Game game;
    private View.OnClickListener clickListener;

    public LineupArrayAdapter(final Activity context, final List<LineupPlayerPair> players, Game game, View.OnClickListener clickListener) {
        super(context, R.layout.penalty_row, players);
        this.context = context;
        this.playerPairs = players;
        this.game = game;
        this.clickListener = clickListener;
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
        return position == 0 ? ArrayAdaptersUtils.createHeader(game, context, clickListener)
                : createLineupRow(position, convertView);
    }


    private View createLineupRow(final int position, final View convertView) {
        String playerString = playerPairs.get(position).getText();
        View rowView;
        ViewHolder holder;
        // Section titles get a holder with no TextViews. Only player rows fill playerHome and
        // playerAway.
        if (convertView == null) {
            holder = new ViewHolder();
            if (GOAL_KEEPERS_HEADER.equals(playerString)) {
                rowView = createHeaderTextView(R.string.goalkeeper);
            } else if (DEFENSEMEN_HEADER.equals(playerString)) {
                rowView = createHeaderTextView(R.string.defenseman);
            } else if (ATTACKERS_HEADER.equals(playerString)) {
                rowView = createHeaderTextView(R.string.attacker);
            } else {
                final LayoutInflater inflater = context.getLayoutInflater();
                rowView = inflater.inflate(R.layout.lineup_row, null, true);
                holder.playerHome = (TextView) rowView.findViewById(R.id.lineup_player_home);
                holder.playerAway = (TextView) rowView.findViewById(R.id.lineup_player_away);
            }
            // Every new view, title or row, carries a holder tag, so a recycled convertView always
            // has one to read back.
            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (ViewHolder) convertView.getTag();
        }
        // Only player pair rows are filled here, because titles carry fixed resource text.
        if (getItemViewType(position) == 4) {
            rowView = setLineupRow(position, holder, rowView);
        }
        return rowView;
    }

    /**
     * For each side, a present player gets the name parsed as HTML and a text color from
     * Color.parseColor, which throws IllegalArgumentException on a color string it does not know.
     * An absent player has the text cleared so a recycled row does not keep an old name.
     */
    private View setLineupRow(final int position, ViewHolder holder, View rowView) {
        if (playerPairs.get(position).getPlayerHome() != null) {
            holder.playerHome.setText(Html.fromHtml(playerPairs.get(position).getPlayerHome().getName()));
            holder.playerHome.setTextColor(Color.parseColor(playerPairs.get(position).getPlayerHome().getColor()));
        } else if (holder.playerHome != null) {
            holder.playerHome.setText("");
        }
        if (playerPairs.get(position).getPlayerAway() != null) {
            holder.playerAway.setText(Html.fromHtml(playerPairs.get(position).getPlayerAway().getName()));
            holder.playerAway.setTextColor(Color.parseColor(playerPairs.get(position).getPlayerAway().getColor()));
        } else if (holder.playerAway != null) {
            holder.playerAway.setText("");
        }
        return rowView;
    }

    /**
     * Builds a section title in code: centered, 15 sp, with the text taken from a string resource
     * id.
     */
    private TextView createHeaderTextView(int textId) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(15);
        tv.setText(textId);
        return tv;
    }

    @Override
    public int getItemViewType(int position) {
        // Any non-zero position whose text is not a marker is a player pair.
        int type = 4;
        if (position == 0) {
            type = 0;
        }else {
            String playerString = playerPairs.get(position).getText();

            if (GOAL_KEEPERS_HEADER.equals(playerString)) {
                type = 1;
            } else if (DEFENSEMEN_HEADER.equals(playerString)) {
                type = 2;
            } else if (ATTACKERS_HEADER.equals(playerString)) {
                type = 3;
            }
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_MAX_COUNT;
    }

    static class ViewHolder {
        public TextView playerHome;
        public TextView playerAway;
    }

}
