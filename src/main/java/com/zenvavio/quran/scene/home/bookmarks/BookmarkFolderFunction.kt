/*
 * Dispatches on kind, with target holding what each case needs. Kind 0 makes the folder list
 * fragment's view model reload folders. Kinds 1 and 2 search a character sequence from a start
 * index and return the match position paired with the match length, or null. Other kinds fold
 * coroutine context elements against the entries of the target's map, keeping a count.
 */
package com.zenvavio.quran.scene.home.bookmarks

import am.r_2
import kotlin.coroutines.CoroutineContext
import coroutines.f1_2
import coroutines.n1
import coroutines.y_2
import flow.internal.o_2

class BookmarkFolderFunction(
  private val target: Any,
  private val kind: Int,
) : (Any?, Any?) -> Any? {
  override fun invoke(p1: Any?, p2: Any?): Any? =
    when (kind) {
      0 -> (target as BookmarkFolderListFragment).let {
        it.viewModel.loadBookmarkFolders()
        Unit
      }
      // Single chars match case-sensitively, so the length is always 1; for example, the chars ':'
      // in "a:b" give 1 to 1.
      1 -> (p1 as CharSequence).indexOfAny(target as CharArray, p2 as Int, false).let { index ->
        if (index < 0) null else index to 1
      }
      2 -> {
        @Suppress("UNCHECKED_CAST")
        val strings = target as List<String>
        val sequence = p1 as CharSequence
        val startIndex = p2 as Int
        var match: Pair<Int, String>? = null
        if (strings.size == 1) {
          val string = strings.single()
          val index = sequence.indexOf(string, startIndex)
          if (index >= 0) match = index to string
        } else {
          // Take the first position at which any of the strings matches
          val indices = startIndex.coerceAtLeast(0)..sequence.length
          if (sequence is String) {
            for (index in indices) {
              val matchingString = strings.firstOrNull { it.regionMatches(0, sequence, index, it.length, false) }
              if (matchingString != null) {
                match = index to matchingString
                break
              }
            }
          } else {
            for (index in indices) {
              val matchingString = strings.firstOrNull { it.regionMatches(0, sequence, index, it.length, false) }
              if (matchingString != null) {
                match = index to matchingString
                break
              }
            }
          }
        }
        match?.let { it.first to it.second.length }
      }
      else -> ((p1 as Int) to (p2 as CoroutineContext.Element)).let { (c, k) ->
        val kk = (target as o_2).u[k.key]

        if (k.key === y_2.b) {
          // Walk up through scope coroutines until the collecting job is reached
          val fromParent = kk as f1_2?
          var toParent = k as f1_2?
          while (toParent != null && toParent !== fromParent && toParent is r_2) {
            toParent = (n1.b.get(toParent) as vl.o_2?)?.parent
          }
          // Throws IllegalStateException unless climbing the parent chain from the emitting
          // element reaches the element stored under the same key.
          check(toParent === fromParent) {
            "Flow invariant is violated:\n" +
              "\t\tEmission from another coroutine is detected.\n" +
              "\t\tChild of $toParent, expected child of $fromParent.\n" +
              "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
              "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
          }
          if (fromParent != null) c + 1 else c
        } else {
          // A different element under the same key yields Integer.MIN_VALUE instead of a count.
          if (k !== kk) Integer.MIN_VALUE else c + 1
        }
      }
    }
}
