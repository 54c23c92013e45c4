package com.zenvavio.quran.module.rennevex.repository.impl;

import android.content.Context;
import android.content.SharedPreferences;

public final class PlaySpecificAyatRuleRepositoryImpl {
    public final SharedPreferences preferences;

    public PlaySpecificAyatRuleRepositoryImpl(Context context) {
        // Each rule has its own preferences file; renaming it leaves rules saved under the old
        // name unread.
        this.preferences = context.getSharedPreferences("play_specific_ayat_rule", Context.MODE_PRIVATE);
    }

    // get() and save() are the suspend extension functions beside this class.
}
