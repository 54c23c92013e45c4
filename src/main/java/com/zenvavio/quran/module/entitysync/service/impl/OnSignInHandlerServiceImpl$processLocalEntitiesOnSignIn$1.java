/*
 * Resume state for OnSignInHandlerServiceImpl.processLocalEntitiesOnSignIn: it keeps the service,
 * three saved objects in L$0 through L$2, the step reached in label, and the value it is resumed
 * with in result.
 */
package com.zenvavio.quran.module.entitysync.service.impl;

import al.d_2;

import cl.c_2;
import cl.e_2;

@e_2(c = "com.zenvavio.quran.module.entitysync.service.impl.OnSignInHandlerServiceImpl", f = "OnSignInHandlerServiceImpl.kt", l = {36,
        39, 42, 47, 48, 56, 58, 59, 60, 64}, m = "processLocalEntitiesOnSignIn")
final class OnSignInHandlerServiceImpl$processLocalEntitiesOnSignIn$1 extends c_2 {
    final OnSignInHandlerServiceImpl this$0;
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;

    public OnSignInHandlerServiceImpl$processLocalEntitiesOnSignIn$1(OnSignInHandlerServiceImpl onSignInHandlerServiceImpl, d_2<? super OnSignInHandlerServiceImpl$processLocalEntitiesOnSignIn$1> continuation) {
        super(continuation);
        this.this$0 = onSignInHandlerServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set and the lower step bits are preserved, then
        // processLocalEntitiesOnSignIn is called again with this object so it carries on from that
        // step.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.processLocalEntitiesOnSignIn(this);
    }
}
