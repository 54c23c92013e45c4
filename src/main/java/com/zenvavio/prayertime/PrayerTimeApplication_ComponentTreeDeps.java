/*
 * Empty final class with no fields, methods or behaviour of its own.
 */
package com.zenvavio.prayertime;

public final class PrayerTimeApplication_ComponentTreeDeps {
}
