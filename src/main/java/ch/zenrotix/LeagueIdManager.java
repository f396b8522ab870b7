/*
 * Keeps the chosen league in a static field shared by all callers. It is loaded from preferences
 * on the first read and written through on every set, so reads after a set never touch storage.
 */
package ch.zenrotix;

import android.app.Activity;
import android.content.SharedPreferences;

import ch.zenrotix.data.json.LeagueId;

/**
 * Manage LeagueId via SharedPreferences
 * 
 */
public class LeagueIdManager {

    private static LeagueId leagueId;

    private static final String LEAGUE_ID_KEY = "leagueid";

    public static LeagueId getLeagueId(Activity activity) {
	if (leagueId == null) {
	    // A null activity returns NLA without caching it, so a later call with an activity still
	    // reads the stored value.
	    if (activity == null) {
		return LeagueId.NLA;
	    }
	    SharedPreferences pref = activity.getSharedPreferences(LEAGUE_ID_KEY, Activity.MODE_MULTI_PROCESS);
	    leagueId = LeagueId.parse(pref.getInt(LEAGUE_ID_KEY, 1));
	}
	return leagueId;
    }

    public static void setLeagueId(Activity activity, LeagueId leagueId) {
	LeagueIdManager.leagueId = leagueId;
	SharedPreferences pref = activity.getSharedPreferences(LEAGUE_ID_KEY, Activity.MODE_MULTI_PROCESS);
	SharedPreferences.Editor editor = pref.edit();
	editor.putInt(LEAGUE_ID_KEY, leagueId.getId());
	editor.commit();
    }

}
