package com.zenvavio.prayertime.scene.home

/**
 * Posted when the Quran promo card asks to open the Quran.
 */
class OpenQuranAppEvent
