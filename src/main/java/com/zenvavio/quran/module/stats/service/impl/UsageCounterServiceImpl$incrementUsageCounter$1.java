/*
 * Keeps the suspended state of UsageCounterServiceImpl.incrementUsageCounter so that it can
 * continue after it pauses. It has no L$ or I$ slots, so the method carries no locals across its
 * suspension, only label and the resumed result.
 */
package com.zenvavio.quran.module.stats.service.impl;

import app.context.Continuation;

import dl.ContinuationImpl;
import dl.DebugMetadata;

@DebugMetadata(c = "com.zenvavio.quran.module.stats.service.impl.UsageCounterServiceImpl", f = "UsageCounterServiceImpl.kt", l = {13}, m = "incrementUsageCounter")
final class UsageCounterServiceImpl$incrementUsageCounter$1 extends ContinuationImpl {
    int label;
    Object result;
    final UsageCounterServiceImpl this$0;

    public UsageCounterServiceImpl$incrementUsageCounter$1(UsageCounterServiceImpl usageCounterServiceImpl, Continuation<? super UsageCounterServiceImpl$incrementUsageCounter$1> $completion) {
        super($completion);
        this.this$0 = usageCounterServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks this call as a resume, so incrementUsageCounter reuses this
        // continuation rather than treating it as a new call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.incrementUsageCounter(this);
    }
}
