/*
 * Turns a player's display name into a lowercase file key without diacritics. That key then serves
 * both as a local drawable path and as the name of a remote photo that Picasso loads into an
 * ImageView.
 */
package ch.zenrotix;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.text.Normalizer;

/**
 * Players related utility methods.
 * 
 */
public class PlayersUtil {

	@SuppressLint("DefaultLocale")
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public static String getPlayersImageUri(String playerName) {
		return "drawable/player_" + getFormattedPlayerName(playerName);
	}

	/**
	 * Lower-cases the name, replaces separators with underscores and strips diacritics.
	 */
	public static String getFormattedPlayerName(String playerName) {
		// Separators are replaced before lowercasing and NFD splits accented letters into base
		// plus mark. For example, "Zoé Marc-André" becomes "zoé_marc_andré" and then
		// "zoe_marc_andre" once the combining marks are stripped.
		return Normalizer.normalize(playerName.replace(" ", "_").replace("-", "_").replace(".", "").replace("'", "_")
				.toLowerCase(), Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
	}

	public static void setDrawablePlayerImage(Context context, ImageView imageView, String playerName, String teamName) {
		// A null name leaves the ImageView untouched; otherwise a failed download shows
		// R.drawable.player_unknown.
		if (playerName != null) {
			String url = "https://media.sportsfeed.example/players/";
			url += getFormattedPlayerName(playerName);
			url += ".jpg";

			Picasso.with(context).load(url).error(R.drawable.player_unknown).into(imageView);
		}

	}

}
