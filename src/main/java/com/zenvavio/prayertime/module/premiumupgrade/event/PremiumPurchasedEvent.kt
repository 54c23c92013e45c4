/*
 * Empty marker class with no data; its type alone carries the event.
 */
package com.zenvavio.prayertime.module.premiumupgrade.event

class PremiumPurchasedEvent
