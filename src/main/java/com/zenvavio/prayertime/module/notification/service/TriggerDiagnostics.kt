/*
 * Nests one exception type, built from a message, inside an empty class.
 */
package com.zenvavio.prayertime.module.notification.service

class TriggerDiagnostics {
    class TriggerDiagnosticException(message: String) : Exception(message)
}
