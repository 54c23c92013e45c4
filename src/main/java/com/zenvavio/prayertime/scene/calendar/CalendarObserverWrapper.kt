package com.zenvavio.prayertime.scene.calendar

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class CalendarObserverWrapper : Observer<Any?>, FunctionAdapter {
  val callback: (Any?) -> Unit
  val what: Int

  constructor(
    callback: (Any?) -> Unit,
    what: Int,
  ) {
    this.what = what
    this.callback = callback
  }

  override fun getFunctionDelegate(): Function<*> = this.callback

  override fun onChanged(value: Any?) {
    callback.invoke(value)
  }

  /**
   * Two wrappers of the same callback are equal, so LiveData treats them as one observer. The what
   * value is ignored, and hashCode is kept consistent.
   */
  override fun equals(other: Any?): Boolean {
    if (!(other is Observer<*> && other is FunctionAdapter)) {
      return false
    }
    return getFunctionDelegate() == other.getFunctionDelegate()
  }

  override fun hashCode(): Int {
    return this.callback.hashCode()
  }
}
