/*
 * Holds one player's statistics, mostly as strings, and builds lists of players from two SIHF JSON
 * table shapes. The static toPlayers overloads walk each data row and read columns by the
 * constants in SIHF_JSON_INDEXES. They invert the player name through SihfUtils and take the team
 * name from the cell text. Points are kept as an int so that compareTo can rank players by points
 * in descending order.
 */
package ch.zenrotix.data;

import ch.zenrotix.data.json.LeagueId;
import ch.zenrotix.data.json.playerstats.SihfPlayerStatsJSON;
import ch.zenrotix.data.json.topscorers.SihfTopScorerJSON;
import ch.zenrotix.data.json.utils.SihfUtils;

import java.util.ArrayList;
import java.util.List;

public class PlayerData implements Comparable<PlayerData> {
	/**
	 * Counting stats start at "0" and name and team start empty, so an object built by a short
	 * constructor still has printable values.
	 */
	private String games = "0";
	private String goals = "0";
	private String penalties = "0";
	private String name = "";
	private String bday = "1.1.2012";
	private String teamName = "";
	private String assists = "0";
	private String plusMinus = "0";
	private String number = "";
	private String shootOnGoal = "0";
	private int points = 0;
	/**
	 * phaseId, leagueId, statYear, nationality and position have no default and stay null until
	 * they are set.
	 */
	private String phaseId;
	private String leagueId;
	private String statYear;
	private String nationality;
	private String position;
	/**
	 * Within this class layout is only stored and returned; nothing here checks its value.
	 */
	private int layout;

	public String getAssists() {
		return assists;
	}

	public void setAssists(String assists) {
		this.assists = assists;
	}

	public PlayerData() {
		super();
	}

	public PlayerData(String name) {
		super();
		this.name = name;
	}
	public PlayerData(String name,int layout) {
		super();
		this.name = name;
		this.layout = layout;
	}

	/**
	 * Points stay 0 here; unlike the full constructor, this one does not derive them from goals
	 * and assists.
	 */
	public PlayerData(String name, String games, String assists, String goals,
			int layout) {
		super();
		this.games = games;
		this.goals = goals;
		this.name = name;
		this.assists = assists;
		this.layout = layout;
	}

	public PlayerData(String games, String goals, String penalties,
			String name, String bday, String teamName, String assists,
			String plusMinus, String number, String shootOnGoal, int layout) {
		super();
		this.games = games;
		this.goals = goals;
		this.penalties = penalties;
		this.name = name;
		this.bday = bday;
		this.teamName = teamName;
		this.assists = assists;
		this.plusMinus = plusMinus;
		this.number = number;
		this.shootOnGoal = shootOnGoal;
		this.layout = layout;
		// Points are assists plus goals, so "12" and "7" give 19. If either string is not an
		// integer, for example "" or null, parseInt throws NumberFormatException and points fall
		// back to 0 instead of failing construction.
		try {
			this.setPoints(Integer.parseInt(assists) + Integer.parseInt(goals));
		} catch (NumberFormatException e) {
			this.setPoints(0);
		}
	}

	public String getShootOnGoal() {
		return shootOnGoal;
	}

	public String getGames() {
		return games;
	}

	public void setGames(String games) {
		this.games = games;
	}

	public String getGoals() {
		return goals;
	}

	public void setGoals(String goals) {
		this.goals = goals;
	}

	public String getPenalties() {
		return penalties;
	}

	public void setPenalties(String penalties) {
		this.penalties = penalties;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBday() {
		return bday;
	}

	public void setBday(String bday) {
		this.bday = bday;
	}

	public String getTeamName() {
		return teamName;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public String getNumber() {
		return number;
	}

	public String getPlusMinus() {
		return plusMinus;
	}

	public void setPoints(int points) {
		this.points = points;
	}

	/**
	 * An unparsable string leaves points unchanged rather than resetting them, so a fresh object
	 * keeps 0.
	 */
	public void setPoints(String points) {
		try {
			this.points = Integer.parseInt(points);
		} catch (NumberFormatException e) {

		}
	}

	public int getPoints() {
		return points;
	}

	@Override
	public int compareTo(PlayerData compareObject) {
		// Higher points sort first: 30 against 20 returns -1, so sorting gives a descending
		// ranking. Equal points return 0, with no tie-break on the name.
		return (this.getPoints() > compareObject.getPoints()) ? -1
				: (this.getPoints() == compareObject.getPoints()) ? 0 : 1;
	}

	public int getLayout() {
		return layout;
	}

	public String getPhaseId() {
		return phaseId;
	}

	public String getStatYear() {
		return statYear;
	}

	public String getNationality() {
		return nationality;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setShootOnGoal(String shootOnGoal) {
		this.shootOnGoal = shootOnGoal;
	}

	public void setPhaseId(String phaseId) {
		this.phaseId = phaseId;
	}

	public void setStatYear(String statYear) {
		this.statYear = statYear;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	/**
	 * This has the same effect as setShootOnGoal.
	 */
	public void setSOG(String sog) {
		this.shootOnGoal = sog;
	}

	public void setPlusMinus(String plusMinus) {
		this.plusMinus = plusMinus;
	}

	/**
	 * Converts a top-scorer table into players, one per data row. Each cell is turned into text
	 * with + "", so a null cell becomes the string "null". Games and penalties are set to empty
	 * strings because TOP_SCORER has no such columns. Points come from the POINTS column, not from
	 * goals plus assists.
	 */
	public static List<PlayerData> toPlayers(
			SihfTopScorerJSON sihfTopScorersJSON, String statYear,
			String phaseId, String leagueId) {
		List<PlayerData> players = new ArrayList<PlayerData>();
		List<List<Object>> data = sihfTopScorersJSON.getData();
		for (List<Object> objects : data) {
			// The name cell is concatenated with "" so that a non-string value is stringified
			// before the name is inverted.
			PlayerData player = new PlayerData(SihfUtils.invertPlayersname((objects.get(SIHF_JSON_INDEXES.TOP_SCORER.SPIELERNAME)) + ""));
			player.setGames("");
			player.setAssists((objects
					.get(SIHF_JSON_INDEXES.TOP_SCORER.ASSISTS)) + "");
			player.setGoals((objects.get(SIHF_JSON_INDEXES.TOP_SCORER.GOALS))
					+ "");
			player.setPenalties("");
			player.setPoints((objects.get(SIHF_JSON_INDEXES.TOP_SCORER.POINTS))
					+ "");
			// The team name is extracted from the cell's string form by SihfUtils.getValue, using
			// "name=" and "," as the markers.
			player.setTeamName(SihfUtils.getValue(
					"name=",
					(objects.get(SIHF_JSON_INDEXES.TOP_SCORER.TEAMNAME))
							+ "", ","));
			player.setStatYear(statYear);
			player.setPhaseId(phaseId);
			player.setLeagueId(leagueId);
			player.setPosition("");
			players.add(player);
		}
		return players;
	}

	/**
	 * Legt ein PlayerData Objekt mit Spielerinformationen aus dem Parameter
	 * sihfPlayersJSON jeden Spieler an und legt diese in einer Liste ab.
	 * 
	 * @param sihfPlayersJSON
	 *            Json Object mit Spielerinformationen
	 * @param statYear
	 *            Statistikjahr der Spielerstatistiken
	 * @param phaseId
	 *            id der Phase
	 * @param leagueId
	 *            id der Liga
	 * @return Liste mit Spielern und deren Informationen
	 */
	public static List<PlayerData> toPlayers(
			SihfPlayerStatsJSON sihfPlayersJSON, String statYear,
			String phaseId, LeagueId leagueId) {
		List<PlayerData> players = new ArrayList<PlayerData>();
		// A null JSON object yields an empty list rather than an exception.
		if (sihfPlayersJSON != null) {
			List<List<Object>> data = sihfPlayersJSON.getData();
			for (List<Object> objects : data) {
				// A row whose printed form is exactly this one-element list is skipped, so a table
				// that reports only that message produces an empty list.
				if (!"[Aucun joueur trouvé!]".equals(objects.toString())) {
					PlayerData player = new PlayerData(SihfUtils.invertPlayersname(objects
							.get(SIHF_JSON_INDEXES.PLAYER_SUMMARY.SPIELERNAME)
							+ ""));
					player.setGames(objects.get(
							SIHF_JSON_INDEXES.PLAYER_SUMMARY.GESPIELTE_SPIELE)
							+ "");
					player.setAssists(objects
							.get(SIHF_JSON_INDEXES.PLAYER_SUMMARY.ASSISTS)
							+ "");
					player.setGoals((objects
							.get(SIHF_JSON_INDEXES.PLAYER_SUMMARY.TORE))
							+ "");
					player.setPenalties((objects
							.get(SIHF_JSON_INDEXES.PLAYER_SUMMARY.PIM_TOTAL))
							+ "");
					// Points come from the total-points column; a non-numeric value leaves them at
					// 0 through setPoints(String).
					player.setPoints((objects
							.get(SIHF_JSON_INDEXES.PLAYER_SUMMARY.PUNKTETOTAL))
							+ "");
					player.setPlusMinus((objects
							.get(SIHF_JSON_INDEXES.PLAYER_SUMMARY.PLUS_MINUS))
							+ "");
					player.setTeamName(SihfUtils.getValue(
							"name=",
							objects.get(
									SIHF_JSON_INDEXES.PLAYER_SUMMARY.TEAMNAME)
									+ "", ","));
					player.setStatYear(statYear);
					player.setPhaseId(phaseId);
					// leagueId must be non-null whenever at least one row is processed.
					player.setLeagueId(leagueId.getId() + "");
					// Unlike the top-scorer overload, this one fills the position from the row.
					player.setPosition((objects
							.get(SIHF_JSON_INDEXES.PLAYER_SUMMARY.SPIELERPOSITION))
							+ "");
					players.add(player);
				}
			}
		}
		return players;
	}

	@Override
	public String toString() {
		// Points, league, phase, stat year and layout are not included in this string.
		return "Player [games=" + games + ", goals=" + goals + ", penalties="
				+ penalties + ", name=" + name + ", bday=" + bday
				+ ", teamName=" + teamName + ", assists=" + assists
				+ ", plusMinus=" + plusMinus + ", number=" + number
				+ ", shootOnGoal=" + shootOnGoal + "]";
	}

	public void setLeagueId(String leagueId) {
		this.leagueId = leagueId;

	}

	public String getLeagueId() {
		return this.leagueId;
	}

	public void setLayout(int layout) {
		this.layout = layout;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}
}
