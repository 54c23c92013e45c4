/*
 * Declares two suspending POST calls: one sends a SignInCredential and yields a
 * KodeAuthSignInResult, and the other sends a RefreshToken and yields an AccessToken.
 */
package com.zenvavio.quran.module.kodeauth.backend;

import app.context.Continuation;

import com.zenvavio.quran.module.common.backend.ErrorResponse;
import com.zenvavio.quran.module.kodeauth.backend.dto.AccessToken;
import com.zenvavio.quran.module.kodeauth.backend.dto.KodeAuthSignInResult;
import com.zenvavio.quran.module.kodeauth.backend.dto.RefreshToken;
import com.zenvavio.quran.module.kodeauth.backend.dto.SignInCredential;

import oe.f_2;

import qn.Body;
import qn.POST;

public interface AuthApi {
    /**
     * Each request body is the given DTO, and each response is typed as f_2 over the success DTO
     * and ErrorResponse.
     */
    @POST("auth/google")
    Object signInWithGoogle(@Body SignInCredential signInCredential, Continuation<? super f_2<KodeAuthSignInResult, ErrorResponse>> continuation);

    @POST("auth/refresh-access-token")
    Object refreshAccessToken(@Body RefreshToken refreshToken, Continuation<? super f_2<AccessToken, ErrorResponse>> continuation);
}
