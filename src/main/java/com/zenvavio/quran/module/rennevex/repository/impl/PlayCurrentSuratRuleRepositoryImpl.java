package com.zenvavio.quran.module.rennevex.repository.impl;

import android.content.Context;
import android.content.SharedPreferences;

public final class PlayCurrentSuratRuleRepositoryImpl {
    public final SharedPreferences preferences;

    public PlayCurrentSuratRuleRepositoryImpl(Context context) {
        // Each rule has its own preferences file; renaming it leaves rules saved under the old
        // name unread.
        this.preferences = context.getSharedPreferences("play_current_surat_rule", Context.MODE_PRIVATE);
    }

    // get() and save() are the suspend extension functions beside this class.
}
