/*
 * Hosts a navigation drawer whose rows are built from three parallel resource arrays (titles,
 * header flags, icons) and swaps the content frame to a fragment chosen by the tapped row's
 * position. The fragment last chosen is kept in `fragment`. The options menu lets it add its own
 * items and builds a league submenu from its league ids. Clicking a league updates that fragment
 * and refreshes it. The static getDbHelper lazily creates and opens one database helper for other
 * screens to share. A broadcast receiver, live from onCreate to onDestroy, records the
 * registration status in shared preferences and posts a notification. onResume opens accounts
 * setup while that status is disconnected.
 */
package ch.zenrotix.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.database.SQLException;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import ch.zenrotix.AccountsActivity;
import ch.zenrotix.R;
import ch.zenrotix.Util;
import ch.zenrotix.arrayadapters.NavDrawerListAdapter;
import ch.zenrotix.data.NavDrawerItem;
import ch.zenrotix.data.json.LeagueId;
import ch.zenrotix.db.FeedReaderDbHelper;
import ch.zenrotix.fragments.CalendarFragment;
import ch.zenrotix.fragments.FragmentWithAdvertising;
import ch.zenrotix.fragments.GamesFragment;
import ch.zenrotix.fragments.PlayersListFragment;
import ch.zenrotix.fragments.PlayoffsFragment;
import ch.zenrotix.fragments.PlayoutsFragment;
import ch.zenrotix.fragments.RSSReaderFragment;
import ch.zenrotix.fragments.RankingFragment;
import ch.zenrotix.fragments.StatsFragment;

import java.io.IOException;
import java.util.ArrayList;

public class MainActivity extends FragmentActivity {
	
	private Context mContext = this;
	/**
	 * Static, so every caller of getDbHelper in the process gets the same helper; it is created on
	 * the first call and never cleared here.
	 */
	private static FeedReaderDbHelper dbHelper;
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;
 
	// nav drawer title
	private CharSequence mDrawerTitle;
 
	// used to store app title
	private CharSequence mTitle;
 
	// slide menu items
	private String[] navMenuTitles;
	/**
	 * Read by index in step with navMenuTitles and recycled at the end of the setup in onCreate,
	 * so neither array can be read after that.
	 */
	private TypedArray navMenuIsHeader;
	private TypedArray navMenuIcons;
 
	/**
	 * One item per title in resource order, so an item's index is the same position that
	 * selectItem receives.
	 */
	private ArrayList<NavDrawerItem> navDrawerItems;
	private NavDrawerListAdapter adapter;
	/**
	 * Fragment whose league menu is shown; onPrepareOptionsMenu may replace it with a new
	 * GamesFragment that is never put into the content frame.
	 */
	private FragmentWithAdvertising fragment;
	/**
	 * Set the first time onResume opens accounts setup, so that screen opens at most once per
	 * instance of this activity.
	 */
	private boolean accountsShown;
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
 
		mTitle = mDrawerTitle = getTitle();
 
		// load slide menu items
		navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
 
		navMenuIsHeader = getResources().obtainTypedArray(R.array.nav_drawer_is_header);
		
		// nav drawer icons from resources
		navMenuIcons = getResources()
				.obtainTypedArray(R.array.nav_drawer_icons);
 
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);
 
		navDrawerItems = new ArrayList<NavDrawerItem>();
 
		// adding nav drawer items to array
		for (int x=0; x<navMenuTitles.length; x++) {
			// A row with no icon gets -1 as its resource id, and a missing header flag counts as
			// false.
			navDrawerItems.add(new NavDrawerItem(navMenuTitles[x], navMenuIcons.getResourceId(x, -1), navMenuIsHeader.getBoolean(x, false)));
		}
		// Recycle the typed arrays
		navMenuIcons.recycle();
		navMenuIsHeader.recycle();
 
		// A tapped row goes to selectItem with its list position.
		mDrawerList.setOnItemClickListener(new SlideMenuClickListener());
 
		// setting the nav drawer list adapter
		adapter = new NavDrawerListAdapter(getApplicationContext(),
				navDrawerItems);
		mDrawerList.setAdapter(adapter);
 
		// enabling action bar app icon and behaving it as toggle button
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);
 
		// Opening and closing the drawer swaps the action bar title between mDrawerTitle and
		// mTitle and rebuilds the options menu.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.drawable.ic_drawer, //nav menu toggle icon
				R.string.app_name, // nav drawer open - description for accessibility
				R.string.app_name // nav drawer close - description for accessibility
				) {
			public void onDrawerClosed(View view) {
				getActionBar().setTitle(mTitle);
				// calling onPrepareOptionsMenu()
				invalidateOptionsMenu();
			}
 
			public void onDrawerOpened(View drawerView) {
				getActionBar().setTitle(mDrawerTitle);
				// calling onPrepareOptionsMenu()
				invalidateOptionsMenu();
			}
		};
		// The drawer calls the toggle's open and close callbacks only once it is registered here.
		mDrawerLayout.setDrawerListener(mDrawerToggle);
 
		// Only on a fresh start; after recreation the fragment manager restores the content, and
		// the restored fragment is the one the menus act on.
		if (savedInstanceState == null) {
			// on first time display view for first nav item
			selectItem(0);
		} else {
			// An empty frame gives null here, and onPrepareOptionsMenu later puts a GamesFragment
			// in its place.
			fragment = (FragmentWithAdvertising) getSupportFragmentManager().findFragmentById(R.id.content_frame);
		}
		// Registered once per instance and unregistered in onDestroy, so status broadcasts are
		// handled while this activity exists, even in the background.
		registerReceiver(mUpdateUIReceiver,
				new IntentFilter(Util.UPDATE_UI_INTENT));
	}
	
	/**
	 * The first call builds the helper with the given context, creates the database and opens it.
	 * Later calls return the same instance and ignore their context. An IOException during
	 * creation becomes an Error, and an SQLException on open reaches the caller.
	 */
	public static FeedReaderDbHelper getDbHelper(Context context) {
		if(dbHelper!=null) {
			return dbHelper;
		} else {
			dbHelper = new FeedReaderDbHelper(context);			
			try {
				dbHelper.createDataBase();
			} catch (IOException e) {
				throw new Error("Unable to create database");
			}
			try {
				dbHelper.openDataBase();
			} catch(SQLException sqle){
				throw sqle;
			}
			return dbHelper;
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		MenuInflater inflater = getMenuInflater();
		// The fragment's items are added before the main menu resource is inflated, so they come
		// first.
		if(fragment!=null) {
			fragment.onCreateOptionsMenu(menu, inflater);
		}
		inflater.inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		mDrawerLayout.isDrawerOpen(mDrawerList);
		// A fragment no longer attached to an activity is replaced so that the league lookups
		// below have a live object to work on.
		if(fragment==null || fragment.getActivity()==null) {
			fragment = new GamesFragment();	
		}
		// If the fragment's current league is not among the leagues it supports, it is reset to
		// NLA before the submenu title is read.
		if(!fragment.getLeagueIds().contains(fragment.getLeagueId())) {
			fragment.setLeagueId(LeagueId.NLA);
		}
		final MenuItem submenuLeagues = menu.findItem(R.id.menu_league_submenu);
		final SubMenu submenu = submenuLeagues.getSubMenu();
		// The submenu is filled only while it has no visible items, so repeated invalidations do
		// not add the leagues again.
		if(!submenu.hasVisibleItems()) {
			submenuLeagues.setTitle(fragment.getLeagueId().getName());
			for(final LeagueId leagueId : fragment.getLeagueIds()) {
				MenuItem menuLeague = submenu.add(leagueId.getName());
				menuLeague.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				// The loop variable is final, so each listener keeps its own league. It applies
				// that league to whatever `fragment` holds when clicked.
				menuLeague.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
	
					@Override
					public boolean onMenuItemClick(MenuItem item) {
						submenuLeagues.setTitle(leagueId.getName());	
						fragment.setLeagueId(leagueId);
						fragment.refresh();
						invalidateOptionsMenu();
						return true;
					}
				});
			}
			return super.onPrepareOptionsMenu(menu);
		} else {
			return super.onPrepareOptionsMenu(menu);
		} 
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
       // Handle action bar actions click
       if (mDrawerToggle.onOptionsItemSelected(item)) {
          return true;
       }
       return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Slide menu item click listener
	 * */
	private class SlideMenuClickListener implements
			ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// display view for selected nav drawer item
			selectItem(position);
		}
	}
	
	/**
	 * Each comparison moves x up by one, so branch order must match the order of nav_drawer_items.
	 * For example, position 7 passes 0 to 6 and gets the SCORERLISTE statistics, position 13 is a
	 * label, and 15 opens accounts. A position past the last branch matches none, and the current
	 * fragment is committed again.
	 */
	private void selectItem(int position) {
		int x=0;
		if (position == x++) {
			fragment = new GamesFragment();
		} else if (position == x++) {
			fragment = new CalendarFragment();
		} else if (position == x++) {
			fragment = new RankingFragment();
		} else if (position == x++) {
			fragment = new PlayoffsFragment();
		} else if (position == x++) {
			fragment = new PlayoutsFragment();
		} else if (position == x++) {
			fragment = new RSSReaderFragment();
		} else if (position == x++) {
			//label
			return;
		} else if (position == x++) {
			StatsFragment statsFragment = new StatsFragment();
			// The statistic type is set before the fragment is committed, so it is in place when
			// the fragment is shown.
			statsFragment.statisticType= StatsFragment.Statistic.SCORERLISTE;
			fragment = statsFragment;
		} else if (position == x++) {
			StatsFragment statsFragment = new StatsFragment();
			statsFragment.statisticType= StatsFragment.Statistic.TOPSCORER;
			fragment = statsFragment;
		} else if (position == x++) {
			StatsFragment statsFragment = new StatsFragment();
			statsFragment.statisticType= StatsFragment.Statistic.GOALKEEPER;
			fragment = statsFragment;
		} else if (position == x++) {
			StatsFragment statsFragment = new StatsFragment();
			statsFragment.statisticType= StatsFragment.Statistic.STRAFEN_LISTE;
			fragment = statsFragment;
		} else if (position == x++) {
			StatsFragment statsFragment = new StatsFragment();
			statsFragment.statisticType= StatsFragment.Statistic.PLUS_MINUS;
			fragment = statsFragment;
		} else if (position == x++) {
			fragment = new PlayersListFragment();
		} else if (position == x++) {
			//label
			return;
		} else if (position == x++) {
			// Opening another screen leaves the content fragment, checked row and title as they
			// were.
			Intent intent = new Intent(this, PreferencesActivity.class);
			startActivity(intent);
			mDrawerLayout.closeDrawer(mDrawerList);
			return;
		} else if (position == x++) {
			Intent intentAccount = new Intent(this, AccountsActivity.class);
			startActivity(intentAccount);
			mDrawerLayout.closeDrawer(mDrawerList);
			return;
		}
		
		// `fragment` has just been assigned by one of the branches above, and that object is what
		// gets committed.
		updateFragment();
 
		// update selected item and title, then close the drawer
		mDrawerList.setItemChecked(position, true);
		// The title comes from navMenuTitles at the same position, which also keeps mTitle for
		// when the drawer closes.
		setTitle(navMenuTitles[position]);
		mDrawerLayout.closeDrawer(mDrawerList);
	}
 
	private void updateFragment() {
		// update the main content by replacing fragments
		FragmentManager fragmentManager = getSupportFragmentManager();
		// commit only schedules the replacement, so the new fragment is attached after this method
		// returns.
		fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commit();
	}
 
	@Override
	public void setTitle(CharSequence title) {
		// Stored so that closing the drawer puts the selected section's title back.
		mTitle = title;
		getActionBar().setTitle(mTitle);
	}
 
	/**
	 * When using the ActionBarDrawerToggle, you must call it during
	 * onPostCreate() and onConfigurationChanged()...
	 */
 
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state
		mDrawerToggle.syncState();
	}
 
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Pass any configuration change to the drawer toggle
		mDrawerToggle.onConfigurationChanged(newConfig);
	}
	
	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	};
	
	/**
	 * Status 1 stores CONNECTED with the success message. Status 2 and every other value,
	 * including a missing extra (read as 3), store DISCONNECTED. Status 2 shows the unregistration
	 * message; the other values show the error message.
	 */
	private final BroadcastReceiver mUpdateUIReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
		String accountName =
			intent.getStringExtra("AccountName");
		int status = intent.getIntExtra("Status",
			3);
		String connectionStatus = Util.DISCONNECTED;
		String message = "";
		if (status == 1) {
			message =
				getResources().getString(R.string.registration_succeeded);
			connectionStatus = Util.CONNECTED;
		}else
		if (status == 2) {
			message =
				getResources().getString(R.string.unregistration_succeeded);
		}else 
		{
			message =
				getResources().getString(R.string.registration_error);
		}
		
		// Uses the activity as context, not the receiver's context; commit writes the status
		// synchronously before the notification is posted.
		SharedPreferences prefs = Util.getSharedPreferences(mContext);
		prefs.edit().putString(Util.CONNECTION_STATUS, 
			connectionStatus).commit();
		
		// Each message string is a format whose placeholder is filled with the account name from
		// the broadcast.
		Util.generateNotification(mContext, String.format(message,
			accountName), intent);
		}
	};
	
	@Override
	public void onDestroy() {
		unregisterReceiver(mUpdateUIReceiver);
		super.onDestroy();
	}
	
	@Override
	public void onResume() {
		super.onResume();	
		// Rebuilds the options menu so the league submenu matches the current fragment after
		// returning to this screen.
		invalidateOptionsMenu();
		String connectionStatus = 
		Util.getSharedPreferences(mContext).getString(
		Util.CONNECTION_STATUS,
		Util.DISCONNECTED);
		// A missing key counts as "disconnected", so accounts setup opens on first run and after an
		// unregistration or error, once per screen, so that back from it reaches this screen.
		if (Util.DISCONNECTED.equals(connectionStatus) && !accountsShown) {
			// The flag is set before launching, so the next onResume, when back returns here, does
			// not open accounts setup again.
			accountsShown = true;
			Intent intent = new Intent(this, AccountsActivity.class);
			startActivity(intent);
		}	
	}
}
