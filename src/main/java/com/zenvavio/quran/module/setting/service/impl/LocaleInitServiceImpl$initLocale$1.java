/*
 * Keeps the suspended state of LocaleInitServiceImpl.initLocale so that it can pause and later
 * continue where it stopped. Each resume calls initLocale again with this object, which then reads
 * label and the saved slots to choose its next step.
 */
package com.zenvavio.quran.module.setting.service.impl;

import app.context.Continuation;

import dl.ContinuationImpl;
import dl.DebugMetadata;

@DebugMetadata(c = "com.zenvavio.quran.module.setting.service.impl.LocaleInitServiceImpl", f = "LocaleInitServiceImpl.kt", l = {35}, m = "initLocale")
final class LocaleInitServiceImpl$initLocale$1 extends ContinuationImpl {
    // I$0 and the L$ fields keep one int and three object locals of initLocale alive across a
    // suspension.
    int I$0;
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final LocaleInitServiceImpl this$0;

    public LocaleInitServiceImpl$initLocale$1(LocaleInitServiceImpl localeInitServiceImpl, Continuation<? super LocaleInitServiceImpl$initLocale$1> $completion) {
        super($completion);
        this.this$0 = localeInitServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit marks this call as a resume, so initLocale reuses this continuation
        // instead of starting fresh.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.initLocale(this);
    }
}
