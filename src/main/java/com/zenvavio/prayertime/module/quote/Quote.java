package com.zenvavio.prayertime.module.quote;

import java.io.Serializable;

/**
 * Fields are set only in the constructor, and the class has no setters. Serializable, with its
 * QuranAya, so it can travel in a bundle or an intent.
 */
public class Quote implements Serializable {

    private long id;
    private String content;
    private String categories;
    private String author;
    private QuranAya quranAya;

    public Quote(long id, String content, String categories, String author, QuranAya quranAya) {
        this.id = id;
        this.content = content;
        this.categories = categories;
        this.author = author;
        this.quranAya = quranAya;
    }

    public String getAuthor() {
        return author;
    }

    public String getCategories() {
        return categories;
    }

    public String getContent() {
        return content;
    }

    public long getId() {
        return id;
    }

    public QuranAya getQuranAya() {
        return quranAya;
    }
}
