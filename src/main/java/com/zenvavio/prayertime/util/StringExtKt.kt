/*
 * Returns the text after the last dot, e.g. "a.tar.gz" gives "gz", or null when the string has no
 * dot.
 */
@file:JvmName("StringExtKt")

package com.zenvavio.prayertime.util

fun String.getFileExtension(): String? {
    val lastExtension = this.split(".")

    if (lastExtension.size > 1) {
        return lastExtension.last()
    }

    return null
}
