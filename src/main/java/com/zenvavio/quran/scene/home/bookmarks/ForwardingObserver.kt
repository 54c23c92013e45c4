/*
 * Adapts a function into a LiveData-style Observer that forwards each value to it.
 */
package com.zenvavio.quran.scene.home.bookmarks

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ForwardingObserver(
  private val delegate: (Any?) -> Any?,
  private val kind: Int,
) : Observer<Any?>, FunctionAdapter {
  override fun getFunctionDelegate(): Function<*> = delegate

  /**
   * Equality follows the wrapped function, so two wrappers around the same function compare equal.
   */
  override fun equals(other: Any?): Boolean =
    other is Observer<*> && other is FunctionAdapter && delegate == other.getFunctionDelegate()

  override fun hashCode(): Int = delegate.hashCode()

  override fun onChanged(p0: Any?) {
    delegate.invoke(p0)
  }
}
