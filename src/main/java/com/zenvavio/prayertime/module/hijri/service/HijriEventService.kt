/*
 * Declares HijriEventService as a class with no members.
 */
package com.zenvavio.prayertime.module.hijri.service

class HijriEventService
