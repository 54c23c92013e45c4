/*
 * Timber debug tree whose log tag is the caller's file name, line number and method name.
 */
package com.zenvavio.prayertime.util

import timber.log.Timber

class LineNumberDebugTree : Timber.DebugTree() {

    override fun createStackElementTag(element: StackTraceElement): String {
        return element.run {
            "$fileName:$lineNumber)#$methodName>>"
        }
    }
}
