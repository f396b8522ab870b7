/*
 * Holds one game's data (teams, ids, start info, a progress value in percent, and home and away
 * scores overall and per period) and renders it as score strings. Total scores use -1 for an
 * unknown value, which the string getters show as "-", while period scores fall back to 0. The
 * percents field drives getScoreTiers, getDetailedScoreLive and getOldStatus, which map it to how
 * many periods to show or to a status code, so it should be set before any of them is read.
 * Several setter pairs write one field, such as setGameId and setGameLinks, setOTStatus and
 * setOvertimeScore, or setGameStartIn and setStartIn.
 */
package ch.zenrotix.data;

import java.util.Date;

public class SihfGame {

	private String gameId;
	private String homeTeamName;
	private String awayTeamName;
	/**
	 * Written by both setGameStartIn and setStartIn and read by both getGameStartIn and
	 * getStartIn.
	 */
	private String startIn; 

	private String phaseId;
	private String year;

	private String scoreTiers; // results in each of the three periods (e.g. 0:0|0:0|0:0)
	/**
	 * Shared by setOTStatus and setOvertimeScore; getOTStatus turns null into an empty string,
	 * while getScoreOT returns it as stored.
	 */
	private String oTStatus;
	private Date startTime;
	private int percents; // how much of the game has been played, indicates the game's current period
	private String statusName;
	private String awayTeamId;
	private String HomeTeamId;

	/**
	 * Overall scores: -1 means unknown, stored when the setter gets "-" or an empty string, and
	 * shown as "-" by the AsString getters.
	 */
	private int scoreHome;
	private int scoreAway;
	/**
	 * Period scores store 0 for a "-" input, so the display methods decide from percents, not from
	 * these values, whether a period is shown.
	 */
	private int scoreHome1Period;
	private int scoreAway1Period;
	private int scoreHome2Period;
	private int scoreAway2Period;
	private int scoreHome3Period;
	private int scoreAway3Period;

	private int leagueId;
	// old status values derived from percents:
	// 1 - 1st period running
	// 2 - 1st period is over
	// 3 - 2nd period running
	// 4 - 2nd period is over
	// 5 - 3rd period running
	// 12 - finished
	// 6 - not started or any other value
	private String scoreOvertimeHome;
	private String scoreOvertimeAway;


	public String getHomeTeamName() {
		return homeTeamName;
	}

	public String getAwayTeamName() {
		return awayTeamName;
	}

	public String getShortHomeTeamName() {
		// Drops every character that is not an ASCII capital letter, so "Red Lions" becomes "RL";
		// a name with no capitals gives an empty string, and only null gives "?".
		return homeTeamName == null ? "?" : homeTeamName.replaceAll("[^A-Z]+", " ").trim().replaceAll(" ", "");
	}

	public String getShortAwayTeamName() {
		return awayTeamName == null ? "?" : awayTeamName.replaceAll("[^A-Z]+", " ").trim().replaceAll(" ", "");
	}

	public String getGameStartIn() {
		return startIn;
	}

	public void setGameStartIn(String GameStartIn) {
		this.startIn = GameStartIn;
	}

	public String getOTStatus() {
		return oTStatus == null ? "" : oTStatus;
	}

	public void setOTStatus(String oTStatus) {
		this.oTStatus = oTStatus;
	}

	public String getDetailedScore() {
		// A known score gets the tiers and the OT status appended, e.g. 3:2 with all periods
		// played and no OT status gives "3:2 (1:0|1:1|1:1) " with a trailing space; the bare "-:-"
		// case needs both totals at -1.
		return getMainScore().equals("-:-") ? getMainScore() : getMainScore() + " " + getScoreTiers() + " "
				+ getOTStatus();
	}

	/**
	 * Scores of periods still running are wrapped in a red font tag.
	 * example: 2:1 (1:0|1:1|-:-)OT
	 */
	public String getDetailedScoreLive() {
		// Example at percents 50, totals 2:1 and periods 1:0 and 1:1: the colored "2:1", then "
		// (1:0|", the colored "1:1", then "|-:-)" and the OT status.
		String score = "";

		// At 0 all periods are placeholders, and the OT status is not appended.
		if (percents == 0) {
			score = "-:- (-:-|-:-|-:-)";
		} else {
			if (percents < 100) {
				score += getColored(getScoreHomeAsString() + ":" + getScoreAwayAsString());
			} else {
				score += getScoreHomeAsString() + ":" + getScoreAwayAsString();
			}

			score += " (";
			// Each period is colored while percents is below its end (33, 67, 100); at exactly 33
			// the first period is plain and the second still shows "-:-".
			if (percents < 33) {
				score += getColored(scoreHome1Period + ":" + scoreAway1Period);
			} else {
				score += scoreHome1Period + ":" + scoreAway1Period;
			}
			score += "|";

			if (percents <= 33) {
				score += "-:-";
			} else if (percents < 67) {
				score += getColored(scoreHome2Period + ":" + scoreAway2Period);
			} else {
				score += scoreHome2Period + ":" + scoreAway2Period;
			}
			score += "|";

			if (percents <= 67) {
				score += "-:-";
			} else if (percents < 100) {
				score += getColored(scoreHome3Period + ":" + scoreAway3Period);
			} else {
				score += scoreHome3Period + ":" + scoreAway3Period;
			}

			score += ")";

			score = score + getOTStatus();
		}

		return score;
	}

	public int getPercents() {
		return percents;
	}

	/**
	 * Returns an HTML font tag, so the output only displays as intended where it is rendered as
	 * HTML.
	 */
	private String getColored(String score) {
		return "<font color=\"red\">" + score + "</font>";
	}

	public String getGameLinks() {
		return gameId;
	}

	public void setGameLinks(String GameLinks) {
		this.gameId = GameLinks;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public String getScoreTiers() {
		// The period boundaries are those of the live view, so at 33 only the first period shows
		// and at 67 only two. Nothing is coloured here.
		return percents == 0 ? "(-:-|-:-|-:-)"
				: percents <= 33 ? "(" + scoreHome1Period + ":" + scoreAway1Period + "|-:-|-:-)" // first
																									// period
				: percents <= 67 ? "(" + scoreHome1Period + ":" + scoreAway1Period + "|" + scoreHome2Period + ":"
						+ scoreAway2Period + "|-:-)" // second period
						: "(" + scoreHome1Period + ":" + scoreAway1Period + "|" + scoreHome2Period + ":"
								+ scoreAway2Period + "|" + scoreHome3Period + ":" + scoreAway3Period + ")";
		// third
		// period
	}

	public void setOvertimeScore(String GameOvertimeScore) {
		this.oTStatus = GameOvertimeScore;
	}

	public void setStartIn(String GameStartIn) {
		this.startIn = GameStartIn;
	}

	public void setStatus(String statusName) {
		this.statusName = statusName;
	}
	
	public void setPercents(int percents) {
		this.percents = percents;
	}

	public String getGameId() {
		return gameId;
	}
	
	public String getScorePeriods() {
		return scoreTiers;
	}
	
	
	public String getMainScore() {
		return getScoreHomeAsString() + ":" + getScoreAwayAsString();
	}

	public String getScoreOT() {
		return oTStatus;
	}

	public void setHomeTeamid(String homeTeamid) {
		this.HomeTeamId = homeTeamid;
	}

	public void setAwayTeamid(String awayTeamid) {
		this.awayTeamId = awayTeamid;
	}

	public String getHomeTeamId() {
		return HomeTeamId;
	}

	public String getAwayTeamId() {
		return awayTeamId;
	}

	public void setScoreHome(String scoreHome) {
		// The literal-first equals keeps null from failing here, but null or any other non-numeric
		// text reaches Integer.parseInt and throws NumberFormatException.
		if("-".equals(scoreHome) || "".equals(scoreHome)) {
			this.scoreHome = -1;
		}else {
			this.scoreHome = Integer.parseInt(scoreHome);
		}
	}
	public void setScoreAway(String scoreAway) {
		if("-".equals(scoreAway) || "".equals(scoreAway)) {
			this.scoreAway = -1;
		}else {
			this.scoreAway = Integer.parseInt(scoreAway);
		}
			
		
	}
	
	public int getScoreAway() {
		return scoreAway;
	}

	public String getScoreAwayAsString() {
		// A stored -1 prints as "-", any other value as its digits, e.g. 0 prints as "0".
		return scoreAway == -1?"-":""+scoreAway;
	}

	

	public int getScoreHome() {
		return scoreHome;
	}

	public String getScoreHomeAsString() {
		return scoreHome == -1?"-":""+scoreHome;
	}

	public void setScoreHome2Period(String twothirdshomescore) {

		// Only "-" maps to 0 here; unlike the total setters, an empty string goes to
		// Integer.parseInt and throws NumberFormatException.
		if("-".equals(twothirdshomescore)) {
			this.scoreHome2Period = 0;
		}else {
			this.scoreHome2Period = Integer.parseInt(twothirdshomescore);
		}
		


	}
	public void setScoreHome3Period(String threethirdshomescore) {
		if("-".equals(threethirdshomescore)) {
			this.scoreHome3Period =0;
		}else {
			this.scoreHome3Period = Integer.parseInt(threethirdshomescore);
		}

	}

	public void setScoreAway2Period(String twothirdsawayscore) {
		if("-".equals(twothirdsawayscore)) {
			this.scoreAway2Period =0;
		}else {
			this.scoreAway2Period = Integer.parseInt(twothirdsawayscore);
		}

	}
	public void setScoreAway3Period(String threethirdsawayscore) {
		if("-".equals(threethirdsawayscore)) {
			this.scoreAway3Period = 0;
		}else {
			this.scoreAway3Period = Integer.parseInt(threethirdsawayscore);
		}
	}

	public void setScoreHome1Period(String onethirdhomescore) {
		if("-".equals(onethirdhomescore)) {
			this.scoreHome1Period =0;
		}else {
			this.scoreHome1Period = Integer.parseInt(onethirdhomescore);
		}

	}
	public void setScoreAway1Period(String scoreAway1Period) {
		if("-".equals(scoreAway1Period)) {
			this.scoreAway1Period=0;
		}else {
			this.scoreAway1Period = Integer.parseInt(scoreAway1Period);
		}
	}

	public int getTwothirdshomescore() {
		return scoreHome2Period;
	}

	/**
	 * The int setters skip parsing and write the same period fields as the String setters such as
	 * setScoreHome2Period.
	 */
	public void setTwothirdshomescore(int twothirdshomescore) {
		this.scoreHome2Period = twothirdshomescore;
	}

	public int getThreethirdshomescore() {
		return scoreHome3Period;
	}

	public void setThreethirdshomescore(int threethirdshomescore) {
		this.scoreHome3Period = threethirdshomescore;
	}

	public int getTwothirdsawayscore() {
		return scoreAway2Period;
	}

	public void setTwothirdsawayscore(int twothirdsawayscore) {
		this.scoreAway2Period = twothirdsawayscore;
	}

	public int getThreethirdsawayscore() {
		return scoreAway3Period;
	}

	public void setThreethirdsawayscore(int threethirdsawayscore) {
		this.scoreAway3Period = threethirdsawayscore;
	}

	public int getOnethirdhomescore() {
		return scoreHome1Period;
	}

	public void setOnethirdhomescore(int onethirdhomescore) {
		this.scoreHome1Period = onethirdhomescore;
	}

	public int getOnethirdawayscore() {
		return scoreAway1Period;
	}

	public void setOnethirdawayscore(int onethirdawayscore) {
		this.scoreAway1Period = onethirdawayscore;
	}

	public int getLeagueId() {
		return leagueId;
	}

	public void setLeagueId(int leagueId) {
		this.leagueId = leagueId;
	}

	public int getOldStatus() {
		return getOldStatus(percents);
	}

	private static int getOldStatus(int percents) {
		// Period ends map to even codes and running periods to odd ones: 20 gives 1, 33 gives 2,
		// 50 gives 3, 67 gives 4, 80 gives 5, 100 gives 12, and 0, negatives or anything above 100
		// give 6.
		return percents > 0 && percents < 33 ? 1 : percents == 33 ? 2 : percents > 33 && percents < 67 ? 3
				: percents == 67 ? 4 : percents > 67 && percents < 100 ? 5 : percents == 100 ? 12 : 6;
	}

	public void setScoreHomeOT(String overtimeScoreHome) {
		this.scoreOvertimeHome = overtimeScoreHome;

	}

	public String getScoreAwayOT() {
		return scoreOvertimeAway;
	}
	public String getScoreHomeOT() {
		return scoreOvertimeHome;
	}
	public void setScoreAwayOT(String overtimeScoreAway) {
		this.scoreOvertimeAway = overtimeScoreAway;

	}

	public void setYear(String year) {
		this.year = year;
	}

	public void setPhaseId(String phaseId) {
		this.phaseId = phaseId;
	}

	public String getPhaseId() {
		return phaseId;
	}

	public String getYear() {
		return year;
	}

	public String getStatusName() {
		return statusName;
	}

	public String getStartIn() {
		return startIn;
	}

	public void setAwayTeamName(String awayTeamName) {
		this.awayTeamName = awayTeamName;

	}

	public void setHomeTeamName(String homeTeamName) {
		this.homeTeamName = homeTeamName;
		
	}

	public int getGoalsAmount() {
		// Unknown totals (-1) are skipped rather than subtracted, so a game at "-:2" counts 2
		// goals.
		int amount = 0;
		if(scoreAway != -1) {
			amount += scoreAway;
		}
		if(scoreHome != -1) {
			amount += scoreHome;
		}
		return amount;
	}

}
