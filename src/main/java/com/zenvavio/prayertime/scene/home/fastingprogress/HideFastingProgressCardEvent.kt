/*
 * A data-free event, posted on the event bus, that asks for the fasting card to be hidden.
 */
package com.zenvavio.prayertime.scene.home.fastingprogress

class HideFastingProgressCardEvent
