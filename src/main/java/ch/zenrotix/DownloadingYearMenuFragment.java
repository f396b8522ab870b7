/*
 * Adds a season picker to the options menu of a downloading fragment. selectedSeason starts at the
 * current season. The menu lists every season from the oldest available one up to the current one,
 * and picking an entry stores that season, retitles the submenu and calls refresh. Seasons are
 * shown as a span, so 2014 appears as "2013/14".
 */
package ch.zenrotix;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;

import ch.ixveno.utils.DateUtils;

import java.util.Calendar;

public abstract class DownloadingYearMenuFragment extends DownloadingFragment { 
	
	/**
	 * Computed once when the fragment is constructed, through an overridable method.
	 */
	protected int selectedSeason = getActualSeasonForMenu();
    
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_year, menu);
		final MenuItem subMenuItem = menu.findItem(R.id.menu_year_submenu);
		SubMenu subMenu = subMenuItem.getSubMenu();
		subMenuItem.setTitle(formatSeason(selectedSeason));
		// Inclusive at both ends: with 2009 as oldest and 2014 as current, this adds six entries.
		for(int x = getOldestAvailableSeason(); x <= getActualSeasonForMenu(); x++){	
			// A final copy is needed because the click listener captures the year.
			final int year = x;
			MenuItem item = subMenu.add(formatSeason(x));		
	    	item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			
	    	item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
	    		public boolean onMenuItemClick(MenuItem item) {
	    			selectedSeason = year;		    			
	    			subMenuItem.setTitle(formatSeason(year));
	    			refresh();
	    			
	    			return true;
	    		}
	    	});
	    	
		}
    	super.onCreateOptionsMenu(menu, inflater);
    }
	
	protected int getActualSeasonForMenu() {
		return DateUtils.getActualSeason(Calendar.SEPTEMBER, 7, 23);
	}

	private String formatSeason(int season){
		// For season 2009: 2008 + "/" + "09", since %02d zero-pads 9; for 2014 the result is
		// "2013/14".
		return (season-1) + "/" + String.format("%02d", season-2000);
	}
	
	protected int getOldestAvailableSeason() {
		return 2009;
	}
}
