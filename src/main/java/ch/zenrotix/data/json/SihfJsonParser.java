package ch.zenrotix.data.json;

import ch.zenrotix.data.json.calendar.SihfCalendarGamesJSON;
import ch.zenrotix.data.json.gamedetails.SihvGameDetailsJSON;
import ch.zenrotix.data.json.goalkeepersstats.SihfGoalkeeperStatsJSON;
import ch.zenrotix.data.json.playerstats.SihfPlayerStatsJSON;
import ch.zenrotix.data.json.playoffs.SihfPlayoffsJSON;
import ch.zenrotix.data.json.standings.SihfStandingsJSON;
import ch.zenrotix.data.json.todayGames.SihfTodayGamesJSON;
import ch.zenrotix.data.json.topscorers.SihfTopScorerJSON;

import java.io.IOException;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Maps the statistics server's answers to the JSON classes. The server wraps its JSON in a call
 * to SihfSearch.DEFAULT_CALLBACK; keys the classes do not name are ignored. Table rows are kept
 * as lists of Object, so a nested object becomes a LinkedHashMap printed as "{id=101150,
 * name=HC Lugano, ...}", the form SihfUtils reads by regex.
 */
public class SihfJsonParser {

	private static final ObjectMapper MAPPER = new ObjectMapper()
			.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	/**
	 * Returns null when the answer is not valid JSON.
	 */
	public static SihfTodayGamesJSON parseSihfTodayGamesJSON(String pageContent) {
		try {
			return parse(pageContent, SihfTodayGamesJSON.class);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns null when the answer is not valid JSON.
	 */
	public static SihfPlayerStatsJSON parseSihfPlayerStatsJSON(String pageContent) {
		try {
			return parse(pageContent, SihfPlayerStatsJSON.class);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static SihfGoalkeeperStatsJSON parseSihfGoalkeeperStatsJSON(String pageContent) throws IOException {
		return parse(pageContent, SihfGoalkeeperStatsJSON.class);
	}

	public static SihfTopScorerJSON parseSihfTopScorerJSON(String pageContent) throws IOException {
		return parse(pageContent, SihfTopScorerJSON.class);
	}

	public static SihfStandingsJSON parseSihfStandingsJSON(String pageContent) throws IOException {
		return parse(pageContent, SihfStandingsJSON.class);
	}

	public static SihfPlayoffsJSON parseSihfPlayoffsJSON(String pageContent) throws IOException {
		return parse(pageContent, SihfPlayoffsJSON.class);
	}

	public static SihfCalendarGamesJSON parseSihfCalendarGamesJSON(String pageContent) throws IOException {
		return parse(pageContent, SihfCalendarGamesJSON.class);
	}

	/**
	 * Takes the server's answer or the plain JSON stored in the game table's json_string.
	 */
	public static SihvGameDetailsJSON parseSihvGameDetailsJSON(String pageContent) throws IOException {
		return parse(pageContent, SihvGameDetailsJSON.class);
	}

	private static <T> T parse(String pageContent, Class<T> type) throws IOException {
		return MAPPER.readValue(stripCallback(pageContent), type);
	}

	/**
	 * Keeps what lies between the first "(" and the last ")". Text starting with "{" is plain
	 * JSON and is kept whole, since brackets inside its values would be cut otherwise.
	 */
	private static String stripCallback(String pageContent) {
		String json = pageContent.trim();
		if (!json.startsWith("{")) {
			json = json.substring(json.indexOf('(') + 1, json.lastIndexOf(')'));
		}
		return json;
	}
}
