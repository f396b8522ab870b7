package ch.zenrotix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import ch.zenrotix.activities.MainActivity;

import com.android.internal.view.menu.MenuItemImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import stubs.Backend;
import stubs.StandInServer;

/**
 * What the tests share: the stand-ins, starting the main screen, its drawer and menus, waiting for
 * downloads, reading a screen's texts.
 */
public final class Screens {
	private Screens() {
	}

	/** The HTTP stand-ins, with the backend's host (debugging_prefs.properties) routed to the backend stand-in. */
	public static StandInServer standIns() {
		try {
			StandInServer server = StandInServer.start();
			server.route("backend.test", new Backend());
			return server;
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Starts the stand-ins and the main screen. */
	public static MainActivity startMainActivity() {
		standIns();
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Starts the stand-ins and the main screen, and chooses the league from its menu. */
	public static MainActivity startMainActivityInLeague(String league) {
		MainActivity activity = startMainActivity();
		chooseMenuEntry(activity, R.id.menu_league_submenu, league);
		return activity;
	}

	/** Taps the entry at this position of the main screen's drawer. */
	public static void openDrawerEntry(MainActivity activity, int position) {
		((ListView) activity.findViewById(R.id.left_drawer)).performItemClick(null, position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Chooses the entry with this title from the submenu of the menu item, as a tap does. */
	public static void chooseMenuEntry(Activity activity, int submenuId, String title) {
		activity.invalidateOptionsMenu();
		shadowOf(Looper.getMainLooper()).idle();
		Menu menu = shadowOf(activity).getOptionsMenu();
		activity.onPrepareOptionsMenu(menu);
		Menu submenu = menu.findItem(submenuId).getSubMenu();
		for (int i = 0; i < submenu.size(); i++) {
			MenuItem item = submenu.getItem(i);
			if (title.equals(item.getTitle())) {
				((MenuItemImpl) item).invoke();
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no menu entry " + title);
	}

	/** Waits until the list's adapter has this many rows. */
	public static void waitForRows(ListView list, int count) {
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
	}

	/** Runs the main looper until the condition holds (downloads run on AsyncTask threads). */
	public static void waitFor(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 20000;
		try {
			while (true) {
				shadowOf(Looper.getMainLooper()).idle();
				if (condition.call()) {
					return;
				}
				if (System.currentTimeMillis() > end) {
					throw new AssertionError("timed out");
				}
				Thread.sleep(20);
			}
		} catch (AssertionError e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The texts of the visible TextViews under the view, in layout order. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		collect(view, texts);
		return texts;
	}

	/** The texts of the list's row at this position. */
	public static List<String> rowTexts(ListView list, int position) {
		return texts(list.getAdapter().getView(position, null, list));
	}

	private static void collect(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}

	/**
	 * Plays the system's part for the service that the GCM receiver started: runs the app's GCM intent
	 * service on that intent until it stops itself.
	 */
	public static void runGcmIntentService() {
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		final ServiceController<GCMIntentService> service = Robolectric.buildService(GCMIntentService.class, intent);
		service.create().startCommand(0, 1);
		waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
		service.destroy();
	}
}
