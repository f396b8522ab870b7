package ch.zenrotix.db;

import android.database.Cursor;

/**
 * Each helper throws IllegalArgumentException when the cursor has no column of the given name.
 */
public class DbUtils
{


    public static String getFromCursor(Cursor c, String val)
    {
        return c.getString(c.getColumnIndexOrThrow(val));
    }

    public static Integer getIntFromCursor(Cursor c, String val)
    {
        return c.getInt(c.getColumnIndexOrThrow(val));
    }

    public static Long getLongFromCursor(Cursor c, String val)
    {
        return c.getLong(c.getColumnIndexOrThrow(val));
    }

}
