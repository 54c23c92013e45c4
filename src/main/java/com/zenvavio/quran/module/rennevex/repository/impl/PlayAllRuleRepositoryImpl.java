package com.zenvavio.quran.module.rennevex.repository.impl;

import android.content.Context;
import android.content.SharedPreferences;

public final class PlayAllRuleRepositoryImpl {
    public final SharedPreferences preferences;

    public PlayAllRuleRepositoryImpl(Context context) {
        // Each rule has its own preferences file; changing this name leaves earlier saved rules
        // unread.
        this.preferences = context.getSharedPreferences("play_all_rule", Context.MODE_PRIVATE);
    }

    // get() and save() are the suspend extension functions beside this class.
}
