/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.zenvavio.prayertime.scene.home.productpromo

class NoCampaignEvent
