/*
 * Resume state for OnSignInHandlerServiceImpl.processLastReads: it holds the service, six saved
 * objects in L$0 through L$5, the step in label, and the value it is resumed with in result.
 */
package com.zenvavio.quran.module.entitysync.service.impl;

import al.d_2;

import cl.c_2;
import cl.e_2;

@e_2(c = "com.zenvavio.quran.module.entitysync.service.impl.OnSignInHandlerServiceImpl", f = "OnSignInHandlerServiceImpl.kt", l = 128, m = "processLastReads")
final class OnSignInHandlerServiceImpl$processLastReads$1 extends c_2 {
    final OnSignInHandlerServiceImpl this$0;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    Object L$5;
    int label;
    Object result;

    public OnSignInHandlerServiceImpl$processLastReads$1(OnSignInHandlerServiceImpl onSignInHandlerServiceImpl, d_2<? super OnSignInHandlerServiceImpl$processLastReads$1> continuation) {
        super(continuation);
        this.this$0 = onSignInHandlerServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Label gets its sign bit set, with the step bits untouched, before processLastReads is
        // re-entered with this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.processLastReads(this);
    }
}
