/*
 * Fixes phase ids as strings for selected NLA, NLB and junior elite phases. Each NLA and NLB value
 * equals the 2015 entry PhaseManager stores for that phase: NLA_REGULAR_SEASON and NLA 2015
 * Regular_Season are both "1634", and NLB_PLAYOFF_FINAL and NLB 2015 Playoff_Final are both
 * "1805".
 */
package ch.zenrotix.data.json;

public enum PhaseId {
	// Phasen in der NLA

	NLA_PLAYOFF_FINAL("1815"),
	NLA_PLAYOFF_1_2_FINAL("1809"),
	NLA_PLAYOFF_1_4_FINAL("1777"),

	NLA_PLAYOUT_FINAL("1808"),
	NLA_PLAYOUT_ROUND("1771"),
	
	NLA_REGULAR_SEASON("1634"),
	
	NL_LEAGUE_QUALIFICATION("1816"),
	
	// Phasen in der NLB
	NLB_PLAYOFF_FINAL("1805"),
	NLB_PLAYOFF_1_2_FINAL("1783"),
	NLB_PLAYOFF_1_4_FINAL("1745"),
	
	NLB_REGULAR_SEASON("1635"),
	
	// Ligen im JU-Bereich
	EA_BRONZE_MEDAL_GAME("1796"),
	EA_PLAYOFF_FINAL("1797"),
	EA_PLAYOFF_1_2_FINAL("1768"),
	EA_PLAYOFF_1_4_FINAL("1733"),
	EA_PLATZIERUNG_5_8("1760"),
	EA_PLATZIERUNG_9_14("1734"),
	
	EA_MASTERROUND("1676"),
	EA_PROMOTION("1677"),
	
	EA_REGULAR_SEASON("1636"),
	
	EB_PLAYOFF_FINAL("1794"),
	EB_BRONZE_MEDAL_GAME("1795"),
	EB_PLAYOFF_1_2_FINAL("1767"),
	EB_PLAYOFF_1_4_FINAL("1735"),
	EB_PLATZIERUNG("1736"),
	EB_CHALLENGE("1695"),
	EB_CHAMPION("1696");
	

	/**
	 * Kept as a string, the same type PhaseManager stores and SihfSearch takes for its phase
	 * filter.
	 */
	private String id;

	private PhaseId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
