package com.zenvavio.quran.module.rennevex.repository.impl;

import android.content.Context;
import android.content.SharedPreferences;

import app.context.Continuation;

import cl.CoroutineSingletons;

import dl.ContinuationImpl;

import em.f_2;

import playrule.PlaySpecificAyatRule;

import wl.e0_2;
import wl.n0_2;

import xk.Unit;

public final class PlaySpecificAyatRuleRepositoryImpl {
    public final SharedPreferences preferences;

    public PlaySpecificAyatRuleRepositoryImpl(Context context) {
        // Each rule has its own preferences file; renaming it leaves rules saved under the old
        // name unread.
        this.preferences = context.getSharedPreferences("play_specific_ayat_rule", Context.MODE_PRIVATE);
    }

    public final Object get(ContinuationImpl continuation) {
        // Dispatcher read; the value itself is not used
        f_2 dispatcher = n0_2.a;
        // Returns the block's result directly, or COROUTINE_SUSPENDED if it completes later
        // through continuation.
        return e0_2.G(em.e_2.c, new PlaySpecificAyatRuleRepositoryImpl$get$2(this, null), continuation);
    }

    public final Object save(PlaySpecificAyatRule playSpecificAyatRule, Continuation continuation) {
        // Dispatcher read; the value itself is not used
        f_2 dispatcher = n0_2.a;
        Object withContext = e0_2.G(em.e_2.c, new PlaySpecificAyatRuleRepositoryImpl$save$2(this, playSpecificAyatRule, null), continuation);

        // The suspension marker must pass through unchanged; a finished save always yields Unit.
        if (withContext == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return withContext;
        }
        return Unit.INSTANCE;
    }
}
