/*
 * Holds one player's statistics, mostly as strings, with points kept as an int so players can be
 * ordered by it. The two static toPlayers methods map positional JSON rows into Players and copy
 * the season, phase and league passed in. getDbId then combines season, phase, team and name into
 * a key.
 */
package ch.zenrotix;

import ch.zenrotix.data.SIHF_JSON_INDEXES;
import ch.zenrotix.data.json.LeagueId;
import ch.zenrotix.data.json.playerstats.SihfPlayerStatsJSON;
import ch.zenrotix.data.json.topscorers.SihfTopScorerJSON;
import ch.zenrotix.data.json.utils.SihfUtils;

import java.util.ArrayList;
import java.util.List;

public class Player implements Comparable<Player> {

	/**
	 * Row layout resource id for showing this player; both converters set R.layout.player_row.
	 */
	private int layout;
	private String phaseId;

	private String statYear;
	private String nationality;
    
    
    /**
     * Counting fields default to "0" and text fields to "", while fields without an initializer,
     * such as phaseId and statYear, stay null until set.
     */
    private String games = "0";

	private String goals = "0";

	private String penalties = "0";

	private String name = "";

	private String bday = "";

	private String teamName = "";

	private String assists = "0";

	private String plusMinus = "0";

	private String number = "";

	private String shootOnGoal = "0";


	/**
	 * Either derived from goals plus assists in the full constructor or set directly; compareTo
	 * orders players by this value.
	 */
	private int points = 0;

	private String contract;
	private String birthPlace;

	private int age;

	private int weight;

	private String height;

	private String leagueId;

	public String getAssists() {
		return assists;
	}

	public void setAssists(String assists) {
		this.assists = assists;
	}

	public Player() {

	}
	
	public Player (String name, int layout) {
		this.name = name;
		this.layout = layout;
	}
	public Player (String name, String games, String assists, String goals, int layout) {		
		this.games = games;
		this.goals = goals;
		this.name = name;
		this.assists = assists;
		this.layout = layout;
	}
	public Player(String games, String goals, String penalties, String name, String bday, String teamName, String assists, String plusMinus, String number, String shootOnGoal, int layout) {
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
		// Points are derived as goals + assists, for example goals "12" and assists "8" give 20;
		// if either string is not an integer, points become 0.
		try {
			this.setPoints(Integer.parseInt(assists) + Integer.parseInt(goals));
		}
		catch (NumberFormatException e) {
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

	public void setPoints(int i) {
		this.points = i;		
	}
	
	/**
	 * Leaves points unchanged when the string is not an integer, unlike the full constructor,
	 * which zeroes them.
	 */
	public void setPoints(String s) {
		try {this.points = Integer.parseInt(s);}
		catch (NumberFormatException e) {}
	}

	public int getPoints() {
		return this.points;
	}
	
	public int getLayout() {
		return this.layout;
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

	public void setNumber(String s) {
		this.number = s;
	}

	public void setShootOnGoal(String s) {
		this.shootOnGoal = s;
		
	}

	public void setPhaseId(String id) { phaseId = id;}

	public void setStatYear(String s) {
		this.statYear = s;
	}

	public void setNationality(String s) {
		this.nationality = s;
	}

	/**
	 * Writes the same field as setShootOnGoal.
	 */
	public void setSOG(String sog) {
		this.shootOnGoal = sog;
	}

	public void setPlusMinus(String plusMinus) {
		this.plusMinus = plusMinus;
	}

	@Override
	public int compareTo(Player compareObject) {
		// Orders by descending points: a player with more points compares as smaller, so a sorted
		// list starts with the top scorer, and equal points compare as 0.
		return this.getPoints() > compareObject.getPoints() ? -1 : this.getPoints() == compareObject.getPoints() ? 0
				: 1;

	}

	/**
	 * Reads each row by position: 0 is the name, inverted by SihfUtils; 1 is team text passed
	 * through SihfUtils.getValue with "name=" and ","; 2 is goals, 3 assists and 5 points. Games
	 * and penalties are set to "" rather than left at "0". Points come straight from column 5, not
	 * from goals plus assists.
	 */
	public static List<Player> toPlayers(SihfTopScorerJSON topScorersJSON, String statYear, String phaseId, String leagueId) {
		List<Player> players = new ArrayList<Player>();
		for (List<Object> line : topScorersJSON.getData()) {
			Player player = new Player(SihfUtils.invertPlayersname("" + line.get(0)), R.layout.player_row);
			player.setGames("");
			player.setAssists("" + line.get(3));
			player.setGoals("" + line.get(2));
			player.setPenalties("");
			player.setPoints("" + line.get(5));
			player.setTeamName(SihfUtils.getValue("name=", "" + line.get(1), ","));
			player.setStatYear(statYear);
			player.setPhaseId(phaseId);
			// The league is stored exactly as given, whereas the stats converter stores
			// leagueId.getId() as text.
			player.setLeagueId(leagueId);
			player.setPosition("");

			players.add(player);
		}

		return players;
	}

	/**
	 * Converts the player statistics rows, skipping the "no player found" placeholder row.
	 */
	public static List<Player> toPlayers(SihfPlayerStatsJSON playersJSON, String statYear, String phaseId,
			LeagueId leagueId) {
		List<Player> players = new ArrayList<Player>();
		for (List<Object> line : playersJSON.getData()) {
			// The placeholder is matched against the list's toString form, so only a row holding
			// exactly that one element, in either spelling, is skipped.
			if (!("[Aucun joueur trouv\u00e9!]".equals(line.toString()) || "[Aucun joueur trouv\u00ef\u00bf\u00bd!]".equals(line
					.toString()))) {

				// Columns are chosen through the SIHF_JSON_INDEXES.PLAYER_SUMMARY constants, so a
				// change in column order is adjusted there rather than here.
				Player player = new Player(SihfUtils.invertPlayersname("" + line.get(SIHF_JSON_INDEXES.PLAYER_SUMMARY.SPIELERNAME)), R.layout.player_row);
				player.setGames("" + line.get(SIHF_JSON_INDEXES.PLAYER_SUMMARY.GESPIELTE_SPIELE));
				player.setAssists("" + line.get(SIHF_JSON_INDEXES.PLAYER_SUMMARY.ASSISTS));
				player.setGoals("" + line.get(SIHF_JSON_INDEXES.PLAYER_SUMMARY.TORE));
				player.setPenalties("" + line.get(SIHF_JSON_INDEXES.PLAYER_SUMMARY.PIM_TOTAL));
				player.setPoints("" + line.get(SIHF_JSON_INDEXES.PLAYER_SUMMARY.PUNKTETOTAL));
				player.setPlusMinus("" + line.get(SIHF_JSON_INDEXES.PLAYER_SUMMARY.PLUS_MINUS));

				// Shots on goal are blanked to "" because this row does not supply them.
				player.setSOG("");
				player.setTeamName(SihfUtils.getValue("name=", "" + line.get(SIHF_JSON_INDEXES.PLAYER_SUMMARY.TEAMNAME), ","));
				player.setStatYear(statYear);
				player.setPhaseId(phaseId);
				player.setLeagueId("" + leagueId.getId());
				player.setPosition("" + line.get(SIHF_JSON_INDEXES.PLAYER_SUMMARY.SPIELERPOSITION));

				players.add(player);
			}
		}

		return players;
	}

	@Override
	public String toString() {
		// Leaves out points, layout, league, season, phase and the profile fields.
		return "Player [games=" + games + ", goals=" + goals + ", penalties=" + penalties + ", name=" + name
				+ ", bday=" + bday + ", teamName=" + teamName + ", assists=" + assists + ", plusMinus=" + plusMinus
				+ ", number=" + number + ", shootOnGoal=" + shootOnGoal + "]";
	}

	/**
	 * Profile fields stay null unless a caller sets them; of these, the converters set only
	 * position.
	 */
	private String position;
	private String shoots;
	private String epId;
	private String phLink;

	public void setLeagueId(String leagueId) {
		this.leagueId = leagueId;
	}
	
	public String getLeagueId() {
		return leagueId;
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

	public String getShoots() {
		return shoots;
	}

	public void setShoots(String shoots) {
		this.shoots = shoots;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getContract() {
		return contract;
	}

	public void setContract(String contract) {
		this.contract = contract;
	}

	public String getEpId() {
		return epId;
	}

	public void setEpId(String epId) {
		this.epId = epId;
	}

	public String getPhLink() {
		return phLink;
	}

	public void setPhLink(String phLink) {
		this.phLink = phLink;
	}

	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	/**
	 * Joins season, phase, team and name with "_" and then removes every space. For example,
	 * "2014", "1", "Team A" and "Player One" give "2014_1_TeamA_PlayerOne". A null season or phase
	 * appears as "null" in the key.
	 */
	public String getDbId() {
		return (this.getStatYear() + "_" + this.getPhaseId() + "_" + this.getTeamName() + "_" + this.getName()).replaceAll(" ", ""); 
	}

	public String getBirthPlace() {
		return birthPlace;
	}

	public void setBirthPlace(String birthPlace) {
		this.birthPlace = birthPlace;
	}

}
