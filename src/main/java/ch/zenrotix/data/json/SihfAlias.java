/*
 * Lists the alias values SihfSearch places in the alias parameter of its request URL.
 */
package ch.zenrotix.data.json;

public enum SihfAlias {
	ALIAS_PFTOPSCORER("pftopscorer"),
	ALIAS_PLAYER("player"),
	ALIAS_GOALKEEPER("goalkeeper"),
	ALIAS_GAMES_TODAY("today"),
	ALIAS_GAMES_RESULTS("results"),
	ALIAS_BESTOF("bestOf"),
	ALIAS_STANDING("standing"),
	ALIAS_GAME_DETAIL("gameDetail");

	private String alias;

	private SihfAlias(String alias) {
		this.alias = alias;
	}

	public String getAlias() {
		return alias;
	}
}
