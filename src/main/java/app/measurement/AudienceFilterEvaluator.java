/*
 * Evaluates audience filter conditions against string and numeric values and returns a
 * three-valued result, where null means the condition could not be evaluated. String matching
 * covers regular expression, prefix, suffix, substring, exact and list membership checks, and
 * upper-cases text in the English locale when matching is case-insensitive. Numeric comparison
 * parses the filter's operands as BigDecimal and supports less-than, greater-than, equality with
 * an optional tolerance, and an inclusive range. Subclasses report a type, whether they are
 * compound and whether they are preferred, and each instance carries two nullable results with
 * their timestamps.
 */
package app.measurement;

import com.google.android.gms.common.internal.i0_2;
import com.google.android.gms.internal.measurement.zzfn;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public abstract class AudienceFilterEvaluator {
    public Boolean firstResult;

    public Boolean secondResult;

    public Long firstTimestamp;

    public Long secondTimestamp;

    /** Flips the value when {@code z} is true; null stays null. */
    public static Boolean negate(Boolean bool, boolean z) {
        if (bool == null) {
            return null;
        }
        return Boolean.valueOf(bool.booleanValue() != z);
    }

    public abstract int getType();

    public abstract boolean isCompound();

    public abstract boolean isPreferred();

    /** Returns null when the value or the filter cannot be evaluated. */
    public static Boolean evaluateStringMatch(String value, zzfn.zzf filter, AppLogger logger) {
        i0_2.i(filter);
        // Requires a non-null value, a true filter.zzj() and a known match type; if any of these
        // fails, control falls through to the null at the end.
        if (value != null && filter.zzj() && filter.zzb() != zzfn.zzf.zzb.UNKNOWN_MATCH_TYPE) {
            zzfn.zzf.zzb matchType = filter.zzb();
            zzfn.zzf.zzb inList = zzfn.zzf.zzb.IN_LIST;
            // An IN_LIST filter needs a non-zero zza(); every other match type needs zzi() to be
            // true.
            if (matchType == inList ? filter.zza() != 0 : filter.zzi()) {
                zzfn.zzf.zzb type = filter.zzb();
                boolean caseSensitive = filter.zzg();
                String expected;
                // For case-insensitive matching the expected string is upper-cased, except for
                // REGEXP, which uses pattern flags instead, and IN_LIST, which upper-cases its
                // list below.
                if (!caseSensitive && type != zzfn.zzf.zzb.REGEXP && type != inList) {
                    expected = filter.zze().toUpperCase(Locale.ENGLISH);
                } else {
                    expected = filter.zze();
                }
                List values;
                // A zero zza() leaves the list null, which later makes an IN_LIST filter yield
                // null.
                if (filter.zza() == 0) {
                    values = null;
                } else {
                    values = filter.zzf();
                    // A case-insensitive list is copied upper-cased into an unmodifiable list, so
                    // ["ab", "Cd"] becomes ["AB", "CD"].
                    if (!caseSensitive) {
                        ArrayList<String> upperCased = new ArrayList<>(values.size());
                        for (String item : (List<String>) values) {
                            upperCased.add(item.toUpperCase(Locale.ENGLISH));
                        }
                        values = Collections.unmodifiableList(upperCased);
                    }
                }
                zzfn.zzf.zzb regexp = zzfn.zzf.zzb.REGEXP;
                String pattern;
                if (type == regexp) {
                    pattern = expected;
                } else {
                    pattern = null;
                }
                // IN_LIST needs a non-empty list; the other types need a non-null expected string.
                if (type == zzfn.zzf.zzb.IN_LIST ? values != null && !values.isEmpty() : expected != null) {
                    // The input is upper-cased so it can be compared with the upper-cased
                    // expectations; REGEXP keeps the input as given and ignores case through its
                    // flags.
                    if (!caseSensitive && type != regexp) {
                        value = value.toUpperCase(Locale.ENGLISH);
                    }
                    switch (type) {
                        case REGEXP: {
                            if (pattern == null) {
                                break;
                            }
                            int flags = caseSensitive ? 0 : Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE;
                            try {
                                return Pattern.compile(pattern, flags).matcher(value).matches();
                            } catch (PatternSyntaxException e) {
                                // An invalid pattern is logged and the method returns null instead
                                // of throwing.
                                logger.warning.log("Invalid regular expression in REGEXP audience filter. expression", pattern);
                                break;
                            }
                        }
                        case BEGINS_WITH:
                            return value.startsWith(expected);
                        case ENDS_WITH:
                            return value.endsWith(expected);
                        case PARTIAL:
                            return value.contains(expected);
                        case EXACT:
                            return value.equals(expected);
                        case IN_LIST:
                            if (values == null) {
                                break;
                            }
                            // Membership is an exact match after case folding: with the
                            // case-insensitive list ["AB"], the input "ab" becomes "AB" and
                            // matches.
                            return values.contains(value);
                        default:
                            break;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns null when the filter is incomplete, its operands are not numeric or its type is
     * unknown; the tolerance is used only by EQUAL.
     */
    public static Boolean evaluateNumericComparison(BigDecimal bigDecimal, zzfn.zzd filter, double tolerance) {
        i0_2.i(filter);
        // The result is null unless zzh() is true and the comparison type is known.
        if (!filter.zzh() || filter.zza() == zzfn.zzd.zzb.UNKNOWN_COMPARISON_TYPE) {
            return null;
        }
        zzfn.zzd.zzb between = zzfn.zzd.zzb.BETWEEN;
        // BETWEEN needs both zzl() and zzk(); the other types need zzi().
        if (filter.zza() == between) {
            if (!filter.zzl() || !filter.zzk()) {
                return null;
            }
        } else if (!filter.zzi()) {
            return null;
        }
        zzfn.zzd.zzb comparisonType = filter.zza();
        BigDecimal lowerBound;
        BigDecimal upperBound;
        BigDecimal comparand;
        if (filter.zza() == between) {
            // Operands are pre-checked with NumberParser.isNumeric, and a NumberFormatException
            // from BigDecimal also yields null.
            if (!NumberParser.isNumeric(filter.zzf()) || !NumberParser.isNumeric(filter.zze())) {
                return null;
            }
            try {
                lowerBound = new BigDecimal(filter.zzf());
                upperBound = new BigDecimal(filter.zze());
                comparand = null;
            } catch (NumberFormatException unused) {
                return null;
            }
        } else if (!NumberParser.isNumeric(filter.zzd())) {
            return null;
        } else {
            try {
                comparand = new BigDecimal(filter.zzd());
                lowerBound = null;
                upperBound = null;
            } catch (NumberFormatException unused2) {
                return null;
            }
        }
        if (comparisonType == between ? lowerBound == null : comparand == null) {
            return null;
        }
        switch (comparisonType) {
            case LESS_THAN:
                return bigDecimal.compareTo(comparand) < 0;
            case GREATER_THAN:
                return bigDecimal.compareTo(comparand) > 0;
            case EQUAL:
                // A non-zero tolerance turns EQUAL into an open interval of comparand plus or
                // minus twice the tolerance: with comparand 10 and tolerance 0.5, only values
                // strictly between 9 and 11 match.
                if (tolerance != 0.0d) {
                    BigDecimal multiply = new BigDecimal(tolerance).multiply(new BigDecimal(2));
                    BigDecimal subtract = comparand.subtract(multiply);
                    BigDecimal add = comparand.add(multiply);
                    return bigDecimal.compareTo(subtract) > 0 && bigDecimal.compareTo(add) < 0;
                }
                // compareTo ignores scale, so 1.0 equals 1.00 here.
                return bigDecimal.compareTo(comparand) == 0;
            case BETWEEN:
                // Both bounds are inclusive: with bounds 1 and 5, both 1 and 5 match.
                return bigDecimal.compareTo(lowerBound) >= 0 && bigDecimal.compareTo(upperBound) <= 0;
            default:
                return null;
        }
    }
}
