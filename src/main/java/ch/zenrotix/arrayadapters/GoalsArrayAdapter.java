/*
 * Renders one row per goal, choosing a home or away layout per goal and filling in time, score,
 * striker and assists. The adapter's items are the score strings handed to the superclass, so the
 * row count follows that list, while everything shown is read from goals at the same index. For
 * that reason goals must have at least as many entries as scores. Each non-empty name gets a click
 * listener that stores the name in PlayerInfoActivity's static playerName and then starts that
 * activity.
 */
package ch.zenrotix.arrayadapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import ch.zenrotix.GoalOld;
import ch.zenrotix.R;
import ch.zenrotix.activities.PlayerInfoActivity;

import java.util.List;

public class GoalsArrayAdapter extends ArrayAdapter<String> {
    /**
     * Used for its layout inflater and as the context that starts PlayerInfoActivity.
     */
    private final Activity context;
    private final List<GoalOld> goals;
    /**
     * Index of the row being built. getView writes it first, and each click listener copies it
     * into its own final field, so building later rows does not change which goal a listener
     * opens.
     */
    private int position;
    /**
     * Creates a new instance of GoalsArrayAdapter.
     *
     * @param goals
     *          the goals which should be displayed
     * @param scores
     *          the scores of the game
     */
    public GoalsArrayAdapter(final Activity context, final List<GoalOld> goals, final List<String> scores) {
        // scores become the adapter's items, so getCount follows scores.size(). The layout passed
        // here is only the superclass default, because getView inflates its own.
        super(context, R.layout.goals_row_home, scores);
        this.context = context;
        this.goals = goals;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isEnabled(final int position) {
        // false for every position makes no row selectable. Taps are handled only by the listeners
        // on the name TextViews.
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        this.position = position;
        final LayoutInflater inflater = context.getLayoutInflater();
        View rowView = null;
        // isTeamHome picks the layout: a home goal gets goals_row_home and every other goal gets
        // goals_row_away.
        if (goals.get(position).isTeamHome()) {
            rowView = inflater.inflate(R.layout.goals_row_home, null, true);
        } else {
            rowView = inflater.inflate(R.layout.goals_row_away, null, true);
        }
        // A fresh holder is built and tagged on every call, because each call inflates a new row.
        final ViewHolder holder = new ViewHolder();
        holder.timeAndScore = (TextView) rowView.findViewById(R.id.goal_row_time_and_score);
        holder.striker = (TextView) rowView.findViewById(R.id.goal_row_striker);
        holder.assist1 = (TextView) rowView.findViewById(R.id.goal_row_assist1);
        holder.assist2 = (TextView) rowView.findViewById(R.id.goal_row_assist2);
        rowView.setTag(holder);

        holder.timeAndScore.setText(goals.get(position).getTime() + "   " + goals.get(position).getScore());
        holder.striker.setText(goals.get(position).getStriker());
        holder.assist1.setText(goals.get(position).getAssist1String());
        holder.assist2.setText(goals.get(position).getAssist2String());

        // The striker becomes clickable only when the name is non-null, non-empty and not the
        // literal "Sieg nach Penalty" entry. That entry stays plain text.
        if (!(goals.get(position).getStriker() == null || "".equals(goals.get(position).getStriker())
                || "Sieg nach Penalty".equals(goals.get(position).getStriker()))) {
            holder.striker.setOnClickListener(new View.OnClickListener() {
                private final int position = GoalsArrayAdapter.this.position;

                public void onClick(final View v) {
                    final Intent intent = new Intent(context, PlayerInfoActivity.class);
                    // The name reaches the activity through a static field, not intent extras, so
                    // it must be set before startActivity.
                    PlayerInfoActivity.playerName = goals.get(position).getStriker();
                    context.startActivity(intent);
                }
            });
        }
        // The assist checks use getAssist1 and getAssist2, while the displayed text comes from
        // getAssist1String and getAssist2String.
        if (!(goals.get(position).getAssist1() == null || "".equals(goals.get(position).getAssist1()))) {
            holder.assist1.setOnClickListener(new View.OnClickListener() {
                private final int position = GoalsArrayAdapter.this.position;

                public void onClick(final View v) {
                    final Intent intent = new Intent(context, PlayerInfoActivity.class);
                    PlayerInfoActivity.playerName = goals.get(position).getAssist1();
                    context.startActivity(intent);
                }
            });
        }
        if (!(goals.get(position).getAssist2() == null || "".equals(goals.get(position).getAssist2()))) {
            holder.assist2.setOnClickListener(new View.OnClickListener() {
                private final int position = GoalsArrayAdapter.this.position;

                public void onClick(final View v) {
                    final Intent intent = new Intent(context, PlayerInfoActivity.class);
                    PlayerInfoActivity.playerName = goals.get(position).getAssist2();
                    context.startActivity(intent);
                }
            });
        }
        return rowView;
    }

    /**
     * Holds the four TextViews of one goal row.
     */
    static class ViewHolder {
        public TextView timeAndScore;
        public TextView striker;
        public TextView assist1;
        public TextView assist2;
    }
}
