/*
 * Reads notification and feed settings from one private preferences file, each key taken from a
 * string resource. Every method reopens the file on each call and falls back to a fixed default
 * when the key is absent.
 */
package ch.zenrotix;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @description: will put all operation to get the user preferences here
 */
public class MySharedPreferences {

	public static final String PREFERENCES_NAME = "my_preferences";

	public static boolean receiveGoals(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(context.getString(R.string.receive_goals_notifications), true);
	}

	public static boolean receiveCorrections(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(context.getString(R.string.receive_corrections_notifications), false);
	}

	public static boolean receiveEnd(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(context.getString(R.string.receive_end_notifications), true);
	}

	/**
	 * League "1" checks the NLA team setting and "2" the NLB one, and either holding the #ALL#
	 * marker (also the default when unset) accepts every team. Otherwise a "team_" + teamId
	 * substring in either setting accepts, so for example lna "team_5", leagueId "2" and teamId
	 * "5" returns true. Any other leagueId skips the #ALL# checks entirely.
	 */
	public static boolean receiveNotificationsForTeamId(Context context, String teamId, String leagueId) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		String lna = preferences.getString(context.getString(R.string.pref_nla_team), "#ALL#");
		String lnb = preferences.getString(context.getString(R.string.pref_nlb_team), "#ALL#");
		if ("1".equals(leagueId) && lna.contains("#ALL#"))
			return true;
		else if ("2".equals(leagueId) && lnb.contains("#ALL#"))
			return true;
		return (lna.contains("team_" + teamId) | lnb.contains("team_" + teamId));
	}

	/**
	 * Returns null when no ringtone has been stored.
	 */
	public static String ringtone(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		String default_ = null;
		return preferences.getString(context.getString(R.string.ringtone_preferences), default_);

	}

	/**
	 * Falls back to the NLA feed address from resources when no URL is stored.
	 */
	public static String RSSFeedURl(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		String default_ = context.getString(R.string.rss_feed_address_lna);

		return preferences.getString(context.getString(R.string.rss_url_preferences), default_);

	}
}
