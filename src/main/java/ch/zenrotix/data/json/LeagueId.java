/*
 * Enumerates leagues, competitions and age categories, each with a numeric id. The top leagues,
 * cup, CHL and preparation games also get a short display name, while constants built with the
 * one-argument constructor keep a null name. parse maps a numeric id back to a constant.
 */
package ch.zenrotix.data.json;

public enum LeagueId {
	// NL
	NLA(1, "A"),
	NLB(2, "B"),
	
	// National Cup
	CUP(90, "Cup"),
	
	// Champions Hockey League
	CHL(81, "CHL"),

	// Testspiele
	PREPARATION_NLA(1, "Tests A"),
	PREPARATION_NLB(2, "Tests B"),

	// Disziplinen
	LEAGUE_NLA(1),
	LEAGUE_NLB(2),
	LEAGUE_JEA(4),
	LEAGUE_JEB(5),

	LEAGUE_LIGUE_1(3),
	LEAGUE_LIGUE_2(10),
	LEAGUE_LIGUE_3(18),
	LEAGUE_LIGUE_4(19),
	
	LEAGUE_SWHL_A(42),
	LEAGUE_SWHL_B(43),
	LEAGUE_SWHL_C_OS(44),
	LEAGUE_SWHL_C_ZS(45),
	LEAGUE_SWHL_C_SR(46),
	
	// Ligen im JU-Bereich
	LEAGUE_JUNIORS_ELITE_A(4),
	LEAGUE_JUNIORS_ELITE_B(5),
	LEAGUE_JUNIORS_TOP(14),
	LEAGUE_JUNIORS_A(15),
	
	NOVICES_ELITE(23),
	LEAGUE_NOVICES_TOP(24),
	LEAGUE_NOVICES_A(25),
	
	LEAGUE_MINIS_TOP(27),
	LEAGUE_MINIS_A(28),
	LEAGUE_MINIS_B(29),

	LEAGUE_MOSKITOS_TOP(30),
	LEAGUE_MOSKITOS_A(31),
	LEAGUE_MOSKITOS_B(32),
	
	// Ligen im S-Bereich
	LEAGUE_SENIORS_A(33),
	LEAGUE_SENIORS_B(35),
	LEAGUE_SENIORS_C1(36),
	LEAGUE_SENIORS_C2(37),
	
	LEAGUE_VETERANS_A(39),
	LEAGUE_VETERANS_B(40),
	LEAGUE_DIVISION_50_PLUS(41);

	private int id;
	private String name;

	private LeagueId(int id, String name) {
		this.id = id;
		this.name = name;
	}

	private LeagueId(int id) {
		this(id, null);
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns the first constant in declaration order whose id matches, so a shared id resolves to
	 * the earliest constant. For example, parse(1) gives NLA, never PREPARATION_NLA or LEAGUE_NLA,
	 * and parse(4) gives LEAGUE_JEA, never LEAGUE_JUNIORS_ELITE_A.
	 */
	public static LeagueId parse(int id) {
		for (LeagueId l : LeagueId.values()) {
			if (l.getId() == id) {
				return l;
			}
		}
		// in doubt switch back to nla
		return NLA;
	}
}
