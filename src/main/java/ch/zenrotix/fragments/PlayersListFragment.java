/*
 * Shows the players of one selected team, read from the local database, in a swipe-to-refresh
 * list, with a submenu of team icons for choosing the team. onCreateView wires the swipe layout,
 * picks a default team and starts a download, and onCreateOptionsMenu fills the team submenu for
 * the current league; picking a team sets selectedTeam and refreshes. downloadData queries the
 * season's players for that team, tries the other league when none are found, and builds an
 * adapter that updateUI then attaches to the list. selectedTeam, adapter and swipeLayout are the
 * state these steps share, so swipeLayout must exist before any refresh.
 */
package ch.zenrotix.fragments;

import android.content.Context;
import android.content.res.TypedArray;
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
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import ch.ixveno.utils.DateUtils;
import ch.zenrotix.DownloadingFragment;
import ch.zenrotix.Player;
import ch.zenrotix.R;
import ch.zenrotix.activities.MainActivity;
import ch.zenrotix.arrayadapters.PlayersArrayAdapter;
import ch.zenrotix.data.json.LeagueId;
import ch.zenrotix.data.json.PhaseManager;
import ch.zenrotix.db.FeedReaderDbHelper;
import ch.zenrotix.db.PlayerDbUtils;
import ch.zenrotix.utils.PictureUtils;
import ch.zenrotix.utils.SwipeLayoutUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class PlayersListFragment extends DownloadingFragment implements SwipeRefreshLayout.OnRefreshListener {

	private View rootView;
	private List<Player> playersList = null;

	private SwipeRefreshLayout swipeLayout;
	TypedArray spinner_images;
	String[] spinnerLine1;
	String[] spinnerLine2;

	private ArrayAdapter<Object> adapter;
	/**
	 * Team name taken from the league's team array; null or empty makes downloadData skip the
	 * query, even though an empty entry can be picked from the menu.
	 */
	private String selectedTeam;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.players_list, container, false);

		swipeLayout = (SwipeRefreshLayout) rootView
				.findViewById(R.id.swipe_container_players_list);

		swipeLayout.setOnRefreshListener(this);
		SwipeLayoutUtils.setColors(swipeLayout);

		// swipeLayout is set above first, because setDefaultSelectedTeam ends in refresh(), which
		// turns its spinner on.
		setDefaultSelectedTeam();
		reDownload();

		initFragmentWithAdvertising();

		return rootView;
	}

	/**
	 * Keeps the current team if the current league's array contains it, otherwise falls back to
	 * its first entry: a team chosen under one league is replaced by teams[0] once the array in
	 * use no longer lists it. An empty array leaves selectedTeam unchanged. It always ends in
	 * refresh, so every caller also starts a download.
	 */
	private void setDefaultSelectedTeam() {
		String[] teams = null;
		if (getLeagueId() == LeagueId.NLA) {
			teams = getResources().getStringArray(R.array.db_nla_teams_entries);
		} else {
			teams = getResources().getStringArray(R.array.db_nlb_teams_entries);
		}

		if (teams != null && teams.length > 0) {
			if (selectedTeam == null || !Arrays.asList(teams).contains(selectedTeam)) {
				selectedTeam = teams[0];
			}
		}

		refresh();
	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_select_team, menu);

		MenuItem menuItemFirst = null;
		MenuItem menuItemSecond = null;
		// Only the submenu for the current league is filled and shown; the other stays hidden and
		// empty.
		if (getLeagueId() == LeagueId.NLA) {
			menuItemFirst = createMenu(menu, R.id.menu_select_team_submenu_nla, R.array.db_nla_teams_entries);
			menuItemSecond = menu.findItem(R.id.menu_select_team_submenu_nlb);
			menuItemFirst.setVisible(true);
			menuItemSecond.setVisible(false);
		} else {
			menuItemFirst = menu.findItem(R.id.menu_select_team_submenu_nla);
			menuItemSecond =  createMenu(menu, R.id.menu_select_team_submenu_nlb, R.array.db_nlb_teams_entries);
			menuItemFirst.setVisible(false);
			menuItemSecond.setVisible(true);
		}
		
		// Run again once the menu exists so a team not in this league is replaced; this starts
		// another download after the one from onCreateView.
		setDefaultSelectedTeam();

		super.onCreateOptionsMenu(menu, inflater);
	}

	/**
	 * Adds one entry per team in the array resource to the item's submenu and returns the item so
	 * the caller can set its visibility.
	 */
	private MenuItem createMenu(final Menu menu, int menuResourceId, int teamsResourceId) {
		MenuItem menuItem = menu.findItem(menuResourceId);
		SubMenu submenu = menuItem.getSubMenu();
		String[] teams = getResources().getStringArray(teamsResourceId);
		for (String teamName : teams) {
			addMenu(teamName, submenu, menuItem);
		}
		return menuItem;
	}

	private void addMenu(final String teamName, SubMenu submenuItem, final MenuItem menuItem) {
		// Titles are padded with three spaces; selection and icon lookup use the unpadded
		// teamName, not the title.
		MenuItem menuTeam = submenuItem.add("   " + teamName);

		// An empty team name uses the generic icon instead of a club picture lookup.
		if ("".equals(teamName)) {
			menuTeam.setIcon(R.drawable.sihf_small);
		} else {
			menuTeam.setIcon(PictureUtils
					.getLowResClubPictureFromTeamName(teamName, getActivity()));
		}
				
		// The parent item's icon shows the club currently selected; it is left alone when no
		// non-empty team is selected.
		if (selectedTeam != null && !selectedTeam.equals("")) {
			if (selectedTeam.equals(teamName)) {	
				menuItem.setIcon(PictureUtils
						.getLowResClubPictureFromTeamName(teamName,
								getActivity()));
			}
		}
		
		menuTeam.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		menuTeam.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(MenuItem item) {
				// Same icon choice as above, applied to the parent item, before the list is
				// reloaded for the new team.
				selectedTeam = teamName;

				if ("".equals(teamName)) {
					menuItem.setIcon(R.drawable.sihf_small);
				} else {
					menuItem.setIcon(PictureUtils
							.getLowResClubPictureFromTeamName(teamName,
									getActivity()));
				}

				refresh();
				return true;
			}
		});
	}

	@Override
	public void downloadData() throws Exception {
		// With no team chosen nothing is read and adapter keeps whatever it held before.
		if (!StringUtils.isEmpty(selectedTeam)) {
			FeedReaderDbHelper dbHelper = MainActivity.getDbHelper(getActivity());
			int leagueId = getLeagueId().getId();
			int season = DateUtils.getActualSeason(Calendar.SEPTEMBER, 7, 23);

			String phase = PhaseManager.getPhase(getLeagueId(), "" + season, "Regular Season");

			playersList = PlayerDbUtils.readPlayerByTeamAndPointsDesc(dbHelper.getDb(), season, leagueId, phase, "50", selectedTeam);

			// No players found: try the other league
			if (playersList.isEmpty()) {
				// Id 1 switches to 2 and any other id to 1; the phase is looked up again because
				// it is fetched per league.
				if (leagueId == 1) {
					leagueId = 2;
				} else {
					leagueId = 1;
				}
				phase = PhaseManager.getPhase(LeagueId.parse(leagueId), "" + season, "Regular Season");
				playersList = PlayerDbUtils.readPlayerByTeamAndPointsDesc(dbHelper.getDb(), season, leagueId, phase, "50", selectedTeam);
			}
			// Re-sorted by Player's natural ordering after the query, then copied into a list of
			// Object to match the adapter's element type.
			Collections.sort(this.playersList);
			adapter = new PlayersArrayAdapter(getActivity(), new ArrayList<Object>(playersList));
		}
	}

	@Override
	public void refresh() {
		// Shows the spinner before the download starts; updateUI hides it again.
		swipeLayout.setRefreshing(true);
		reDownloadWithoutDialog();
	}

	@Override
	public void updateUI() {
		ListView list = (ListView) rootView.findViewById(R.id.list);
		list.setAdapter(adapter);

		// The spinner is hidden only after REFRESHING_DELAY rather than at once.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				swipeLayout.setRefreshing(false);
			}
		}, SwipeLayoutUtils.REFRESHING_DELAY);
	}

	@Override
	public View getView() {
		return rootView;
	}

	@Override
	public void onRefresh() {
		refresh();
	}

	/**
	 * Spinner adapter whose collapsed and drop-down rows both show the entries at the same
	 * position of spinnerLine1, spinnerLine2 and spinner_images, so all three must have an entry
	 * for every position the adapter shows.
	 */
	public class PlayersListSpinnerAdapter extends ArrayAdapter<String> {
		public PlayersListSpinnerAdapter(Context context, int resource,
				String[] objects) {
			super(context, resource, objects);
		}

		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			return getCustomView(position, convertView, parent);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return getCustomView(position, convertView, parent);
		}

		public View getCustomView(int position, View convertView,
				ViewGroup parent) {
			LayoutInflater inflater = getActivity().getLayoutInflater();
			// A new row is inflated on every call; convertView is not reused.
			View row = inflater.inflate(R.layout.spinner_row, parent, false);
			TextView label = (TextView) row.findViewById(R.id.company);
			label.setText(spinnerLine1[position]);

			TextView sub = (TextView) row.findViewById(R.id.sub);
			sub.setText(spinnerLine2[position]);
			ImageView icon = (ImageView) row.findViewById(R.id.image);

			// -1 is returned when the array has no resource at this position.
			icon.setImageResource(spinner_images.getResourceId(position, -1));
			return row;
		}
	}
}
