package com.zenvavio.prayertime.scene.home.quote

/** Asks a bound quote card to show another quote. */
class LoadQuoteEvent
