/*
 * Keeps the state of a suspended processBookmarkFolders call on OnSignInHandlerServiceImpl, whose
 * debug metadata lists two suspension points. It keeps the resumed value, six saved locals and a
 * label, and re-enters that method with itself.
 */
package com.zenvavio.quran.module.entitysync.service.impl;

import app.context.Continuation;

import dl.ContinuationImpl;
import dl.DebugMetadata;

// Kotlin: Continuation for coroutine state machine
@DebugMetadata(c = "com.zenvavio.quran.module.entitysync.service.impl.OnSignInHandlerServiceImpl", f = "OnSignInHandlerServiceImpl.kt", l = {95, 108}, m = "processBookmarkFolders")
final class ProcessBookmarkFoldersContinuation extends ContinuationImpl {
    Object result;
    Object savedState0;
    Object savedState1;
    Object savedState2;
    Object savedState3;
    Object savedState4;
    Object savedState5;
    final OnSignInHandlerServiceImpl this$0;
    int label;

    public ProcessBookmarkFoldersContinuation(OnSignInHandlerServiceImpl onSignInHandlerServiceImpl, Continuation<? super ProcessBookmarkFoldersContinuation> continuation) {
        super(continuation);
        this.this$0 = onSignInHandlerServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label flags a resumption, so the method gets back this same frame instead
        // of treating it as a new caller.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.processBookmarkFolders(this);
    }
}
