package ch.zenrotix;

/**
 * The spectator figures of one team: team name, games and average attendance, kept as text.
 */
public class Zuschauer {

	private String team;
	private String games;
	private String average;

	public Zuschauer(String team, String games, String average) {
		this.team = team;
		this.games = games;
		this.average = average;
	}

	public String getTeam() {
		return team;
	}

	public String getGames() {
		return games;
	}

	public String getAverage() {
		return average;
	}
}
