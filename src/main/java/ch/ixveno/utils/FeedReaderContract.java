/*
 * Holds the schema of a local SQLite database as string constants. Each nested holder class gives
 * one table's name and column names, an allColumns array naming those columns for queries, and
 * matching CREATE and DROP statements. The private outer constants COMMA_SEP, TEXT_TYPE and
 * NUMBER_TYPE are joined into the CREATE statements at class initialisation, which is the only
 * work done. The nested classes are abstract and hold only static members, so they act as
 * namespaces and cannot be instantiated directly.
 */
package ch.ixveno.utils;

public final class FeedReaderContract {

    /**
     * Goes between column definitions; the last column of each table leaves it out, so the
     * statement ends in " )" with no trailing comma.
     */
    private static final String COMMA_SEP = ",";

    /**
     * The leading space keeps the type apart from the column name: "name" + TEXT_TYPE gives "name
     * TEXT".
     */
    private static final String TEXT_TYPE = " TEXT";
    /**
     * Declared INTEGER, so SQLite applies integer affinity: numeric text such as "12" is stored as
     * a number, and a fractional value stays REAL rather than being truncated.
     */
    private static final String NUMBER_TYPE = " INTEGER";

    /* Inner class that defines the table contents */
    public static abstract class PlayerEntry {
        public static final String TABLE_NAME = "player";
        /**
         * The primary key is declared TEXT, so inserting a second row with an existing _id
         * violates the key unless the insert uses a conflict clause such as REPLACE.
         */
        public static final String COLUMN_ENTRY_ID = "_id";
        public static final String COLUMN_NAME = "name";
        public static final String COLUMN_NATIONALITY = "nationality";
        public static final String COLUMN_GAMES = "games";
        public static final String COLUMN_TEAM_NAME = "team_name";
        public static final String COLUMN_POSITION = "position";
        public static final String COLUMN_GOALS = "goals";
        public static final String COLUMN_ASSISTS = "assists";
        public static final String COLUMN_PENALTIES = "penalties";
        public static final String COLUMN_PLUS_MINUS = "plus_minus";
        public static final String COLUMN_SOG = "sog";
        public static final String COLUMN_POINTS = "points";
        public static final String COLUMN_PHASE_ID = "phase_id";
        public static final String COLUMN_NUMBER = "number";
        public static final String COLUMN_STAT_YEAR = "stat_year";
        public static final String COLUMN_BDAY = "bday";
        public static final String COLUMN_WEIGHT = "weight";
        public static final String COLUMN_AGE = "age";
        public static final String COLUMN_SHOOTS = "shoots";
        public static final String COLUMN_LEAGUE_ID = "league_id";
        public static final String COLUMN_CONTRACT = "contract";
        public static final String COLUMN_HEIGHT = "height";
        public static final String COLUMN_EP_ID = "ep_id";
        public static final String COLUMN_PH_LINK = "ph_link";

        /**
         * Lists the same 24 columns that the CREATE statement defines, but here bday comes before
         * league_id and there it comes after. A query that selects this array returns columns in
         * the array's order.
         */
        public static final String[] allColumns = {COLUMN_ENTRY_ID, COLUMN_NAME, COLUMN_NATIONALITY, COLUMN_TEAM_NAME,
                COLUMN_POSITION, COLUMN_GAMES, COLUMN_GOALS, COLUMN_ASSISTS, COLUMN_POINTS, COLUMN_PENALTIES,
                COLUMN_PLUS_MINUS, COLUMN_SOG, COLUMN_PHASE_ID, COLUMN_NUMBER, COLUMN_STAT_YEAR, COLUMN_BDAY,
                COLUMN_LEAGUE_ID, COLUMN_WEIGHT, COLUMN_AGE, COLUMN_SHOOTS, COLUMN_HEIGHT, COLUMN_CONTRACT, COLUMN_EP_ID,
                COLUMN_PH_LINK};

        /**
         * CREATE TABLE IF NOT EXISTS leaves an existing table untouched. A column added here
         * reaches existing databases only after SQL_DELETE_ENTRIES has dropped the table. Every
         * new column also has to be added to allColumns.
         */
        public static final String SQL_CREATE_ENTRIES = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                COLUMN_ENTRY_ID + TEXT_TYPE + " PRIMARY KEY" + COMMA_SEP +
                COLUMN_NAME + TEXT_TYPE + COMMA_SEP +
                COLUMN_NATIONALITY + TEXT_TYPE + COMMA_SEP +
                COLUMN_TEAM_NAME + TEXT_TYPE + COMMA_SEP +
                COLUMN_POSITION + TEXT_TYPE + COMMA_SEP +
                COLUMN_GAMES + NUMBER_TYPE + COMMA_SEP +
                COLUMN_GOALS + NUMBER_TYPE + COMMA_SEP +
                COLUMN_ASSISTS + NUMBER_TYPE + COMMA_SEP +
                COLUMN_POINTS + NUMBER_TYPE + COMMA_SEP +
                COLUMN_PENALTIES + NUMBER_TYPE + COMMA_SEP +
                COLUMN_PLUS_MINUS + NUMBER_TYPE + COMMA_SEP +
                COLUMN_SOG + NUMBER_TYPE + COMMA_SEP +
                COLUMN_PHASE_ID + NUMBER_TYPE + COMMA_SEP +
                COLUMN_NUMBER + NUMBER_TYPE + COMMA_SEP +
                COLUMN_STAT_YEAR + NUMBER_TYPE + COMMA_SEP +
                COLUMN_LEAGUE_ID + NUMBER_TYPE + COMMA_SEP +
                COLUMN_BDAY + TEXT_TYPE + COMMA_SEP +
                COLUMN_WEIGHT + NUMBER_TYPE + COMMA_SEP +
                COLUMN_AGE + NUMBER_TYPE + COMMA_SEP +
                COLUMN_SHOOTS + TEXT_TYPE + COMMA_SEP +
                COLUMN_HEIGHT + TEXT_TYPE + COMMA_SEP +
                COLUMN_CONTRACT + TEXT_TYPE + COMMA_SEP +
                COLUMN_EP_ID + TEXT_TYPE + COMMA_SEP +
                COLUMN_PH_LINK + TEXT_TYPE +
                " )";
        /**
         * With IF EXISTS the drop does nothing on a database that has no player table, so it can
         * run before any create.
         */
        public static final String SQL_DELETE_ENTRIES = "DROP TABLE IF EXISTS " + TABLE_NAME;
    }

    /**
     * Shares ten column names with PlayerEntry (name, nationality, games, team_name, penalties,
     * phase_id, number, stat_year, bday, league_id) and adds goal_against, minutes_played and
     * goal_against_per_minute. Both tables use a TEXT _id primary key.
     */
    public static abstract class GoalkeeperEntry {
        public static final String TABLE_NAME = "goalkeeper";
        public static final String COLUMN_ENTRY_ID = "_id";
        public static final String COLUMN_NAME = "name";
        public static final String COLUMN_NATIONALITY = "nationality";
        public static final String COLUMN_GAMES = "games";
        public static final String COLUMN_TEAM_NAME = "team_name";
        public static final String COLUMN_GOAL_AGAINST = "goal_against";
        public static final String COLUMN_MINUTES_PLAYED = "minutes_played";
        /**
         * Declared INTEGER like the counters, yet under SQLite's integer affinity a fractional
         * rate such as 0.05 is still kept as REAL.
         */
        public static final String COLUMN_GOAL_AGAINST_PER_MINUTE = "goal_against_per_minute";
        public static final String COLUMN_PENALTIES = "penalties";
        public static final String COLUMN_PHASE_ID = "phase_id";
        public static final String COLUMN_NUMBER = "number";
        public static final String COLUMN_STAT_YEAR = "stat_year";

        public static final String COLUMN_BDAY = "bday";
        public static final String COLUMN_LEAGUE_ID = "league_id";

        /**
         * Names all 14 columns, with league_id and bday swapped relative to the CREATE statement;
         * this matters only when results are read by position.
         */
        public static final String[] allColumns = {COLUMN_ENTRY_ID, COLUMN_NAME, COLUMN_NATIONALITY, COLUMN_TEAM_NAME,
                COLUMN_GAMES, COLUMN_GOAL_AGAINST, COLUMN_MINUTES_PLAYED, COLUMN_GOAL_AGAINST_PER_MINUTE,
                COLUMN_PENALTIES, COLUMN_PHASE_ID, COLUMN_NUMBER, COLUMN_STAT_YEAR, COLUMN_BDAY, COLUMN_LEAGUE_ID};

        /**
         * Same shape as the player statement: the TEXT primary key first, then numeric counters,
         * with bday as the final TEXT column and no trailing separator.
         */
        public static final String SQL_CREATE_ENTRIES = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                COLUMN_ENTRY_ID + TEXT_TYPE + " PRIMARY KEY" + COMMA_SEP +
                COLUMN_NAME + TEXT_TYPE + COMMA_SEP +
                COLUMN_NATIONALITY + TEXT_TYPE + COMMA_SEP +
                COLUMN_TEAM_NAME + TEXT_TYPE + COMMA_SEP +
                COLUMN_GAMES + NUMBER_TYPE + COMMA_SEP +
                COLUMN_GOAL_AGAINST + NUMBER_TYPE + COMMA_SEP +
                COLUMN_MINUTES_PLAYED + NUMBER_TYPE + COMMA_SEP +
                COLUMN_GOAL_AGAINST_PER_MINUTE + NUMBER_TYPE + COMMA_SEP +
                COLUMN_PENALTIES + NUMBER_TYPE + COMMA_SEP +
                COLUMN_PHASE_ID + NUMBER_TYPE + COMMA_SEP +
                COLUMN_NUMBER + NUMBER_TYPE + COMMA_SEP +
                COLUMN_STAT_YEAR + NUMBER_TYPE + COMMA_SEP +
                COLUMN_LEAGUE_ID + NUMBER_TYPE + COMMA_SEP +
                COLUMN_BDAY + TEXT_TYPE +
                " )";
        public static final String SQL_DELETE_ENTRIES = "DROP TABLE IF EXISTS " + TABLE_NAME;
    }

    /**
     * Inner class that defines the table contents
     */
    public static abstract class StandingEntry {
        public static final String TABLE_NAME = "standing";
        /**
         * This table names its key constant COLUMN_ID rather than COLUMN_ENTRY_ID, but the stored
         * column is still "_id".
         */
        public static final String COLUMN_ID = "_id";
        /**
         * Stored as INTEGER and placed last in the CREATE statement, after league_id.
         */
        public static final String COLUMN_YEAR = "year";
        public static final String COLUMN_RANK = "rank";
        public static final String COLUMN_TEAM = "team";
        public static final String COLUMN_GAMES_PLAYED = "games_played";
        public static final String COLUMN_GAMES_WON = "games_won";
        /**
         * The won and lost totals are stored beside their in-time and overtime split, and no
         * constraint in the CREATE statement ties the three values together.
         */
        public static final String COLUMN_GAMES_WON_IN_TIME = "games_won_in_time";
        public static final String COLUMN_GAMES_WON_OVERTIME = "games_won_overtime";
        public static final String COLUMN_GAMES_LOST = "games_lost";
        public static final String COLUMN_GAMES_LOST_IN_TIME = "games_lost_in_time";
        public static final String COLUMN_GAMES_LOST_OVERTIME = "games_lost_overtime";
        public static final String COLUMN_GOALS_FOR = "goals_for";
        public static final String COLUMN_GOALS_AGAINST = "goals_against";
        /**
         * Stored rather than computed from goals_for and goals_against; a negative difference fits
         * the INTEGER column.
         */
        public static final String COLUMN_GOALS_DIFFERENCE = "goals_difference";
        public static final String COLUMN_POINTS = "points";
        public static final String COLUMN_LEAGUE_ID = "league_id";

        /**
         * Names all 16 columns, with year placed before league_id while the CREATE statement puts
         * league_id first.
         */
        public static final String[] allColumns = {COLUMN_ID, COLUMN_RANK, COLUMN_TEAM, COLUMN_GAMES_PLAYED,
                COLUMN_GAMES_WON, COLUMN_GAMES_WON_IN_TIME, COLUMN_GAMES_WON_OVERTIME, COLUMN_GAMES_LOST,
                COLUMN_GAMES_LOST_IN_TIME, COLUMN_GAMES_LOST_OVERTIME, COLUMN_GOALS_FOR, COLUMN_GOALS_AGAINST,
                COLUMN_GOALS_DIFFERENCE, COLUMN_POINTS, COLUMN_YEAR, COLUMN_LEAGUE_ID};

        /**
         * rank follows the key directly, and team is the only TEXT column besides _id; every other
         * column is an INTEGER count or identifier.
         */
        public static final String SQL_CREATE_ENTRIES = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                COLUMN_ID + TEXT_TYPE + " PRIMARY KEY" + COMMA_SEP +
                COLUMN_RANK + NUMBER_TYPE + COMMA_SEP +
                COLUMN_TEAM + TEXT_TYPE + COMMA_SEP +
                COLUMN_GAMES_PLAYED + NUMBER_TYPE + COMMA_SEP +
                COLUMN_GAMES_WON + NUMBER_TYPE + COMMA_SEP +
                COLUMN_GAMES_WON_IN_TIME + NUMBER_TYPE + COMMA_SEP +
                COLUMN_GAMES_WON_OVERTIME + NUMBER_TYPE + COMMA_SEP +
                COLUMN_GAMES_LOST + NUMBER_TYPE + COMMA_SEP +
                COLUMN_GAMES_LOST_IN_TIME + NUMBER_TYPE + COMMA_SEP +
                COLUMN_GAMES_LOST_OVERTIME + NUMBER_TYPE + COMMA_SEP +
                COLUMN_GOALS_FOR + NUMBER_TYPE + COMMA_SEP +
                COLUMN_GOALS_AGAINST + NUMBER_TYPE + COMMA_SEP +
                COLUMN_GOALS_DIFFERENCE + NUMBER_TYPE + COMMA_SEP +
                COLUMN_POINTS + NUMBER_TYPE + COMMA_SEP +
                COLUMN_LEAGUE_ID + NUMBER_TYPE + COMMA_SEP +
                COLUMN_YEAR + NUMBER_TYPE +
                " )";

        public static final String SQL_DELETE_ENTRIES = "DROP TABLE IF EXISTS " + TABLE_NAME;
    }


    /**
     * Inner class that defines the table contents
     */
    public static abstract class AndroidMetaDataEntry {
        /**
         * Name of the table Android uses to record a database's locale. Unlike the other holders,
         * this one has no allColumns array.
         */
        public static final String TABLE_NAME = "android_metadata";
        public static final String COLUMN_ENTRY_ID = "_id";

        /**
         * Has no IF NOT EXISTS, so running it on a database where android_metadata already exists
         * raises an SQLite error. The single quoted column locale defaults to 'en_US'.
         */
        public static final String SQL_CREATE_ENTRIES = "CREATE TABLE android_metadata (\"locale\" TEXT DEFAULT 'en_US')";

        public static final String SQL_DELETE_ENTRIES = "DROP TABLE IF EXISTS " + TABLE_NAME;
    }

    /**
     * Inner class that defines the table contents
     */
    public static abstract class GameEntry {
        public static final String TABLE_NAME = "game";
        /**
         * Stores the game id as TEXT, matching the string that GameUtils.getGameId returns.
         */
        public static final String COLUMN_GAME_ID = "_id";
        public static final String COLUMN_YEAR = "year";
        public static final String COLUMN_LEAGUE_ID = "league_id";
        public static final String COLUMN_PHASE_ID = "phase_id";


        public static final String COLUMN_START_TIME = "start_time";
        public static final String COLUMN_START_IN = "start_in";
        public static final String COLUMN_PERCENTS = "percents"; // 0 (unplayed), 100 (finished)
        /**
         * Team ids are TEXT, in line with GameUtils.getTeamId, which returns the regex capture as
         * a string, or an empty one when nothing matched.
         */
        public static final String COLUMN_HOME_TEAM_ID = "home_team_id";
        public static final String COLUMN_SCORE_HOME = "score_home";
        /**
         * Each side has three period columns plus an overtime column, matching the four array
         * slots that GameUtils.setScorePeriods reads.
         */
        public static final String COLUMN_SCORE_H_1_PERIOD = "score_h_1_period";
        public static final String COLUMN_SCORE_H_2_PERIOD = "score_h_2_period";
        public static final String COLUMN_SCORE_H_3_PERIOD = "score_h_3_period";
        public static final String COLUMN_SCORE_H_OT = "score_h_ot";
        public static final String COLUMN_AWAY_TEAM_ID = "away_team_id";
        public static final String COLUMN_SCORE_AWAY = "score_away";
        public static final String COLUMN_SCORE_A_1_PERIOD = "score_a_1_period";
        public static final String COLUMN_SCORE_A_2_PERIOD = "score_a_2_period";
        public static final String COLUMN_SCORE_A_3_PERIOD = "score_a_3_period";
        public static final String COLUMN_SCORE_A_OT = "score_a_ot";
        public static final String COLUMN_OT_STATUS = "ot_status";
        public static final String COLUMN_STATUS_NAME = "status_name";
        /**
         * Holds JSON text kept beside the split-out columns; as the last column it closes the
         * CREATE statement without a separator.
         */
        public static final String COLUMN_JSON_STRING = "json_string";

        /**
         * Before json_string the order here is year, phase_id, league_id, the reverse of the
         * CREATE statement's league_id, phase_id, year.
         */
        public static final String[] allColumns = {COLUMN_GAME_ID, COLUMN_START_TIME, COLUMN_START_IN,
                COLUMN_HOME_TEAM_ID, COLUMN_AWAY_TEAM_ID, COLUMN_PERCENTS, COLUMN_SCORE_HOME,
                COLUMN_SCORE_H_1_PERIOD, COLUMN_SCORE_H_2_PERIOD, COLUMN_SCORE_H_3_PERIOD,
                COLUMN_SCORE_H_OT, COLUMN_SCORE_AWAY, COLUMN_SCORE_A_1_PERIOD,
                COLUMN_SCORE_A_2_PERIOD, COLUMN_SCORE_A_3_PERIOD, COLUMN_SCORE_A_OT,
                COLUMN_OT_STATUS, COLUMN_STATUS_NAME, COLUMN_YEAR, COLUMN_PHASE_ID, COLUMN_LEAGUE_ID,
                COLUMN_JSON_STRING};

        /**
         * Defines 22 columns in all, the same set that allColumns names.
         */
        public static final String SQL_CREATE_ENTRIES = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                COLUMN_GAME_ID + TEXT_TYPE + " PRIMARY KEY" + COMMA_SEP +
                COLUMN_START_TIME + NUMBER_TYPE + COMMA_SEP +
                COLUMN_START_IN + TEXT_TYPE + COMMA_SEP +
                COLUMN_HOME_TEAM_ID + TEXT_TYPE + COMMA_SEP +
                COLUMN_AWAY_TEAM_ID + TEXT_TYPE + COMMA_SEP +
                COLUMN_PERCENTS + NUMBER_TYPE + COMMA_SEP +
                COLUMN_SCORE_HOME + NUMBER_TYPE + COMMA_SEP +
                COLUMN_SCORE_H_1_PERIOD + NUMBER_TYPE + COMMA_SEP +
                COLUMN_SCORE_H_2_PERIOD + NUMBER_TYPE + COMMA_SEP +
                COLUMN_SCORE_H_3_PERIOD + NUMBER_TYPE + COMMA_SEP +
                COLUMN_SCORE_H_OT + NUMBER_TYPE + COMMA_SEP +
                COLUMN_SCORE_AWAY + NUMBER_TYPE + COMMA_SEP +
                COLUMN_SCORE_A_1_PERIOD + NUMBER_TYPE + COMMA_SEP +
                COLUMN_SCORE_A_2_PERIOD + NUMBER_TYPE + COMMA_SEP +
                COLUMN_SCORE_A_3_PERIOD + NUMBER_TYPE + COMMA_SEP +
                COLUMN_SCORE_A_OT + NUMBER_TYPE + COMMA_SEP +
                COLUMN_OT_STATUS + TEXT_TYPE + COMMA_SEP +
                COLUMN_STATUS_NAME + TEXT_TYPE + COMMA_SEP +
                COLUMN_LEAGUE_ID + NUMBER_TYPE + COMMA_SEP +
                COLUMN_PHASE_ID + NUMBER_TYPE + COMMA_SEP +
                COLUMN_YEAR + NUMBER_TYPE + COMMA_SEP +
                COLUMN_JSON_STRING + TEXT_TYPE +
                " )";

        /**
         * Dropping the game table discards every stored game row, including its json_string.
         */
        public static final String SQL_DELETE_ENTRIES = "DROP TABLE IF EXISTS " + TABLE_NAME;
    }
}
