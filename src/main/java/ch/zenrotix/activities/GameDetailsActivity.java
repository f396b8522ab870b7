/*
 * Shows one game's goals, penalties and lineup in three tabs, each hosted by a nested activity
 * that extends DownloadingActivity. The game is picked from the static games list by gamePosition.
 * Its JSON comes from the local database, or is downloaded when nothing is stored. The static
 * downloadData parses that JSON and builds all three list adapters into static fields, and each
 * tab's updateUI attaches its own adapter to its list. Swipes on a tab, or clicks passed in from
 * the adapters, move gamePosition forward or back with wrap-around, start a fresh copy of this
 * activity and finish the current one. Pull-to-refresh on any tab goes to this outer activity,
 * which forwards it to the tab stored in activeActivity.
 */
package ch.zenrotix.activities;

import android.annotation.SuppressLint;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TabHost;

import ch.ixveno.utils.DownloadUtil;
import ch.zenrotix.DownloadingActivity;
import ch.zenrotix.R;
import ch.zenrotix.arrayadapters.GoalsWithHeaderArrayAdapter;
import ch.zenrotix.arrayadapters.LineupArrayAdapter;
import ch.zenrotix.arrayadapters.PenaltiesArrayAdapter;
import ch.zenrotix.data.LineupPlayer;
import ch.zenrotix.data.LineupPlayerPair;
import ch.zenrotix.data.Penalty;
import ch.zenrotix.data.json.SihfJsonParser;
import ch.zenrotix.data.json.gamedetails.Defenders;
import ch.zenrotix.data.json.gamedetails.Defenders_;
import ch.zenrotix.data.json.gamedetails.Forwarders;
import ch.zenrotix.data.json.gamedetails.Forwarders_;
import ch.zenrotix.data.json.gamedetails.Foul;
import ch.zenrotix.data.json.gamedetails.Goal;
import ch.zenrotix.data.json.gamedetails.LineUps;
import ch.zenrotix.data.json.gamedetails.Period;
import ch.zenrotix.data.json.gamedetails.Player;
import ch.zenrotix.data.json.gamedetails.SihvGameDetailsJSON;
import ch.zenrotix.db.GameDbUtils;
import ch.zenrotix.shared.Game;
import ch.zenrotix.utils.SwipeLayoutUtils;

import edu.emory.mathcs.backport.java.util.Arrays;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;

/**
 * Tab host for the game screen; nearly all state is static so the nested tab activities and the
 * adapters can reach the same data without a reference to this instance.
 */
@SuppressLint("ClickableViewAccessibility")
public class GameDetailsActivity extends TabActivity implements SwipeRefreshLayout.OnRefreshListener,
		View.OnClickListener {

	/**
	 * The two row colours; goalkeepers use a fixed one per team, while defence and attack lines
	 * switch between them line by line.
	 */
	private static final String COLOR_1 = "#8E8E8E";
	private static final String COLOR_2 = "#E0E0E0";
	/**
	 * Pixel and pixels-per-second limits used by onFling to tell a horizontal swipe from other
	 * motion.
	 */
	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	/**
	 * Must be filled before a tab loads, because every adapter build reads
	 * games.get(gamePosition); a null list makes the tabs send the user to MainActivity instead.
	 */
	public static List<Game> games;
	/**
	 * Shared by the touch listeners of all three tabs, so a swipe anywhere in a tab reaches
	 * MyGestureDetector of the current outer instance.
	 */
	static GestureDetector gestureDetector;
	/**
	 * Index into games of the game on screen; onClick and onFling change it before starting the
	 * next instance.
	 */
	public static int gamePosition;
	/**
	 * The tab that is currently shown; each tab sets it in onCreate and onResume, so outer refresh
	 * reaches the visible tab.
	 */
	public static DownloadingActivity activeActivity;
	private static ArrayAdapter<Goal> goalsAdapter;
	private static ArrayAdapter<Penalty> penaltiesAdapter;
	private static LineupArrayAdapter lineupAdapter;

	/**
	 * Parsed result of the last download, also handed to the placeholder adapters built by
	 * resetList.
	 */
	private static SihvGameDetailsJSON gameDetails;
	/**
	 * The latest outer instance, used as the Context for the database helper and for every
	 * adapter, and as the refresh listener of each tab.
	 */
	private static GameDetailsActivity context;
	/**
	 * Base query address; downloadData appends the game id, a callback name and a language code.
	 */
	private static String staticaddress = "http://data.sihf.ch/statistic/api/cms/gameoverview?alias=gameDetail&searchQuery=";
	public static List<Goal> goals;
	public static List<Penalty> penaltiesList;
	private static List<LineupPlayerPair> allPlayers;
	private static Resources resources;
	/**
	 * Points at this activity so the adapters can route clicks on their views back to onClick.
	 */
	public static View.OnClickListener clickListener;

	/**
	 * Builds the three tabs. Each tab's content is an Intent for a nested activity, and none of
	 * them loads data here.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		resources = this.getResources();
		context = this;
		// Must exist before the tab activities start, since their touch listeners call it
		// directly.
		gestureDetector = new GestureDetector(new MyGestureDetector());

		setContentView(R.layout.game_tab);

		Resources res = getResources(); // Resource object to get Drawables
		TabHost tabHost = getTabHost(); // The activity TabHost
		TabHost.TabSpec spec; // Reusable TabSpec for each tab
		Intent intent; // Reusable Intent for each tab

		// Create an Intent to launch an Activity for the tab (to be reused)
		intent = new Intent().setClass(this, GoalsActivity.class);
		// Set before the tabs are added, so adapters built from the tabs receive a non-null
		// listener.
		clickListener = this;

		// Initialize a TabSpec for each tab and add it to the TabHost
		spec = tabHost.newTabSpec("goals")
				.setIndicator(getString(R.string.game_goals), res.getDrawable(R.drawable.ic_tab_game_goals))
				.setContent(intent);
		tabHost.addTab(spec);

		// Do the same for the other tabs
		intent = new Intent().setClass(this, PenaltiesActivity.class);
		spec = tabHost.newTabSpec("penalties")
				.setIndicator(getString(R.string.game_penalties), res.getDrawable(R.drawable.ic_tab_game_penalties))
				.setContent(intent);
		tabHost.addTab(spec);

		// Do the same for the other tabs
		intent = new Intent().setClass(this, LineupActivity.class);
		spec = tabHost.newTabSpec("lineup")
				.setIndicator(getString(R.string.game_lineup), res.getDrawable(R.drawable.icon_lineup))
				.setContent(intent);
		tabHost.addTab(spec);

		getActionBar().setDisplayHomeAsUpEnabled(true);
	}

	/**
	 * Forwards pull-to-refresh to the visible tab. Reloads and then reattaches the banner;
	 * exceptions are only printed, so a failed refresh leaves the screen unchanged.
	 */
	private void refresh() {

		try {
			if (activeActivity != null) {
				activeActivity.refresh();
				activeActivity.loadBanner();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Up in the action bar acts like Back. Every item reports as handled.
	 */
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) {
		case android.R.id.home:
			super.onBackPressed();
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * Loads and converts the data of games.get(gamePosition). A stored JSON string is used when
	 * present; otherwise the page is fetched. All three adapters are rebuilt from that one parse,
	 * so one call serves every tab.
	 */
	public static void downloadData() throws Exception {
		SQLiteDatabase db = MainActivity.getDbHelper(context).getDb();
		String jsonString = GameDbUtils.readJsonStringByGameId(db, games.get(gamePosition).getGameId());

		// StringUtils.isEmpty is true for both null and "", so a missing row and an empty stored
		// string both lead to a download.
		if (StringUtils.isEmpty(jsonString)) {
			String address = new StringBuilder(staticaddress).append(games.get(gamePosition).getGameId())
					.append("&callback=externalStatisticsCallback&language=").append(getLanguage()).toString();

			jsonString = DownloadUtil.getPageContent(address);
		}

		// Parse failures escape to the caller, because this line sits outside the try below.
		gameDetails = SihfJsonParser.parseSihvGameDetailsJSON(jsonString);
		// Builders run in order; if one throws, the ones after it are skipped and keep their
		// previous adapters, and the error is only printed.
		try {
			getGoalsDetails(gameDetails);
			getPenalties(gameDetails);
			getLineup(gameDetails);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Restricts the language to one the service is asked for; for example a device locale of "en"
	 * yields "de", while "it" stays "it".
	 */
	private static String getLanguage() {
		String language = Locale.getDefault().getLanguage();
		List<String> languages = Arrays.asList(new String[] { "fr", "de", "it" });
		if (!languages.contains(language)) {
			language = "de";
		}
		return language;
	}

	/**
	 * Method which should generate the list for the activity GoalsActivity
	 */
	private static void getGoalsDetails(SihvGameDetailsJSON gameDetails) throws JSONException {
		List<Period> periods = gameDetails.getSummary().getPeriods();

		List<Goal> allGoals = new ArrayList<Goal>();

		// An empty Goal is placed first, so the adapter's position 0 is never a real goal and the
		// list has one row even when no goals were scored.
		allGoals.add(new Goal());

		for (Period period : periods) {
			allGoals.addAll(period.getGoals());
		}
		// The adapter gets a copy of the list, so later changes to allGoals do not reach it.
		goalsAdapter = new GoalsWithHeaderArrayAdapter(context, new ArrayList<>(allGoals), gameDetails,
				games.get(gamePosition), clickListener);
	}

	/**
	 * Method which should generate the list for the activity PenaltiesActivity
	 */
	private static void getPenalties(SihvGameDetailsJSON gameDetails) {
		penaltiesList = new ArrayList<Penalty>();
		// Same first-row placeholder as for goals: a Penalty with null fields and no timeout.
		penaltiesList.add(new Penalty(null, null, null, false));
		List<Period> periods = gameDetails.getSummary().getPeriods();
		for (Period period : periods) {
			List<Foul> fouls = period.getFouls();
			penaltiesList.addAll(toPenalties(fouls));
		}

		penaltiesAdapter = new PenaltiesArrayAdapter(context, new ArrayList<>(penaltiesList), gameDetails,
				games.get(gamePosition), clickListener);

	}

	/**
	 * Converts the given fouls into penalties
	 */
	private static List<Penalty> toPenalties(List<Foul> fouls) {
		List<Penalty> penalties = new ArrayList<Penalty>();
		for (Foul foul : fouls) {
			final String time = foul.getTime();
			final Integer playerLicenceNr = foul.getPlayerLicenceNr();
			// Every foul becomes a non-timeout penalty; time, licence number and name are copied
			// over as they are.
			final boolean timeout = false;
			final String name = foul.getName();
			penalties.add(new Penalty(time, playerLicenceNr, name, timeout));
		}
		return penalties;
	}

	/**
	 * Flattens both teams' lineups into rows that pair a home player with an away player. Order: a
	 * header marker, goalkeepers, defence, attack, each section led by its own marker row. Where
	 * one side has fewer players at an index, createLineupPlayer returns null for that side of the
	 * pair.
	 */
	private static void getLineup(SihvGameDetailsJSON gameDetails) {
		allPlayers = new ArrayList<>();
		LineUps lineUps = gameDetails.getLineUps();
		List<Integer> goalkeepersHome = lineUps.getHomeTeam().getGoalkeepers();
		List<Integer> goalkeepersAway = lineUps.getAwayTeam().getGoalkeepers();
		Defenders defendersHome = lineUps.getHomeTeam().getDefenders();
		Defenders_ defendersAway = lineUps.getAwayTeam().getDefenders();
		Forwarders forwardersHome = lineUps.getHomeTeam().getForwarders();
		Forwarders_ forwardersAway = lineUps.getAwayTeam().getForwarders();
		// Longest of the two defence columns per team; for example home left 3 and right 2 give 3
		// lines, so the loop below also covers the longer column.
		int maxDefHome = Math.max(defendersHome.getLeft().size(), defendersHome.getRight().size());
		int maxDefAway = Math.max(defendersAway.getLeft().size(), defendersAway.getRight().size());
		int maxFwdHome = Math.max(forwardersHome.getLeft().size(), forwardersHome.getRight().size());
		int maxFwdAway = Math.max(forwardersAway.getLeft().size(), forwardersAway.getRight().size());

		// Header
		allPlayers.add(new LineupPlayerPair(null, null, "header"));

		// GoalKeepers
		allPlayers.add(new LineupPlayerPair(null, null, "GOAL_KEEPERS_HEADER"));
		// One row per goalkeeper index up to the larger team; with 2 home and 1 away keepers the
		// second row has a null away player.
		for (int x = 0; x < Math.max(goalkeepersHome.size(), goalkeepersAway.size()); x++) {
			LineupPlayer playerHome = createLineupPlayer(LineupPlayer.Position.GOALKEEPER, goalkeepersHome, x,
					gameDetails.getPlayers(), COLOR_1);
			LineupPlayer playerAway = createLineupPlayer(LineupPlayer.Position.GOALKEEPER, goalkeepersAway, x,
					gameDetails.getPlayers(), COLOR_2);

			LineupPlayerPair pair = new LineupPlayerPair(playerHome, playerAway, null);
			allPlayers.add(pair);
		}

		// Defense
		allPlayers.add(new LineupPlayerPair(null, null, "DEFENSEMEN_HEADER"));
		// Colour restarts at COLOR_1 for each section so the first line of defence and of attack
		// look the same.
		String color = COLOR_1;
		// Each line index adds two rows, left then right, which share one colour; with 3 lines
		// this adds 6 rows coloured 1,1,2,2,1,1.
		for (int x = 0; x < Math.max(maxDefAway, maxDefHome); x++) {
			LineupPlayer playerHomeLeft = createLineupPlayer(LineupPlayer.Position.DEFENSE, defendersHome.getLeft(), x,
					gameDetails.getPlayers(), color);
			LineupPlayer playerHomeRight = createLineupPlayer(LineupPlayer.Position.DEFENSE, defendersHome.getRight(), x,
					gameDetails.getPlayers(), color);
			LineupPlayer playerAwayLeft = createLineupPlayer(LineupPlayer.Position.DEFENSE, defendersAway.getLeft(), x,
					gameDetails.getPlayers(), color);
			LineupPlayer playerAwayRight = createLineupPlayer(LineupPlayer.Position.DEFENSE, defendersAway.getRight(), x,
					gameDetails.getPlayers(), color);

			LineupPlayerPair pairLeft = new LineupPlayerPair(playerHomeLeft, playerAwayLeft, null);
			LineupPlayerPair pairRight = new LineupPlayerPair(playerHomeRight, playerAwayRight, null);
			allPlayers.add(pairLeft);
			allPlayers.add(pairRight);
			// Switch colour only after the whole line has been added, so the rows of one line stay
			// together visually.
			color = changeColor(color);
		}

		// Offense
		allPlayers.add(new LineupPlayerPair(null, null, "ATTACKERS_HEADER"));
		color = COLOR_1;
		// Same pattern as defence, with three rows per line: left, center and right.
		for (int x = 0; x < Math.max(maxFwdHome, maxFwdAway); x++) {
			LineupPlayer playerHomeLeft = createLineupPlayer(LineupPlayer.Position.ATTACK, forwardersHome.getLeft(), x,
					gameDetails.getPlayers(), color);
			LineupPlayer playerHomeCenter = createLineupPlayer(LineupPlayer.Position.ATTACK, forwardersHome.getCenter(), x,
					gameDetails.getPlayers(), color);
			LineupPlayer playerHomeRight = createLineupPlayer(LineupPlayer.Position.ATTACK, forwardersHome.getRight(), x,
					gameDetails.getPlayers(), color);
			LineupPlayer playerAwayLeft = createLineupPlayer(LineupPlayer.Position.ATTACK, forwardersAway.getLeft(), x,
					gameDetails.getPlayers(), color);
			LineupPlayer playerAwayCenter = createLineupPlayer(LineupPlayer.Position.ATTACK, forwardersAway.getCenter(), x,
					gameDetails.getPlayers(), color);
			LineupPlayer playerAwayRight = createLineupPlayer(LineupPlayer.Position.ATTACK, forwardersAway.getRight(), x,
					gameDetails.getPlayers(), color);

			LineupPlayerPair pairLeft = new LineupPlayerPair(playerHomeLeft, playerAwayLeft, null);
			LineupPlayerPair pairCenter = new LineupPlayerPair(playerHomeCenter, playerAwayCenter, null);
			LineupPlayerPair pairRight = new LineupPlayerPair(playerHomeRight, playerAwayRight, null);
			allPlayers.add(pairLeft);
			allPlayers.add(pairCenter);
			allPlayers.add(pairRight);
			color = changeColor(color);
		}

		// Copies the rows into a new list for the adapter and keeps allPlayers for
		// LineupActivity.onResume to rebuild from.
		lineupAdapter = new LineupArrayAdapter(context, new ArrayList<>(allPlayers), games.get(gamePosition),
				clickListener);

	}

	/**
	 * Anything that is not COLOR_1 maps back to COLOR_1, so the value only ever moves between the
	 * two constants.
	 */
	private static String changeColor(String color) {

		return color.equals(COLOR_1) ? COLOR_2 : COLOR_1;
	}

	/**
	 * Looks up the licence number at list[index] in the players list and returns the first player
	 * whose id equals it. Returns null when position is null, when index is past the end of the
	 * list, or when no player matches.
	 */
	private static LineupPlayer createLineupPlayer(LineupPlayer.Position position, List<Integer> list, Integer index,
			List<Player> players, String color) {
		LineupPlayer player = null;
		if (position != null) {
			// This bound check is what lets the lineup loops run to the longer team's length.
			if (index < list.size()) {
				Integer licenceNr = list.get(index);

				// Linear scan per call; equals compares the boxed ids by value, not by reference.
				for (Player p : players) {
					if (p.getId().equals(licenceNr)) {
						player = new LineupPlayer(p.getFullName(), position, color);
						break;
					}
				}
			}
		}

		return player;
	}

	/**
	 * Method which should take a list of LineupPlayerPair objects and should
	 * return the String representation for all of the objects
	 */
	static List<String> toStringArray(List<LineupPlayerPair> allPlayers) {
		// Keeps the input order and uses each pair's own toString.
		List<String> strings = new ArrayList<String>();
		for (LineupPlayerPair p : allPlayers) {
			strings.add(p.toString());
		}
		return strings;
	}

	/**
	 * Listener for every tab's SwipeRefreshLayout, since each tab registers the outer context.
	 */
	@Override
	public void onRefresh() {
		refresh();
	}

	/**
	 * Both checks can start a new instance, and this one finishes after any click it receives.
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		intent = new Intent(this, GameDetailsActivity.class);
		if (v.getId() == R.id.arrow_right || v.getId() == R.id.club_away) {
			// Modulo wraps from the last game to the first: with 5 games, position 4 becomes 0.
			gamePosition = (gamePosition + 1) % games.size();
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		}
		if (v.getId() == R.id.arrow_left || v.getId() == R.id.club_home) {
			// Stepping back from 0 goes to the last game; otherwise the position just drops by
			// one, because it is already below games.size().
			if (gamePosition == 0) {
				gamePosition = games.size() - 1;
			} else {
				gamePosition = (gamePosition - 1) % games.size();
			}
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		}
		finish();

	}

	/**
	 * Turns horizontal flings on a tab into moving to the next or previous game.
	 */
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {

		/**
		 * Claims the down event so the touch listeners keep receiving the rest of the gesture,
		 * which a fling needs.
		 */
		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			boolean rval = false;
			try {
				Intent intent;
				intent = new Intent(GameDetailsActivity.this, GameDetailsActivity.class);
				if (e1 != null && e2 != null) {
					// A vertical drift over SWIPE_MAX_OFF_PATH is ignored, so scrolling a list
					// does not count as a swipe.
					if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
						rval = false;// too far off the horizontal path
					} else {
						// right to left swipe
						if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
								&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
							// Finger moved leftwards, for example from x 400 to 200: 200 is over
							// SWIPE_MIN_DISTANCE, and with enough speed this shows the next game.
							gamePosition = (gamePosition + 1) % games.size();
							startActivity(intent);
							overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
							finish();
						} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
								&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {// left to right swipe
							// Rightward swipe uses the same wrap rule as onClick.
							if (gamePosition == 0) {
								gamePosition = games.size() - 1;
							} else {
								gamePosition = (gamePosition - 1) % games.size();
							}
							startActivity(intent);
							overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
							finish();
						} else {
							// The return is true only when a horizontal gesture was neither
							// ignored nor acted on; after moving to another game it stays false.
							rval = true;// consume the event
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return rval;
		}
	}

	/**
	 * Goals tab, and the only tab that starts a load from onCreate; that shared load also builds
	 * the adapters the other two tabs show.
	 */
	public static class GoalsActivity extends DownloadingActivity {

		SwipeRefreshLayout swipeLayout;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			// The content view is set before the base onCreate runs, so the layout is in place for
			// anything the base class does with it.
			setContentView(R.layout.game_goals_details);
			super.onCreate(savedInstanceState);

			swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container_games_goals_details);
			// Pull-to-refresh goes to the outer activity, which then calls refresh on
			// activeActivity.
			swipeLayout.setOnRefreshListener(context);
			SwipeLayoutUtils.setColors(swipeLayout);
			// refresh uses swipeLayout, so it has to come after the lookup above.
			refresh();
			View mainView = findViewById(R.id.linearLayoutContent);
			// Both the container and the list forward touches to the shared gesture detector; the
			// list needs its own listener because it receives the touches over its area.
			mainView.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return GameDetailsActivity.gestureDetector.onTouchEvent(event);
				}
			});

			View goalsView = findViewById(R.id.goalsList);
			goalsView.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return GameDetailsActivity.gestureDetector.onTouchEvent(event);
				}
			});

			// Set here as well as in onResume so an outer refresh can find this tab at once.
			activeActivity = this;
		}

		/**
		 * Reattaches the current goalsAdapter on each return, for example after the load finishes
		 * or when switching back to this tab.
		 */
		@Override
		protected void onResume() {
			super.onResume();
			activeActivity = this;
			updateUI();
		}

		@Override
		public void downloadData() throws Exception {
			GameDetailsActivity.downloadData();
		}

		/**
		 * The spinner is stopped after a fixed delay, not when loading ends.
		 */
		@Override
		public void updateUI() {
			ListView goalsList = (ListView) findViewById(R.id.goalsList);
			goalsList.setAdapter(goalsAdapter);
			// The Handler is created on the calling thread, so the stop runs on that thread after
			// SwipeLayoutUtils.REFRESHING_DELAY.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					swipeLayout.setRefreshing(false);
				}
			}, SwipeLayoutUtils.REFRESHING_DELAY);
		}

		/**
		 * Order matters: the list is cleared first, then the spinner shows, then the base class
		 * reloads without a dialog; downloadData below is this tab's loading hook.
		 */
		@Override
		public void refresh() {
			resetList();
			swipeLayout.setRefreshing(true);
			super.reDownloadWithoutDialog();
		}

		/**
		 * Replaces the list with the placeholder row only; the previous gameDetails is still
		 * passed and is null before the first load.
		 */
		private void resetList() {
			// When games is null the user is sent to MainActivity and nothing else is touched,
			// avoiding games.get below.
			if (!GameDetailsActivity.goBackToMainIfContextLost(this)) {
				goals = new ArrayList<Goal>();
				goals.add(new Goal());

				goalsAdapter = new GoalsWithHeaderArrayAdapter(context, new ArrayList<>(goals), gameDetails,
						games.get(gamePosition), clickListener);
				ListView goalsList = (ListView) findViewById(R.id.goalsList);
				if (goalsList != null) {
					goalsList.setAdapter(goalsAdapter);
				}
			}

		}
	}

	/**
	 * Lineup tab. It does not load on creation and shows the adapter the last shared load built,
	 * which can be none yet.
	 */
	public static class LineupActivity extends DownloadingActivity {

		SwipeRefreshLayout swipeLayout;

		@Override
		@SuppressLint("ClickableViewAccessibility")
		public void onCreate(Bundle savedInstanceState) {
			setContentView(R.layout.game_lineup);
			super.onCreate(savedInstanceState);

			swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container_games_lineup);
			// Same routing as the goals tab: the outer activity handles pull-to-refresh.
			swipeLayout.setOnRefreshListener(context);
			SwipeLayoutUtils.setColors(swipeLayout);

			View mainView = findViewById(R.id.linearLayoutContent);
			if (mainView != null) {
				mainView.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						return GameDetailsActivity.gestureDetector.onTouchEvent(event);
					}
				});
			}

			ListView lineupView = (ListView) findViewById(R.id.lineup_players_List);
			if (lineupView != null) {
				lineupView.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						return GameDetailsActivity.gestureDetector.onTouchEvent(event);
					}
				});
			}

			// updateUI calls setAdapter on the lineup list without a null check, unlike the touch
			// setup above.
			updateUI();
			activeActivity = this;
		}

		@Override
		public void downloadData() throws Exception {
			GameDetailsActivity.downloadData();
		}

		@Override
		public void updateUI() {
			ListView lineupView = (ListView) findViewById(R.id.lineup_players_List);
			// lineupAdapter stays null until a load or resetList has built it, and then the list
			// shows nothing.
			lineupView.setAdapter(lineupAdapter);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					swipeLayout.setRefreshing(false);
				}
			}, SwipeLayoutUtils.REFRESHING_DELAY);

		}

		@Override
		public void refresh() {
			resetList();
			swipeLayout.setRefreshing(true);
			super.reDownloadWithoutDialog();
		}

		/**
		 * Shows one marker row while the data reloads; getLineup later replaces the whole row
		 * list.
		 */
		private void resetList() {
			if (!GameDetailsActivity.goBackToMainIfContextLost(this)) {
				allPlayers = new ArrayList<>();
				allPlayers.add(new LineupPlayerPair(null, null, "HEADER"));

				lineupAdapter = new LineupArrayAdapter(context, new ArrayList<>(allPlayers), games.get(gamePosition),
						clickListener);
				ListView lineupView = (ListView) findViewById(R.id.lineup_players_List);
				lineupView.setAdapter(lineupAdapter);
			}

		}

		/**
		 * Rebuilds the adapter from the kept allPlayers on each return to this tab; when that list
		 * is null or empty the current adapter is left as it is.
		 */
		@Override
		protected void onResume() {
			super.onResume();
			activeActivity = this;

			if (allPlayers != null && allPlayers.size() > 0) {
				lineupAdapter = new LineupArrayAdapter(context, new ArrayList<>(allPlayers), games.get(gamePosition),
						clickListener);
				updateUI();
			}

		}

	}

	/**
	 * Penalties tab; works like the lineup tab but keeps penaltiesList and gameDetails for
	 * rebuilding.
	 */
	@SuppressLint("ClickableViewAccessibility")
	public static class PenaltiesActivity extends DownloadingActivity {

		SwipeRefreshLayout swipeLayout;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			setContentView(R.layout.game_penalties);
			super.onCreate(savedInstanceState);

			swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container_games_penalties);
			swipeLayout.setOnRefreshListener(context);
			SwipeLayoutUtils.setColors(swipeLayout);

			View mainView = findViewById(R.id.linearLayoutContent);
			mainView.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return GameDetailsActivity.gestureDetector.onTouchEvent(event);
				}
			});

			View penaltiesView = findViewById(R.id.penaltiesList);
			penaltiesView.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return GameDetailsActivity.gestureDetector.onTouchEvent(event);
				}
			});

			// Shows whatever penaltiesAdapter the last load built.
			updateUI();
			activeActivity = this;
		}

		@Override
		public void downloadData() throws Exception {
			GameDetailsActivity.downloadData();
		}

		@Override
		public void updateUI() {
			ListView penaltiesList = (ListView) findViewById(R.id.penaltiesList);
			penaltiesList.setAdapter(penaltiesAdapter);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					swipeLayout.setRefreshing(false);
				}
			}, SwipeLayoutUtils.REFRESHING_DELAY);

		}

		@Override
		public void refresh() {
			resetList();
			swipeLayout.setRefreshing(true);
			super.reDownloadWithoutDialog();
		}

		/**
		 * Swaps in a list holding only the empty first row, and clears the static penaltiesList
		 * that onResume rebuilds from.
		 */
		private void resetList() {
			if (!GameDetailsActivity.goBackToMainIfContextLost(this)) {
				penaltiesList = new ArrayList<Penalty>();

				penaltiesList.add(new Penalty(null, null, null, false));
				penaltiesAdapter = new PenaltiesArrayAdapter(context, new ArrayList<>(penaltiesList), gameDetails,
						games.get(gamePosition), clickListener);
				ListView penaltiesListVIew = (ListView) findViewById(R.id.penaltiesList);
				penaltiesListVIew.setAdapter(penaltiesAdapter);
			}

		}

		/**
		 * Because resetList and getPenalties always keep at least the placeholder, the size check
		 * passes whenever the list has been set.
		 */
		@Override
		protected void onResume() {
			super.onResume();
			activeActivity = this;

			if (penaltiesList != null && penaltiesList.size() > 0) {
				penaltiesAdapter = new PenaltiesArrayAdapter(context, new ArrayList<>(penaltiesList), gameDetails,
						games.get(gamePosition), clickListener);
				updateUI();
			}

		}

	}

	/**
	 * Returns true when games is null. MainActivity is then started from the given context, with
	 * the Intent built on the stored outer activity, or on the given context when that is null.
	 */
	public static boolean goBackToMainIfContextLost(Context context) {
		// Both branches use the given context to start the activity; the first builds the Intent
		// on the stored outer instance. When games is set, nothing is started.
		if (games == null && GameDetailsActivity.context != null) {
			context.startActivity(new Intent(GameDetailsActivity.context, MainActivity.class));
		} else if (games == null && context != null) {
			context.startActivity(new Intent(context, MainActivity.class));
		}
		return games == null;
	}

}
