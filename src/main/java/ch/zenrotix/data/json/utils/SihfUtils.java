/*
 * Turns parsed SIHF JSON payloads and their row cells into the app's SihfGame, Game, PlayoffsDuel
 * and Team objects, and answers player lookups on game-details data. Today's-games rows become
 * SihfGame objects in toSihfTodayGameList, and toGames then maps them to Game; toGame feeds game
 * details through that same toGames step. Playoff results go through toDuels and getGames, and
 * createPlayoffRows flattens duels and their games into one mixed list. Most cell helpers read
 * values by regex from a cell's toString or by re-parsing it as JSON. On failure they print a
 * stack trace and return a fallback ("", -1, a null date or the current time). No state is kept
 * between calls.
 */
package ch.zenrotix.data.json.utils;

import ch.ixveno.utils.DateUtils;
import ch.zenrotix.data.Penalty;
import ch.zenrotix.data.SihfGame;
import ch.zenrotix.data.Team;
import ch.zenrotix.data.json.gamedetails.Player;
import ch.zenrotix.data.json.gamedetails.Score;
import ch.zenrotix.data.json.gamedetails.SihvGameDetailsJSON;
import ch.zenrotix.data.json.playoffs.Result;
import ch.zenrotix.data.json.playoffs.SihfPlayoffsJSON;
import ch.zenrotix.data.json.todayGames.SihfTodayGamesJSON;
import ch.zenrotix.shared.Game;
import ch.zenrotix.shared.PlayoffsDuel;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SihfUtils {

	public static List<Game> toGames(List<SihfGame> games) {
		
		List<Game> result = new ArrayList<Game>();
		// The list under construction is itself passed to every Game constructor, so each game
		// gets the same list that is returned. The time is always the fixed "00:00" rather than
		// derived from the start time.
		for(SihfGame sihfTodayGame: games) {
			Date gameDate = sihfTodayGame.getStartTime();
			String time = "00:00";
			String team1 = sihfTodayGame.getHomeTeamId();
			String team2 = sihfTodayGame.getAwayTeamId();
			String score1 = sihfTodayGame.getMainScore();
			String score2 =  sihfTodayGame.getScoreTiers();
			String score3 = sihfTodayGame.getScoreOT();
			String gameId = sihfTodayGame.getGameId();
			int percents = sihfTodayGame.getPercents();
			Game game = new Game(gameDate, time, team1, team2, score1, score2, score3,gameId, result, percents);
			game.setHomeTeamName(sihfTodayGame.getHomeTeamName());
			game.setAwayTeamName(sihfTodayGame.getAwayTeamName());
			result.add(game);
		}
		
		return result;
		
	}

	public static List<PlayoffsDuel> toDuels(SihfPlayoffsJSON parseSihfPlayoffsJSON) {

		List<PlayoffsDuel> duels = new ArrayList<PlayoffsDuel>();
		List<Result> duelsJSON = parseSihfPlayoffsJSON.getResults();
		for(Result result:duelsJSON ) {
			Integer homeTeamId = result.getSummary().getHomeTeam().getId().intValue();
			Integer awayTeamId = result.getSummary().getAwayTeam().getId().intValue();
			// Integer.parseInt throws NumberFormatException on a non-numeric series result, and
			// nothing here catches it.
			int scoreHome = Integer.parseInt(result.getSummary().getResult().getHomeTeam());
			int scoreAway = Integer.parseInt(result.getSummary().getResult().getAwayTeam());
			List<Game> games = getGames(result.getTable().getData());

			PlayoffsDuel duel = new PlayoffsDuel(homeTeamId, awayTeamId, scoreHome, scoreAway, games);
			duels.add(duel);

		}
		return duels;
	}

	private static List<Game> getGames(List<List<Object>> data) {
		List<Game> games = new ArrayList<Game>();
		// Games alternate in row order, starting with the first row as home: rows 0, 2, 4 get true
		// and rows 1, 3, 5 get false.
		boolean isPlayoffHome = true;
		for(List<Object> gameRow: data) {
			Date gameDate = null;
			try {
				// Column 1 is the date and column 2 the time, joined with a space. If parsing
				// fails, gameDate stays null and the row is still added.
				gameDate = DateUtils.toDateddMMyyyyhhss(gameRow.get(1) + " " + gameRow.get(2));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			String time =  "" + gameRow.get(2);
			String team1 = getTeamId(gameRow.get(3));
			String team2 = getTeamId(gameRow.get(4));
			// Column 5 is the result, column 6 the period scores, column 7 is copied as-is, column
			// 8 holds the percent and column 9 the game-detail link.
			String score1 = getScore(gameRow.get(5));
			String score2 = getDetailedScore(gameRow.get(6));
			String score3 = "" + gameRow.get(7);
			String gameId = getGameId(gameRow.get(9));
			int percents = getPercent(gameRow.get(8));

			Game game = new Game(gameDate, time, team1, team2, score1, score2, score3, gameId, games,  percents);
			game.setHomeTeamName(getTeamName(gameRow.get(3)));
			game.setAwayTeamName(getTeamName(gameRow.get(4)));
			game.setPlayoffHome(isPlayoffHome);
			if(isPlayoffHome) {
				isPlayoffHome = false;
			} else {
				isPlayoffHome = true;
			}
			games.add(game);
			
		}
		
		return games;
	}

	private static String getScore(Object o) {
		String score = "";
		try {
			// The cell is re-parsed from its string form. A missing key or malformed text yields
			// "", not an exception.
			JSONObject resultObject = new JSONObject(""+o);
			score = resultObject.getString("homeTeam") + ":" + resultObject.getString("awayTeam");
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return score;
	}

	private static String getGameId(Object o) {
		String gameid = "";
		try {
			JSONObject linkToGameDetail = new JSONObject(""+o);
			gameid = linkToGameDetail.getString("gameId") ;
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return gameid;
	}

	private static String getTeamId(Object o) {
		// The lazy group stops at the first comma, so a cell like "{id=101, name=X, ...}" gives
		// "101". Only the first match is used, because the loop returns on its first pass.
		Pattern pattern = Pattern.compile("id=(.*?),");
		Matcher matcher = pattern.matcher(""+o);
		while (matcher.find()) {
			return matcher.group(1);
		}
		return "";
	}

	private static String getTeamName(Object o) {
		Pattern pattern = Pattern.compile("name=(.*?),");
		Matcher matcher = pattern.matcher(""+o);
		while (matcher.find()) {
			return matcher.group(1);
		}
		return "";
	}

	

	private static String getDetailedScore(Object o) {
		String detScore = "";
		try {
			JSONObject detScores = new JSONObject(""+o);
			JSONArray homeTeam = detScores.getJSONArray("homeTeam");
			JSONArray awayTeam = detScores.getJSONArray("awayTeam");
			
			// A non-null second home entry means three periods are read, e.g. home ["1","0","2"]
			// and away ["0","1","1"] give "(1:0|0:1|2:1)". Otherwise only the first period is
			// shown, e.g. "(1:0)".
			if(!homeTeam.isNull(1)) 
				detScore = "("+homeTeam.getString(0) + ":" + awayTeam.getString(0)
				+"|" + homeTeam.getString(1) + ":" + awayTeam.getString(1)
				+"|" + homeTeam.getString(2) + ":" + awayTeam.getString(2) + ")";
			else 
				detScore = "("+homeTeam.getString(0) + ":" + awayTeam.getString(0)  + ")";
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return detScore;
	}

	public static List<Object> createPlayoffRows(List<PlayoffsDuel> duelsList) {
		
		List<Object> rows = new ArrayList<Object>();
		for(PlayoffsDuel playoffsDuel:duelsList) {
			rows.add(playoffsDuel);
			List<Game> games = playoffsDuel.getGames();
			for(Game game: games) {
				// once a series is decided, unplayed games are left out
				if(playoffsDuel.getTeam1Victories() != 4 && playoffsDuel.getTeam2Victories() != 4 || !game.getScore().equals("-:-")) {
					rows.add(game);
				}
			}
		}
		return rows;
	}

	public static String getPlayerName(Integer playerLicenceNr, SihvGameDetailsJSON gameDetails) {

		String name = "";
		List<Player> players = gameDetails.getPlayers();
		for(Player player: players) {
			// A player is matched by id equality. If no player matches, "" is returned.
			if(player.getId().equals(playerLicenceNr)) {
				name = player.getFullName();
				name = invertPlayersname(name);
				break;
			}
		}
		return name;
	}

	public static String invertPlayersname(String zeName) {
		String name = zeName;
        // The last space-separated word is moved to the front, e.g. "A B C" becomes "C A B". A
        // name without a space is returned unchanged.
        int spaceIndex = name.lastIndexOf(" ");
        if (spaceIndex != -1) {
        	String firstNames = name.substring(spaceIndex + 1);
        	String lastName = name.substring(0, spaceIndex);
        	name = firstNames +" " + lastName;
        }
        return name;
	}

	public static Boolean isPlayerHome(Penalty penalty, SihvGameDetailsJSON gameDetails) {

		// The result stays false when the penalty's player is not found or plays for the away
		// team.
		Boolean isHome = false;
		Integer playerLicenceNr = penalty.getPlayer();
		List<Player> players = gameDetails.getPlayers();
		for(Player player: players) {
			if(player.getId().equals(playerLicenceNr)) {
				Integer teamId = player.getTeamId();
				if(teamId.equals(gameDetails.getDetails().getHomeTeam().getId())) {
					isHome = true;
					break;
				}
			}
		}
		return isHome;
	}

	/**
	 * Same check as the Penalty overload, but keyed directly by a licence number.
	 */
	public static Boolean isPlayerHome(Integer scorerLicenceNr, SihvGameDetailsJSON gameDetails) {

		Boolean isHome = false;
		List<Player> players = gameDetails.getPlayers();
		for(Player player: players) {
			if(player.getId().equals(scorerLicenceNr)) {
				Integer teamId = player.getTeamId();
				if(teamId.equals(gameDetails.getDetails().getHomeTeam().getId())) {
					isHome = true;
					break;
				}
			}
		}
		return isHome;
	}

	public static List<Team> toTeams(List<List<Object>> data) {
		List<Team> teams = new ArrayList<Team>();
		for(List<Object> list:data) {
			teams.add(toTeam(list));
		}
		return teams;
	}

	private static Team toTeam(List<Object> list) {
		Team team = new Team();
		// Fixed column layout: 0 rank, 1 team cell holding name and id, 2 games, 3 to 5 victories
		// (regular, OT, P), 6 to 8 losses (P, OT, regular), 9 and 10 goal counts, 12 points. Any
		// non-numeric count throws NumberFormatException out of toTeams.
		team.setGames("" + list.get(2));
		team.setLosses(Integer.parseInt("" + list.get(8)));
		team.setLossesOT(Integer.parseInt("" + list.get(7)));
		team.setLossesP(Integer.parseInt("" + list.get(6)));
		team.setPoints("" + list.get(12));
		team.setRank("" + list.get(0));
		team.setTeamName(getValue("name=","" + list.get(1),","));
		team.setVictories(Integer.parseInt("" + list.get(3)));
		team.setVictoriesOT(Integer.parseInt("" + list.get(4)));
		team.setVictoriesP(Integer.parseInt("" + list.get(5)));
		// For example, 9 = 40 and 10 = 25 give "40-25".
		team.setGoalAverage(list.get(9) +"-" + list.get(10));
		team.setTeamId( getValue("id=","" + list.get(1),","));
		return team;
	}

	public static String getValue(String zeKey, String text, String terminator) {
		// The key and terminator are joined into the regex without quoting, so any regex
		// metacharacters in them act as pattern syntax.
		Pattern pattern = Pattern.compile(zeKey+"(.*?)"+terminator);
		Matcher matcher = pattern.matcher(text);
		while (matcher.find()) {
			return matcher.group(1);
		}
		return "";
	}

	private static String getStatus(Object o) {
		Pattern pattern = Pattern.compile("name=(.*?),");
		Matcher matcher = pattern.matcher(""+o);
		while (matcher.find()) {
			return matcher.group(1);
		}
		return "";
	}

	private static int getPercent(Object o) {
		// Returns -1 when no "percent=" match exists or its value is not an integer.
		Pattern pattern = Pattern.compile("percent=(.*?),");
		Matcher matcher = pattern.matcher(""+o);
		try {
			while (matcher.find()) {
				return Integer.parseInt(matcher.group(1));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

	private static Date getStartDatetime(Object o) {
		Pattern pattern = Pattern.compile("startDateTime=(.*?),");
		Matcher matcher = pattern.matcher(""+o);
		while (matcher.find()) {
			try {
				return DateUtils.toDate(matcher.group(1));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		// If there is no match, or every match fails to parse, the current time is returned.
		return new Date();
	}

	private static void setDetailedScore(Object o, int percent, SihfGame game) {
	
		try {
			JSONObject detScores = new JSONObject(""+o);
			JSONArray homeTeamScore = detScores.getJSONArray("homeTeam");
			JSONArray awayTeamScore = detScores.getJSONArray("awayTeam");
			game.setScoreHome1Period(homeTeamScore.getString(0));
			game.setScoreAway1Period(awayTeamScore.getString(0));
			// The percent decides how many periods are filled: 20 gives period 1 only, 50 gives
			// periods 1–2, 80 gives all three, and unfilled periods are set to "-". Period 1 is
			// always read first, so a JSON error there leaves the later periods unset.
			if(percent <= 33) {
				game.setScoreHome2Period("-");
				game.setScoreAway2Period("-");
				game.setScoreHome3Period("-");
				game.setScoreAway3Period("-");
			} else if(percent <= 67){
				game.setScoreHome2Period(homeTeamScore.getString(1));
				game.setScoreAway2Period(awayTeamScore.getString(1));
				game.setScoreHome3Period("-");
				game.setScoreAway3Period("-");
			} else {
				game.setScoreHome2Period(homeTeamScore.getString(1));
				game.setScoreAway2Period(awayTeamScore.getString(1));
				game.setScoreHome3Period(homeTeamScore.getString(2));
				game.setScoreAway3Period(awayTeamScore.getString(2));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static List<SihfGame> toSihfTodayGameList(SihfTodayGamesJSON sihfTodayGamesJSON) {
		List<SihfGame> sihfTodayGame = new ArrayList<SihfGame>();
		List<List<Object>> data = sihfTodayGamesJSON.getData();
		for(List<Object> list: data){
			try {
				// A row whose string form equals this single-entry message is skipped rather than
				// parsed as a game.
				if(!"[Heute sind keine Spiele!]".equals(list.toString()))  {
					SihfGame game = new SihfGame();
					game.setHomeTeamid(getTeamId(list.get(2)));
					game.setAwayTeamid(getTeamId(list.get(3)));
					game.setHomeTeamName(getTeamName(list.get(2)));
					game.setAwayTeamName(getTeamName(list.get(3)));
					game.setStatus(getStatus(list.get(7)));
					// Column 7 is read three times, for the status name, the percent and the start
					// time. The percent is computed first because setDetailedScore needs it.
					int percent = getPercent(list.get(7));
					game.setPercents(percent);
					game.setGameId(getGameId(list.get(8)));
					setDetailedScore(list.get(5), percent, game);
					game.setOTStatus(""+list.get(6));
					game.setStartTime(getStartDatetime(list.get(7)));
					game.setScoreHome(getValue("homeTeam=", ""+list.get(4), ","));
					game.setScoreAway(getValue("awayTeam=", ""+list.get(4), ","));
					game.setLeagueId(getLeagueId(list));
					sihfTodayGame.add(game);
				}
			} catch(Exception ex) {
				ex.printStackTrace();
			}
		}
		return sihfTodayGame;
	}

	private static int getLeagueId(List<Object> list) {
		// Unlisted league names keep 0. Only the league name in column 0 is examined.
		int leagueId = 0;
		Object league = list.get(0);
		if("NL A".equals(league)) {
			leagueId = 1;
		} else if("NL B".equals(league)) {
			leagueId = 2;
		} else if("CHL".equals(league)) {
			leagueId = 81;
		} else if("Elite A".equals(league)) {
			// Elite leagues keep the default id
		} else if("Elite B".equals(league)) {
		}
		return leagueId;
	}

	private static int getOldStatus(int percent) {
		
		// The percent is bucketed, e.g. 50 gives 3 and 100 gives 12. A value of 0, a negative
		// value or one above 100 keeps 6.
		int status = 6;
		if(percent > 0 && percent < 33)       status = 1;
		else if(percent == 33)   status = 2;
		else if(percent > 33 && percent < 67) status = 3;
		else if(percent == 67)   status = 4;
		else if(percent > 67 && percent < 100)    status = 5;
		else if(percent == 100)  status = 12;
		
		return status;
		
	}

	public static String getScore(String result) {
		// Takes the first colon with digit runs around it, so "3:2 (1:0|2:2)" gives "3:2". With no
		// colon, "?:?" is returned. Since \d* may match nothing, a bare ":" gives ":".
		Pattern pattern = Pattern.compile("(\\d*):(\\d*)");
    	Matcher matcher = pattern.matcher(result);
		String score = "?:?";
		if (matcher.find()) {
			score = matcher.group(1) + ":" + matcher.group(2);
		}
		return score;
	}

	public static Game toGame(SihvGameDetailsJSON gameDetails) {
		SihfGame game = new SihfGame();
		game.setHomeTeamid(gameDetails.getDetails().getHomeTeam().getId().toString());
		game.setAwayTeamid(gameDetails.getDetails().getAwayTeam().getId().toString());
		game.setStatus(gameDetails.getStatus().getName());
		int percent = gameDetails.getStatus().getPercent();
		game.setPercents(percent);	
		game.setGameId(gameDetails.getGameId());
		game.setScoreAway(gameDetails.getResult().getAwayTeam());
		game.setScoreHome(gameDetails.getResult().getHomeTeam());
		setDetailedScore(gameDetails,game);
		try {
			game.setStartTime(DateUtils.toDate(gameDetails.getStatus().getStartDateTime()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		game.setScoreHome(gameDetails.getResult().getHomeTeam());
		game.setScoreAway(gameDetails.getResult().getAwayTeam());
		
		List<SihfGame> sihfTodayGame = new ArrayList<SihfGame>();
		sihfTodayGame.add(game); 
		// The game is wrapped in a one-element list so that the same SihfGame-to-Game mapping as
		// the today's-games path applies.
		return SihfUtils.toGames(sihfTodayGame).get(0);
	}

	private static void setDetailedScore(SihvGameDetailsJSON gameDetails, SihfGame game) {
		// Up to four score entries are copied, the fourth being overtime. Fields for missing
		// entries are left untouched on the game.
		List<Score> scores = gameDetails.getResult().getScores();
		if(scores.size() > 0) {
			game.setScoreHome1Period(scores.get(0).getHomeTeam());
			game.setScoreAway1Period(scores.get(0).getAwayTeam());
		}
		if(scores.size() > 1) {
			game.setScoreHome2Period(scores.get(1).getHomeTeam());
			game.setScoreAway2Period(scores.get(1).getAwayTeam());
		}
		if(scores.size() > 2) {
			game.setScoreHome3Period(scores.get(2).getHomeTeam());
			game.setScoreAway3Period(scores.get(2).getAwayTeam());
		}
		if(scores.size() > 3) {
			game.setScoreHomeOT(scores.get(3).getHomeTeam());
			game.setScoreAwayOT(scores.get(3).getAwayTeam());
		}		
	}

}
