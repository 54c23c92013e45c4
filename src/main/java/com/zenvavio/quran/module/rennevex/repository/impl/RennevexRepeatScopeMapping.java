/*
 * Maps RennevexRepeatScope ordinals to case numbers, ALL to 1, SURAT to 2 and SPECIFIC to 3,
 * filled once in the static initializer.
 */
package com.zenvavio.quran.module.rennevex.repository.impl;

import com.zenvavio.quran.kotlin.domain.RennevexRepeatScope;

// Ordinal-to-case table for switches over RennevexRepeatScope.
public abstract class RennevexRepeatScopeMapping {

    public static final int[] $SwitchMap$com$zenvavio$quran$kotlin$domain$RennevexRepeatScope;

    static {
        // For example, if SURAT has ordinal 1, then mapping[1] is 2 and a switch on SURAT takes
        // the second case; unlisted or missing constants read 0.
        int[] mapping = new int[RennevexRepeatScope.values().length];
        try {
            mapping[RennevexRepeatScope.ALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RennevexRepeatScope.SURAT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RennevexRepeatScope.SPECIFIC.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zenvavio$quran$kotlin$domain$RennevexRepeatScope = mapping;
    }
}
