package ch.zenrotix.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ch.ixveno.utils.FeedReaderContract;

import java.io.IOException;

/**
 * The app's one database. No prebuilt database file ships with the app: the tables of
 * FeedReaderContract are created on first use (android_metadata is Android's own). One open,
 * writable SQLiteDatabase is shared by every caller and thread.
 */
public class FeedReaderDbHelper extends SQLiteOpenHelper
{
    public static final String DATABASE_NAME = "FeedReader.db";
    public static final int DATABASE_VERSION = 1;

    private SQLiteDatabase db;

    public FeedReaderDbHelper(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        db.execSQL(FeedReaderContract.PlayerEntry.SQL_CREATE_ENTRIES);
        db.execSQL(FeedReaderContract.GoalkeeperEntry.SQL_CREATE_ENTRIES);
        db.execSQL(FeedReaderContract.StandingEntry.SQL_CREATE_ENTRIES);
        db.execSQL(FeedReaderContract.GameEntry.SQL_CREATE_ENTRIES);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // only version 1 exists
    }

    /**
     * Creates the database file and its tables unless they exist.
     */
    public void createDataBase() throws IOException
    {
        getWritableDatabase();
    }

    public void openDataBase()
    {
        db = getWritableDatabase();
    }

    public SQLiteDatabase getDb()
    {
        return db;
    }
}
