package com.zenvavio.prayertime.scene.home.quote;

/**
 * Declares an empty abstract class with no members; it can only be subclassed.
 */
public abstract class QuoteBase {
}
