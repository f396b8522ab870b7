/*
 * Carries the parsed report of one game: team names, score, location and date as text, plus lists
 * of goals, penalties, and goalkeepers, forwards and defensemen per team. It only stores and
 * returns what it is given; nothing is validated, converted or derived. Each field has two
 * setters, a short one such as setScore and a parse-prefixed one such as setParseScore, which
 * write the same field, so the later call wins. Reading goes through the parse-prefixed getters.
 */
package ch.zenrotix.data;

import java.util.List;

public class SihfGameDetails {

	/**
	 * Every field starts null and stays null until set, so a caller reading a list must handle
	 * null as well as empty.
	 */
	private String parseTeamAway;
	private String parseTeamHome;
	private String parseScore;
	private String parseLocation;
	private String parseDate;
	/**
	 * Lists are kept by reference, so changes the caller makes to a list after setting it show
	 * through the getter.
	 */
	private List<SihfPenalty> parsePenalties;
	private List<SihfGoal> parseGoals;
	private List<SihfPlayer> parseGoalkeepersAway;
	private List<SihfPlayer> parseGoalkeepersHome;
	private List<SihfPlayer> parseForwardersAway;
	private List<SihfPlayer> parseForwardersHome;
	private List<SihfPlayer> parseDefensemenHome;
	private List<SihfPlayer> parseDefensemenAway;

	/**
	 * Writes the same field as setParseDate; the date stays a string and is never parsed here.
	 */
	public void setDate(String parseDate) {
		this.parseDate = parseDate;
	}
	public void setDefensemenAway(List<SihfPlayer> list) {
		parseDefensemenAway = list;
		
	}
	public void setDefensemenHome(List<SihfPlayer> list) {
		parseDefensemenHome = list;
		
	}
	public void setForwardersHome(List<SihfPlayer> players) {
		parseForwardersHome = players;
		
	}
	/**
	 * Fills the home goalkeepers field that getParseGoalkeepersHome returns.
	 */
	public void setGoalkeeperHome(List<SihfPlayer> players) {
		parseGoalkeepersHome = players;
		
	}
	public void setForwardersAway(List<SihfPlayer> players) {
		parseForwardersAway = players;
		
	}
	/**
	 * Fills the away goalkeepers field that getParseGoalkeepersAway returns.
	 */
	public void setGoalkeeperAway(List<SihfPlayer> players) {
		parseGoalkeepersAway = players;
		
	}
	public void setGoals(List<SihfGoal> goals) {
		parseGoals = goals;
		
	}
	/**
	 * Shares its field with setParsePenalties, and setGoals shares its field with setParseGoals.
	 */
	public void setPenalties(List<SihfPenalty> parsePenalties) {
		this.parsePenalties = parsePenalties;
		
	}
	public void setScore(String parseScore) {
		this.parseScore = parseScore;
		
	}
	public void setTeamAway(String parseTeamAway) {
		this.parseTeamAway = parseTeamAway;
	}
	public void setTeamHome(String parseTeamHome) {
		this.parseTeamHome = parseTeamHome;
		
	}
	/**
	 * Same field as setParseLocation.
	 */
	public void setLocation(String parseLocation) {
		this.parseLocation = parseLocation;
		
	}
	public String getParseLocation() {
		return parseLocation;
	}
	public void setParseLocation(String parseLocation) {
		this.parseLocation = parseLocation;
	}
	public String getParseTeamHome() {
		return parseTeamHome;
	}
	public void setParseTeamHome(String parseTeamHome) {
		this.parseTeamHome = parseTeamHome;
	}
	public String getParseTeamAway() {
		return parseTeamAway;
	}
	public void setParseTeamAway(String parseTeamAway) {
		this.parseTeamAway = parseTeamAway;
	}
	public String getParseScore() {
		return parseScore;
	}
	public void setParseScore(String parseScore) {
		this.parseScore = parseScore;
	}
	public List<SihfPenalty> getParsePenalties() {
		return parsePenalties;
	}
	public void setParsePenalties(List<SihfPenalty> parsePenalties) {
		this.parsePenalties = parsePenalties;
	}
	public List<SihfGoal> getParseGoals() {
		return parseGoals;
	}
	public void setParseGoals(List<SihfGoal> parseGoals) {
		this.parseGoals = parseGoals;
	}
	public List<SihfPlayer> getParseGoalkeepersAway() {
		return parseGoalkeepersAway;
	}
	public void setParseGoalkeepersAway(List<SihfPlayer> parseGoalkeepersAway) {
		this.parseGoalkeepersAway = parseGoalkeepersAway;
	}
	public List<SihfPlayer> getParseGoalkeepersHome() {
		return parseGoalkeepersHome;
	}
	public void setParseGoalkeepersHome(List<SihfPlayer> parseGoalkeepersHome) {
		this.parseGoalkeepersHome = parseGoalkeepersHome;
	}
	public List<SihfPlayer> getParseForwardersAway() {
		return parseForwardersAway;
	}
	public void setParseForwardersAway(List<SihfPlayer> parseForwardersAway) {
		this.parseForwardersAway = parseForwardersAway;
	}
	public List<SihfPlayer> getParseForwardersHome() {
		return parseForwardersHome;
	}
	public void setParseForwardersHome(List<SihfPlayer> parseForwardersHome) {
		this.parseForwardersHome = parseForwardersHome;
	}
	public List<SihfPlayer> getParseDefensemenHome() {
		return parseDefensemenHome;
	}
	public void setParseDefensemenHome(List<SihfPlayer> parseDeffensemenHome) {
		this.parseDefensemenHome = parseDeffensemenHome;
	}
	public List<SihfPlayer> getParseDefensemenAway() {
		return parseDefensemenAway;
	}
	public void setParseDefensemenAway(List<SihfPlayer> parseDeffensemenAway) {
		this.parseDefensemenAway = parseDeffensemenAway;
	}
	public String getParseDate() {
		return parseDate;
	}
	public void setParseDate(String parseDate) {
		this.parseDate = parseDate;
	}
	@Override
	public String toString() {
		return "SihfGameDetails [" + ", parseDate=" + parseDate + ", parseLocation=" + parseLocation + ", parseTeamHome=" + parseTeamHome
				+ ", parseTeamAway=" + parseTeamAway + ", parseScore=" + parseScore + ", parseGoals=" + parseGoals
				+ ", parsePenalties=" + parsePenalties + ", parseGoalkeepersAway=" + parseGoalkeepersAway
				+ ", parseGoalkeepersHome=" + parseGoalkeepersHome + ", parseForwardersAway=" + parseForwardersAway
				+ ", parseForwardersHome=" + parseForwardersHome + ", parseDefensemenHome=" + parseDefensemenHome
				+ ", parseDefensemenAway=" + parseDefensemenAway + "]";
	}


}
