package app.util2

/**
 * The "GmsDynamite" thread that PrayerUtils.getDynamiteClassLoader finds or starts: it only parks,
 * so that its context class loader stays readable.
 */
class DynamiteThread(group: ThreadGroup?, name: String) : Thread(group, name) {
    override fun run() {
        synchronized(this) {
            try {
                while (true) (this as Object).wait()
            } catch (e: InterruptedException) {
            }
        }
    }
}
