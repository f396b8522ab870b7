/*
 * Lists games as rows with score, start time, club pictures, short team names and a progress bar
 * filled from the game's percents. A game whose id is "-1" is shown with a separate "no game
 * today" layout instead of a game row. Game rows reuse views through a ViewHolder stored in the
 * view's tag; placeholder rows are inflated fresh each time.
 */
package ch.zenrotix.arrayadapters;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import ch.ixveno.utils.DateUtils;
import ch.zenrotix.R;
import ch.zenrotix.Util;
import ch.zenrotix.data.SihfGame;

import java.util.List;

public class GameArrayAdapter extends ArrayAdapter<SihfGame> {

	private final Activity context;
	private List<SihfGame> games;

	public GameArrayAdapter(Activity context, List<SihfGame> values) {
		super(context, R.layout.games_row_with_arrow_and_progressbar, values);
		this.context = context;
		this.games = values;
	} 

	@Override
	public boolean isEnabled(int position) {
		return true;

	}

	static class ViewHolder {
		public TextView textView1;
		public TextView textView2;
		public ImageView imageViewHome;
		public ImageView imageViewAway;
		public TextView textTeamHome;
		public TextView textTeamAway;
		public ProgressBar progressBar;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		ViewHolder holder;
		View rowView;
		
		// The id "-1" marks a placeholder entry rather than a real game; equals would throw if a
		// game id were null.
		if (games.get(position).getGameId().equals("-1")) {	
			
			// This layout has no holder, so its tag stays null.
			rowView = inflater.inflate(R.layout.no_game_today, null,
					true);		

		} else {
			
			// Only rows of real games set up a holder, and the holder is stored in the row's tag
			// for reuse. A recycled "no game today" row has no holder and is not reused.
			if (convertView == null || convertView.getTag() == null) { 
				/*
				 * inflate the view from the layout and use viewHolder to only call findViewById once
				 */				
				holder = new ViewHolder();
				rowView = inflater.inflate(
						R.layout.games_row_with_arrow_and_progressbar, null, true);
				
				holder.textView1 = (TextView) rowView
						.findViewById(R.id.game_text1);
				holder.textView2 = (TextView) rowView
						.findViewById(R.id.game_text2);
				holder.imageViewHome = (ImageView) rowView
						.findViewById(R.id.club_home);
				holder.imageViewAway = (ImageView) rowView
						.findViewById(R.id.club_away);
				holder.textTeamHome = (TextView) rowView
						.findViewById(R.id.game_text_club_home);
				holder.textTeamAway = (TextView) rowView
						.findViewById(R.id.game_text_club_away);	
				holder.progressBar = (ProgressBar) rowView.findViewById(R.id.time_game_progressbar);
				rowView.setTag(holder);
				
			} else {
				rowView = convertView;
				holder = (ViewHolder) convertView.getTag();
			}
			// From here on the holder is always set, either just built or taken from a reused game
			// row.
			SihfGame game = games.get(position);
			
			int progress = game.getPercents();				
			// The bar is set from the game's percents on every call, so a reused row never keeps
			// the old game's progress.
			holder.progressBar.setProgress(progress);		
		
			holder.textView1.setText(Html.fromHtml(game
					.getDetailedScoreLive()));
			holder.textView2.setText(DateUtils.getEEEddMMyyyyhhss(game
					.getStartTime()));
			// Pictures come from this adapter's own lookup, which uses the "club_" name prefix.
			holder.imageViewHome.setImageResource(getClubPicture(game
					.getHomeTeamId()));
			holder.imageViewAway.setImageResource(getClubPicture(game
					.getAwayTeamId()));

			holder.textTeamHome.setText(Util.getShortTeamName(game.getHomeTeamId(), context, game.getShortHomeTeamName()));
			holder.textTeamAway.setText(Util.getShortTeamName(game.getAwayTeamId(), context, game.getShortAwayTeamName()));
		}

		return rowView;
	}

	/**
	 * Builds a name such as "drawable/club_42" for id "42"; getIdentifier gives 0 when no such
	 * drawable exists, and club_unknown is used then.
	 */
	private int getClubPicture(String club) {
		String uri = "drawable/club_" + club;
		int imageResource = context.getResources().getIdentifier(uri, null,
				context.getPackageName());
		if (imageResource == 0) {
			imageResource = R.drawable.club_unknown;
		}
		return imageResource;
	}
}
