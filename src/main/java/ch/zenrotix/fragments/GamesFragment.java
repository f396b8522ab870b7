/*
 * Shows today's games of the current league as a list that can be refreshed by swiping.
 * downloadData fetches the games through getGamesList, adds a placeholder game when there are none
 * and builds the adapter. updateUI puts that adapter on the list and stops the spinner. A shared
 * timestamp of the last download makes onResume reload when the data is more than two minutes old.
 * Tapping a game opens its details with the whole list.
 */
package ch.zenrotix.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import ch.ixveno.utils.DownloadUtil;
import ch.zenrotix.DownloadingFragment;
import ch.zenrotix.R;
import ch.zenrotix.activities.GameDetailsActivity;
import ch.zenrotix.arrayadapters.GameArrayAdapter;
import ch.zenrotix.data.SihfGame;
import ch.zenrotix.data.SihfSearch;
import ch.zenrotix.data.json.LeagueId;
import ch.zenrotix.data.json.SihfAlias;
import ch.zenrotix.data.json.SihfJsonParser;
import ch.zenrotix.data.json.SihfPage;
import ch.zenrotix.data.json.todayGames.SihfTodayGamesJSON;
import ch.zenrotix.data.json.utils.SihfUtils;
import ch.zenrotix.utils.SwipeLayoutUtils;

import edu.emory.mathcs.backport.java.util.Arrays;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GamesFragment extends DownloadingFragment implements SwipeRefreshLayout.OnRefreshListener {

    private ListView gamesList;

    private List<SihfGame> games;

    private ArrayAdapter<SihfGame> adapter = null;

    private View rootView;

    private SwipeRefreshLayout swipeLayout;

    /**
     * Static, so one timestamp is shared by every instance of this fragment. It stays null until
     * the first download completes.
     */
    private static Date lastRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = inflater.inflate(R.layout.games_list, container, false);
        swipeLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container_games);
        swipeLayout.setOnRefreshListener(this);
        SwipeLayoutUtils.setColors(swipeLayout);
        refresh();
        final ListView gamesList = (ListView) rootView.findViewById(R.id.gamesList);
        // Kept in a field because updateUI sets the adapter on it later.
        this.gamesList = gamesList;
        gamesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                Intent intent = new Intent(getActivity(),
                        GameDetailsActivity.class);
                GameDetailsActivity.games = SihfUtils.toGames(games);
                GameDetailsActivity.gamePosition = position;
                startActivity(intent);
            }
        });
        initFragmentWithAdvertising();
        return rootView;
    }

    private List<SihfGame> getGamesList() {
        // Requests today's games with the league filter, ordered ascending by league.
        SihfSearch search = new SihfSearch(SihfPage.PAGE_TABLE, SihfAlias.ALIAS_GAMES_TODAY, null, getLeagueId(), null);
        search.setFilterBy("League");
        search.setOrderByDescending("false");
        search.setOrderBy("gameLeague");
        search.setSize("today");
        SihfTodayGamesJSON sihfTodayGamesJSON = SihfJsonParser.parseSihfTodayGamesJSON(DownloadUtil.download(search));
        if (sihfTodayGamesJSON != null) {
            games = SihfUtils.toSihfTodayGameList(sihfTodayGamesJSON);
            Iterator<SihfGame> iterator = games.iterator();
            while (iterator.hasNext()) {
                SihfGame game = iterator.next();
                // Games from other leagues are removed locally, so only games whose league id
                // matches the current league remain.
                if (game.getLeagueId() != getLeagueId().getId()) {
                    iterator.remove();
                }
            }
        } else {
            // A response that could not be parsed (null) leads to an empty list, not an error.
            games = new ArrayList<SihfGame>();
        }
        return games;
    }

    @Override
    public void downloadData() throws Exception {
        games = getGamesList();
        if (games.isEmpty()) {
            // An empty day gets one placeholder game with id "-1", so the list always holds at
            // least one entry for the adapter.
            final SihfGame emptyGame = new SihfGame();
            emptyGame.setGameId("-1");
            games.add(emptyGame);
        }
        adapter = new GameArrayAdapter(getActivity(), games);
        // Set only after a download has finished, so onResume measures the two minutes from the
        // last successful download.
        lastRefresh = new Date();
    }

    @Override
    public void updateUI() {
        // The adapter is attached only while the fragment is attached to its activity. The spinner
        // is stopped either way.
        if (isAdded()) {
            gamesList.setAdapter(adapter);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
            }
        }, SwipeLayoutUtils.REFRESHING_DELAY);
    }

    @Override
    public void refresh() {
        swipeLayout.setRefreshing(true);
        reDownloadWithoutDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (lastRefresh != null) {
            Date actual = new Date();
            // Reloads when more than two minutes have passed since the last download, for example
            // on return after three minutes; a fragment that has never downloaded is not reloaded
            // here.
            if (actual.getTime() - lastRefresh.getTime() > TimeUnit.MINUTES.toMillis(2)) {
                refresh();
            }
        }
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public List<LeagueId> getLeagueIds() {
        // Today's games can be shown for NLA, NLB and CHL.
        return Arrays.asList(new LeagueId[]{LeagueId.NLA, LeagueId.NLB, LeagueId.CHL});
    }
}
