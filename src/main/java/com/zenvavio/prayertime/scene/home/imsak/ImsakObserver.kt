/*
 * Routes each value the observed property emits into the card's views; the prop code given at
 * construction picks which view changes.
 */
package com.zenvavio.prayertime.scene.home.imsak

import android.view.View
import androidx.lifecycle.Observer

/**
 * Observes one imsak property of [ImsakViewModel] and shows it on the card of [cardItem].
 */
class ImsakObserver(val cardItem: ImsakCardItem, val prop: Int) : Observer<Any?> {

  override fun onChanged(value: Any?) {
    when (prop) {
      ImsakCardItem.PROP_SCHEDULE -> cardItem.viewBinding.imsakTimeTextView.text = value as String?
      ImsakCardItem.PROP_NOTICE -> cardItem.viewBinding.imsakTimeToGoTextView.text = value as String?
      else -> if (value as Boolean) {
        cardItem.viewBinding.imsakTimeToGoTextView.visibility = View.GONE
      } else {
        cardItem.viewBinding.imsakTimeToGoTextView.visibility = View.VISIBLE
      }
    }
  }
}
