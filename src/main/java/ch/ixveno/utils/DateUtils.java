/*
 * Formats and parses java.util.Date values with SimpleDateFormat patterns, and derives season
 * years from the current date in the default time zone. Every call builds its own formatter or
 * GregorianCalendar, so methods and calls share no state. The year rules go two ways:
 * getActualYearAsInt and getPlayoffsSeason step back a year before a cutoff month, while the
 * getActualSeason overloads step forward once a start month, day or hour is reached.
 */
package ch.ixveno.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtils {

	public static String getActualYearAsString(Calendar now) {
		return getActualYearAsInt(now) + "";
	}

	public static String getActualSeasonYear() {
		Calendar now = new GregorianCalendar();
		return getActualYearAsString(now);
	}

	public static int getActualYearAsInt() {
		Calendar now = new GregorianCalendar();
		return getActualYearAsInt(now);
	}

	public static int getActualYearAsInt(Calendar now) {
		int actualSeason = now.get(Calendar.YEAR);

		// Calendar.MONTH is zero-based and is compared with the AUGUST constant, so 15 July 2024
		// yields 2023 and 1 August 2024 yields 2024.
		if (now.get(Calendar.MONTH) < Calendar.AUGUST) {
			actualSeason = actualSeason - 1;
		}
		return actualSeason;
	}

	public static String getDayOfTheWeek(Date now) {
		// A null date gives an empty string instead of an exception, and the EEE day abbreviation
		// follows the default locale.
		return now == null ? "" : new SimpleDateFormat("EEE dd.MM.yyyy").format(now);
	}

	public static String getEEEddMMyyyyhhss(Date now) {
		return now == null ? "" : new SimpleDateFormat("EEE dd.MM.yyyy HH:mm").format(now);
	}

	/**
	 * A parse failure is logged and returned as null, so callers must check for null. The default
	 * lenient formatter accepts overflowing fields, so "31.02.2024" rolls into March.
	 */
	public static Date convertToDateddMMyyyy(String dateInput) {
		Date d;
		DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
		try {
			d = dateFormat.parse(dateInput);
		} catch (ParseException e) {
			e.printStackTrace();
			d = null;
		}
		return d;
	}

	public static String formatToddMMyyyy(Date date) {
		return date == null ? "" : new SimpleDateFormat("dd.MM.yyyy").format(date);
	}

	public static boolean isSameDay(Date gameDate, Date now) {
		// Both instants are rendered at day precision in the default time zone and compared as
		// text, so 08:00 and 23:30 on the same calendar day count as equal.
		String todayWithZeroTimeString = new SimpleDateFormat("EEE dd.MM.yyyy").format(now);
		String startDateWithZeroTimeString = new SimpleDateFormat("EEE dd.MM.yyyy").format(gameDate);

		return todayWithZeroTimeString.equals(startDateWithZeroTimeString);
	}

	public static String getDayddMMM(Date now) {
		return now == null ? "" : new SimpleDateFormat("EEE dd MMM").format(now);
	}

	public static Date toDate(String dateInFormatyyyymmddT) throws ParseException {
		// Only the literal "+01:00" suffix is cut off, and the rest is read as local wall-clock
		// time; "2024-10-05T19:45:00+01:00" becomes 19:45 on 5 October in the default zone.
		String withoutOffset = dateInFormatyyyymmddT.replace("+01:00", "");
		SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		return parser.parse(withoutOffset);
	}

	public static Date toDateddMMyyyyhhss(String dateInFormatDDMMyyyyHHMMSS)
			throws ParseException {
		// Expects date and time joined by one space, the form that GameUtils.toGames builds, e.g.
		// "05.10.2024 19:45".
		SimpleDateFormat parser = new SimpleDateFormat("dd.MM.yyyy HH:mm");
		return parser.parse(dateInFormatDDMMyyyyHHMMSS);
	}

	/**
	 * Returns the end year of the current season; from September on the
	 * following year is returned.
	 */
	public static int getActualSeasonEndYear() {
		return DateUtils.getActualSeason(Calendar.SEPTEMBER);
	}

	public static String getActualSeasonEndYearAsString() {
		return DateUtils.getActualSeason(Calendar.SEPTEMBER) + "";
	}

	/**
	 * Returns the current year, or the previous one before March.
	 */
	public static int getPlayoffsSeason() {
		Calendar now = new GregorianCalendar();
		int actualSeason = now.get(Calendar.YEAR);
		int actualMonth = now.get(Calendar.MONTH);

		// February 2025 yields 2024, and from March 2025 on the result is 2025.
		if (actualMonth < Calendar.MARCH) {
			actualSeason = actualSeason - 1;
		}
		return actualSeason;
	}

	public static int getActualSeason(final int monthOfStart) {
		Calendar now = new GregorianCalendar();
		int actualSeason = now.get(Calendar.YEAR);
		int actualMonth = now.get(Calendar.MONTH);

		// monthOfStart must be a zero-based Calendar month constant; with SEPTEMBER, 31 August
		// 2024 yields 2024 and 1 September 2024 yields 2025.
		if (actualMonth >= monthOfStart) {
			actualSeason = actualSeason + 1;
		}
		return actualSeason;
	}

	public static int getActualSeason(final int monthOfStart, final int dayOfStart) {
		Calendar now = new GregorianCalendar();
		int actualSeason = now.get(Calendar.YEAR);
		int actualMonth = now.get(Calendar.MONTH);
		int actualDay = now.get(Calendar.DAY_OF_MONTH);

		// With SEPTEMBER and day 9, 8 September 2024 yields 2024, while 9 September and any day
		// from October to December yield 2025.
		if ((actualMonth == monthOfStart && actualDay >= dayOfStart) || actualMonth > monthOfStart) {
			actualSeason = actualSeason + 1;
		}
		return actualSeason;
	}

	public static boolean isPreparationPeriod() {
		Calendar now = new GregorianCalendar();
		int actualMonth = now.get(Calendar.MONTH);

		return (actualMonth == Calendar.SEPTEMBER || actualMonth == Calendar.AUGUST);
	}

	public static boolean hasChampionchipBegun() {
		Calendar now = new GregorianCalendar();
		int actualMonth = now.get(Calendar.MONTH);
		int actualDay = now.get(Calendar.DAY_OF_MONTH);

		// False from 1 August through 8 September, true on every other day of the year.
		return !((actualMonth == Calendar.SEPTEMBER && actualDay < 9) || actualMonth == Calendar.AUGUST);
	}

	public static int getActualSeason(final int monthOfStart, final int dayOfStart,
			final int hourOfStart) {
		Calendar now = new GregorianCalendar();
		int actualSeason = now.get(Calendar.YEAR);
		int actualMonth = now.get(Calendar.MONTH);
		int actualDay = now.get(Calendar.DAY_OF_MONTH);
		int actualHour = now.get(Calendar.HOUR_OF_DAY);

		// The start counts as reached on the start day at or after hourOfStart (HOUR_OF_DAY, 0 to
		// 23), on a later day in the start month, or in a later month.
		if ((actualMonth == monthOfStart && actualDay == dayOfStart && actualHour >= hourOfStart)
				|| (actualMonth == monthOfStart && actualDay > dayOfStart)
				|| actualMonth > monthOfStart) {
			actualSeason = actualSeason + 1;
		}
		return actualSeason;
	}
}
