/*
 * Lists a game's penalties under a game header. Position 0 comes from
 * ArrayAdaptersUtils.createHeader, and every other row shows time, player and reason.
 * SihfUtils.isPlayerHome decides between the home and away layouts, and SihfUtils.getPlayerName
 * resolves the player against gameDetails. Rows are reused through a ViewHolder tag, and the view
 * types keep home and away layouts apart.
 */
package ch.zenrotix.arrayadapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import ch.zenrotix.R;
import ch.zenrotix.data.Penalty;
import ch.zenrotix.data.json.gamedetails.SihvGameDetailsJSON;
import ch.zenrotix.data.json.utils.SihfUtils;
import ch.zenrotix.shared.Game;

import java.util.List;

public class PenaltiesArrayAdapter extends ArrayAdapter<Penalty> {

    /**
     * Three types: 0 is the header, 1 a home penalty and 2 an away penalty.
     */
    private static final int TYPE_MAX_COUNT = 3;
    private final Activity context;
    private final List<Penalty> penalties;
    private SihvGameDetailsJSON gameDetails;
    private Game game;
    private View.OnClickListener clickListener;

    public PenaltiesArrayAdapter(final Activity context, final List<Penalty> penalties
            ,SihvGameDetailsJSON gameDetails, Game game, View.OnClickListener clickListener) {
        super(context, R.layout.penalty_row, penalties);
        this.context = context;
        this.penalties = penalties;
        this.gameDetails = gameDetails;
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
                : createPenaltyRow(position, convertView);
    }


    private View createPenaltyRow(final int position, final View convertView) {
        final LayoutInflater inflater = context.getLayoutInflater();
        View rowView;
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Type 1 inflates penalty_row and type 2 inflates penalty_row_away.
            if(getItemViewType(position) == 1) {
                rowView = inflater.inflate(R.layout.penalty_row, null, true);
            } else {
                rowView = inflater.inflate(R.layout.penalty_row_away, null, true);
            }
            holder.time = (TextView) rowView.findViewById(R.id.penalty_row_time);
            holder.player = (TextView) rowView.findViewById(R.id.penalty_row_player);
            holder.reason = (TextView) rowView.findViewById(R.id.penalty_row_reason);
            rowView.setTag(holder);
        } else {
            rowView = convertView;
            // A recycled view already has the right layout because the view type separates the
            // sides. Every field is rewritten below.
            holder = (ViewHolder) convertView.getTag();
        }
        final Penalty penalty = penalties.get(position);
        holder.time.setText(penalty.getTime());
        // The player value is turned into a display name through gameDetails rather than shown
        // directly.
        holder.player.setText(SihfUtils.getPlayerName(penalty.getPlayer(), gameDetails));
        holder.reason.setText(penalty.getReason());
        return rowView;
    }

    @Override
    public int getItemViewType(int position) {
        // The side lookup runs only for non-header positions, so the item at index 0 is never
        // passed to SihfUtils.
        return position == 0 ? 0 : (SihfUtils.isPlayerHome(penalties.get(position), gameDetails) ? 1 : 2);
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_MAX_COUNT;
    }

    /**
     * Holds the three TextViews of one penalty row.
     */
    static class ViewHolder {
        public TextView time;
        public TextView player;
        public TextView reason;
    }
}
