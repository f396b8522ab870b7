/*
 * Collects static helpers for the hockey app: turning push messages into system notifications,
 * resolving the backend URL and building request factories against it, mapping team ids and names
 * through string resources, and formatting scores as HTML snippets. generateNotification decodes a
 * URL-encoded JSON message and filters it through the user's settings in MySharedPreferences. It
 * then picks icon, text and tap target by message type and posts the notification under a rotating
 * id kept in this app's shared preferences. getBaseUrl caches its result per application context,
 * and both getRequestFactory and isDebug go through it. Team-name lookups first normalise the id
 * with getTeamId, then fall back to the id or to a caller-supplied default when no resource
 * exists.
 */
package ch.zenrotix;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import ch.zenrotix.activities.GoalDetailsActivity;

import com.google.web.bindery.event.shared.SimpleEventBus;
import com.google.web.bindery.requestfactory.shared.RequestFactory;
import com.google.web.bindery.requestfactory.vm.RequestFactorySource;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class Util
{
	private static final String	TAG					= "Util";

	/**
	 * Taken from Util's own package, so this evaluates to "ch.zenrotix.UPDATE_UI" without
	 * needing a Context.
	 */
	public static final String	UPDATE_UI_INTENT	= getPackageName() + ".UPDATE_UI";

	/**
	 * Locale.ENGLISH keeps the result "ZENROTIX_PREFS" on every device locale; locale rules
	 * for the letter i could otherwise change the name and lose stored settings.
	 */
	private static final String	SHARED_PREFS		= "zenrotix".toUpperCase(Locale.ENGLISH) + "_PREFS";

	public static final int		ACTUAL_SEASON		= 2014;

	/**
	 * Caches the base URL per application context, so no activity or service is kept.
	 */
	private static final Map<Context, String>	URL_MAP		= new HashMap<Context, String>();



	/**
	 * Appended to the base URL in getRequestFactory to form the RequestFactory service endpoint.
	 */
	public static final String	RF_METHOD	= "/gwtRequest";

	public static final String	CONNECTING				= "connecting";
	public static final String	CONNECTED				= "connected";
	public static final String	DISCONNECTED			= "disconnected";
	public static final String	NO_CONNECTION			= "no_connection";
	public static final String	DEVICE_REGISTRATION_ID	= "gcmDeviceRegistrationID";
	public static final String	CONNECTION_STATUS		= "gcmConnectionStatus";
	public static final String	ACCOUNT_NAME			= "accountName";
	/**
	 * Preference key under which getRequestFactory reads the cookie handed to
	 * AndroidRequestTransport; a missing entry yields null.
	 */
	public static final String	AUTH_COOKIE				= "authCookie";

	/**
	 * Builds and posts at most one notification from a URL-encoded JSON push message. PING
	 * messages, and messages filtered out by language or by user settings, post nothing. Any
	 * decoding, parsing or lookup failure falls back to a plain "Message" notification that shows
	 * the text and opens notificationIntent. GOAL, END and CORRECTION messages open
	 * GoalDetailsActivity with the decoded JSON as the "message" extra.
	 */
	public static void generateNotification(Context context, String message, Intent notificationIntent)
	{
		// Default icon, used by the generic and fallback notifications; the typed branches replace
		// it.
		int icon = R.drawable.status_icon;

		long when = System.currentTimeMillis();

		Notification notification = null;
		try
		{
			// Decoded before parsing, so the fallback text and the detail extra carry the decoded
			// form; URLDecoder also turns each + into a space, e.g. "a+b" becomes "a b".
			message = URLDecoder.decode(message, "UTF-8");
			JSONObject ob = new JSONObject(message);
			// getString throws when "type" is absent, which sends the message to the catch block,
			// so the has("type") checks below are true whenever they are reached.
			String type = ob.getString("type");

			// Only the language code is compared, e.g. "de" for any German locale, against the
			// message's "language" field.
			Locale locale = context.getResources().getConfiguration().locale;
			String language = locale.getLanguage();

			if (ob.has("type") && type.equals("PING"))
			{

				// Returning before notification is assigned means nothing is posted and the id
				// counter is not advanced.
				return;
			} else if (ob.has("type") && type.equals("INFO") && ob.has("content"))
			{
				// Info messages are only shown in the device's language
				if (!ob.has("language") || !ob.getString("language").equals(language))
				{
					return;
				}
				icon = R.drawable.app_icon_notification;

				// The content string serves as both ticker and body; tapping opens the caller's
				// notificationIntent.
				notification = new Notification(icon, ob.getString("content"), when);

				CharSequence contentTitle = "Hockey";
				CharSequence contentText = ob.getString("content");
				PendingIntent contentIntent = PendingIntent
						.getActivity(context, 0, notificationIntent, 0);

				notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);

			} else if (ob.has("type") && ob.has("leagueid"))
			{
				// Proceeds when the user follows either team in that league; otherwise
				// notification stays null and nothing is posted. hometeamid, awayteamid and
				// leagueid must all be present, or getString throws into the fallback.
				if (MySharedPreferences.receiveNotificationsForTeamId(context, ob.getString("hometeamid"),
						ob.getString("leagueid"))
						|| MySharedPreferences
								.receiveNotificationsForTeamId(context, ob.getString("awayteamid"), ob.getString("leagueid")))
				{

					if (ob.getString("type").equals("GOAL"))
					{
						if (MySharedPreferences.receiveGoals(context))
						{
							// Example: time "12:34", teams resolving to names A and B, and score
							// "1:0" give "12:34 A vs B 1:0".
							String displayedMessage = ob.getString("time") + " " + getTeamName(ob.getString("hometeamid"), context) + " vs "
									+ getTeamName(ob.getString("awayteamid"), context) + " " + ob.getString("score");

							icon = R.drawable.icon_puck;
							notification = new Notification(icon, displayedMessage, when);
							Intent detailsIntent = new Intent(context, GoalDetailsActivity.class);

							detailsIntent.putExtra("message", message);
							// Unique action so that each notification gets its own PendingIntent
							detailsIntent.setAction(Long.toString(System.currentTimeMillis()));

							PendingIntent contentIntent = PendingIntent.getActivity(context, 0, detailsIntent, 0);

							// isHome chooses which team's long name follows the localized goal
							// label in the title.
							String contentTitle = context.getString(R.string.goal)
									+ " "
									+ (ob.getBoolean("isHome") ? getLongTeamName(ob.getString("hometeamid"), context)
											: getLongTeamName(ob.getString("awayteamid"), context));
							notification.setLatestEventInfo(context, contentTitle, displayedMessage, contentIntent);
						}
					} else if (ob.getString("type").equals("END"))
					{
						if (MySharedPreferences.receiveEnd(context))
						{
							// Example: homescore 3 and awayscore 2 give "A vs B : 3-2"; the scores
							// are read as strings, so getString converts numeric values to text.
							String displayedMessage = getTeamName(ob.getString("hometeamid"), context) + " vs "
									+ getTeamName(ob.getString("awayteamid"), context) + " : " + ob.getString("homescore") + "-"
									+ ob.getString("awayscore");

							icon = R.drawable.goals_icon;
							notification = new Notification(icon, displayedMessage, when);
							Intent detailsIntent = new Intent(context, GoalDetailsActivity.class);

							// A fresh action makes this intent differ from earlier ones, so each
							// final-score notification keeps its own extra.
							detailsIntent.setAction(Long.toString(System.currentTimeMillis()));

							detailsIntent.putExtra("message", message);

							PendingIntent contentIntent = PendingIntent.getActivity(context, 0, detailsIntent, 0);

							CharSequence contentTitle = context.getString(R.string.finalScore);
							notification.setLatestEventInfo(context, contentTitle, displayedMessage, contentIntent);
						}
					} else if (ob.getString("type").equals("CORRECTION"))
					{
						if (MySharedPreferences.receiveCorrections(context))
						{

							// Same layout as a goal notification, only with the correction icon
							// and title label.
							String displayedMessage = ob.getString("time") + " " + getTeamName(ob.getString("hometeamid"), context)
									+ " vs " + getTeamName(ob.getString("awayteamid"), context) + " " + ob.getString("score");

							icon = R.drawable.icon_corrections;
							notification = new Notification(icon, displayedMessage, when);
							Intent detailsIntent = new Intent(context, GoalDetailsActivity.class);

							detailsIntent.setAction(Long.toString(System.currentTimeMillis()));

							detailsIntent.putExtra("message", message);

							PendingIntent contentIntent = PendingIntent.getActivity(context, 0, detailsIntent, 0);

							String contentTitle = context.getString(R.string.correction)
									+ " "
									+ (ob.getBoolean("isHome") ? getLongTeamName(ob.getString("hometeamid"), context)
											: getLongTeamName(ob.getString("awayteamid"), context));
							notification.setLatestEventInfo(context, contentTitle, displayedMessage, contentIntent);
						}
					} else
					{

						// Any other game type shows the decoded JSON text itself as ticker and
						// body.
						notification = new Notification(icon, message, when);
						CharSequence contentTitle = "Message";
						CharSequence contentText = message;
						PendingIntent contentIntent = PendingIntent
								.getActivity(context, 0, notificationIntent, 0);

						notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
					}
				}

			} else
			{
				// Messages with neither INFO content nor a league id show their decoded JSON text
				// as it is.
				notification = new Notification(icon, message, when);

				CharSequence contentTitle = "Message";
				CharSequence contentText = message;
				PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

				notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
			}

		} catch (Exception e)
		{
			// Reached on any exception in the try block; message is the decoded text if decoding
			// succeeded, else the original, and a notification built earlier in the try is
			// replaced.
			notification = new Notification(icon, message, when);
			Log.w("message with invalid content:", message + context);

			CharSequence contentTitle = "Message";
			CharSequence contentText = message;
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

			notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);

		}

		// Null when the message has no followed team or its type is switched off.
		if (notification != null)
		{
			// Only attaches a sound URI; nothing plays until the notification is posted below.
			playNotificationSound(context, notification);
			// Auto-cancel removes the notification when tapped; only-alert-once keeps a repeat
			// post under a still-shown id from sounding again.
			notification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE;

			// Vibrate
			notification.defaults |= Notification.DEFAULT_VIBRATE;
			SharedPreferences settings = getSharedPreferences(context);
			// Starts at 0 when no id has been stored yet.
			int notificatonID = settings.getInt("notificationID", 0);

			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.notify(notificatonID, notification);
			SharedPreferences.Editor editor = settings.edit();
			// Cycle through 32 notification ids
			editor.putInt("notificationID", (notificatonID + 1) % 32);
			// commit writes the new id synchronously before the method returns.
			editor.commit();

		}

	}

	/**
	 * Gets the base URL of the backend.
	 * 
	 * <p>
	 * By default, returns the built-in URL, but it can be overridden by the "url=" value defined in the
	 * debugging_prefs.properties asset.
	 */
	public static synchronized String getBaseUrl(Context context)
	{
		// The class lock of this synchronized method guards the shared HashMap; converting here
		// lets callers pass any Context and still hit one entry.
		context = context.getApplicationContext();
		String result = URL_MAP.get(context);
		if (result == null)
		{
			// The asset is read at most once per application. The result, debug or built-in, is
			// cached.
			result = getDebugUrl(context);
			// A missing asset, a file without a url= line, or a read error all give null and so
			// the built-in URL.
			if (result == null)
			{
				result = "https://hockey-backend.example";
			}
			URL_MAP.put(context, result);
		}
		return result;
	}

	/**
	 * Creates a request factory.
	 */
	public static <T extends RequestFactory> T getRequestFactory(Context context, Class<T> clazz)
	{
		// A new factory is built on every call, and the cookie is read now, so a cookie stored
		// later only affects factories created afterwards.
		T rf = RequestFactorySource.create(clazz);
		String authCookie = Util.getSharedPreferences(context).getString(Util.AUTH_COOKIE, null);
		String baseUrl = getBaseUrl(context);
		// Example: a base URL "B" yields the endpoint "B/gwtRequest".
		String serviceUrl = baseUrl + Util.RF_METHOD;
		URI uri;
		try
		{
			uri = new URI(serviceUrl);
		} catch (URISyntaxException e)
		{
			Log.w(TAG, "Bad URI: " + serviceUrl, e);
			// Callers get null when the base URL, such as a malformed debug override, does not
			// form a valid URI.
			return null;
		}

		// The transport receives the endpoint and cookie; a null cookie is passed on as it is.
		rf.initialize(new SimpleEventBus(), new AndroidRequestTransport(uri, authCookie));
		return rf;
	}

	/**
	 * Gets the application's shared preferences.
	 */
	public static SharedPreferences getSharedPreferences(Context context)
	{
		// MODE_PRIVATE limits the file to this app; the notification counter and the auth cookie
		// both live in this one file.
		return context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
	}

	/**
	 * @return true if base URL is not the built-in URL
	 */
	public static boolean isDebug(Context context)
	{
		// Goes through the cached lookup, so the first call in a process may read the debug asset.
		return !"https://hockey-backend.example".equals(getBaseUrl(context));
	}

	/**
	 * Scans the debugging_prefs.properties asset line by line and returns the trimmed text after
	 * the first line starting with url=, e.g. "url=  abc " yields "abc". It is not parsed as a
	 * properties file, so a line with leading spaces before url= is not matched. Returns null when
	 * the asset is missing, has no such line, or reading fails early.
	 */
	private static String getDebugUrl(Context context)
	{
		BufferedReader reader = null;
		String result = null;
		try
		{
			InputStream is = context.getAssets().open("debugging_prefs.properties");
			// InputStreamReader without a charset decodes with the platform default.
			reader = new BufferedReader(new InputStreamReader(is));
			String line;
			while ((line = reader.readLine()) != null)
			{
				if (line.startsWith("url="))
				{
					// substring(4) skips exactly the four characters of "url=".
					result = line.substring(4).trim();
					break;
				}
			}
		} catch (FileNotFoundException e)
		{
			// No debugging preferences available
			result = null;
		} catch (Exception e)
		{
			// result is still null here, since it is only set immediately before the loop exits.
			Log.w(TAG, "Got exception " + e);
			Log.w(TAG, Log.getStackTraceString(e));
		} finally
		{
			// Closing the reader also closes the asset stream; if open failed, reader is null and
			// nothing needs closing.
			if (reader != null)
			{
				try
				{
					reader.close();
				} catch (IOException e)
				{
					Log.w(TAG, "Got exception " + e);
					Log.w(TAG, Log.getStackTraceString(e));
				}
			}
		}
		return result;
	}

	private static String getPackageName()
	{
		// Needs only the class, not a Context, so it can run during static initialisation of
		// UPDATE_UI_INTENT.
		return Util.class.getPackage().getName();
	}

	/**
	 * Normalises the id through getTeamId, then looks up the string resource longname_team_ plus
	 * the lowercased id; without one, the normalised id itself is returned.
	 */
	public static String getLongTeamName(String teamId, Context context)
	{
		teamId = getTeamId(teamId, context);
		String teamString = "string/longname_team_" + teamId.toLowerCase();
		// getIdentifier accepts a "type/name" string with a null type argument and returns 0 when
		// no such resource exists.
		int id = context.getResources().getIdentifier(teamString, null, context.getPackageName());
		if (id != 0)
		{
			teamString = context.getResources().getString(id);
		} else
		{
			teamString = teamId;
		}
		return teamString;
	}
	
	/**
	 * Same lookup with the shortname_team_ prefix, falling back to the normalised id.
	 */
	public static String getShortTeamName(String teamId, Context context)
	{
		teamId = getTeamId(teamId, context);
		String teamString = "string/shortname_team_" + teamId.toLowerCase();
		int id = context.getResources().getIdentifier(teamString, null, context.getPackageName());
		if (id != 0)
		{
			teamString = context.getResources().getString(id);
		} else
		{
			teamString = teamId;
		}
		return teamString;
	}
	
	/**
	 * Like the two-argument form, but a missing resource returns defaultTeamName, which may be
	 * null.
	 */
	public static String getShortTeamName(String teamId, Context context, String defaultTeamName)
	{

		teamId = getTeamId(teamId, context);

		String teamString = "string/shortname_team_" + teamId.toLowerCase();
		int id = context.getResources().getIdentifier(teamString, null, context.getPackageName());
		if (id != 0)
		{
			teamString = context.getResources().getString(id);
		} else
		{
			teamString = defaultTeamName;
		}
		return teamString;
	}

	/**
	 * Looks up stats_team_ resources; unlike the other lookups, a miss returns the caller's
	 * original argument rather than the normalised id.
	 */
	public static String getStatsTeamName(String team, Context context)
	{
		String teamId = getTeamId(team, context);
		String teamString = "string/stats_team_" + teamId.toLowerCase();
		int id = context.getResources().getIdentifier(teamString, null, context.getPackageName());
		if (id != 0)
		{
			teamString = context.getResources().getString(id);
		} else
		{
			teamString = team;
		}
		return teamString;
	}

	public static String getTeamName(String teamId, Context context)
	{

		teamId = getTeamId(teamId, context);

		// The id is not lowercased here, unlike the long and short lookups, so the resource name
		// must match the id's case.
		String teamString = "string/name_team_" + teamId;

		int id = context.getResources().getIdentifier(teamString, null, context.getPackageName());
		if (id != 0)
		{
			teamString = context.getResources().getString(id);
		} else
		{
			teamString = teamId;
		}
		return teamString;
	}

	/**
	 * Same lookup, but a missing resource returns defaultTeamName.
	 */
	public static String getTeamName(String teamId, Context context, String defaultTeamName)
	{

		teamId = getTeamId(teamId, context);

		String teamString = "string/name_team_" + teamId;

		int id = context.getResources().getIdentifier(teamString, null, context.getPackageName());
		if (id != 0)
		{
			teamString = context.getResources().getString(id);
		} else
		{
			teamString = defaultTeamName;
		}
		return teamString;
	}

	/**
	 * Resolves through getTeamId(Integer); a null teamId turns into the text "null" in both
	 * lookups and in the fallback.
	 */
	public static String getTeamName(Integer teamId, Context context)
	{

		String teamIdString = getTeamId(teamId, context);

		String teamString = "string/name_team_" + teamIdString;
		int id = context.getResources().getIdentifier(teamString, null, context.getPackageName());
		if (id != 0)
		{
			teamString = context.getResources().getString(id);
		} else
		{
			teamString = "" + teamIdString;
		}
		return teamString;
	}
	
	/**
	 * Maps a display name or id to the canonical id stored in resource id_team_ plus a key: the
	 * input without spaces and hyphens, lowercased, with é, è and the &egrave; entity turned into
	 * e. Example: "Fribourg-Gottéron" gives the key fribourggotteron. Without such a resource the
	 * input comes back unchanged, so an already canonical id passes through.
	 */
	public static String getTeamId(String teamId, Context context){
		
		String teamString = "string/id_team_"
				+ teamId.replace(" ", "").toLowerCase().replace("-", "").replace("é", "e").replace("è", "e").replace("&egrave;", "e");
		int id = context.getResources().getIdentifier(teamString, null,
				context.getPackageName());
		if (id != 0) {
			teamString = context.getResources().getString(id);
		} else {
			teamString = teamId;
		}
		return teamString;
	}

	/**
	 * Skips all normalisation; with no resource it returns the decimal text of the number, e.g. 42
	 * gives "42".
	 */
	public static String getTeamId(Integer teamId, Context context) {

		String teamString = "string/id_team_" + teamId;
		int id = context.getResources().getIdentifier(teamString, null, context.getPackageName());
		if (id != 0)
		{
			teamString = context.getResources().getString(id);
		} else
		{
			teamString = "" + teamId;
		}
		return teamString;
	}

	/**
	 * Fixed name-to-id table that does not use resources; matching is exact and case-sensitive,
	 * several spellings share one id, and any other name gives the empty string.
	 */
	public static String getTeamId(String teamName)
	{
		if (teamName.equals("EHC Biel"))
		{
			return "102128";
		} else if (teamName.equals("HC Lugano"))
		{
			return "101150";
		} else if (teamName.equals("Genf-Servette HC"))
		{
			return "103140";
		} else if (teamName.equals("Genève-Servette HC"))
		{
			return "103140";
		} else if (teamName.equals("Rapperswil-Jona"))
		{
			return "101060";
		} else if (teamName.equals("Rapperswil-Jona Lakers"))
		{
			return "101060";
		} else if (teamName.equals("HC Davos"))
		{
			return "101151";
		} else if (teamName.equals("Fribourg-Gottéron"))
		{
			return "103138";
		} else if (teamName.equals("EV Zug"))
		{
			return "101144";
		} else if (teamName.equals("Kloten Flyers"))
		{
			return "101149";
		} else if (teamName.equals("SC Bern"))
		{
			return "102126";
		} else if (teamName.equals("HC Ambri-Piotta"))
		{
			return "101152";
		} else if (teamName.equals("Lausanna HC"))
		{
			return "103141";
		} else if (teamName.equals("ZSC Lions"))
		{
			return "101139";
		} else if (teamName.equals("Hockey Thurgau"))
		{
			return "103394";
		} else if (teamName.equals("SCL Tigers"))
		{
			return "102127";
		} else if (teamName.equals("HC Thurgau"))
		{
			return "103394";
		} else if (teamName.equals("EHC Olten"))
		{
			return "102129";
		} else if (teamName.equals("Chaux-de-Fonds"))
		{
			return "103139";
		} else if (teamName.equals("Langenthal"))
		{
			return "102134";
		}else if (teamName.equals("HC Ajoie"))
		{
			return "103144";
		}  else if (teamName.equals("GCK Lions"))
		{
			return "101155";
		}  else if (teamName.equals("EHC Visp"))
		{
			return "103143";
		}  else if (teamName.equals("EHC Basel Sharks"))
		{
			return "102132";
		}  else if (teamName.equals("HC Red Ice"))
		{
			return "103266";
		}  else if (teamName.equals("HC Red Ice Martigny"))
		{
			return "103266";
		}
		else
		{
			return "";
		}
	}

	/**
	 * The sound is the ringtone chosen in the preferences, or the system default notification
	 * sound when none is chosen. It stays unset when neither is configured.
	 */
	private static void playNotificationSound(Context context, Notification n)
	{
		// Play the chosen or the default notification sound
		RingtoneManager r = new RingtoneManager(context);

		r.stopPreviousRingtone();
		String ringtone = MySharedPreferences.ringtone(context);
		Uri soundUri = ringtone != null ? Uri.parse(ringtone) : RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

		if (soundUri != null)
		{
			// Only the URI is attached; the system plays it when the notification is posted.
			n.sound = soundUri;
		}

	}

	/**
	 * Builds a per-period line home:away|home:away|home:away from the status code. Statuses 1, 3
	 * and 5 wrap the newest shown period in a red font tag, periods not yet included show -:-, and
	 * status 6 and above all give three plain periods. Example: status 3 with 1:0 and 0:2 gives
	 * 1:0|<font color='red'>0:2</font>|-:-.
	 */
	public static String getColoredDetailedScore(JSONObject ob)
	{
		// Placeholder kept for status 0 and whenever a needed field is missing or not an int.
		String hockeyScore = ":|:|:";
		try
		{
			switch (ob.getInt("status"))
			{
			case 0:
				hockeyScore = ":|:|:";
				break;
			case 1:
				hockeyScore = "<font color='red'>" + ob.getInt("onethirdhomescore") + ":" + ob.getInt("onethirdawayscore")
						+ "</font>|-:-|-:-";
				break;
			case 2:
				hockeyScore = ob.getInt("onethirdhomescore") + ":" + ob.getInt("onethirdawayscore") + "|" + "-" + ":" + "-" + "|" + "-"
						+ ":" + "-";
				break;
			case 3:
				hockeyScore = ob.getInt("onethirdhomescore") + ":" + ob.getInt("onethirdawayscore") + "|" + "<font color='red'>"
						+ ob.getInt("twothirdshomescore") + ":" + ob.getInt("twothirdsawayscore") + "</font>" + "|" + "-" + ":" + "-";
				break;
			case 4:
				hockeyScore = ob.getInt("onethirdhomescore") + ":" + ob.getInt("onethirdawayscore") + "|"
						+ ob.getInt("twothirdshomescore") + ":" + ob.getInt("twothirdsawayscore") + "|" + "-" + ":" + "-";
				break;
			case 5:
				hockeyScore = ob.getInt("onethirdhomescore") + ":" + ob.getInt("onethirdawayscore") + "|"
						+ ob.getInt("twothirdshomescore") + ":" + ob.getInt("twothirdsawayscore") + "|" + "<font color='red'>"
						+ ob.getInt("threethirdshomescore") + ":" + ob.getInt("threethirdsawayscore") + "</font>";
				break;
			case 6:
				hockeyScore = ob.getInt("onethirdhomescore") + ":" + ob.getInt("onethirdawayscore") + "|"
						+ ob.getInt("twothirdshomescore") + ":" + ob.getInt("twothirdsawayscore") + "|"
						+ ob.getInt("threethirdshomescore") + ":" + ob.getInt("threethirdsawayscore");
				break;
			case 7:
				hockeyScore = ob.getInt("onethirdhomescore") + ":" + ob.getInt("onethirdawayscore") + "|"
						+ ob.getInt("twothirdshomescore") + ":" + ob.getInt("twothirdsawayscore") + "|"
						+ ob.getInt("threethirdshomescore") + ":" + ob.getInt("threethirdsawayscore");
				break;
			case 8:
				hockeyScore = ob.getInt("onethirdhomescore") + ":" + ob.getInt("onethirdawayscore") + "|"
						+ ob.getInt("twothirdshomescore") + ":" + ob.getInt("twothirdsawayscore") + "|"
						+ ob.getInt("threethirdshomescore") + ":" + ob.getInt("threethirdsawayscore");
				break;
			case 9:
				hockeyScore = ob.getInt("onethirdhomescore") + ":" + ob.getInt("onethirdawayscore") + "|"
						+ ob.getInt("twothirdshomescore") + ":" + ob.getInt("twothirdsawayscore") + "|"
						+ ob.getInt("threethirdshomescore") + ":" + ob.getInt("threethirdsawayscore");
				break;
			case 10:
				hockeyScore = ob.getInt("onethirdhomescore") + ":" + ob.getInt("onethirdawayscore") + "|"
						+ ob.getInt("twothirdshomescore") + ":" + ob.getInt("twothirdsawayscore") + "|"
						+ ob.getInt("threethirdshomescore") + ":" + ob.getInt("threethirdsawayscore");
				break;
			case 11:
				hockeyScore = ob.getInt("onethirdhomescore") + ":" + ob.getInt("onethirdawayscore") + "|"
						+ ob.getInt("twothirdshomescore") + ":" + ob.getInt("twothirdsawayscore") + "|"
						+ ob.getInt("threethirdshomescore") + ":" + ob.getInt("threethirdsawayscore");
				break;
			case 12:
				hockeyScore = ob.getInt("onethirdhomescore") + ":" + ob.getInt("onethirdawayscore") + "|"
						+ ob.getInt("twothirdshomescore") + ":" + ob.getInt("twothirdsawayscore") + "|"
						+ ob.getInt("threethirdshomescore") + ":" + ob.getInt("threethirdsawayscore");
				break;

			default:
				hockeyScore = ob.getInt("onethirdhomescore") + ":" + ob.getInt("onethirdawayscore") + "|"
						+ ob.getInt("twothirdshomescore") + ":" + ob.getInt("twothirdsawayscore") + "|"
						+ ob.getInt("threethirdshomescore") + ":" + ob.getInt("threethirdsawayscore");
				break;

			}
		} catch (Exception e)
		{
			// Incomplete score data keeps the placeholder
		}
		return hockeyScore;
	}

	/**
	 * Builds one home:away total, red-wrapped for most statuses. Status 0 gives -:-, 10 and 11 add
	 * V or P inside the tag, and 12 is plain with decisiontype appended directly, e.g. 3:2 with
	 * "OT" gives 3:2OT. A missing field keeps the :|:|: placeholder.
	 */
	public static String getColoredScore(JSONObject ob)
	{
		String hockeyScore = ":|:|:";
		try
		{
			switch (ob.getInt("status"))
			{
			case 0:
				hockeyScore = "-:-";
				break;

			case 1:
				hockeyScore = "<font color='red'>" + ob.getInt("homescore") + ":" + ob.getInt("awayscore") + "</font>";
				break;

			case 10:
				hockeyScore = "<font color='red'>" + ob.getInt("homescore") + ":" + ob.getInt("awayscore") + " V</font>";
				break;
			case 11:
				hockeyScore = "<font color='red'>" + ob.getInt("homescore") + ":" + ob.getInt("awayscore") + " P</font>";
				break;
			case 12:
				hockeyScore = ob.getInt("homescore") + ":" + ob.getInt("awayscore") + ob.getString("decisiontype");
				break;
			default:
				hockeyScore = "<font color='red'>" + ob.getInt("homescore") + ":" + ob.getInt("awayscore") + "</font>";
				break;

			}
		} catch (Exception e)
		{
			// Incomplete score data keeps the placeholder
		}
		return hockeyScore;
	}
	
	/**
	 * Replaces the HTML entities for German umlauts and ß with the characters, e.g. "M&uuml;nchen"
	 * becomes "München"; other entities stay as they are. replaceAll reads each pattern as a
	 * regex, and none of these patterns contains a regex metacharacter.
	 */
	public static String convertFromASCII(String text){
		return text.replaceAll("&Uuml;", "Ü").replaceAll("&uuml;", "ü")
				.replaceAll("&Ouml;", "Ö").replaceAll("&ouml;", "ö")
				.replaceAll("&Auml;", "Ä").replaceAll("&auml;", "ä")
				.replaceAll("&szlig;", "ß");
	}
}
