/*
 * Reads one column of the cursor's current row by name, as String, Integer or Long; an unknown
 * column name throws IllegalArgumentException rather than returning a value.
 */
package ch.zenrotix.db;

import android.database.Cursor;

public class DbUtils
{


    /**
     * The cursor must already be positioned on a row.
     */
    public static String getFromCursor(Cursor c, String columnName)
    {
        return c.getString(c.getColumnIndexOrThrow(columnName));
    }

    public static Integer getIntFromCursor(Cursor c, String columnName)
    {
        return c.getInt(c.getColumnIndexOrThrow(columnName));
    }

    public static Long getLongFromCursor(Cursor c, String columnName)
    {
        return c.getLong(c.getColumnIndexOrThrow(columnName));
    }

}
