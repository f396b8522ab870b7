package ch.zenrotix.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ch.ixveno.utils.FeedReaderContract;
import ch.zenrotix.Player;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the "player" table, keyed by _id from getDbId. Some lookups match on name only,
 * so rows with the same name share values.
 */
public class PlayerDbUtils extends DbUtils
{


    /**
     * Inserts the player if its id is missing, then always writes the stat columns. Name, team,
     * position and the other fixed fields are only written on the first insert.
     */
    public static void updateOrInsertPlayer(SQLiteDatabase db, Player player)
    {
        String playerId = player.getDbId();
        // Checked first because an update on a missing id changes no row.
        if (!checkPlayerExists(db, playerId))
        {
            insertOrReplacePlayer(db, player);
        }

        ContentValues values = new ContentValues();
        values.put("games", player.getGames());
        values.put("goals", player.getGoals());
        values.put("assists", player.getAssists());

        values.put("points", player.getPoints());
        values.put("penalties", player.getPenalties());
        values.put("plus_minus", player.getPlusMinus());

        values.put("sog", player.getShootOnGoal());


        // Which row to update, based on the ID
        String selection = "_id= ? ";
        String[] selectionArgs = {playerId};

        db.updateWithOnConflict(
                "player",
                values,
                selection,
                selectionArgs, SQLiteDatabase.CONFLICT_IGNORE);


    }


    public static void insertOrReplacePlayer(SQLiteDatabase db, Player p)
    {
        ContentValues values = new ContentValues();
        values.put("_id", p.getDbId());
        values.put("name", p.getName());
        values.put("nationality", p.getNationality());
        values.put("team_name", p.getTeamName());
        values.put("position", p.getPosition());
        values.put("games", p.getGames());

        values.put("goals", p.getGoals());
        values.put("assists", p.getAssists());
        values.put("points", p.getPoints());
        values.put("penalties", p.getPenalties());
        values.put("plus_minus", p.getPlusMinus());
        values.put("sog", p.getShootOnGoal());
        values.put("phase_id", p.getPhaseId());
        values.put("number", p.getNumber());
        values.put("stat_year", p.getStatYear());
        values.put("bday", p.getBday());
        values.put("league_id", p.getLeagueId());

        // Order matters: these run after the base values are put, so the bday and number found on
        // other rows replace the ones from p. The lookups run before the insert and can match the
        // row about to be replaced.
        updateEPPlayerValues(db, p, values);
        updatePlayerNumber(db, p, values);

        // Insert the new row, replacing an existing one with the same id
        db.insertWithOnConflict("player", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Copies weight, age, shoots, height, contract, ep_id and bday from the row with the same
     * name, a non-null ep_id and the most games. If no such row exists, values is left unchanged.
     */
    public static void updateEPPlayerValues(SQLiteDatabase db, Player p, ContentValues values)
    {
        Player ePPlayer = readPlayerForNameAndEpNotNull(db, p.getName());
        if (ePPlayer != null)
        {
            values.put("weight", ePPlayer.getWeight());
            values.put("age", ePPlayer.getAge());
            values.put("shoots", ePPlayer.getShoots());
            values.put("height", ePPlayer.getHeight());
            values.put("contract", ePPlayer.getContract());
            values.put("ep_id", ePPlayer.getEpId());
            values.put("bday", ePPlayer.getBday());

        }
    }


    /**
     * Overwrites number with the one from the row of the same name with a non-null number and the
     * most games. If no such row exists, p's own number stays.
     */
    public static void updatePlayerNumber(SQLiteDatabase db, Player p, ContentValues values)
    {
        Player playerWithNumber = readPlayerForNameAndNumberNotNull(db, p.getName());
        if (playerWithNumber != null)
        {
            values.put("number", playerWithNumber.getNumber());

        }
    }


    /**
     * Returns true if at least one player row has this _id. The limit "1" stops the query after
     * the first match.
     */
    public static boolean checkPlayerExists(SQLiteDatabase db, String id)
    {

        String selection =
                "_id=?";
        String[] selectionArgs = {id};

        Cursor cursor = db.query(
                "player",   // The table to query
                FeedReaderContract.PlayerEntry.allColumns,             // The array of columns to return (pass null to get all)
                selection,              // The columns for the WHERE clause
                selectionArgs,          // The values for the WHERE clause
                null,           // don't group the rows
                null,            // don't filter by row groups
                null,               // The sort order
                "1"
        );

        boolean exists = false;

        // The cursor is closed on both branches before the result is returned.
        if (cursor.getCount() <= 0)
        {
            cursor.close();
            exists = false;
        }
        else
        {
            cursor.close();
            exists = true;
        }
        return exists;
    }

    /**
     * A null teamId drops the team filter; otherwise teamId is compared with the team_name column.
     * orderBy goes into ORDER BY as given, so it must be valid SQL such as "points
     * DESC".
     */
    public static List<Player> readPlayer(SQLiteDatabase db, int year, int leagueId, String phase, String teamId, String limit, String orderBy)
    {

        String selection;
        String[] selectionArgs;
        if (teamId == null)
        {
            selection = "stat_year=? AND league_id=? AND phase_id=?";
            selectionArgs = new String[]{String.valueOf(year), String.valueOf(leagueId), String.valueOf(phase)};
        }
        else
        {
            selection = "stat_year=? AND league_id=? AND phase_id=? AND team_name=?";
            selectionArgs = new String[]{String.valueOf(year), String.valueOf(leagueId), String.valueOf(phase), teamId};
        }


        Cursor cursor = db.query(
                "player",   // The table to query
                FeedReaderContract.PlayerEntry.allColumns,             // The array of columns to return (pass null to get all)
                selection,              // The columns for the WHERE clause
                selectionArgs,          // The values for the WHERE clause
                null,           // don't group the rows
                null,            // don't filter by row groups
                orderBy,               // The sort order
                limit
        );

        return convertToPlayers(cursor);
    }

    /**
     * Returns the matching row with the most games, or null if none matches. All rows are read and
     * then only the first is kept.
     */
    public static Player readPlayerForName(SQLiteDatabase db, int year, String phase, String playername)
    {

        String selection = "stat_year=? AND name=? AND phase_id=?";

        String[] selectionArgs = {String.valueOf(year), playername, String.valueOf(phase)};
        String orderBy = "games DESC";

        Cursor cursor = db.query(
                "player",   // The table to query
                FeedReaderContract.PlayerEntry.allColumns,             // The array of columns to return (pass null to get all)
                selection,              // The columns for the WHERE clause
                selectionArgs,          // The values for the WHERE clause
                null,           // don't group the rows
                null,            // don't filter by row groups
                orderBy,               // The sort order
                null
        );

        List<Player> players = convertToPlayers(cursor);
        return players.size() >= 1 ? players.get(0) : null;
    }

    public static Player readPlayerForNameAndEpNotNull(SQLiteDatabase db, String playername)
    {

        // In SQLite, "ep_id NOT NULL" is the postfix form of ep_id IS NOT NULL.
        String selection = "name=? AND ep_id NOT NULL";

        String[] selectionArgs = {playername};
        String orderBy = "games DESC";

        Cursor cursor = db.query(
                "player",   // The table to query
                FeedReaderContract.PlayerEntry.allColumns,             // The array of columns to return (pass null to get all)
                selection,              // The columns for the WHERE clause
                selectionArgs,          // The values for the WHERE clause
                null,           // don't group the rows
                null,            // don't filter by row groups
                orderBy,               // The sort order
                null
        );

        List<Player> players = convertToPlayers(cursor);
        return players.size() >= 1 ? players.get(0) : null;
    }

    public static Player readPlayerForNameAndNumberNotNull(SQLiteDatabase db, String playername)
    {

        String selection = "name=? AND number NOT NULL";

        String[] selectionArgs = {playername};
        String orderBy = "games DESC";

        Cursor cursor = db.query(
                "player",   // The table to query
                FeedReaderContract.PlayerEntry.allColumns,             // The array of columns to return (pass null to get all)
                selection,              // The columns for the WHERE clause
                selectionArgs,          // The values for the WHERE clause
                null,           // don't group the rows
                null,            // don't filter by row groups
                orderBy,               // The sort order
                null
        );

        List<Player> players = convertToPlayers(cursor);
        return players.size() >= 1 ? players.get(0) : null;
    }

    /**
     * Players with equal points are ordered by goals.
     */
    public static List<Player> readPlayerByPointsDesc(SQLiteDatabase db, int year, int leagueId, String phase, String limit)
    {
        String orderBy = "points DESC, goals DESC";

        return readPlayer(db, year, leagueId, phase, null, limit, orderBy);
    }

    public static List<Player> readPlayerByTeamAndPointsDesc(SQLiteDatabase db, int year, int leagueId, String phase, String limit,
                                                             String teamId)
    {
        String orderBy = "points DESC, goals DESC";

        return readPlayer(db, year, leagueId, phase, teamId, limit, orderBy);
    }

    public static List<Player> readPlayerByPenaltiesDesc(SQLiteDatabase db, int year, int leagueId, String phase, String limit)
    {
        String orderBy = "penalties DESC";
        return readPlayer(db, year, leagueId, phase, null, limit, orderBy);
    }

    public static List<Player> readPlayerByPlusMinusDesc(SQLiteDatabase db, int year, int leagueId, String phase, String limit)
    {
        String orderBy = "plus_minus DESC";
        return readPlayer(db, year, leagueId, phase, null, limit, orderBy);
    }

    /**
     * Reads every row into a Player and closes the cursor, so the caller must not use it
     * afterwards. An empty cursor gives an empty list. The column list must include weight, age,
     * ph_link and the other columns read here, or getColumnIndexOrThrow throws.
     */
    public static List<Player> convertToPlayers(Cursor cursor)
    {
        List<Player> players = new ArrayList<Player>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast())
        {
            Player p = new Player();

            p.setName(getFromCursor(cursor, "name"));
            p.setNationality(getFromCursor(cursor, "nationality"));
            p.setTeamName(getFromCursor(cursor, "team_name"));
            p.setPosition(getFromCursor(cursor, "position"));
            p.setGames(getFromCursor(cursor, "games"));
            p.setGoals(getFromCursor(cursor, "goals"));
            p.setAssists(getFromCursor(cursor, "assists"));
            p.setPoints(getFromCursor(cursor, "points"));
            p.setPenalties(getFromCursor(cursor, "penalties"));
            p.setPlusMinus(getFromCursor(cursor, "plus_minus"));
            p.setSOG(getFromCursor(cursor, "sog"));
            p.setPhaseId(getFromCursor(cursor, "phase_id"));
            p.setNumber(getFromCursor(cursor, "number"));
            p.setStatYear(getFromCursor(cursor, "stat_year"));
            p.setBday(getFromCursor(cursor, "bday"));
            p.setLeagueId(getFromCursor(cursor, "league_id"));

            //EP Stuff
            p.setWeight(getIntFromCursor(cursor, "weight"));
            p.setAge(getIntFromCursor(cursor, "age"));
            p.setShoots(getFromCursor(cursor, "shoots"));
            p.setHeight(getFromCursor(cursor, "height"));
            p.setContract(getFromCursor(cursor, "contract"));
            p.setEpId(getFromCursor(cursor, "ep_id"));
            p.setPhLink(getFromCursor(cursor, "ph_link"));


            players.add(p);
            cursor.moveToNext();
        }
        cursor.close();
        return players;
    }




}
