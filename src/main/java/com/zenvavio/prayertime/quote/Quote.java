/*
 * Value object for one row of the quotes table. QuoteRepository builds it and QuoteItem displays
 * it. It has no setters, so its fields keep their constructor values.
 */
package com.zenvavio.prayertime.quote;

import java.io.Serializable;

public class Quote implements Serializable {

    private long id;
    private String content;
    private String categories;
    private String author;
    /**
     * Null unless the row's source is a Quran reference. QuoteItem uses null to hide the Quran
     * icon and clear the source click handler.
     */
    private QuranAya quranAya;

    public Quote(long id, String content, String categories, String author, QuranAya quranAya) {
        this.id = id;
        this.content = content;
        this.categories = categories;
        this.author = author;
        this.quranAya = quranAya;
    }

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCategories() {
        return categories;
    }

    public String getAuthor() {
        return author;
    }

    public QuranAya getQuranAya() {
        return quranAya;
    }
}
