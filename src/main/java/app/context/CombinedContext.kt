/*
 * Holds coroutine context elements as a chain that leans left: each node pairs one element with
 * the context to its left, and the chain ends in a bare element. Lookup walks this chain in a
 * loop, fold recurses into the left side first, and key removal rebuilds only the nodes it must.
 * plus folds the incoming context into this one through a shared function. Equality first compares
 * element counts, then checks that each element of this chain is found by key in the other.
 */
package app.context

import app.functions.FoldFunction
import app.operations.ContextFunctions
import java.io.Serializable

class CombinedContext(
    val element: ContextElement,
    val left: CoroutineContext,
) : CoroutineContext,
  Serializable {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CombinedContext) {
      return false
    }

    // Both contexts must hold the same number of elements
    var otherSize = 2
    // Counting starts at 2 because the last node holds its own element plus a bare left element.
    // Each further combined node adds one, so a chain of three nodes counts 4.
    var cur: CombinedContext = other
    while (true) {
      cur = cur.left as? CombinedContext ?: break
      otherSize++
    }

    var size = 2
    var element: CombinedContext = this
    while (true) {
      element = element.left as? CombinedContext ?: break
      size++
    }

    if (otherSize != size) return false

    var current: CombinedContext = this
    while (true) {
      // Once the sizes are equal, finding every element of this chain in other by key means both
      // hold the same elements, whatever their order.
      if (other[current.element.key] != current.element) {
        return false
      }

      val next = current.left
      if (next !is CombinedContext) {
        // The chain ends in a bare element rather than EmptyContext, so the last left value is
        // cast and checked the same way.
        val last = next as ContextElement
        return other[last.key] == last
      }

      current = next
    }
  }

  /**
   * A sum does not depend on order, which matches equals ignoring element order.
   */
  override fun hashCode() = left.hashCode() + element.hashCode()

  override fun fold(
    initial: Any?,
    operation: FoldFunction,
  ): Any? {
    // The left side is folded first, so operation sees the innermost left element first and this
    // node's element last.
    return operation.invoke(left.fold(initial, operation), element)
  }

  override operator fun get(key: ContextKey): ContextElement? {
    var cur: CombinedContext = this
    while (true) {
      // The first node whose element answers the key wins, searching from the newest element
      // leftward.
      cur.element[key]?.let { return it }
      val next = cur.left
      if (next !is CombinedContext) {
        return next[key]
      }
      cur = next
    }
  }

  override fun minusKey(key: ContextKey): CoroutineContext {
    // If this node's element has the key, dropping it leaves just left.
    element[key]?.let { return left }

    val newLeft = left.minusKey(key)
    return when {
        // An unchanged left means the key was absent, so this same instance is returned. An
        // emptied left collapses to the bare element.
        newLeft === left -> this
        newLeft === EmptyContext -> element as CoroutineContext
        else -> CombinedContext(element, newLeft)
    }
  }

  override fun toString(): String = "[" + (fold("", ContextFunctions.ADD_TO_STRING) as String) + "]"

  override fun plus(context: CoroutineContext): CoroutineContext {
    return if (context === EmptyContext) {
      this
    } else {
      context.fold(this, ContextFunctions.PLUS) as CoroutineContext
    }
  }
}
