/*
 * Lists games in calendar order with two row types: a row with a date heading when a game falls on
 * a different day than the game before it, and a plain row otherwise. Rows are recycled through a
 * ViewHolder kept in the view's tag, and getItemViewType tells the list which type a position
 * needs, so a recycled view is of the same type as the row it becomes. Every row shows the score
 * or the start date, the club pictures and short team names. The date text is filled only for rows
 * with a heading.
 */
package ch.zenrotix.arrayadapters;

import android.app.Activity;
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
import ch.zenrotix.data.SihfGame;
import ch.zenrotix.utils.PictureUtils;

import java.util.List;

public class CalendarGameArrayAdapter extends ArrayAdapter<SihfGame> {

	/**
	 * Must match the number of distinct values getItemViewType can return, 0 and 1.
	 */
	private final static int TYPE_MAX_COUNT = 2;

	private final List<SihfGame> games;

	private Activity context;

	public CalendarGameArrayAdapter(Activity context, List<SihfGame> values) {
		super(context, R.layout.games_row_with_arrow, values);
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
		public TextView textDate;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Type 0 rows carry a date heading, type 1 rows do not.
		int viewType = getItemViewType(position);

		View rowView;
		ViewHolder holder;
		// A view is inflated only when there is none to reuse; a reused view already holds its
		// ViewHolder in its tag.
		if (convertView == null) {
			/*
			 * inflate the view from the layout
			 */
			LayoutInflater inflater = context.getLayoutInflater();
			if (viewType == 0) {
				rowView = inflater.inflate(R.layout.games_row_with_arrow_and_margin, null, true);
				holder = initNewHolderWithDate(rowView);
			} else { 
				rowView = inflater.inflate(R.layout.games_row_with_arrow, null, true);
				holder = initNewHolder(rowView);
			}
			
			rowView.setTag(holder);
			
		} else {
			rowView = convertView;
			holder = (ViewHolder) convertView.getTag();
		}

		setScore(position, holder);
		setTeamImages(position, holder);
		setTeamNames(position, holder);
		
		// Only type 0 holders have textDate set; a type 1 holder leaves it null, so the date must
		// not be set for those rows.
		if(viewType == 0){
			setDate(position, holder);
		}
		
		return rowView;
	}

	private void setDate(int position, ViewHolder holder) {
		// The heading shows the day of the week of this game's start time, set as HTML text.
		String dateThisGame = DateUtils.getDayOfTheWeek(games.get(position).getStartTime());
		holder.textDate.setText(Html.fromHtml(dateThisGame));
	}

	private ViewHolder initNewHolderWithDate(View rowView) {
		ViewHolder holder = initNewHolder(rowView);
		holder.textDate = (TextView) rowView.findViewById(R.id.calendar_date); 

		return holder;
	}

	private ViewHolder initNewHolder(View rowView) {
		/*
		 * use viewHolder to only call findViewById once
		 */
		ViewHolder holder = new ViewHolder();
		holder.textView1 = (TextView) rowView.findViewById(R.id.game_text1);
		holder.textView2 = (TextView) rowView.findViewById(R.id.game_text2);
		holder.imageViewHome = (ImageView) rowView.findViewById(R.id.club_home);
		holder.imageViewAway = (ImageView) rowView.findViewById(R.id.club_away);
		holder.textTeamHome = (TextView) rowView
				.findViewById(R.id.game_text_club_home);
		holder.textTeamAway = (TextView) rowView
				.findViewById(R.id.game_text_club_away);
		
		return holder;
	}

	private void setTeamNames(int position, ViewHolder holder) {	
		SihfGame game = games.get(position);
		holder.textTeamHome.setText(Util.getShortTeamName(game.getHomeTeamId(), context, game.getShortHomeTeamName()));
		holder.textTeamAway.setText(Util.getShortTeamName(game.getAwayTeamId(), context, game.getShortAwayTeamName()));		
	}

	private void setScore(int position, ViewHolder holder) {
		// "-:-" as main score is shown as is; any other score is shown as the detailed live score,
		// read as HTML.
		if ("-:-".equals((games.get(position).getMainScore()))) {
			holder.textView1.setText("-:-");
		} else {
			holder.textView1.setText(Html.fromHtml(games.get(position)
					.getDetailedScoreLive()));
		}
		// The second line always shows the start date, whatever the score.
		holder.textView2.setText(DateUtils.formatToddMMyyyy(games.get(position)
				.getStartTime()));		
	}

	private void setTeamImages(int position, ViewHolder holder) {
		holder.imageViewHome.setImageResource(PictureUtils.getClubPicture(games
				.get(position).getHomeTeamId(), context));
		holder.imageViewAway.setImageResource(PictureUtils.getClubPicture(games
				.get(position).getAwayTeamId(), context));
	}

	@Override
	public int getItemViewType(int position) {

		// For games on day A, day A and day B at positions 0, 1 and 2, the types are 0, 1 and 0:
		// the first game always gets a heading, and a later one only when its day differs from the
		// game just before it.
		if (position != 0) {
			if (DateUtils.isSameDay(games.get(position).getStartTime(),
					games.get(position - 1).getStartTime())) {
				return 1;
			} else {
				return 0;
			}
		} else {
			return 0;
		}

	}

	@Override
	public int getViewTypeCount() {
		return TYPE_MAX_COUNT;

	}

}
