/*
 * Stores one penalty: a time as a string, a player as a nullable Integer, a reason, and whether it
 * belongs to the away side, with a getter and setter for each.
 */
package ch.zenrotix.data;

public class Penalty {
	public Penalty(String time, Integer player, String reason,
			boolean away) {
		this.time = time;
		this.player = player;
		this.reason = reason;
		this.away = away;
	}

	private String time;
	private Integer player;
	private String reason;
	/**
	 * This is a primitive that defaults to false, so getAway boxes it into a Boolean that is never
	 * null.
	 */
	private boolean away;

	public String getTime() {
		return time;
	}

	public Integer getPlayer() {
		return player;
	}

	public String getReason() {
		return reason;
	}

	public Boolean getAway() {
		return away;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * The parameter is named playerId but is stored in the player field that getPlayer returns.
	 */
	public void setPlayer(Integer playerId) {
		this.player = playerId;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setAway(boolean away) {
		this.away = away;
	}

	@Override
	public String toString() {
		return "Penalty [time=" + time + ", player=" + player + ", reason="
				+ reason + ", away=" + away + "]";
	}
}
