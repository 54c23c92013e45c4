/*
 * Holds one quote as a value fixed at construction, since there are no setters: its id, text,
 * categories, author, and a favorited marker stored as a String. Because it is Serializable, it
 * can be put in a Bundle or an Intent extra.
 */
package com.zenvavio.prayertime.model;

import java.io.Serializable;

public class Quote implements Serializable {
    private long id;
    private String content;
    private String categories;
    private String author;
    private String favorited;

    public Quote(long id, String content, String categories, String author, String favorited){
        this.id = id;
        this.content = content;
        this.categories = categories;
        this.author = author;
        this.favorited = favorited;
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

    public String getFavorited() {
        return favorited;
    }
}
