package ch.zenrotix.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ch.ixveno.utils.FeedReaderContract;
import ch.zenrotix.data.SihfGame;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GameDbUtils extends DbUtils
{

    /**
     * CONFLICT_REPLACE deletes any row with the same _id and inserts a new one, so columns not put
     * here, such as json_string, fall back to their defaults.
     */
    public void insertOrReplaceGame(SQLiteDatabase db, SihfGame game)
    {
        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();

        values.put("_id", game.getGameId());
        // Stored as epoch milliseconds; convertToSihfGames rebuilds the Date from this long, and a
        // null start time throws here.
        values.put("start_time", game.getStartTime().getTime());
        values.put("start_in", game.getStartIn());
        values.put("home_team_id", game.getHomeTeamId());
        values.put("away_team_id", game.getAwayTeamId());
        values.put("percents", game.getPercents());

        values.put("score_home", game.getScoreHome());
        values.put("score_h_1_period", game.getOnethirdhomescore());
        values.put("score_h_2_period", game.getTwothirdshomescore());
        values.put("score_h_3_period", game.getThreethirdshomescore());
        values.put("score_h_ot", game.getScoreHomeOT());

        values.put("score_away", game.getScoreAway());
        values.put("score_a_1_period", game.getOnethirdawayscore());
        values.put("score_a_2_period", game.getTwothirdsawayscore());
        values.put("score_a_3_period", game.getThreethirdsawayscore());
        values.put("score_a_ot", game.getScoreAwayOT());

        values.put("ot_status", game.getOTStatus());
        values.put("status_name", game.getStatusName());

        values.put("year", game.getYear());
        values.put("phase_id", game.getPhaseId());
        values.put("league_id", game.getLeagueId());

        // Insert the new row, replacing an existing one with the same id
        db.insertWithOnConflict("game", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Writes only the fields that change during a game; start time, teams, year, league, phase and
     * json_string keep their stored values. If no row has this id, no row changes, so the game
     * must be inserted first.
     */
    public static void updateGame(SQLiteDatabase db, SihfGame game)
    {
        ContentValues values = new ContentValues();

        values.put("start_in", game.getStartIn());
        values.put("percents", game.getPercents());

        values.put("score_home", game.getScoreHome());
        values.put("score_h_1_period", game.getOnethirdhomescore());
        values.put("score_h_2_period", game.getTwothirdshomescore());
        values.put("score_h_3_period", game.getThreethirdshomescore());
        values.put("score_h_ot", game.getScoreHomeOT());

        values.put("score_away", game.getScoreAway());
        values.put("score_a_1_period", game.getOnethirdawayscore());
        values.put("score_a_2_period", game.getTwothirdsawayscore());
        values.put("score_a_3_period", game.getThreethirdsawayscore());
        values.put("score_a_ot", game.getScoreAwayOT());

        values.put("ot_status", game.getOTStatus());
        values.put("status_name", game.getStatusName());

        // Which row to update, based on the ID
        String selection = "_id= ? ";
        // The id is bound as text and compared with the _id column.
        String[] selectionArgs = {game.getGameId()};

        db.updateWithOnConflict(
                "game",
                values,
                selection,
                selectionArgs, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * Returns games of one season, league and phase, earliest first. limit is passed as the SQL
     * LIMIT text, and null means no limit.
     */
    public static List<SihfGame> readGamesByDateAsc(SQLiteDatabase db, int year, int leagueId, String phase, String limit)
    {
        String selection = "year=? AND league_id=? AND phase_id=?";
        // String.valueOf turns a null phase into the text "null", so a null phase only matches
        // rows stored with that literal value.
        String[] selectionArgs = {String.valueOf(year), String.valueOf(leagueId), String.valueOf(phase)};
        String sortOrder =
                "start_time ASC";

        // The column list must include every column convertToSihfGames reads, or it throws while
        // reading.
        Cursor cursor = db.query(
                "game",   // The table to query
                FeedReaderContract.GameEntry.allColumns,             // The array of columns to return (pass null to get all)
                selection,              // The columns for the WHERE clause
                selectionArgs,          // The values for the WHERE clause
                null,           // don't group the rows
                null,            // don't filter by row groups
                sortOrder,               // The sort order
                limit
        );

        return convertToSihfGames(cursor);
    }

    public static String readJsonStringByGameId(SQLiteDatabase db, String id)
    {
        String selection = "_id=? ";
        String[] selectionArgs = {id};
        String[] columns = new String[1];
        columns[0] = "json_string";

        Cursor cursor = db.query(
                "game",   // The table to query
                columns,             // The array of columns to return (pass null to get all)
                selection,              // The columns for the WHERE clause
                selectionArgs,          // The values for the WHERE clause
                null,           // don't group the rows
                null,            // don't filter by row groups
                null,               // The sort order
                null
        );

        // Stays null when no row has this id: getString on an empty cursor throws, and the catch
        // keeps that from reaching the caller.
        String jsonStringToReturn = null;
        try
        {
            cursor.moveToFirst();
            jsonStringToReturn = getFromCursor(cursor, "json_string");
        }
        catch (Exception e)
        {
        }
        // Closed after the try, so the cursor is released whether or not the read succeeded.
        cursor.close();

        return jsonStringToReturn;
    }

    /**
     * Same as the overload above, further limited to games where team plays at home or away.
     */
    public static List<SihfGame> readGamesByDateAsc(SQLiteDatabase db, int year, int leagueId, String phase, String limit, String team)
    {
        String selection = "year=? AND league_id=? AND phase_id=? AND ( away_team_id=? OR home_team_id =? )";
        // team is bound twice because it fills both placeholders of the OR.
        String[] selectionArgs = {String.valueOf(year), String.valueOf(leagueId), String.valueOf(phase), String.valueOf(team), String.valueOf(team)};
        String sortOrder =
                "start_time ASC";

        Cursor cursor = db.query(
                "game",   // The table to query
                FeedReaderContract.GameEntry.allColumns,             // The array of columns to return (pass null to get all)
                selection,              // The columns for the WHERE clause
                selectionArgs,          // The values for the WHERE clause
                null,           // don't group the rows
                null,            // don't filter by row groups
                sortOrder,               // The sort order
                limit
        );

        return convertToSihfGames(cursor);
    }

    /**
     * Reads every row into a SihfGame and closes the cursor, so the caller must not use it
     * afterwards. An empty cursor gives an empty list.
     */
    public static List<SihfGame> convertToSihfGames(Cursor cursor)
    {
        List<SihfGame> games = new ArrayList<SihfGame>();
        // On an empty cursor moveToFirst leaves isAfterLast true, so the loop body never runs.
        cursor.moveToFirst();
        while (!cursor.isAfterLast())
        {
            SihfGame game = new SihfGame();
            game.setGameId(getFromCursor(cursor, "_id"));
            game.setStartTime(new Date(getLongFromCursor(cursor, "start_time")));
            game.setStartIn(getFromCursor(cursor, "start_in"));
            game.setHomeTeamid(getFromCursor(cursor, "home_team_id"));
            game.setAwayTeamid(getFromCursor(cursor, "away_team_id"));
            game.setPercents(getIntFromCursor(cursor, "percents"));

            game.setScoreHome(getFromCursor(cursor, "score_home"));
            game.setOnethirdhomescore(getIntFromCursor(cursor, "score_h_1_period"));
            game.setTwothirdshomescore(getIntFromCursor(cursor, "score_h_2_period"));
            game.setThreethirdshomescore(getIntFromCursor(cursor, "score_h_3_period"));
            game.setScoreHomeOT(getFromCursor(cursor, "score_h_ot"));

            game.setScoreAway(getFromCursor(cursor, "score_away"));
            game.setOnethirdawayscore(getIntFromCursor(cursor, "score_a_1_period"));
            game.setTwothirdsawayscore(getIntFromCursor(cursor, "score_a_2_period"));
            game.setThreethirdsawayscore(getIntFromCursor(cursor, "score_a_3_period"));
            game.setScoreAwayOT(getFromCursor(cursor, "score_a_ot"));

            game.setOTStatus(getFromCursor(cursor, "ot_status"));
            game.setStatus(getFromCursor(cursor, "status_name"));

            game.setYear(getFromCursor(cursor, "year"));
            game.setLeagueId(getIntFromCursor(cursor, "league_id"));
            games.add(game);
            cursor.moveToNext();
        }
        cursor.close();
        return games;
    }

}
