/*
 * Pairs a Gregorian date with a Hijri date and an untyped event list.
 */
package hijri

import org.joda.time.LocalDate

data class HijriDay(@JvmField val gregorianDate: LocalDate,
                    @JvmField val hijriDate: HijriDate2,
                    @JvmField val hijriEvents: List<*>)
