/*
 * Pairs a mutex with an optional subscriber and compares, hashes and prints by value over both
 * fields, hashing a null subscriber as 0.
 */
package session

import concurrency.Mutex
import installation.Subscriber

class Dependency(
    val mutex: Mutex
){
    var subscriber: Subscriber? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Dependency) return false
        return mutex == other.mutex && subscriber == other.subscriber
    }

    override fun hashCode(): Int = mutex.hashCode() * 31 + (subscriber?.hashCode() ?: 0)

    override fun toString(): String = "Dependency(mutex=$mutex, subscriber=$subscriber)"
}
