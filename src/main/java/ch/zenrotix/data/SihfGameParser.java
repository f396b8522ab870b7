/*
 * Extracts a game's goals from a page whose JSON is wrapped in an externalStatisticsCallback(...)
 * call. parseGoals strips tabs and line breaks, cuts out the JSON with patternJson, then walks
 * summary.periods[].goals[] and resolves each licence number through the top-level players array,
 * using getPlayersName for names and getPlayersTeamId to mark home goals. A missing required key
 * makes org.json throw JSONException out of parseGoals.
 */
package ch.zenrotix.data;

import ch.zenrotix.GoalOld;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SihfGameParser {

	/**
	 * Group 1 captures lazily, so it ends at the first ")" after the opening parenthesis.
	 */
	Pattern patternJson = Pattern.compile("externalStatisticsCallback\\((.*?)\\)");

	public List<GoalOld> parseGoals(String pageContent) throws JSONException {

		// By default "." in a Java regex does not match line terminators, so removing \r and \n
		// lets the pattern match JSON that spanned several lines.
		pageContent = pageContent.replace("\t", "");
		pageContent = pageContent.replace("\r", "");
		pageContent = pageContent.replace("\n", "");
		String s = parseJsonObjectString(pageContent);
		List<GoalOld> goalsList = new ArrayList<GoalOld>();
		JSONObject jsonObejct = new JSONObject(s);
		JSONObject summary = jsonObejct.getJSONObject("summary");
		JSONArray periods = summary.getJSONArray("periods");
		JSONObject details = jsonObejct.getJSONObject("details");
		JSONObject homeTeam = details.getJSONObject("homeTeam");
		String teamIdHome = homeTeam.getString("id");

		for (int x = 0; x < periods.length(); x++) {
			JSONObject period = periods.getJSONObject(x);
			JSONArray goalsInPeriod = period.getJSONArray("goals");
			for (int y = 0; y < goalsInPeriod.length(); y++) {
				JSONObject goal = goalsInPeriod.getJSONObject(y);
				String time = goal.getString("time");
				// Each lookup rescans the players array, so the work grows with goals times
				// players.
				String scorer = getPlayersName(jsonObejct, goal.getString("scorerLicenceNr"));
				String assist1 = getPlayersName(jsonObejct, goal.getString("assist1LicenceNr"));
				String assist2 = getPlayersName(jsonObejct, goal.getString("assist2LicenceNr"));
				String scoreText = goal.getString("text");

				// the scorer's team decides whether it was a home goal
				String teamIdPlayer = getPlayersTeamId(jsonObejct, goal.getString("scorerLicenceNr"));
				// If the scorer is not in players, getPlayersTeamId returns the licence number
				// itself, and that is what gets compared with the home team id.
				boolean isHome = teamIdHome.equals(teamIdPlayer);

				GoalOld liveGoal = new GoalOld(time, scorer, assist1, assist2, "team1", "team2", scoreText, isHome);
				goalsList.add(liveGoal);
			}
		}
		return goalsList;
	}

	private String getPlayersTeamId(JSONObject jsonObject, String licenseNUmber) throws JSONException {
		JSONArray players = jsonObject.getJSONArray("players");
		for (int x = 0; x < players.length(); x++) {
			final JSONObject player = players.getJSONObject(x);
			final String id = player.getString("id");
			if (id.equals(licenseNUmber)) {
				licenseNUmber = player.getString("teamId");
				break;
			}
		}
		return licenseNUmber;

	}

	private String parseJsonObjectString(String content) {
		Matcher jsonMatcher = patternJson.matcher(content);
		if (jsonMatcher.find()) {
			return jsonMatcher.group(1);
		}
		// With no match this gives null, which parseGoals passes straight to the JSONObject
		// constructor.
		return null;
	}

	public String getPlayersName(JSONObject jsonObject, String licenseNumer) throws JSONException {
		JSONArray players = jsonObject.getJSONArray("players");
		for (int x = 0; x < players.length(); x++) {
			final JSONObject player = players.getJSONObject(x);
			final String id = player.getString("id");
			if (id.equals(licenseNumer)) {
				licenseNumer = player.getString("fullName");
				break;
			}
		}
		// When no player id matches, the licence number comes back unchanged, so an unknown scorer
		// or assist shows as its number.
		return licenseNumer;
	}

}
