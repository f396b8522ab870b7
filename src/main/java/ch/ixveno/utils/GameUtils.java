/*
 * Turns raw game rows into SihfGame objects. Each row is a List<Object> read by fixed position: 1
 * date, 2 time, 3 and 4 home and away team, 5 result JSON, 6 period JSON, 7 overtime status, 9
 * game-id JSON. Cells become text through "" + value and are parsed with org.json or a regular
 * expression. A parse failure prints a stack trace and leaves an empty string or an unset field,
 * so one bad cell does not stop the list.
 */
package ch.ixveno.utils;

import ch.zenrotix.data.SihfGame;
import ch.zenrotix.data.json.LeagueId;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameUtils {
    /**
     * Produces one game per input row, in the same order, and copies year, phaseId and leagueId's
     * id into every game. A row with fewer than ten entries makes List.get throw.
     */
    public static List<SihfGame> toGames(List<List<Object>> gamesData, String year, String phaseId, LeagueId leagueId) {
        List<SihfGame> games = new ArrayList<>();
        for (List<Object> stringsData:gamesData){
            SihfGame game = new SihfGame();

            game.setHomeTeamid(getTeamId(stringsData.get(3)));
            game.setAwayTeamid(getTeamId(stringsData.get(4)));
            game.setYear(year);
            game.setLeagueId(leagueId.getId());
            game.setPhaseId(phaseId);
            game.setGameId(getGameId(stringsData.get(9)));
            game.setScoreHome(getHomeScore(stringsData.get(5)));
            game.setScoreAway(getAwayScore(stringsData.get(5)));
            setScorePeriods(stringsData.get(6), game);
            game.setOTStatus("" + stringsData.get(7));

            // A home score of -1 marks the game as unplayed (0 percent); any other value counts as
            // finished (100).
            if (game.getScoreHome() == -1) {
                game.setPercents(0);
            } else {
                game.setPercents(100);
            }

            try {
                // The date and time cells are joined to match "dd.MM.yyyy HH:mm", e.g. "05.10.2024
                // 19:45". If parsing fails, the start time stays unset and the game is still
                // added.
                game.setStartTime(DateUtils.toDateddMMyyyyhhss(stringsData.get(1)
                        + " " + stringsData.get(2)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            games.add(game);
        }
        return games;
    }

    public static void setScorePeriods(Object periodsJson, SihfGame game) {
        try {
            String s = "" + periodsJson;
            // A null cell becomes the text "null", which is not a JSON object, so the constructor
            // throws and no period score is set.
            JSONObject json = new JSONObject(s);

            String homePeriodScore;
            String awayPeriodScore;
            JSONArray homeScore = json.getJSONArray("homeTeam");
            JSONArray awayScore = json.getJSONArray("awayTeam");
            // Slots 0 to 2 are the periods and slot 3 is overtime. Only the home array is tested,
            // and isNull is true past the array's end. A failure partway through keeps the periods
            // already set.
            if (!homeScore.isNull(0)) {
                homePeriodScore = homeScore.getString(0);
                awayPeriodScore = awayScore.getString(0);

                game.setScoreHome1Period(homePeriodScore);
                game.setScoreAway1Period(awayPeriodScore);
            }
            if (!homeScore.isNull(1)) {
                homePeriodScore = homeScore.getString(1);
                awayPeriodScore = awayScore.getString(1);

                game.setScoreHome2Period(homePeriodScore);
                game.setScoreAway2Period(awayPeriodScore);
            }

            if (!homeScore.isNull(2)) {
                homePeriodScore = homeScore.getString(2);
                awayPeriodScore = awayScore.getString(2);

                game.setScoreHome3Period(homePeriodScore);
                game.setScoreAway3Period(awayPeriodScore);
            }
            if (!homeScore.isNull(3)) {
                homePeriodScore = (homeScore.getString(3));
                awayPeriodScore = awayScore.getString(3);

                game.setScoreHomeOT(homePeriodScore);
                game.setScoreAwayOT(awayPeriodScore);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static String getScore(Object jsonScore) {
        String score;
        try {
            String s = "" + jsonScore;
            JSONObject json = new JSONObject(s);
            // {"homeTeam":"3","awayTeam":"2"} gives "3:2"; a missing key gives an empty string.
            score = json.getString("homeTeam") + ":" + json.getString("awayTeam");
        } catch (JSONException e) {
            score = "";
            e.printStackTrace();
        }
        return score;
    }

    /**
     * Reads one side of the same result object that getScore reads, and returns an empty string on
     * failure.
     */
    public static String getAwayScore(Object jsonScore) {
        String score;
        try {
            String s = "" + jsonScore;
            JSONObject json = new JSONObject(s);
            score = json.getString("awayTeam");
        } catch (JSONException e) {
            score = "";
            e.printStackTrace();
        }
        return score;
    }

    public static String getHomeScore(Object jsonScore) {
        String score;
        try {
            String s = "" + jsonScore;
            JSONObject json = new JSONObject(s);
            score = json.getString("homeTeam");
        } catch (JSONException e) {
            score = "";
            e.printStackTrace();
        }
        return score;
    }

    /**
     * An unparsable cell or a missing gameId key yields an empty id.
     */
    public static String getGameId(Object jsonGameId) {
        String gameId;
        try {
            String s = "" + jsonGameId;
            JSONObject json = new JSONObject(s);
            gameId = json.getString("gameId");
        } catch (JSONException e) {
            gameId = "";
            e.printStackTrace();
        }
        return gameId;
    }


    public static String getTeamId(Object team) {
        String id;
        // The lazy group stops at the first comma after "id=", so "{id=101, name=X}" gives "101".
        // When no comma follows the id, nothing matches and the result is empty.
        Pattern patternTeamId = Pattern.compile("id=(.*?),");
        Matcher matcherTeamId = patternTeamId.matcher("" + team);
        if (matcherTeamId.find()) {
            id = matcherTeamId.group(1);
        } else {
            id = "";
        }
        return id;
    }
}
