/*
 * Shows one of several league statistics, chosen from a selector, in a pull-to-refresh list inside
 * a `ViewFlipper`. Selecting an item sets `statisticType` and triggers a refresh. `downloadData`
 * dispatches on that type to a loader that builds a matching adapter into a static field.
 * `updateUI` switches the flipper to the header for the type and attaches the adapter. The
 * player-based lists read up to 20 rows from the local database first and go to the network only
 * when nothing is cached or the season is the current one. A network failure is tolerated when
 * cached rows exist.
 */
package ch.zenrotix.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import ch.ixveno.utils.DateUtils;
import ch.ixveno.utils.DownloadUtil;
import ch.zenrotix.DownloadingYearMenuFragment;
import ch.zenrotix.GoalKeeper;
import ch.zenrotix.Player;
import ch.zenrotix.R;
import ch.zenrotix.activities.MainActivity;
import ch.zenrotix.arrayadapters.BadBoysArrayAdapter;
import ch.zenrotix.arrayadapters.GoalKeepersArrayAdapter;
import ch.zenrotix.arrayadapters.PlayersArrayAdapter;
import ch.zenrotix.data.SihfSearch;
import ch.zenrotix.data.json.LeagueId;
import ch.zenrotix.data.json.PhaseId;
import ch.zenrotix.data.json.PhaseManager;
import ch.zenrotix.data.json.SihfAlias;
import ch.zenrotix.data.json.SihfJsonParser;
import ch.zenrotix.data.json.SihfPage;
import ch.zenrotix.data.json.goalkeepersstats.SihfGoalkeeperStatsJSON;
import ch.zenrotix.data.json.playerstats.SihfPlayerStatsJSON;
import ch.zenrotix.data.json.topscorers.SihfTopScorerJSON;
import ch.zenrotix.db.FeedReaderDbHelper;
import ch.zenrotix.db.PlayerDbUtils;
import ch.zenrotix.utils.SwipeLayoutUtils;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class StatsFragment extends DownloadingYearMenuFragment implements AdapterView.OnItemSelectedListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Selector ids map to these values in `onItemSelected` in a different order from their
     * declaration: id 3 is `STRAFEN_LISTE` and id 5 is `ZUSCHAUER`.
     */
    public enum Statistic {
        ZUSCHAUER, TOPSCORER, SCORERLISTE, GOALKEEPER, PLUS_MINUS, STRAFEN_LISTE
    };


    private View rootView;

    /**
     * Must be set before a download runs; a switch on a null enum throws `NullPointerException`.
     */
    public Statistic statisticType;
    /**
     * Static and replaced wholesale by whichever loader ran last, so `updateUI` shows the most
     * recent result for whatever type was requested.
     */
    private static ArrayAdapter<Object> adapter;
    private SwipeRefreshLayout swipeLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.statistics, container, false);
        swipeLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container_games);
        swipeLayout.setOnRefreshListener(this);
        SwipeLayoutUtils.setColors(swipeLayout);
        refresh();

        initFragmentWithAdvertising();

        return rootView;
    }


    /**
     * `SCORERLISTE` has no case of its own and falls through to `default`, so it uses
     * `getScorerListe`.
     */
    @Override
    public void downloadData() throws Exception {
        switch (statisticType) {
        case ZUSCHAUER:
            getZuschauer();
            break;
        case TOPSCORER:
            getTopScorers();
            break;
        case GOALKEEPER:
            getGoalkeeper();
            break;
        case PLUS_MINUS:
            getPlusMinus();
            break;
        case STRAFEN_LISTE:
            getStrafenListe();
            break;

        default:
            getScorerListe();
            break;
        }
    }


    /**
     * Penalty leaders: cached rows come back ordered by penalties descending with a limit of 20,
     * while a download asks for up to 500 players ordered by `penaltyInMinutes`. Unlike the scorer
     * list, downloaded players are not written back to the database.
     */
    private void getStrafenListe() throws URISyntaxException, IOException {
        String phase = PhaseManager.getPhase(getLeagueId(), "" + selectedSeason, "Regular Season");
        FeedReaderDbHelper dbHelper = MainActivity.getDbHelper(getActivity());
        List<Player> players = PlayerDbUtils.readPlayerByPenaltiesDesc(dbHelper.getDb(), selectedSeason, getLeagueId().getId(), phase, "20");
        // For the current season the cache is always bypassed so live numbers replace stored ones;
        // past seasons download only when the database has nothing.
        if (players.isEmpty() || selectedSeason == DateUtils.getActualSeasonEndYear()) {
            try {
                SihfSearch search = new SihfSearch(SihfPage.PAGE_TABLE, SihfAlias.ALIAS_PLAYER, "" + selectedSeason, getLeagueId(), phase);
                search.setOrderBy("penaltyInMinutes");
                search.setTake("500");

                SihfPlayerStatsJSON playersJSON = SihfJsonParser.parseSihfPlayerStatsJSON(DownloadUtil.download(search));
                // The clear happens only after the download and parse succeeded, so a network or
                // parse failure keeps the cached rows. If the conversion itself throws after the
                // clear, the list is empty and the error is rethrown.
                players.clear();
                players.addAll(Player.toPlayers(playersJSON, selectedSeason + "", phase, getLeagueId()));
            } catch (Exception e) {
                // An exception is swallowed only when cached rows exist to show; with an empty
                // list it reaches `downloadData` and the adapter is not replaced.
                if (players.isEmpty()) {
                    throw e;
                }
            }
        }
        for (Player player : players) {
            player.setLayout(R.layout.player_row);
        }

        adapter = new BadBoysArrayAdapter(getActivity(), new ArrayList<Object>(players));
    }


    /**
     * Points leaders: same cache-then-network flow as the penalty list, but downloaded players are
     * reassigned rather than merged, and each one is upserted into the database so later reads of
     * past seasons can come from the cache.
     */
    private void getScorerListe() throws URISyntaxException, IOException {
        String phase = PhaseManager.getPhase(getLeagueId(), "" + selectedSeason, "Regular Season");
        FeedReaderDbHelper dbHelper = MainActivity.getDbHelper(getActivity());
        List<Player> players = PlayerDbUtils.readPlayerByPointsDesc(dbHelper.getDb(), selectedSeason, getLeagueId().getId(), phase, "20");

        if (players.isEmpty() || selectedSeason == DateUtils.getActualSeasonEndYear()) {
            try {
                SihfSearch search = new SihfSearch(SihfPage.PAGE_TABLE, SihfAlias.ALIAS_PLAYER, "" + selectedSeason, getLeagueId(), phase);
                search.setTake("500");
                search.setSearchQuery("1//1,2,4,5");

                SihfPlayerStatsJSON playersJSON = SihfJsonParser.parseSihfPlayerStatsJSON(DownloadUtil.download(search));
                players = Player.toPlayers(playersJSON, selectedSeason + "", phase, getLeagueId());
                // If an upsert fails partway, the exception is caught below; `players` already
                // holds the downloaded list, so it is non-empty and is shown without rethrowing.
                for (Player player : players) {
                    PlayerDbUtils.updateOrInsertPlayer(dbHelper.getDb(), player);
                }
            } catch (Exception e) {
                if (players.isEmpty()) {
                    throw e;
                }
            }
        }
        for (Player player : players) {
            player.setLayout(R.layout.player_row);
        }

        adapter = new PlayersArrayAdapter(getActivity(), new ArrayList<Object>(players));
    }


    /**
     * Goalkeepers are always downloaded, ordered by `savesPercentage`, with no database cache, so
     * any download or parse exception propagates to `downloadData`.
     */
    private void getGoalkeeper() throws URISyntaxException, IOException {
        String phase = PhaseManager.getPhase(getLeagueId(), "" + selectedSeason, "Regular Season");

        SihfSearch search = new SihfSearch(SihfPage.PAGE_TABLE, SihfAlias.ALIAS_GOALKEEPER, "" + selectedSeason, getLeagueId(), phase);
        search.setOrderBy("savesPercentage");

        List<GoalKeeper> goalKeepers = new ArrayList<GoalKeeper>();
        String pageContent = DownloadUtil.download(search);
        SihfGoalkeeperStatsJSON playersJSON = SihfJsonParser.parseSihfGoalkeeperStatsJSON(pageContent);

        goalKeepers.addAll(GoalKeeper.toGoalKeepers(playersJSON));

        adapter = new GoalKeepersArrayAdapter(getActivity(), new ArrayList<Object>(goalKeepers));
    }


    /**
     * Plus/minus leaders: same cache-then-network flow and failure rule as the penalty list. The
     * adapter is built in `PLUS_MINUS` mode so it shows that column.
     */
    private void getPlusMinus() throws URISyntaxException, IOException {
        String phase = PhaseManager.getPhase(getLeagueId(), "" + selectedSeason, "Regular Season");
        FeedReaderDbHelper dbHelper = MainActivity.getDbHelper(getActivity());
        List<Player> players = PlayerDbUtils.readPlayerByPlusMinusDesc(dbHelper.getDb(), selectedSeason, getLeagueId().getId(), phase, "20");

        if (players.isEmpty() || selectedSeason == DateUtils.getActualSeasonEndYear()) {
            try {
                SihfSearch search = new SihfSearch(SihfPage.PAGE_TABLE, SihfAlias.ALIAS_PLAYER, "" + selectedSeason, getLeagueId(), phase);
                search.setOrderBy("plusMinus");
                search.setTake("500");

                SihfPlayerStatsJSON playersJSON = SihfJsonParser.parseSihfPlayerStatsJSON(DownloadUtil.download(search));
                players.clear();
                players.addAll(Player.toPlayers(playersJSON, selectedSeason + "", phase, getLeagueId()));
            } catch (Exception e) {
                if (players.isEmpty()) {
                    throw e;
                }
            }
        }
        for (Player player : players) {
            player.setLayout(R.layout.player_row);
        }

        adapter = new PlayersArrayAdapter(getActivity(), new ArrayList<Object>(players), PlayersArrayAdapter.Type.PLUS_MINUS);
    }


    private void getZuschauer() throws URISyntaxException, IOException {
    }


    /**
     * The phase id is chosen only to label the converted players: NLA gets `NLA_REGULAR_SEASON`
     * and every other league falls back to `NLB_REGULAR_SEASON`.
     */
    private void getTopScorers() throws URISyntaxException, IOException {
        PhaseId phase;
        if (LeagueId.NLA.equals(getLeagueId())) {
            phase = PhaseId.NLA_REGULAR_SEASON;
        } else {
            phase = PhaseId.NLB_REGULAR_SEASON;
        }

        // The search is sent with a null phase and size `"m"`; unlike the other lists, nothing is
        // read from or written to the database.
        SihfSearch search = new SihfSearch(SihfPage.PAGE_TABLE, SihfAlias.ALIAS_PFTOPSCORER, "" + selectedSeason, getLeagueId(), null);
        search.setSize("m");
        String pageContent = DownloadUtil.download(search);
        SihfTopScorerJSON playersJSON = SihfJsonParser.parseSihfTopScorerJSON(pageContent);
        List<Player> players = new ArrayList<Player>();
        // the service sends a single placeholder row when no player was found
        if (!"[[Aucun joueur trouvé!]]".equals(playersJSON.getData().toString())) {
            players.addAll(Player.toPlayers(playersJSON, selectedSeason + "", phase.getId(), getLeagueId() + ""));
        }

        adapter = new PlayersArrayAdapter(getActivity(), new ArrayList<Object>(players));
    }


    /**
     * Flipper children are picked per type: scorer list 0, top scorer 1, goalkeeper 2, `ZUSCHAUER`
     * 3, penalties 4, plus/minus 5. All types share the single list below.
     */
    @Override
    public void updateUI() {
        ViewFlipper vf = (ViewFlipper) rootView.findViewById(R.id.vf);
        switch (statisticType) {
        case ZUSCHAUER:
            vf.setDisplayedChild(3);
            break;
        case TOPSCORER:
            // Only the first view with this id inside the flipper is cleared.
            TextView textView = (TextView) vf.findViewById(R.id.player_row_goals);
            textView.setText("");
            vf.setDisplayedChild(1);
            break;
        case SCORERLISTE:
            vf.setDisplayedChild(0);
            break;
        case GOALKEEPER:
            vf.setDisplayedChild(2);
            break;
        case PLUS_MINUS:
            vf.setDisplayedChild(5);
            break;
        case STRAFEN_LISTE:
            vf.setDisplayedChild(4);
            break;

        default:
            break;
        }
        ListView list = (ListView) rootView.findViewById(R.id.list);
        list.setAdapter(adapter);

        // Posted on the calling thread's Looper, so `updateUI` must run on a thread that has one;
        // the indicator clears `REFRESHING_DELAY` after the adapter is attached.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(false);
            }
        }, SwipeLayoutUtils.REFRESHING_DELAY);
    }


    @Override
    public void refresh() {
        swipeLayout.setRefreshing(true);
        reDownloadWithoutDialog();
    }

    /**
     * Branches on the row id rather than the position; for an `ArrayAdapter` the id equals the
     * position. An id outside 0–5 leaves `statisticType` unchanged but still triggers a refresh of
     * the current type.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos,
            long id) {
        if (id == 0) { // scorerliste
            statisticType = Statistic.SCORERLISTE;
        }
        if (id == 1) { // topscorer liste
            statisticType = Statistic.TOPSCORER;
        }
        if (id == 2) { // goalkeeper liste
            statisticType = Statistic.GOALKEEPER;
        }
        if (id == 3) {
            statisticType = Statistic.STRAFEN_LISTE;
        }
        if (id == 4) {
            statisticType = Statistic.PLUS_MINUS;
        }
        if (id == 5) {
            statisticType = Statistic.ZUSCHAUER;
        }

        refresh();
    }


    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }

    /**
     * Returns null until `onCreateView` has inflated the layout.
     */
    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onRefresh() {
        refresh();
    }
}
