/*
 * Builds the rows of a mixed playoff list whose elements are either series summaries
 * (PlayoffsDuel) or single games (Game), and picks each row's layout from the element's runtime
 * type. A series row shows both clubs' pictures and names and the wins score. A game row shows the
 * date and time on the home or away side, plus a score summary rendered from HTML. Rows are
 * reported as disabled, so the list's own item clicks do not fire. Instead, each game row carries
 * its own listener, which puts the game's group and index into static fields on
 * GameDetailsActivity before starting it.
 */
package ch.zenrotix.arrayadapters;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ch.ixveno.utils.DateUtils;
import ch.zenrotix.R;
import ch.zenrotix.Util;
import ch.zenrotix.activities.GameDetailsActivity;
import ch.zenrotix.shared.Game;
import ch.zenrotix.shared.PlayoffsDuel;
import ch.zenrotix.utils.PictureUtils;

import java.util.List;

public class PlayoffsArrayAdapter extends ArrayAdapter<Object>{
	
	/**
	 * Activity used for inflating rows, resolving club pictures and team names, and launching the
	 * details screen.
	 */
	private final Activity context;
	private final List<Object> duels;
	
	public PlayoffsArrayAdapter(Activity context, List<Object> duel) {
		super(context, R.layout.playoffs_duel, duel);
		this.context = context;
		this.duels = duel;
	}
	
	
	/**
	 * No position counts as enabled, so selection and item clicks from the list are off;
	 * navigation for game rows relies only on the listener attached in getView.
	 */
	@Override
	public boolean isEnabled(int position) {
        return false;
    }
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)  {

		// Each call inflates a new row and ignores convertView, because the two element kinds need
		// different layouts.
		LayoutInflater inflater = context.getLayoutInflater();
		View rowView = null;

		ViewHolder holder = new ViewHolder();

		Object rowObject = duels.get(position);
    		
		// The layout follows the element's class: a PlayoffsDuel gives a series header row, and a
		// Game gives a home or away game row.
		if (rowObject instanceof PlayoffsDuel) {
			
			rowView = inflater.inflate(R.layout.playoffs_duel, null, true);
			
			holder.imageViewHome = (ImageView) rowView.findViewById(R.id.playoff_club_home);
			holder.imageViewAway = (ImageView) rowView.findViewById(R.id.playoff_club_away);
			
			holder.nameTeam1 = (TextView) rowView.findViewById(R.id.playoff_game_text_club_home);
			holder.nameTeam2 = (TextView) rowView.findViewById(R.id.playoff_game_text_club_away);
			holder.text1 = (TextView) rowView.findViewById(R.id.playoff_duel_text1);
			holder.text2 = (TextView) rowView.findViewById(R.id.playoff_duel_text2);
			
			PlayoffsDuel duel = (PlayoffsDuel) rowObject;
			
			holder.imageViewHome.setImageResource(PictureUtils.getLowResClubPicture(duel.getTeam1Name(), this.context));
			holder.imageViewAway.setImageResource(PictureUtils.getLowResClubPicture(duel.getTeam2Name(), this.context));
			
			holder.nameTeam1.setText(Util.getTeamName(duel.getTeam1Name(), context));
			holder.nameTeam2.setText(Util.getTeamName(duel.getTeam2Name(), context));
			
			// Shows the series standing as wins per side, for example 3 and 1 victories give "3 :
			// 1"; text2 is emptied.
			holder.text1.setText(duel.getTeam1Victories() + " : " + duel.getTeam2Victories());
			holder.text2.setText("");
			
		} else if (rowObject instanceof Game) {
			
			final Game playoffsGame = (Game) rowObject;
			
			// isPlayoffHome picks one of two mirrored layouts, and the same check below decides
			// which date field is filled while the other is set to empty.
			if (playoffsGame.isPlayoffHome()) {
    			rowView = inflater.inflate(R.layout.playoff_game_home, parent, false);
    		} else {
    			rowView = inflater.inflate(R.layout.playoff_game_away, parent, false);
    		}
			
			holder.gameDateHome = (TextView) rowView.findViewById(R.id.playoff_game_date_home);
			holder.gameDateAway = (TextView) rowView.findViewById(R.id.playoff_game_date_away);
			holder.gameScore = (TextView) rowView.findViewById(R.id.playoff_game_score);
			
			if (playoffsGame.isPlayoffHome()) {
				// The date comes from DateUtils.getDayddMMM, followed by a space and the game's
				// time string.
				holder.gameDateHome.setText(DateUtils.getDayddMMM(playoffsGame.getGameDate()) + " " + playoffsGame.getTime());
				holder.gameDateAway.setText("");
				// Html.fromHtml turns the markup in the score summary into styled text.
				holder.gameScore.setText(Html.fromHtml(playoffsGame.getScoreSummary()));
    		} else {
    			holder.gameDateHome.setText("");
    			holder.gameDateAway.setText(DateUtils.getDayddMMM(playoffsGame.getGameDate()) + " " + playoffsGame.getTime());
    			holder.gameScore.setText(Html.fromHtml(playoffsGame.getScoreSummary()));
    		}

            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent(context, GameDetailsActivity.class);
                    
                    // The details screen receives the whole group this game belongs to, and
                    // indexOf gives this game's place in it (List.indexOf yields -1 if the game is
                    // not in the group).
                    final List<Game> gamesGroup = playoffsGame.getGamesGroup();
                    GameDetailsActivity.gamePosition = gamesGroup.indexOf(playoffsGame);
					// Both static fields are set before startActivity, so they hold this game's
					// group at launch time.
					GameDetailsActivity.games = gamesGroup;
                    context.startActivity(intent); 
                }
            });			
		}

		rowView.setTag(holder);

		return rowView;
	}
	

	/**
	 * Holds the views for both row kinds; only the fields of the kind being built are filled, and
	 * the rest stay null.
	 */
	static class ViewHolder {
		
		public ImageView imageViewHome;
		public ImageView imageViewAway;
		
		public TextView nameTeam1;
		public TextView nameTeam2;
		public TextView text1;
		public TextView text2;
		
		public TextView gameDateHome;
		public TextView gameDateAway;
		public TextView gameScore;
	}
}
