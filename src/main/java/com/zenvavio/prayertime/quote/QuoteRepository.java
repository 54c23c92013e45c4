/*
 * Reads the whole quotes table through the shared QuoteDatabaseHelper and turns each row into a
 * Quote. A source value starting with "q" is parsed as colon-separated sura and aya numbers into a
 * QuranAya. Any other source, or null, leaves the aya null.
 */
package com.zenvavio.prayertime.quote;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenvavio.prayertime.database.QuoteDatabaseHelper;

import java.util.ArrayList;

public class QuoteRepository {

    private Context context;
    private QuoteDatabaseHelper dbHelper;

    public QuoteRepository(Context context){
        this.context = context;
        dbHelper = QuoteDatabaseHelper.getInstance(context);
    }

    public ArrayList<Quote> list(){

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ArrayList<Quote> listQuotes = new ArrayList<>();
        // No ORDER BY is used, so list order is whatever SQLite returns.
        Cursor cursor = db.rawQuery("SELECT * FROM quotes", null);

        while (cursor.moveToNext()){
            Long id = cursor.getLong(cursor.getColumnIndex("_id"));
            String content = cursor.getString(cursor.getColumnIndex("content"));
            String categories = cursor.getString(cursor.getColumnIndex("categories"));
            String author = cursor.getString(cursor.getColumnIndex("author"));
            String source = cursor.getString(cursor.getColumnIndex("source"));
            QuranAya quranAya = null;
            // For example, "q:2:255" splits into ["q", "2", "255"], giving sura 2 and aya 255.
            // Fewer than three parts, or non-numeric parts, throw and abort the whole listing.
            if(source != null && source.startsWith("q")){
                String[] sourceArr = source.split(":");
                quranAya = new QuranAya(Integer.parseInt(sourceArr[1]), Integer.parseInt(sourceArr[2]));
            }
            listQuotes.add(new Quote(id, content, categories, author, quranAya));
        }
        // Only the cursor is closed; the database object stays with the helper.
        cursor.close();

        return listQuotes;
    }
}
