/*
 * Holds the app's default SharedPreferences and hides a promo by running the hidePromo body on the
 * IO coroutine context.
 */
package com.zenvavio.prayertime.module.quranpromo.service.impls;

import support.PreferenceNameProvider;

import android.content.Context;
import android.content.SharedPreferences;

import continuations.Continuation;

import coroutines.CoroutineLauncher;

import intrinsics.CoroutineSingletons;

import scheduling.CoroutineContextHolder;

import unit.UnitValue;

public final class QuranPromoServiceImpl {
    public final SharedPreferences preferences;

    public QuranPromoServiceImpl(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        this.preferences = context.getSharedPreferences(PreferenceNameProvider.getDefaultPreferencesName(context), 0);
    }

    public final Object hidePromo(Continuation<? super UnitValue> continuation) {
        Object result = CoroutineLauncher.withContext(CoroutineContextHolder.IO, new QuranPromoServiceImpl$hidePromo$2(this, null), continuation);
        // When the IO work suspends, the COROUTINE_SUSPENDED marker is passed up so the caller
        // suspends too; otherwise Unit signals completion.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitValue.INSTANCE;
    }
}
