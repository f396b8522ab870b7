/*
 * Turns a statistics response wrapped in an externalStatisticsCallback(...) call into a list of
 * SihfGame objects. Both public parsers first cut the JSON text out of the wrapper with
 * parseJsonObjectString, then walk the "data" array, where each game is itself an array whose
 * cells are read by position. In the today layout, teams sit at cells 2 and 3, the result at 4,
 * period scores at 5, status at 7 and the game link at 8. Calendar games shift teams, result and
 * periods one cell right and put the link at 9. Each game also gets the leagueId passed in by the
 * caller.
 */
package ch.zenrotix.data;

import ch.ixveno.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SihfTodayCalendarParser {
	
	Pattern patternGames = Pattern.compile(
		"<tr class=\"ng-scope.*?\" data-ng-class=\"rowCssClass\\(table, \\$odd, \\$index\\)\" data-ng-repeat=\"row in table\\.data\">(.*?)</tr>");
	Pattern patternGameTd = Pattern.compile(
		"<td class=\"ng-scope.*?\" data-ng-repeat=\"item in .*? title=\"\">(.*?)</span></td>");
	Pattern patternGameLinks = Pattern.compile(
		"href=\"http://www.sihf.ch/fr/results-stats/game/#/(.*?)\"");
	Pattern patternMainScore = Pattern.compile(
		"<div class=\"game-result__score\">(.*?)</div>");
	/**
	 * Group 1 captures the text between "externalStatisticsCallback(" and the first ")" after it;
	 * the name matches SihfSearch.DEFAULT_CALLBACK.
	 */
	Pattern patternJson = Pattern
			.compile("externalStatisticsCallback\\((.*?)\\)");

	public List<SihfGame> parseTodayGamesJSON(final String pageContent,
			final int leagueId) {

		List<SihfGame> games = new ArrayList<>();
		// Any exception, such as a missing callback match, a missing cell or an unreadable start
		// time, stops the loop and is caught below. The caller then gets the games parsed before
		// the failure, possibly none.
		try {
			String jsonObjectString = parseJsonObjectString(pageContent);

			JSONObject obj = new JSONObject(jsonObjectString);
			JSONArray data = new JSONArray(obj.get("data").toString());

			for (int x = 0; x < data.length(); x++) {

				SihfGame game = new SihfGame();

				JSONArray gameData = new JSONArray(data.get(x).toString());

				game.setLeagueId(leagueId);

				JSONObject homeTeam = gameData.getJSONObject(2);
				JSONObject awayTeaM = gameData.getJSONObject(3);
				
				JSONObject resultObject = gameData.getJSONObject(4);
				
				JSONObject byGameMinute = gameData.getJSONObject(5);
				
				// Period scores are parsed in a helper that swallows its own JSONException, so a
				// bad period block leaves those scores unset but the game is still added.
				setScorePeriods(byGameMinute, game);
				
				
				JSONObject linkToGameDetail = gameData.getJSONObject(8);
				JSONObject gameStatus = gameData.getJSONObject(7);
				
				
				game.setStartTime(DateUtils.toDate(gameStatus.getString("startDateTime")));
				game.setHomeTeamid(homeTeam.getString("id"));
				game.setAwayTeamid(awayTeaM.getString("id"));
				
				
				game.setHomeTeamName(homeTeam.getString("name"));
				game.setAwayTeamName(awayTeaM.getString("name"));
				
				game.setScoreHome(resultObject.getString("homeTeam"));
				game.setScoreAway(resultObject.getString("awayTeam"));
				
				game.setGameId(linkToGameDetail.getString("gameId"));
				
				game.setStatus(gameStatus.getString("name"));
				game.setPercents(gameStatus.getInt("percent"));
				
				games.add(game);
			}

			return games;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return games;
	}

    /**
     * Reads the homeTeam and awayTeam arrays of the per-period cell: indexes 0 to 2 are the three
     * periods and 3 is overtime. Only the home entry is checked for null, and each non-null one
     * sets the home and away score of that period together. For example, homeTeam [1,0,null,null]
     * sets only the first two periods. The object is rebuilt from its string form before reading.
     */
    private void setScorePeriods(final Object byGameMinute, final SihfGame game) {
        try {
            JSONObject object = new JSONObject("" + byGameMinute);
            
            JSONArray ht = object.getJSONArray("homeTeam");
            JSONArray at = object.getJSONArray("awayTeam");
            
            if(!ht.isNull(0)) {
            	game.setScoreHome1Period(ht.getString(0));
    			game.setScoreAway1Period((at.getString(0)));
    		}
            
            if(!ht.isNull(1)) {
            	game.setScoreHome2Period(ht.getString(1));
    			game.setScoreAway2Period((at.getString(1)));
    		}
            if(!ht.isNull(2)) {
            	game.setScoreHome3Period(ht.getString(2));
    			game.setScoreAway3Period((at.getString(2)));
    		}
            if(!ht.isNull(3)) {
            	game.setScoreHomeOT(ht.getString(3));
    			game.setScoreAwayOT((at.getString(3)));
    		}
            
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
    }

	public List<SihfGame> parseCalendarGamesJSON(final String pageContent,
			final int leagueId) {

		List<SihfGame> games = new ArrayList<>();
		try {
			String jsonObjectString = parseJsonObjectString(pageContent);

			JSONObject obj = new JSONObject(jsonObjectString);
			JSONArray data = new JSONArray(obj.get("data").toString());

			for (int x = 0; x < data.length(); x++) {

				SihfGame game = new SihfGame();

				JSONArray gameData = new JSONArray(data.get(x).toString());

				game.setLeagueId(leagueId);

				JSONObject homeTeam = gameData.getJSONObject(3);
				JSONObject awayTeam = gameData.getJSONObject(4);
				
				JSONObject resultObject = gameData.getJSONObject(5);
				
				JSONObject byGameMinute = gameData
						.getJSONObject(6);
				
				// Unlike parseTodayGamesJSON, period parsing here is inline, so a JSONException in
				// the period arrays ends the whole parse through the outer catch.
				JSONArray periodsHome = byGameMinute.getJSONArray("homeTeam");
				JSONArray periodsAway = byGameMinute.getJSONArray("awayTeam");
				
				JSONObject linkToGameDetail = gameData.getJSONObject(9);
				
				JSONObject gameStatus = gameData
						.getJSONObject(7);
				
				game.setStartTime(DateUtils.toDate(gameStatus
						.getString("startDateTime")));
				
				game.setHomeTeamid(homeTeam.getString("id"));
				game.setAwayTeamid(awayTeam.getString("id"));
				
				game.setHomeTeamName(homeTeam.getString("name"));
				game.setAwayTeamName(awayTeam.getString("name"));
				
				game.setScoreHome(resultObject.getString("homeTeam"));
				game.setScoreAway(resultObject.getString("awayTeam"));
				
				game.setGameId(linkToGameDetail.getString("gameId"));
				
				if(!periodsHome.isNull(0)) {
					game.setScoreHome1Period(periodsHome.getString(0));
					game.setScoreAway1Period((periodsAway.getString(0)));
				}
				
				if(!periodsHome.isNull(1)) {
					game.setScoreHome2Period((periodsHome.getString(1)));
					game.setScoreAway2Period((periodsAway.getString(1)));
				}
				if(!periodsHome.isNull(2)) {
					game.setScoreHome3Period(periodsHome.getString(2));
					game.setScoreAway3Period(periodsAway.getString(2));
				}
				if(!periodsHome.isNull(3)) {
					game.setScoreHomeOT(periodsHome.getString(3));
					game.setScoreAwayOT(periodsAway.getString(3));
				}

				game.setAwayTeamid(awayTeam.getString("id"));
				game.setHomeTeamid(homeTeam.getString("id"));
				
				games.add(game);

			}

			return games;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return games;
	}

	/**
	 * Returns null when the wrapper is absent, and the callers' catch blocks then handle the
	 * failed JSON parse.
	 */
	private String parseJsonObjectString(final String pageContent) {
		Matcher jsonMatcher = patternJson.matcher(pageContent);
		if (jsonMatcher != null && jsonMatcher.find()) {
			return jsonMatcher.group(1);
		}
		return null;
	}
}
