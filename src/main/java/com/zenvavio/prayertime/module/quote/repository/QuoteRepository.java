/*
 * Reads every row of the quotes table through the shared QuoteDatabaseHelper and turns each row
 * into an OldQuote. A source value that begins with q is parsed into a QuranAya. Any other source
 * text is not passed on, while the row's id, content, categories and author are passed on as
 * stored.
 */
package com.zenvavio.prayertime.module.quote.repository;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenvavio.prayertime.database.QuoteDatabaseHelper;
import com.zenvavio.prayertime.module.quote.OldQuote;
import com.zenvavio.prayertime.module.quote.QuranAya;

import java.util.ArrayList;

public class QuoteRepository {
    private Context context;
    private QuoteDatabaseHelper dbHelper;

    public QuoteRepository(Context context) {
        this.context = context;
        dbHelper = QuoteDatabaseHelper.getInstance(context);
    }

    public ArrayList<OldQuote> list() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ArrayList<OldQuote> oldQuotes = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM quotes", null);
        while (cursor.moveToNext()) {
            // getColumnIndex returns -1 for a column it cannot find, so the table needs the _id,
            // content, categories, author and source columns.
            Long id = cursor.getLong(cursor.getColumnIndex("_id"));
            String content = cursor.getString(cursor.getColumnIndex("content"));
            String categories = cursor.getString(cursor.getColumnIndex("categories"));
            String author = cursor.getString(cursor.getColumnIndex("author"));
            String source = cursor.getString(cursor.getColumnIndex("source"));

            // Quran sources are stored as "q:<sura>:<aya>"
            QuranAya quranAya = null;
            // For example, q:2:255 splits into q, 2 and 255, giving sura 2 and aya 255. A q source
            // with a missing or non-numeric part makes this code throw.
            if (source != null && source.startsWith("q")) {
                String[] part = source.split(":");
                int sura = Integer.parseInt(part[1]);
                int aya = Integer.parseInt(part[2]);
                quranAya = new QuranAya(sura, aya);
            }

            OldQuote quote = new OldQuote(id, content, categories, author, quranAya);
            oldQuotes.add(quote);
        }
        cursor.close();
        return oldQuotes;
    }
}
