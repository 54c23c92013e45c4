/*
 * Provides a quote database that ships as a zipped raw resource. setupDb opens the file at the
 * app's database path and reads the version in its db_version table. If the file is missing,
 * unreadable or holds another version than currentVersion, the first zip entry is extracted over
 * it and checked once more. onCreate and onUpgrade only log, because the content and its version
 * come from the bundled file rather than from SQL run here.
 */
package com.zenvavio.prayertime.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;

import com.zenvavio.prayertime.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipInputStream;

import timber.log.Timber;

/**
 * Each flag's key is a fixed string, so the stored state lasts across app restarts.
 */
public class QuoteDatabaseHelper extends SQLiteOpenHelper {

    private static final String dbName = "quote";
    private static final String fileZip = dbName + ".zip";
    private static final String LOG = "Quote";
    private String dbPath ;
    private Context context;



    private static QuoteDatabaseHelper instance = null;
    /**
     * Kept in memory per instance, so each new process checks the file again on its first setupDb
     * call.
     */
    private boolean databaseSetupDone = false;

    public static QuoteDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new QuoteDatabaseHelper( context.getApplicationContext() );
        }
        return instance;
    }

    /**
     * Must match the version stored in the bundled db_version table; otherwise checkDatabase
     * reports the file stale and setupDb copies it again on every call.
     */
    private static int currentVersion = 9;

    private QuoteDatabaseHelper( Context context) {
        // currentVersion is also passed to SQLiteOpenHelper, so it serves both as the helper's
        // schema version and as the value compared with the bundled table.
        super( context,dbName,null,currentVersion );
        this.context = context;
        this.dbPath = context.getDatabasePath(dbName).toString();
        Timber.d("Quote Database Init constructor ");
    }

    public void setupDb() {
        // Runs until setup succeeds once per instance; later calls skip the check.
        if (!databaseSetupDone) {

            if(!checkDatabase()) {
                copyDatabase();
                if (!checkDatabase()) {
                    // If the copy still fails the check, the flag stays false so the next call
                    // tries the copy again.
                    return;
                }
            }

            databaseSetupDone = true;
        }

    }


    public boolean checkDatabase() {
        try {
            // Opened read-only and without localized collators, so this check never writes to the
            // file and does not need the android_metadata table.
            SQLiteDatabase database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.OPEN_READONLY);
            Cursor cursor = database.rawQuery(
                    SQLiteQueryBuilder.buildQueryString(
                            true,
                            "db_version",
                            new String[]{"version"}, null, null, null, null, null
                    ), null);
            cursor.moveToFirst();
            if (cursor.getInt(0) != currentVersion) {
                Timber.d("Quote DB expired");
                cursor.close();
                database.close();
                return false;
            }
            cursor.close();
            database.close();
        } catch (SQLiteException e) {
            Timber.d("DB not exists");
            return false;
        }
        Timber.d("DB exists");
        return true;
    }


    public void copyDatabase() {
        Timber.d("copy database");
        try {
            // The databases directory is created first because FileOutputStream cannot create
            // missing parent directories.
            File outdir = new File(context.getDatabasePath(dbName).getParent());
            outdir.mkdir();

            Timber.d("ZIP FILE PATH "+context.getDatabasePath(fileZip).toString());

            ZipInputStream zipInputStream = new ZipInputStream(context.getResources().openRawResource(R.raw.quote));
            // Moves the stream to the first entry only; any further entries in the zip are
            // ignored.
            zipInputStream.getNextEntry();


            // Overwrites whatever file already exists at dbPath.
            OutputStream outputStream = new FileOutputStream(dbPath);
            byte[] buffer = new byte[1024];
            int length;
            // Copies in 1 KB chunks until read signals the end of the entry.
            while ((length = zipInputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
            zipInputStream.close();
            outputStream.close();
        } catch (IOException e) {
            // An IOException is only logged; setupDb's second checkDatabase call then decides
            // whether setup succeeded.
            Timber.e(e.getMessage());
        }

    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
        // Keeps the file in rollback-journal mode, so the database stays a single file without
        // -wal and -shm companion files.
        db.disableWriteAheadLogging();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        Timber.d("On Create DB");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        Timber.d("On Upgrade DB "+oldVersion+" "+newVersion);
    }
}
