/*
 * Keeps the suspended state of GoogleSignInActivityWrapperImpl.signIn so that it can pause and
 * later continue where it stopped. The four L$ slots keep object locals alive across the
 * suspension, and label records which step to resume at.
 */
package com.zenvavio.quran.module.signin.service.impl;

import app.context.Continuation;

import dl.ContinuationImpl;
import dl.DebugMetadata;

@DebugMetadata(c = "com.zenvavio.quran.module.signin.service.impl.GoogleSignInActivityWrapperImpl", f = "GoogleSignInActivityWrapperImpl.kt", l = {38}, m = "signIn")
final class GoogleSignInActivityWrapperImpl$signIn$1 extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final GoogleSignInActivityWrapperImpl this$0;

    public GoogleSignInActivityWrapperImpl$signIn$1(GoogleSignInActivityWrapperImpl googleSignInActivityWrapperImpl, Continuation<? super GoogleSignInActivityWrapperImpl$signIn$1> $completion) {
        super($completion);
        this.this$0 = googleSignInActivityWrapperImpl;
    }

    @Override
    public final Object invokeSuspend(Object $result) throws Exception {
        this.result = $result;
        // The sign bit flags a resume rather than a first call.
        this.label |= Integer.MIN_VALUE;
        // null fills the first parameter here because, on a resume, the state signIn needs is
        // already in the saved slots.
        return this.this$0.signIn(null, this);
    }
}
