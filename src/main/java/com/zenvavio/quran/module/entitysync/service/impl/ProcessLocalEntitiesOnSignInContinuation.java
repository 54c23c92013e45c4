/*
 * Keeps the state of a suspended processLocalEntitiesOnSignIn call on OnSignInHandlerServiceImpl,
 * whose debug metadata lists ten suspension points. It keeps the resumed value, three saved locals
 * and a label, and re-enters that method with itself.
 */
package com.zenvavio.quran.module.entitysync.service.impl;

import app.context.Continuation;

import dl.ContinuationImpl;
import dl.DebugMetadata;

// Kotlin: Continuation for coroutine state machine
@DebugMetadata(c = "com.zenvavio.quran.module.entitysync.service.impl.OnSignInHandlerServiceImpl", f = "OnSignInHandlerServiceImpl.kt", l = {36, 39, 42, 47, 48, 56, 58, 59, 60, 64}, m = "processLocalEntitiesOnSignIn")
final class ProcessLocalEntitiesOnSignInContinuation extends ContinuationImpl {
    Object result;
    Object savedState0;
    Object savedState1;
    Object savedState2;
    final OnSignInHandlerServiceImpl this$0;
    int label;

    public ProcessLocalEntitiesOnSignInContinuation(OnSignInHandlerServiceImpl onSignInHandlerServiceImpl, Continuation<? super ProcessLocalEntitiesOnSignInContinuation> continuation) {
        super(continuation);
        this.this$0 = onSignInHandlerServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label flags a resumption, so the method gets back this same frame instead
        // of treating it as a new caller.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.processLocalEntitiesOnSignIn(this);
    }
}
