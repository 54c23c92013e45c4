/*
 * Holds the state of the suspending getCountryCode of PrayerLocationLocaleCountryProvider: the
 * label and the result handed back on resumption. It then calls getCountryCode again with itself,
 * so that method continues from the saved label.
 */
package com.zenvavio.prayertime.module.quransetting.service.impl;

import continuations.Continuation;

import jvminternal.ContinuationImpl;
import jvminternal.DebugMetadata;

@DebugMetadata(c = "com.zenvavio.prayertime.module.quransetting.service.impl.PrayerLocationLocaleCountryProvider", f = "PrayerLocationLocaleCountryProvider.kt", l = {12}, m = "getCountryCode")
final class PrayerLocationLocaleCountryProvider$getCountryCode$1 extends ContinuationImpl {
    int label;
    Object result;
    final PrayerLocationLocaleCountryProvider this$0;

    public PrayerLocationLocaleCountryProvider$getCountryCode$1(PrayerLocationLocaleCountryProvider prayerLocationLocaleCountryProvider, Continuation<? super PrayerLocationLocaleCountryProvider$getCountryCode$1> continuation) {
        super(continuation);
        this.this$0 = prayerLocationLocaleCountryProvider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this call as a resumption, so getCountryCode reuses this
        // object instead of making a new one.
        this.label |= 0x80000000;
        return this.this$0.getCountryCode(this);
    }
}
