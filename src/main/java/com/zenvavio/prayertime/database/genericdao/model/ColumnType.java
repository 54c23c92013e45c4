/*
 * Lists four column value kinds: integer, text, real and boolean.
 */
package com.zenvavio.prayertime.database.genericdao.model;

public enum ColumnType {INTEGER, TEXT, REAL, BOOLEAN}
