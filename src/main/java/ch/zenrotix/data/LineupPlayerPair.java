/*
 * Pairs a home and an away lineup player with a text, one row of a side-by-side lineup; the
 * constructor stores all three references without checks.
 */
package ch.zenrotix.data;

public class LineupPlayerPair {
	
	private LineupPlayer playerHome;
	private LineupPlayer playerAway;
	/**
	 * There is no setter for text, so it is fixed at construction.
	 */
	private String text;
	
	public LineupPlayerPair(LineupPlayer ph, LineupPlayer pa, String text) {
		this.playerHome =ph;
		this.playerAway =pa;
		this.text = text;
	}
	
	public LineupPlayer getPlayerHome() {
		return playerHome;
	}
	public void setPlayerHome(LineupPlayer playerHome) {
		this.playerHome = playerHome;
	}
	public LineupPlayer getPlayerAway() {
		return playerAway;
	}
	public void setPlayerAway(LineupPlayer playerAway) {
		this.playerAway = playerAway;
	}
	public String getText() {
		return this.text;
	}
	
	@Override
	public String toString() {
		// The text field is left out of this string.
		return "LineupPlayerPair [playerHome=" + playerHome + ", playerAway="
				+ playerAway + "]";
	}
}
