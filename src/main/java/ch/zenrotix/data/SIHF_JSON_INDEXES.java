/*
 * Holds zero-based column positions for the rows of several SIHF statistics tables, with one
 * nested class per table. PlayerData.toPlayers passes the TOP_SCORER and PLAYER_SUMMARY values to
 * List.get on each row. If the feed's columns shift, these numbers must change too; otherwise the
 * wrong field is read, or an IndexOutOfBoundsException is thrown when a row is shorter than the
 * index.
 */
package ch.zenrotix.data;

public class SIHF_JSON_INDEXES {
	/**
	 * The team goal table uses indexes 0 to 20, each exactly once, listed out of numeric order.
	 */
	public static class TEAM_GOALS {
		public static final int ENTSCHEIDENDES_GEGENTOR_PENALTYSCHIESSEN = 20;
		public static final int ENTSCHEIDENDES_TOR_PENALTYSCHIESSEN = 19;
		public static final int ERHALTENE_TORE_BEI_GLEICHZAHL = 9;
		public static final int ERHALTENE_TORE_GLEICHZAHL_SPIEL = 10;
		public static final int ERHALTENE_TORE_IN_UEBERZAHL = 13;
		public static final int ERHALTENE_TORE_IN_UEBERZAHL_SPIEL = 14;
		public static final int ERHALTENE_TORE_IN_UNTERZAHL = 17;
		public static final int ERHALTENE_TORE_IN_UNTERZAHL_SPIEL = 18;
		public static final int ERHALTENE_TORE_SPIEL = 6;
		public static final int ERZIELTE_TORE_GLEICHZAHL_SPIEL = 8;
		public static final int ERZIELTE_TORE_IN_UEBERZAHL = 11;
		public static final int ERZIELTE_TORE_IN_UEBERZAHL_SPIEL = 12;
		public static final int ERZIELTE_TORE_IN_UNTERZAHL = 15;
		public static final int ERZIELTE_TORE_IN_UNTERZAHL_SPIEL = 16;
		public static final int ERZIELTE_TORE_SPIEL = 4;
		public static final int GESCHOSSENE_TORE_BEI_GLEICHZAHL = 7;
		public static final int GESPIELTE_SPIELE = 2;
		public static final int RANG = 0;
		public static final int TEAMNAME = 1;
		public static final int TORE_ERHALTEN = 5;
		public static final int TORE_GESCHOSSEN = 3;
	}
	/**
	 * These cover indexes 0 to 15, each exactly once. The names beginning with Ü are legal Java
	 * identifiers but need the source file to be compiled with the matching encoding.
	 */
	public static class PLAYER_GOALS_ASSISTS {
		public static final int ASSISTS = 6;
		public static final int ASSISTS_1 = 7;
		public static final int ASSISTS_2 = 8;
		public static final int GAME_WINNING_GOALS = 9;
		public static final int GESPIELTE_SPIELE = 4;
		public static final int GLEICHZAHL_ASSISTS = 11;
		public static final int GLEICHZAHL_TORE = 10;
		public static final int RANG = 0;
		public static final int SPIELERNAME = 1;
		public static final int SPIELERPOSITION = 3;
		public static final int TEAMNAME = 2;
		public static final int TORE = 5;
		public static final int UNTERZAHL_ASSISTS = 15;
		public static final int UNTERZAHL_TORE = 14;
		public static final int ÜBERZAHL_ASSISTS = 13;
		public static final int ÜBERZAHL_TORE = 12;
	}
	/**
	 * These cover indexes 0 to 8. toPlayers reads the name, team, goals, assists and points, and
	 * does not use the rank, split assists or amount columns.
	 */
	public static class TOP_SCORER {
		public static final int ASSISTS = 4;
		public static final int ASSISTS_1 = 5;
		public static final int ASSISTS_2 = 6;
		public static final int EINGESPIELTER_BETRAG = 8;
		public static final int GOALS = 3;
		public static final int POINTS = 7;
		public static final int RANG = 0;
		public static final int SPIELERNAME = 1;
		public static final int TEAMNAME = 2;
	}
	/**
	 * These cover indexes 0 to 10. toPlayers reads every column except RANG and PUNKTE_SPIEL.
	 */
	public static class PLAYER_SUMMARY {
		public static final int ASSISTS = 6;
		public static final int GESPIELTE_SPIELE = 4;
		public static final int PIM_TOTAL = 9;
		public static final int PLUS_MINUS = 10;
		public static final int PUNKTETOTAL = 7;
		public static final int PUNKTE_SPIEL = 8;
		public static final int TORE = 5;
		public static final int RANG = 0;
		public static final int SPIELERNAME = 1;
		public static final int SPIELERPOSITION = 3;
		public static final int TEAMNAME = 2;
	}
	/**
	 * These cover indexes 0 to 13. As in the player tables, position 1 holds the player and
	 * position 2 the team, but the remaining columns follow a different order.
	 */
	public static class GOALIE_SUMMARY {
		public static final int ERHALTENE_TORE_PRO_60_MINUTEN = 6;
		public static final int GAMESPLAYED = 3;
		public static final int SPIELE_ALS1_TORHUETER= 4;
		public static final int GESPIELTE_MINUTEN =  10;
		public static final int GOALS =  12;
		public static final int ASSISTS = 13;
		public static final int PLAYER = 1;
		public static final int PENALTYINMINUTES = 11;
		public static final int RANK = 0;
		public static final int SAVESPERCENTAGE = 9;
		public static final int SCHUESSE_AUFS_TOR = 7;
		public static final int SCHUESSE_GEHALTEN = 8;
		public static final int TEAM = 2;
		public static final int TORE_ERHALTEN = 5;
	}
}
