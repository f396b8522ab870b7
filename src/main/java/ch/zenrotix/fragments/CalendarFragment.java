/*
 * Shows the season's game schedule for the current league as a list, with an optional filter to
 * one team chosen from the action bar. downloadData first reads games from the local database.
 * When nothing is stored, or the selected season is the current one, it downloads them from the
 * server, stores them and filters them by team. It builds the adapter that updateUI attaches to
 * the list, and updateUI then scrolls to the next upcoming game. Choosing a team, pulling to
 * refresh or switching league all go through refresh, which reloads without a dialog.
 */
package ch.zenrotix.fragments;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import ch.ixveno.utils.DateUtils;
import ch.ixveno.utils.DownloadUtil;
import ch.zenrotix.DownloadingYearMenuFragment;
import ch.zenrotix.R;
import ch.zenrotix.Util;
import ch.zenrotix.activities.GameDetailsActivity;
import ch.zenrotix.activities.MainActivity;
import ch.zenrotix.arrayadapters.CalendarGameArrayAdapter;
import ch.zenrotix.data.SihfGame;
import ch.zenrotix.data.SihfSearch;
import ch.zenrotix.data.json.LeagueId;
import ch.zenrotix.data.json.PhaseManager;
import ch.zenrotix.data.json.SihfAlias;
import ch.zenrotix.data.json.SihfJsonParser;
import ch.zenrotix.data.json.SihfPage;
import ch.zenrotix.data.json.calendar.SihfCalendarGamesJSON;
import ch.zenrotix.data.json.utils.SihfUtils;
import ch.zenrotix.db.GameDbUtils;
import ch.zenrotix.utils.PictureUtils;
import ch.zenrotix.utils.SwipeLayoutUtils;

import edu.emory.mathcs.backport.java.util.Arrays;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CalendarFragment extends DownloadingYearMenuFragment implements SwipeRefreshLayout.OnRefreshListener {

    private ListView calendarList;

    /**
     * downloadData builds it and updateUI attaches it to the list.
     */
    private ArrayAdapter<SihfGame> adapter;

    /**
     * Holds the games shown in the list, in ascending date order. downloadData replaces it and the
     * item click handler and getActualGamePosition read it, so list positions match indexes here.
     */
    List<SihfGame> games = new ArrayList<SihfGame>();

    private View rootView;

    private SwipeRefreshLayout swipeLayout;

    /**
     * Name of the team to filter by, taken from the team string arrays; the empty string means all
     * teams. addMenu sets it, leagueIdChanged clears it, and downloadData turns it into a team id.
     */
    String selectedTeam = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.games_list, container, false);
        swipeLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container_games);
        swipeLayout.setOnRefreshListener(this);
        SwipeLayoutUtils.setColors(swipeLayout);
        // refresh is started before the list and the ads are set up; the swipe layout must already
        // be assigned because refresh turns its spinner on.
        refresh();
        ListView calendarList = (ListView) rootView.findViewById(R.id.gamesList);
        calendarList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // The detail screen receives the game list and the tapped position through static
                // fields, so they are set before the activity starts.
                Intent intent = new Intent(getActivity(),
                        GameDetailsActivity.class);
                GameDetailsActivity.games = SihfUtils.toGames(games);
                GameDetailsActivity.gamePosition = position;
                startActivity(intent);
            }
        });
        // The ad code looks up its container through getView, which returns rootView, so this call
        // must come after rootView is inflated.
        initFragmentWithAdvertising();
        return rootView;
    }

    @Override
    protected int getActualSeasonForMenu() {
        return DateUtils.getActualSeason(5);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The NLA team list serves NLA, CHL and NLA preparation games, and the NLB list serves NLB
        // and NLB preparation games. For any other league both team submenus are hidden.
        inflater.inflate(R.menu.menu_select_team, menu);
        if (LeagueId.NLA.equals(getLeagueId()) || LeagueId.CHL.equals(getLeagueId()) || LeagueId.PREPARATION_NLA.equals(getLeagueId())) {
            MenuItem menuItemNla = createMenu(menu, R.id.menu_select_team_submenu_nla, R.array.pref_nla_teams_entries);
            MenuItem menuItemNlb = menu.findItem(R.id.menu_select_team_submenu_nlb);
            menuItemNla.setVisible(true);
            menuItemNlb.setVisible(false);
        } else if (LeagueId.NLB.equals(getLeagueId()) || LeagueId.PREPARATION_NLB.equals(getLeagueId())) {
            MenuItem menuItemNla = menu.findItem(R.id.menu_select_team_submenu_nla);
            MenuItem menuItemNlb = createMenu(menu, R.id.menu_select_team_submenu_nlb, R.array.pref_nlb_teams_entries);
            menuItemNla.setVisible(false);
            menuItemNlb.setVisible(true);
        } else {
            MenuItem menuItemNla = menu.findItem(R.id.menu_select_team_submenu_nla);
            MenuItem menuItemNlb = menu.findItem(R.id.menu_select_team_submenu_nlb);
            menuItemNla.setVisible(false);
            menuItemNlb.setVisible(false);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Fills a team submenu with an "all teams" entry followed by one entry per team from the
     * string array. The parent item shows the league icon, or the logo of the currently selected
     * team if that team is in this list.
     */
    private MenuItem createMenu(Menu menu, int menuResourceId, int teamsResourceId) {
        MenuItem menuItem = menu.findItem(menuResourceId);
        SubMenu submenu = menuItem.getSubMenu();
        menuItem.setIcon(R.drawable.sihf_small);
        String[] teams = getResources().getStringArray(teamsResourceId);
        // The empty team name is the "all teams" entry; addMenu gives it the league icon, and
        // selecting it clears the filter.
        addMenu("", submenu, menuItem);
        for (final String teamName : teams) {
            if (selectedTeam.equals(teamName)) {
                menuItem.setIcon(PictureUtils.getLowResClubPictureFromTeamName(teamName, getActivity()));
            }
            addMenu(teamName, submenu, menuItem);
        }
        return menuItem;
    }

    private void addMenu(final String teamName, SubMenu submenuItem, final MenuItem menuItem) {
        // Items are added by title text with leading spaces and no id, so the click listener
        // below, not onOptionsItemSelected, handles the selection.
        final MenuItem menuTeam = submenuItem.add("    " + teamName);
        if ("".equals(teamName)) {
            menuTeam.setIcon(R.drawable.sihf_small);
        } else {
            menuTeam.setIcon(PictureUtils.getLowResClubPictureFromTeamName(teamName, getActivity()));
        }
        menuTeam.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menuTeam.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Stores the choice, shows its logo on the parent menu item and reloads the data,
                // which downloadData filters by this team.
                selectedTeam = teamName;
                if ("".equals(teamName)) {
                    menuItem.setIcon(R.drawable.sihf_small);
                } else {
                    menuItem.setIcon(PictureUtils.getLowResClubPictureFromTeamName(teamName, getActivity()));
                }
                refresh();
                return true;
            }
        });
    }

    // Position of the first game that is today or later, otherwise the last game.
    private int getActualGamePosition(List<SihfGame> gamesList) {
        for (SihfGame game : gamesList) {
            Date now = new Date();
            Date gameDate = game.getStartTime();
            // The current time is read on every iteration. A game that started earlier today still
            // counts because of isSameDay; a game without a start time is skipped.
            if (gameDate != null && (now.before(gameDate) || DateUtils.isSameDay(gameDate, now))) {
                // indexOf returns the first element equal to this game, which is its loop position
                // as long as the list holds no equal duplicates.
                int i = gamesList.indexOf(game);
                if (gamesList.size() < i + 1) {
                    i++;
                }
                return i;
            }
        }
        // When every game is in the past, or the list is empty, this gives size - 1, for example
        // 41 for 42 games or -1 for none.
        return gamesList.size() - 1;
    }

    @Override
    public List<LeagueId> getLeagueIds() {
        // During the preparation period the two preparation leagues are offered next to the
        // regular ones.
        if (DateUtils.isPreparationPeriod()) {
            return Arrays.asList(new LeagueId[]{LeagueId.NLA, LeagueId.PREPARATION_NLA, LeagueId.NLB, LeagueId.PREPARATION_NLB, LeagueId.CUP, LeagueId.CHL});
        } else {
            return Arrays.asList(new LeagueId[]{LeagueId.NLA, LeagueId.NLB, LeagueId.CUP, LeagueId.CHL});
        }
    }

    @Override
    public void downloadData() throws Exception {
        // Everything below replaces games and adapter, which the item click handler and updateUI
        // read.
        synchronized (games) {
            // The phase comes from PhaseManager, with "Regular Season" as the fallback value
            // passed in.
            String phase = PhaseManager.getPhase(getLeagueId(), "" + selectedSeason, "Regular Season");
            SQLiteDatabase db = MainActivity.getDbHelper(getActivity()).getDb();
            if ("".equals(selectedTeam)) {
                // Reads at most "300" games of the season, league and phase in ascending date
                // order; with a team selected, only games of that team's id are read.
                games = GameDbUtils.readGamesByDateAsc(db, selectedSeason, getLeagueId().getId(), phase, "300");
            } else {
                final String teamId = Util.getTeamId(selectedTeam, getActivity());
                games = GameDbUtils.readGamesByDateAsc(db, selectedSeason, getLeagueId().getId(), phase, "300", teamId);
            }
            // Stored data is used as is for past seasons. The current season is always downloaded
            // again so that new results replace the stored ones, and an empty result for any
            // season also triggers a download.
            if (games.isEmpty() || selectedSeason == DateUtils.getActualSeasonEndYear()) {
                SihfSearch search = new SihfSearch(SihfPage.PAGE_TABLE, SihfAlias.ALIAS_GAMES_RESULTS, "" + selectedSeason, getLeagueId(), phase);
                search.setSize("M");
                search.setTake("300");
                search.setOrderBy("date");
                search.setOrderByDescending("false");
                // Preparation games are queried with a different search query, no size and a
                // season, league and region filter instead of the regular settings.
                if (LeagueId.PREPARATION_NLB.equals(getLeagueId()) || LeagueId.PREPARATION_NLA.equals(getLeagueId())) {
                    search.setSearchQuery("2//1,2,4,5");
                    search.setSize(null);
                    search.setFilterBy("Season,League,Region");
                }
                SihfCalendarGamesJSON sihfCalendarGamesJSON = SihfJsonParser.parseSihfCalendarGamesJSON(DownloadUtil.download(search));
                games = toGames(sihfCalendarGamesJSON.getData(), phase, getLeagueId().getId(), selectedSeason);
                for (SihfGame sihfGame : games) {
                    // Every downloaded game is stored, including games of teams other than the
                    // selected one. The database then holds the whole league, and the team filter
                    // for the list is applied afterwards.
                    new GameDbUtils().insertOrReplaceGame(db, sihfGame);
                }
                // The server request has no team filter, so games where the selected team is
                // neither home nor away team are removed here to match what the database query
                // returns.
                if (!"".equals(selectedTeam)) {
                    final String selectedTeamId = Util.getTeamId(selectedTeam, getActivity());
                    Iterator<SihfGame> gamesIterator = games.iterator();
                    while (gamesIterator.hasNext()) {
                        SihfGame next = gamesIterator.next();
                        if (!next.getHomeTeamId().equals(selectedTeamId) && !next.getAwayTeamId().equals(selectedTeamId)) {
                            gamesIterator.remove();
                        }
                    }
                }
            }
            // The adapter is built here and only attached to the list in updateUI.
            adapter = new CalendarGameArrayAdapter(getActivity(), games);
        }
    }

    /**
     * Turns the rows of the calendar response into games. Each row is a list of cells read by
     * position: 1 and 2 date and time, 3 and 4 home and away team, 5 score, 6 period scores, 7
     * overtime status, 9 game id. A cell that cannot be read leaves its field empty instead of
     * dropping the row.
     */
    private List<SihfGame> toGames(List<List<Object>> data, String phaseId, int leagueId, int selectedSeason) {
        List<SihfGame> games = new ArrayList<SihfGame>();
        for (List<Object> stringsData : data) {
            SihfGame game = new SihfGame();
            game.setPhaseId(phaseId);
            game.setYear("" + selectedSeason);
            game.setLeagueId(leagueId);
            game.setHomeTeamid(getTeamId(stringsData.get(3)));
            game.setAwayTeamid(getTeamId(stringsData.get(4)));
            game.setHomeTeamName(getTeamName(stringsData.get(3)));
            game.setAwayTeamName(getTeamName(stringsData.get(4)));
            game.setGameId(getGameId(stringsData.get(9)));
            game.setScoreHome(getHomeScore(stringsData.get(5)));
            game.setScoreAway(getAwayScore(stringsData.get(5)));
            setScorePeriods(stringsData.get(6), game);
            game.setOTStatus("" + stringsData.get(7));
            // A home score of -1 marks the game as not yet played (0 percent); any other score
            // counts as finished (100 percent).
            if (game.getScoreHome() == -1) {
                game.setPercents(0);
            } else {
                game.setPercents(100);
            }
            try {
                // Date and time are joined with a space before parsing. If parsing fails the start
                // time stays unset, and getActualGamePosition skips such games.
                game.setStartTime(DateUtils.toDateddMMyyyyhhss(stringsData.get(1) + " " + stringsData.get(2)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            games.add(game);
        }
        return games;
    }

    /**
     * Takes the text between "name=" and the next comma in the cell's string form; for "{id=101,
     * name=HC X, acronym=HCX}" the result is "HC X". If there is no match or no comma follows, it
     * returns the empty string.
     */
    private static String getTeamName(Object value) {
        String strTeamName = "";
        Pattern patternTeamName = Pattern.compile("name=(.*?),");
        Matcher teamNameMatcher = patternTeamName.matcher("" + value);
        if (teamNameMatcher.find()) {
            strTeamName = teamNameMatcher.group(1);
        }
        return strTeamName;
    }

    /**
     * Index 0 to 2 of the homeTeam and awayTeam arrays are the three periods and index 3 is
     * overtime. Only the home array is checked for null, and org.json's isNull is also true past
     * the end, so a two-entry array sets only the first two periods. A JSON error ends the method,
     * keeping the periods already set.
     */
    private void setScorePeriods(Object value, SihfGame game) {
        try {
            JSONObject object = new JSONObject("" + value);
            JSONArray ht = object.getJSONArray("homeTeam");
            JSONArray at = object.getJSONArray("awayTeam");
            if (!ht.isNull(0)) {
                game.setScoreHome1Period(ht.getString(0));
                game.setScoreAway1Period(at.getString(0));
            }
            if (!ht.isNull(1)) {
                game.setScoreHome2Period(ht.getString(1));
                game.setScoreAway2Period(at.getString(1));
            }
            if (!ht.isNull(2)) {
                game.setScoreHome3Period(ht.getString(2));
                game.setScoreAway3Period(at.getString(2));
            }
            if (!ht.isNull(3)) {
                game.setScoreHomeOT(ht.getString(3));
                game.setScoreAwayOT(at.getString(3));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the awayTeam field of the score cell and returns the empty string if the cell is not
     * JSON or has no such field; getHomeScore does the same for homeTeam.
     */
    private String getAwayScore(Object value) {
        String result = "";
        try {
            result = new JSONObject("" + value).getString("awayTeam");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    private String getHomeScore(Object value) {
        String result = "";
        try {
            result = new JSONObject("" + value).getString("homeTeam");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the empty string when the cell has no gameId, so such a game is stored with an empty
     * id.
     */
    private String getGameId(Object value) {
        String result = "";
        try {
            result = new JSONObject("" + value).getString("gameId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same lazy match as getTeamName, taking the text between "id=" and the next comma; for
     * "{id=101, name=HC X}" it gives "101".
     */
    private String getTeamId(Object value) {
        String strTeamId = "";
        Pattern patternTeamId = Pattern.compile("id=(.*?),");
        Matcher teamIdMatcher = patternTeamId.matcher("" + value);
        if (teamIdMatcher.find()) {
            strTeamId = teamIdMatcher.group(1);
        }
        return strTeamId;
    }

    @Override
    public void updateUI() {
        calendarList = (ListView) getActivity().findViewById(R.id.gamesList);
        calendarList.setAdapter(adapter);
        // The selection is posted so it runs after the list has processed the new adapter; it
        // jumps to the first game of today or later.
        calendarList.post(new Runnable() {
            @Override
            public void run() {
                calendarList.setSelection(getActualGamePosition(games));
            }
        });
        // The refresh spinner is turned off only after REFRESHING_DELAY.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(false);
            }
        }, SwipeLayoutUtils.REFRESHING_DELAY);

    }

    @Override
    public void refresh() {
        // Turns the spinner on, then starts the reload through reDownloadWithoutDialog, which
        // needs no dialog because the spinner shows the progress.
        swipeLayout.setRefreshing(true);
        reDownloadWithoutDialog();
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void leagueIdChanged(LeagueId leagueId) {
        // The team filter is cleared before the superclass handles the change, so a team of the
        // old league is not used to filter the new league.
        selectedTeam = "";
        super.leagueIdChanged(leagueId);
    }

    @Override
    public void onRefresh() {
        refresh();
    }
}
