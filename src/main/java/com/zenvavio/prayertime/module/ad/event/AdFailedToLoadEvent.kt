/*
 * Declares an empty class with no fields or members, so instances carry no data.
 */
package com.zenvavio.prayertime.module.ad.event

class AdFailedToLoadEvent
