/*
 * Keeps a shared refresh delay constant and gives a SwipeRefreshLayout a fixed four-color progress
 * scheme.
 */
package ch.zenrotix.utils;

import android.support.v4.widget.SwipeRefreshLayout;

import ch.zenrotix.R;

public class SwipeLayoutUtils {

    public final static long REFRESHING_DELAY = 1000;

    public static void setColors(SwipeRefreshLayout swipeLayout) {

        // The arguments are color resource ids, mixing three platform holo blues with the app's
        // own very dark blue.
        swipeLayout.setColorScheme(android.R.color.holo_blue_dark,
                android.R.color.holo_blue_bright,
                R.color.blue_very_dark,
                android.R.color.holo_blue_light);
    }
}
