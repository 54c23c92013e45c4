/*
 * Holds one quote as an id, text, category string, author and a QuranAya, all set once by the
 * constructor and read back through final getters. With no setters, a quote's values stay as
 * constructed. Serializing a quote also serializes the QuranAya it holds.
 */
package com.zenvavio.prayertime.module.quote;

import java.io.Serializable;

import com.zenvavio.prayertime.module.quote.QuranAya;

public class OldQuote implements Serializable {
    /**
     * Stored as passed, and may be null, since the constructor makes no check.
     */
    private QuranAya quranAya;

    /**
     * unique id to identify quote
     */
    private long id;

    /**
     * quote content
     */
    private String content;

    /**
     * quote categories
     */
    private String categories;

    private String author;


    public OldQuote(
            long id, String content, String categories, String author, QuranAya quranAya
    ) {
        super();
        this.id = id;
        this.content = content;
        this.categories = categories;
        this.author = author;
        this.quranAya = quranAya;
    }

    public final long getId() {
        return this.id;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getCategories() {
        return this.categories;
    }

    public final String getAuthor() {
        return this.author;
    }

    public final QuranAya getQuranAya() {
        return this.quranAya;
    }
}
