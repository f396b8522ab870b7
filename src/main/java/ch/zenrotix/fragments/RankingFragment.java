/*
 * Shows the regular-season standings for the selected league and season in a pull-to-refresh list,
 * and opens a team screen when a row is tapped. A refresh turns on the swipe indicator and hands
 * off to the base class's `reDownloadWithoutDialog`. `downloadData` fetches and parses the
 * standings into the static `teams` list and wraps them in a static adapter. `updateUI` attaches
 * that adapter to the list and clears the indicator after a delay. `updateUI` relies on
 * `downloadData` having run first, since that is the only place the adapter is assigned.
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

import ch.ixveno.utils.DateUtils;
import ch.ixveno.utils.DownloadUtil;
import ch.zenrotix.DownloadingYearMenuFragment;
import ch.zenrotix.R;
import ch.zenrotix.activities.CollectionDemoActivity;
import ch.zenrotix.activities.TeamInfoActivity;
import ch.zenrotix.arrayadapters.RankingRegularSeasonArrayAdapter;
import ch.zenrotix.data.SihfSearch;
import ch.zenrotix.data.Team;
import ch.zenrotix.data.json.LeagueId;
import ch.zenrotix.data.json.PhaseManager;
import ch.zenrotix.data.json.SihfAlias;
import ch.zenrotix.data.json.SihfJsonParser;
import ch.zenrotix.data.json.SihfPage;
import ch.zenrotix.data.json.standings.SihfStandingsJSON;
import ch.zenrotix.data.json.utils.SihfUtils;
import ch.zenrotix.shared.PlayoffsDuel;
import ch.zenrotix.utils.SwipeLayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class RankingFragment extends DownloadingYearMenuFragment implements SwipeRefreshLayout.OnRefreshListener {
    private View rootView;

    /**
     * Static, so the adapter built by the last download is shared by every instance of this
     * fragment; it stays null until `downloadData` first completes.
     */
    private static ArrayAdapter<Team> adapterRegularSeason = null;
    public static List<Team> teams;
    public static List<String> playoffStrings = new ArrayList<String>();
    public static List<PlayoffsDuel> duels = new ArrayList<PlayoffsDuel>();
    private SwipeRefreshLayout swipeLayout;
    private static final String rankingProviderAddressRegularSeason = "http://data.sihf.ch/Statistic/api/cms/table?alias=standing&size=L&searchQuery=1/2015/1,2,4,5&filterQuery=$LEAGUE$&orderBy=rank&orderByDescending=false&callback=externalStatisticsCallback&skip=0&language=fr";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return init(savedInstanceState, inflater, container);
    }


    /**
     * `swipeLayout` must be assigned before `refresh()` runs, because `refresh` calls
     * `setRefreshing` on it straight away.
     */
    private View init(Bundle savedInstanceState, LayoutInflater inflater,
            ViewGroup container) {
        rootView = inflater.inflate(R.layout.ranking, container, false);
        swipeLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container_ranking);
        swipeLayout.setOnRefreshListener(this);
        SwipeLayoutUtils.setColors(swipeLayout);

        refresh();

        ListView rankingList = (ListView) rootView.findViewById(R.id.ranking_list);
        // The tapped row's position is handed over through static fields rather than intent
        // extras, so it matches the index in `teams` only while the adapter is built from that
        // same list in the same order.
        rankingList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), CollectionDemoActivity.class);
                TeamInfoActivity.teamPosition = position;
                CollectionDemoActivity.teamPosition = position;
                startActivity(intent);
            }
        });

        initFragmentWithAdvertising();

        return rootView;
    }


    @Override
    protected int getActualSeasonForMenu() {
        return DateUtils.getActualSeason(5);
    }


    /**
     * Rebuilds the adapter from the freshly downloaded `teams`; any exception from the download or
     * parse propagates before the adapter is replaced, so a failed refresh leaves the previous
     * adapter in place.
     */
    @Override
    public void downloadData() throws Exception {
        updateRankingRegularSeason(getLeagueId());
        adapterRegularSeason = new RankingRegularSeasonArrayAdapter(getActivity(), teams);
    }


    /**
     * Looks up the regular-season phase for the chosen season, builds a standings search,
     * downloads the page and parses it into `Team` objects. The result is stored in the static
     * `teams` field as well as returned. The phase is looked up with the fragment's own league,
     * while the search itself uses the `leagueId` argument.
     */
    public List<Team> updateRankingRegularSeason(LeagueId leagueId) throws Exception {
        String phase = PhaseManager.getPhase(getLeagueId(), "" + selectedSeason, "Regular Season");
        SihfSearch search = new SihfSearch(SihfPage.PAGE_TABLE, SihfAlias.ALIAS_STANDING, "" + selectedSeason, leagueId, phase);
        String pageContent = DownloadUtil.download(search);
        SihfStandingsJSON standings = SihfJsonParser.parseSihfStandingsJSON(pageContent);
        teams = SihfUtils.toTeams(standings.getData());
        return teams;
    }


    @Override
    public void updateUI() {
        // The list is looked up again on every call, so this needs `rootView` from `init`; before
        // `onCreateView` it is null.
        ListView rankingList = (ListView) rootView.findViewById(R.id.ranking_list);
        rankingList.setAdapter(adapterRegularSeason);
        // `new Handler()` binds to the calling thread's Looper, so this must run on a thread that
        // has one, normally the main thread; the indicator stays visible for `REFRESHING_DELAY`
        // after the adapter is set.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(false);
            }
        }, SwipeLayoutUtils.REFRESHING_DELAY);
    }

    /**
     * Shared by the initial load in `init` and by swipe gestures through `onRefresh`.
     */
    @Override
    public void refresh() {
        swipeLayout.setRefreshing(true);
        reDownloadWithoutDialog();
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onRefresh() {
        refresh();
    }

}
