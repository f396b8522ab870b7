/*
 * Holds one goal as plain strings: scorer, two assists, game time and the score at that moment.
 * The constructor sets all of them, setters can change any of them, and toString lists them all.
 */
package ch.zenrotix.data;

public class SihfGoal {

	private String scorer;
	private String assist1;
	private String assist2;
	private String time;
	private String scoreAtGoalTime;

	/**
	 * Arguments come as scorer, both assists, then time and score; all are strings, so swapping
	 * two still compiles.
	 */
	public SihfGoal(String parseScorer, String parseAssist1, String parseAssist2, String parseTime,
			String parseScoreAtGoalTime) {
		super();
		this.scorer = parseScorer;
		this.assist1 = parseAssist1;
		this.assist2 = parseAssist2;
		this.time = parseTime;
		this.scoreAtGoalTime = parseScoreAtGoalTime;
	}

	public String getScorer() {
		return scorer;
	}

	public void setScorer(String scorer) {
		this.scorer = scorer;
	}

	public String getAssist1() {
		return assist1;
	}

	public void setAssist1(String assist1) {
		this.assist1 = assist1;
	}

	public String getAssist2() {
		return assist2;
	}

	public void setAssist2(String assist2) {
		this.assist2 = assist2;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getScoreAtGoalTime() {
		return scoreAtGoalTime;
	}

	public void setScoreAtGoalTime(String scoreAtGoalTime) {
		this.scoreAtGoalTime = scoreAtGoalTime;
	}

	@Override
	public String toString() {
		return "SihfGoal [scorer=" + scorer + ", assist1=" + assist1 + ", assist2=" + assist2 + ", time=" + time
				+ ", scoreAtGoalTime=" + scoreAtGoalTime + "]";
	}

}
