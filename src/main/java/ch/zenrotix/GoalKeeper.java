/*
 * Holds one goalkeeper's statistics as text values and converts league JSON rows into such
 * objects. toGoalKeepers walks every data row, skips rows whose text form is the exact "no player
 * found" placeholder, and builds a GoalKeeper from the name column. It then fills in club, games
 * played, save percentage and minutes. The club is pulled out of a larger text by
 * SihfUtils.getValue between "name=" and ",". Every other value is plain string concatenation of
 * the cell.
 */
package ch.zenrotix;

import ch.zenrotix.data.SIHF_JSON_INDEXES;
import ch.zenrotix.data.json.goalkeepersstats.SihfGoalkeeperStatsJSON;
import ch.zenrotix.data.json.utils.SihfUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Every statistic is kept as a String, exactly as taken from the source cells.
 */
public class GoalKeeper {
	private String name;
	private String club;
	private String games;
	private String assists;	
	private String goals;
	private String points;
	private String penalties;
	private String saSog;
	private String savePercents;
	private String minutes;
	private String goalsPerGames;
	
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getClub() {
		return club;
	}
	public void setClub(String club) {
		this.club = club;
	}
	public String getGames() {
		return games;
	}
	public void setGames(String games) {
		this.games = games;
	}
	public String getAssists() {
		return assists;
	}
	public void setAssists(String assists) {
		this.assists = assists;
	}
	public String getGoals() {
		return goals;
	}
	public void setGoals(String goals) {
		this.goals = goals;
	}
	public String getPoints() {
		return points;
	}
	public void setPoints(String points) {
		this.points = points;
	}
	public String getPenalties() {
		return penalties;
	}
	public void setPenalties(String penalties) {
		this.penalties = penalties;
	}
	public String getSavePercents() {
		return savePercents;
	}
	public void setSavePercents(String savePercents) {
		this.savePercents = savePercents;
	}
	public String getSaSog() {
		return saSog;
	}
	public void setSaSog(String saSog) {
		this.saSog = saSog;
	}
	public String getMinutes() {
		return minutes;
	}
	public void setMinutes(String minutes) {
		this.minutes = minutes;
	}
	public String getGoalsPerGames() {
		return goalsPerGames;
	}
	public void setGoalsPerGames(String goalsPerGames) {
		this.goalsPerGames = goalsPerGames;
	}
	
	
	/**
	 * Sets only the name; every other field stays null until a setter fills it.
	 */
	public GoalKeeper(String name) {
		super();
		this.name = name;
	}
	
	public GoalKeeper(String name, String club, String games,
			String savePercents, String minutes) {
		super();
		this.name = name;
		this.club = club;
		this.games = games;
		this.savePercents = savePercents;
		this.minutes = minutes;
	}
	
	/**
	 * Returns an empty list when there are no data rows or when every row is the placeholder.
	 */
	public static List<GoalKeeper> toGoalKeepers(SihfGoalkeeperStatsJSON playersJSON){
		List<GoalKeeper> goalKeepers = new ArrayList<GoalKeeper>();
		for(List<Object> row : playersJSON.getData()){
			// The whole row's toString is compared, so only a row that prints exactly as this
			// bracketed text is skipped.
			if(!"[Aucun joueur trouvé!]".equals(row.toString())){
				// Prefixing with "" turns a null cell into the text "null" instead of failing.
				String name = "" + row.get(SIHF_JSON_INDEXES.GOALIE_SUMMARY.PLAYER);
				GoalKeeper goalKeeper = new GoalKeeper(name);
				// Only column 2 goes through SihfUtils.getValue. Columns 1, 3, 9 and 10 are copied
				// as text, and the other columns are not read.
				goalKeeper.setClub(SihfUtils.getValue("name=", "" + row.get(SIHF_JSON_INDEXES.GOALIE_SUMMARY.TEAM), ","));
				goalKeeper.setGames("" + row.get(SIHF_JSON_INDEXES.GOALIE_SUMMARY.GAMESPLAYED));
				goalKeeper.setSavePercents("" + row.get(SIHF_JSON_INDEXES.GOALIE_SUMMARY.SAVESPERCENTAGE));
				goalKeeper.setMinutes("" + row.get(SIHF_JSON_INDEXES.GOALIE_SUMMARY.GESPIELTE_MINUTEN));
				goalKeepers.add(goalKeeper);
			}
		}
		// Rows keep their source order in the returned list.
		return goalKeepers;		
	}
	
	
}
