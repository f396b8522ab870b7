/*
 * Holds a static three-level lookup from league to season string to phase name to phase id, filled
 * once by the static block when the class loads. The name constants serve as the phase-name keys,
 * so a caller must pass getPhase the same text that insertPhase stored; HashMap keys match by
 * equals, so case and spacing count. insertPhase builds the inner maps on demand, and getPhase
 * walks them and reports any gap as an empty string. Both methods are public, so entries can also
 * be added or replaced after loading.
 */
package ch.zenrotix.data.json;

import java.util.HashMap;
import java.util.Map;

/** Sammelt die Phasen ids pro Liga/Jahr. */
public class PhaseManager {
	// define phase names
	public final static String Regular_Season = "Regular Season";
	public final static String Playoff_Final = "Playoff Final";
	public final static String Playoff_1_2_Final = "Playoff 1/2 Final";
	public final static String Playoff_1_4_Final = "Playoff 1/4 Final";
	public final static String Playout_Final = "Playout Final";
	public final static String Playout_Round = "Playout Round";
	public final static String Playout_1_2_Final = "Playout 1/2 Final";
	public final static String League_Qualification = "League Qualification";
	
	public final static String Preseason = "Preseason";
	
	/**
	 * Used only by the CHL 2016 entry below.
	 */
	public final static String Chl_phase_1 = "CHL Phase 1";

	public final static String Cup_16_final = "Cup 1/16 Final";
	public final static String Cup_8_final = "Cup 1/8 Final";
	public final static String Cup_4_final = "Cup 1/4 Final";
	public final static String Cup_2_final = "Cup 1/2 Final";
	public final static String Cup_final = "Cup Final";
	/**
	 * Used only by the CUP 2016 entries.
	 */
	public final static String Cup_Phase_1 = "Cup Phase 1";
	
	
	// map that holds phase ids
	/*     leagueId      season          phase name      phase id  */
	private static Map<LeagueId, Map<String, Map<String, String>>> phaseMap;
	
	static {
		// fill leagueId and year with phase names
		/*
		NLA
		 */
		insertPhase(LeagueId.NLA, "2009", Playoff_Final, "151");
		insertPhase(LeagueId.NLA, "2009", Playoff_1_2_Final, "140");
		insertPhase(LeagueId.NLA, "2009", Playoff_1_4_Final, "112");
		insertPhase(LeagueId.NLA, "2009", League_Qualification, "152");
		insertPhase(LeagueId.NLA, "2009", Playout_Final, "141");
		insertPhase(LeagueId.NLA, "2009", Playout_1_2_Final, "113");
		insertPhase(LeagueId.NLA, "2009", Regular_Season, "1");
		
		// Each season has its own ids, so one phase name maps to a different id per year:
		// Regular_Season is "1" in 2009 and "153" in 2010.
		insertPhase(LeagueId.NLA, "2010", Playoff_Final, "381");
		insertPhase(LeagueId.NLA, "2010", Playoff_1_2_Final, "377");
		insertPhase(LeagueId.NLA, "2010", Playoff_1_4_Final, "354");
		insertPhase(LeagueId.NLA, "2010", League_Qualification, "382");
		insertPhase(LeagueId.NLA, "2010", Playout_Final, "378");
		insertPhase(LeagueId.NLA, "2010", Playout_1_2_Final, "355");
		insertPhase(LeagueId.NLA, "2010", Regular_Season, "153");
		
		insertPhase(LeagueId.NLA, "2011", Playoff_Final, "642");
		insertPhase(LeagueId.NLA, "2011", Playoff_1_2_Final, "625");
		insertPhase(LeagueId.NLA, "2011", Playoff_1_4_Final, "586");
		insertPhase(LeagueId.NLA, "2011", League_Qualification, "641");
		insertPhase(LeagueId.NLA, "2011", Playout_Final, "626");
		insertPhase(LeagueId.NLA, "2011", Playout_1_2_Final, "587");
		insertPhase(LeagueId.NLA, "2011", Regular_Season, "431");

		insertPhase(LeagueId.NLA, "2012", Playoff_Final, "927");
		insertPhase(LeagueId.NLA, "2012", Playoff_1_2_Final, "923");
		insertPhase(LeagueId.NLA, "2012", Playoff_1_4_Final, "900");
		insertPhase(LeagueId.NLA, "2012", League_Qualification, "928");
		insertPhase(LeagueId.NLA, "2012", Playout_Final, "922");
		insertPhase(LeagueId.NLA, "2012", Playout_1_2_Final, "901");
		insertPhase(LeagueId.NLA, "2012", Regular_Season, "766");
		
		insertPhase(LeagueId.NLA, "2013", Playoff_Final, "1219");
		insertPhase(LeagueId.NLA, "2013", Playoff_1_2_Final, "1218");
		insertPhase(LeagueId.NLA, "2013", Playoff_1_4_Final, "1192");
		insertPhase(LeagueId.NLA, "2013", League_Qualification, "1224");
		insertPhase(LeagueId.NLA, "2013", Playout_Final, "1217");
		insertPhase(LeagueId.NLA, "2013", Playout_1_2_Final, "1193");
		insertPhase(LeagueId.NLA, "2013", Regular_Season, "1047");

		insertPhase(LeagueId.NLA, "2014", Playoff_Final, "1513");
		insertPhase(LeagueId.NLA, "2014", Playoff_1_2_Final, "1511");
		insertPhase(LeagueId.NLA, "2014", Playoff_1_4_Final, "1486");
		insertPhase(LeagueId.NLA, "2014", League_Qualification, "1514");
		insertPhase(LeagueId.NLA, "2014", Playout_Final, "1508");
		// From 2014 on, NLA registers Playout_Round instead of Playout_1_2_Final. So getPhase(NLA,
		// "2014", Playout_1_2_Final) finds no key and returns an empty string.
		insertPhase(LeagueId.NLA, "2014", Regular_Season, "1346");
		insertPhase(LeagueId.NLA, "2014", Playout_Round, "1440");

		insertPhase(LeagueId.NLA, "2015", Playoff_Final, "1815");
		insertPhase(LeagueId.NLA, "2015", Playoff_1_2_Final, "1809");
		insertPhase(LeagueId.NLA, "2015", Playoff_1_4_Final, "1777");
		insertPhase(LeagueId.NLA, "2015", League_Qualification, "1816");
		insertPhase(LeagueId.NLA, "2015", Playout_Final, "1808");
		insertPhase(LeagueId.NLA, "2015", Regular_Season, "1634");
		insertPhase(LeagueId.NLA, "2015", Playout_Round, "1771");

		// The Playoff_Final id here is the string "2016", the same text as the season key; keep
		// the two arguments apart when editing.
		insertPhase(LeagueId.NLA, "2016", Playoff_Final, "2016");
		insertPhase(LeagueId.NLA, "2016", Playoff_1_2_Final, "2096");
		insertPhase(LeagueId.NLA, "2016", Playoff_1_4_Final, "2077");
		// A phase stored as an empty string reads back exactly like a missing one, so callers of
		// getPhase cannot tell the two apart.
		insertPhase(LeagueId.NLA, "2016", League_Qualification, "");
		insertPhase(LeagueId.NLA, "2016", Playout_Final, "2101");
		insertPhase(LeagueId.NLA, "2016", Regular_Season, "1833");
		insertPhase(LeagueId.NLA, "2016", Playout_Round, "2076");

		// For 2017, only Regular_Season and the Preseason entry further down hold non-empty ids.
		// Every other 2017 name is registered with an empty string.
		insertPhase(LeagueId.NLA, "2017", Playoff_Final, "");
		insertPhase(LeagueId.NLA, "2017", Playoff_1_2_Final, "");
		insertPhase(LeagueId.NLA, "2017", Playoff_1_4_Final, "");
		insertPhase(LeagueId.NLA, "2017", League_Qualification, "");
		insertPhase(LeagueId.NLA, "2017", Playout_Final, "");
		insertPhase(LeagueId.NLA, "2017", Regular_Season, "2158");
		insertPhase(LeagueId.NLA, "2017", Playout_Round, "");
		
		
		/*
		NLB
		 */
		insertPhase(LeagueId.NLB, "2009", Playoff_Final, "136");
		// NLB has no playout or qualification entries, so those lookups for NLB return an empty
		// string.
		insertPhase(LeagueId.NLB, "2009", Playoff_1_2_Final, "116");
		insertPhase(LeagueId.NLB, "2009", Playoff_1_4_Final, "79");
		insertPhase(LeagueId.NLB, "2009", Regular_Season, "2");
		
		insertPhase(LeagueId.NLB, "2010", Playoff_Final, "375");
		insertPhase(LeagueId.NLB, "2010", Playoff_1_2_Final, "351");
		insertPhase(LeagueId.NLB, "2010", Playoff_1_4_Final, "318");
		insertPhase(LeagueId.NLB, "2010", Regular_Season, "157");
		
		insertPhase(LeagueId.NLB, "2011", Playoff_Final, "633");
		insertPhase(LeagueId.NLB, "2011", Playoff_1_2_Final, "589");
		insertPhase(LeagueId.NLB, "2011", Playoff_1_4_Final, "563");
		insertPhase(LeagueId.NLB, "2011", Regular_Season, "432");
		
		insertPhase(LeagueId.NLB, "2012", Playoff_Final, "924");
		insertPhase(LeagueId.NLB, "2012", Playoff_1_2_Final, "898");
		insertPhase(LeagueId.NLB, "2012", Playoff_1_4_Final, "862");
		insertPhase(LeagueId.NLB, "2012", Regular_Season, "767");
		
		insertPhase(LeagueId.NLB, "2013", Playoff_Final, "1223");
		insertPhase(LeagueId.NLB, "2013", Playoff_1_2_Final, "1194");
		insertPhase(LeagueId.NLB, "2013", Playoff_1_4_Final, "1165");
		insertPhase(LeagueId.NLB, "2013", Regular_Season, "1048");
		
		insertPhase(LeagueId.NLB, "2014", Playoff_Final, "1510");
		insertPhase(LeagueId.NLB, "2014", Playoff_1_2_Final, "1487");
		insertPhase(LeagueId.NLB, "2014", Playoff_1_4_Final, "1469");
		insertPhase(LeagueId.NLB, "2014", Regular_Season, "1345");
		
		// These four 2015 ids are the same values PhaseId lists for its NLB constants.
		insertPhase(LeagueId.NLB, "2015", Playoff_Final, "1805");
		insertPhase(LeagueId.NLB, "2015", Playoff_1_2_Final, "1783");
		insertPhase(LeagueId.NLB, "2015", Playoff_1_4_Final, "1745");
		insertPhase(LeagueId.NLB, "2015", Regular_Season, "1635");
		
		insertPhase(LeagueId.NLB, "2016", Playoff_Final, "2100");
		insertPhase(LeagueId.NLB, "2016", Playoff_1_2_Final, "2082");
		insertPhase(LeagueId.NLB, "2016", Playoff_1_4_Final, "2052");
		insertPhase(LeagueId.NLB, "2016", Regular_Season, "1881");
		
		insertPhase(LeagueId.NLB, "2017", Playoff_Final, "");
		insertPhase(LeagueId.NLB, "2017", Playoff_1_2_Final, "");
		insertPhase(LeagueId.NLB, "2017", Playoff_1_4_Final, "");
		insertPhase(LeagueId.NLB, "2017", Regular_Season, "2204");
		
		// champions hockey league
		insertPhase(LeagueId.CHL, "2016", Chl_phase_1, "0");
		insertPhase(LeagueId.CHL, "2016", Regular_Season, "0");
		
		// Swiss Cup
		insertPhase(LeagueId.CUP, "2016", Cup_Phase_1, "1864");
		insertPhase(LeagueId.CUP, "2016", Cup_16_final, "1934");
		insertPhase(LeagueId.CUP, "2016", Cup_8_final, "1940");
		insertPhase(LeagueId.CUP, "2016", Cup_4_final, "1944");
		insertPhase(LeagueId.CUP, "2016", Cup_2_final, "");
		insertPhase(LeagueId.CUP, "2016", Cup_final, "");
		// The cup's Regular_Season shares id "1944" with Cup_4_final, so both names return the
		// same id.
		insertPhase(LeagueId.CUP, "2016", Regular_Season, "1944");
		
		// Preparation games
		insertPhase(LeagueId.NLA, "2017", Preseason, "1");
		
		insertPhase(LeagueId.NLB, "2017", Preseason, "2");
		
		insertPhase(LeagueId.NLA, "2016", Preseason, "102");
		insertPhase(LeagueId.NLB, "2016", Preseason, "102");
		insertPhase(LeagueId.NLA, "2015", Preseason, "102");
		insertPhase(LeagueId.NLB, "2015", Preseason, "102");
		
		/*
		preparation games
		 */
		insertPhase(LeagueId.PREPARATION_NLA, "2016", Regular_Season, "102");
		insertPhase(LeagueId.PREPARATION_NLB, "2016", Regular_Season, "102");

		insertPhase(LeagueId.PREPARATION_NLA, "2017", Regular_Season, "1");
		insertPhase(LeagueId.PREPARATION_NLB, "2017", Regular_Season, "2");

	}
	
	// === public static methods ===
	
	public static String getPhase(LeagueId league, String year, String name) {
		// Returns an empty string, never null, when the league, year or name has no entry. This
		// includes every LeagueId not filled above, such as the junior leagues. A null key also
		// gives an empty string, since the maps are HashMaps.
		if(!phaseMap.containsKey(league)) return "";
		if(!phaseMap.get(league).containsKey(year)) return "";
		if(!phaseMap.get(league).get(year).containsKey(name)) return "";
		
		// All three keys exist at this point, so this returns whatever insertPhase stored last.
		// That value may itself be empty, as with NLA 2017 Playoff_Final.
		return phaseMap.get(league).get(year).get(name);
	}
	
	/**
	 * Creates the league and season maps when they are first needed, then puts the id under the
	 * phase name. A second call with the same league, year and name replaces the earlier id.
	 */
	public static void insertPhase(LeagueId league, String year, String name, String id) {
		// phaseMap has no initializer, so the first call, made from the static block, creates it
		// here. Adding an initializer to a declaration placed after the static block would run
		// later and discard every entry the block inserted.
		if(phaseMap == null) phaseMap = new HashMap<>();
		
		if(!phaseMap.containsKey(league)) {
			phaseMap.put(league, new HashMap<>());
		}
		if(!phaseMap.get(league).containsKey(year)) {
			phaseMap.get(league).put(year, new HashMap<>());
		}
		
		phaseMap.get(league).get(year).put(name, id);
	}
}
