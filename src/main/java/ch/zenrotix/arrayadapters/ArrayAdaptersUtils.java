/*
 * Builds the header row shown above a game's details from one Game: the two club names and
 * pictures, the score lines and the game date. A single click listener is attached to both club
 * pictures and both navigation arrows, so the listener has to tell them apart by the view it is
 * given. Team names are cut to at most 15 characters so they fit the header.
 */
package ch.zenrotix.arrayadapters;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ch.ixveno.utils.DateUtils;
import ch.zenrotix.R;
import ch.zenrotix.Util;
import ch.zenrotix.shared.Game;
import ch.zenrotix.utils.PictureUtils;

public class ArrayAdaptersUtils {
	

	/** 
	 * @return The header view with all the data connected to the team and game.
	 */
	public static View createHeader(Game game, Activity context,
			View.OnClickListener listener) {
		// The row is inflated without a parent but with attach set to true; with a null root that
		// flag has no effect, and the inflated view is returned.
		LayoutInflater inflater = context.getLayoutInflater();
		View rowView;
		rowView = inflater.inflate(R.layout.games_row_with_navigation_arrows, null,
				true);
		TextView textHome = (TextView) rowView.findViewById(R.id.game_text_club_home);
		TextView textAway = (TextView) rowView.findViewById(R.id.game_text_club_away);
		
		ImageView imageHome = (ImageView) rowView
				.findViewById(R.id.club_home);
		// The same listener serves all four clickable views: both club pictures and both arrows.
		imageHome.setOnClickListener(listener);
		
		ImageView imageAway = (ImageView) rowView
				.findViewById(R.id.club_away);
		imageAway.setOnClickListener(listener);
		
		TextView text1 = (TextView) rowView.findViewById(R.id.game_text1);
		TextView text2 = (TextView) rowView.findViewById(R.id.game_text2);
		TextView text3 = (TextView) rowView.findViewById(R.id.game_text3); 
		
		ImageView arrowLeft = (ImageView) rowView.findViewById(R.id.arrow_left);
		ImageView arrowRight = (ImageView) rowView.findViewById(R.id.arrow_right);
		
		arrowLeft.setOnClickListener(listener);
		arrowRight.setOnClickListener(listener);
		
		// The name comes from Util.getTeamName, with the game's own home team name passed in as
		// well, and is then cut to 15 characters.
		textHome.setText(getTeamNameForGameHeader(Util.getTeamName(game.getTeam1(), context, game.getHomeTeamName())));
		imageHome.setImageResource(PictureUtils.getClubPictureFromTeamName(game.getTeam1(),context));
		
		textAway.setText(getTeamNameForGameHeader(Util.getTeamName(game.getTeam2(), context, game.getAwayTeamName())));
		imageAway.setImageResource(PictureUtils.getClubPictureFromTeamName(game.getTeam2(),context));
		
		text1.setText(Html.fromHtml(game.getScore()));
		// Adding a string to the result of Html.fromHtml turns it into plain text, so any HTML
		// styling of the second score line does not reach the view.
		text2.setText(Html.fromHtml(game.getScore2()) +" "+ game.getScore3());
		text3.setEnabled(true);
		text3.setText(DateUtils.getEEEddMMyyyyhhss(game.getGameDate()));
		
		return rowView;
	}
	
	/**
	 * Keeps at most the first 15 characters: a 20-character name becomes characters 0 to 14, and a
	 * name of 15 or fewer is returned as is. A null name throws at length().
	 */
	public static String getTeamNameForGameHeader(String s){		
		if (s.length() > 15 ){
			return s.substring(0, 15);
		}
		return s;
		
	}


}
