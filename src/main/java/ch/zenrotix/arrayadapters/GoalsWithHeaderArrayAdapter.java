/*
 * Shows a game's goals below a header row. Position 0 is built by ArrayAdaptersUtils.createHeader,
 * and every later position is a goal row laid out for the home or away side. Goal rows reuse
 * convertView through a ViewHolder tag. The score is taken from the goal text, and scorer and
 * assist names are resolved from licence numbers against gameDetails via SihfUtils.
 * getItemViewType keeps header, home and away rows in separate recycling pools, so a recycled view
 * always has the layout its position needs. The goals entry at index 0 is never drawn as a goal.
 */
package ch.zenrotix.arrayadapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import ch.zenrotix.R;
import ch.zenrotix.activities.PlayerInfoActivity;
import ch.zenrotix.data.json.gamedetails.Goal;
import ch.zenrotix.data.json.gamedetails.Player;
import ch.zenrotix.data.json.gamedetails.SihvGameDetailsJSON;
import ch.zenrotix.data.json.utils.SihfUtils;
import ch.zenrotix.shared.Game;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GoalsWithHeaderArrayAdapter extends ArrayAdapter<Goal> {

    /**
     * Three view types: 0 is the header, 1 a home goal and 2 an away goal. This must cover every
     * value getItemViewType returns.
     */
    private static final int TYPE_MAX_COUNT = 3;
    private final Activity context;
    private final List<Goal> goals;
    /**
     * Source of player names and teams. When null, isPlayerHome returns false, so every goal row
     * uses the away layout.
     */
    private SihvGameDetailsJSON gameDetails;
    private Game game;
    private View.OnClickListener clickListener;

    public GoalsWithHeaderArrayAdapter(final Activity context, final List<Goal> goals
            , SihvGameDetailsJSON gameDetails, Game game, View.OnClickListener clickListener) {
        super(context, R.layout.games_row, goals);
        this.context = context;
        this.goals = goals;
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
        View rowView = null;
        try {
            // Any failure while building a row is rethrown as an IllegalStateException that names
            // the position, e.g. "Unable to build row 3".
            rowView = position == 0 ? ArrayAdaptersUtils.createHeader(game, context, clickListener)
                    : createGoalRow(position, convertView);
        } catch (Exception e) {
            throw new IllegalStateException("Unable to build row " + position, e);
        }
        return rowView;
    }


    private View createGoalRow(final int position, final View convertView) {
        View rowView;
        ViewHolder holder;
        // A null convertView means a new row is needed. Otherwise the framework passes back a view
        // of the same type, whose tag is a holder set here.
        if (convertView == null) {
            holder = new ViewHolder();
            final LayoutInflater inflater = context.getLayoutInflater();
            rowView = null;
            // Type 1 means the scorer belongs to the home team.
            if(getItemViewType(position) == 1) {
                rowView = inflater.inflate(R.layout.goals_row_home, null, true);
            } else {
                rowView = inflater.inflate(R.layout.goals_row_away, null, true);
            }
            holder.timeAndScore = (TextView) rowView.findViewById(R.id.goal_row_time_and_score);
            holder.striker = (TextView) rowView.findViewById(R.id.goal_row_striker);
            holder.assist1 = (TextView) rowView.findViewById(R.id.goal_row_assist1);
            holder.assist2 = (TextView) rowView.findViewById(R.id.goal_row_assist2);
            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (ViewHolder) convertView.getTag();
        }

        final Goal goal = goals.get(position);
        final String score = getScore(goal.getText());
        holder.timeAndScore.setText(goal.getTime() + "  " + score);
        holder.striker.setText(SihfUtils.getPlayerName(goal.getScorerLicenceNr(), gameDetails));
        // Assist texts are bracketed across two TextViews. Assists A and B give " (A" and ", B)",
        // while a single first assist gives " (A)".
        if (goal.getAssist1LicenceNr() != null
                && goal.getAssist1LicenceNr() != 0) {
            holder.assist1.setText(" (" + SihfUtils.getPlayerName(goal.getAssist1LicenceNr(), gameDetails));
            if (goal.getAssist2LicenceNr() == null  || goal.getAssist2LicenceNr() == 0) {
                holder.assist1.setText(holder.assist1.getText() + ")");
            }
        } else {
            // Cleared explicitly so a recycled row does not keep a previous goal's assist.
            holder.assist1.setText("");
        }
        if (goal.getAssist2LicenceNr() != null
                && goal.getAssist2LicenceNr() != 0) {
            holder.assist2.setText(", " + SihfUtils.getPlayerName(goal.getAssist2LicenceNr(), gameDetails) + ")");
        } else {
            holder.assist2.setText("");
        }
        // A null or 0 scorer licence means there is no player, so a recycled row's listener is
        // removed.
        if (!(goal.getScorerLicenceNr() == null || goal.getScorerLicenceNr() == 0)) {
            holder.striker.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View v) {
                    final Intent intent = new Intent(context, PlayerInfoActivity.class);
                    // The name is resolved again at click time from the goal captured for this
                    // row.
                    PlayerInfoActivity.playerName = SihfUtils.getPlayerName(goal.getScorerLicenceNr(), gameDetails);
                    context.startActivity(intent);
                }
            });
        } else {
            holder.striker.setOnClickListener(null);
        }
        if (goal.getAssist1LicenceNr() != null
                && goal.getAssist1LicenceNr() != 0) {
            holder.assist1.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View v) {
                    final Intent intent = new Intent(context, PlayerInfoActivity.class);
                    PlayerInfoActivity.playerName = SihfUtils.getPlayerName(goal.getAssist1LicenceNr(), gameDetails);
                    context.startActivity(intent);
                }
            });
        } else {
            // Passing null removes any listener left over from a recycled row.
            holder.assist1.setOnClickListener(null);
        }
        if (goal.getAssist2LicenceNr() != null
                && goal.getAssist2LicenceNr() != 0) {
            holder.assist2.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View v) {
                    final Intent intent = new Intent(context, PlayerInfoActivity.class);
                    PlayerInfoActivity.playerName = SihfUtils.getPlayerName(goal.getAssist2LicenceNr(), gameDetails);
                    context.startActivity(intent);
                }
            });
        } else {
            holder.assist2.setOnClickListener(null);
        }
        return rowView;
    }


    /**
     * Scans the text for "digits:digits" matches and returns "?:?" when there are none. For
     * example, "1:0 then 2:0" yields "2:0". A null text throws, and getView wraps that in an
     * IllegalStateException.
     */
    private String getScore(final String text) {
        final Pattern scorePattern = Pattern.compile("(\\d+:\\d+)");
        final Matcher scoreMatcher = scorePattern.matcher(text);
        String score = "?:?";
        // the last score found in the text wins
        while (scoreMatcher.find()) {
            score = scoreMatcher.group(1);
        }
        return score;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header. Other positions are 1 for a home scorer and 2 for any
        // other.
        return position == 0 ? 0 : isPlayerHome(position) ? 1 : 2;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_MAX_COUNT;
    }

    /**
     * Decides the side by finding the player whose id equals the scorer licence and comparing that
     * player's team id with the home team's id. A scorer who is not found, or who is on another
     * team, yields false. The boxed result is unboxed in getItemViewType.
     */
    private Boolean isPlayerHome(int position) {
        Boolean home = false;
        if (gameDetails != null) {
            final Goal goal = goals.get(position);
            Integer scorerId = goal.getScorerLicenceNr();
            // A goal with scorer licence null or 0 goes to the team leading the final result, and a
            // tie counts as away. If the result is not numeric, the code falls through to the player
            // lookup.
            if (scorerId == null || scorerId == 0) {
                try {
                    // For example, a home result of "3" and an away result of "2" give true. If
                    // either string does not parse, the stack trace is printed and the lookup
                    // below runs with the null or 0 id.
                    int aScore = Integer.parseInt(gameDetails.getResult().getAwayTeam());
                    int hScore = Integer.parseInt(gameDetails.getResult().getHomeTeam());
                    if (hScore > aScore) {
                        return true;
                    } else {
                        return false;
                    }
                }  catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            List<Player> players = gameDetails.getPlayers();
            for (Player player : players) {
                if (player.getId().equals(scorerId)) {
                    Integer teamId = player.getTeamId();
                    // A player on any other team does not return here, so the loop goes on. A
                    // scorer found only on the away team ends with false.
                    if(teamId.equals(gameDetails.getDetails().getHomeTeam().getId())) {
                        return true;
                    }
                }
            }
            return false;
        }
        return home;
    }

    /**
     * Holds the four TextViews of one goal row, stored as the row's tag for reuse.
     */
    static class ViewHolder {
        public TextView timeAndScore;
        public TextView striker;
        public TextView assist1;
        public TextView assist2;
    }

}
