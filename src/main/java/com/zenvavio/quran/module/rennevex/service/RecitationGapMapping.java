/*
 * Maps RecitationGap ordinals to case numbers, ADD_PAUSE to 1 and NONE to 2, so switches depend on
 * these numbers and not on the enum's declaration order.
 */
package com.zenvavio.quran.module.rennevex.service;

import com.zenvavio.quran.module.rennevex.entity.RecitationGap;

// Ordinal-to-case table for switches over RecitationGap.
public abstract class RecitationGapMapping {
    public static final int[] $SwitchMap$com$zenvavio$quran$module$rennevex$entity$RecitationGap;

    static {
        // Slots not set below stay 0 and match no case.
        int[] mapping = new int[RecitationGap.values().length];
        try {
            mapping[RecitationGap.ADD_PAUSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RecitationGap.NONE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zenvavio$quran$module$rennevex$entity$RecitationGap = mapping;
    }

}
