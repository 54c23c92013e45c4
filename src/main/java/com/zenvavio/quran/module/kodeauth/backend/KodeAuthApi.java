/*
 * Retrofit interface for two authentication POST calls, each written as a Kotlin suspend function
 * seen from Java. The trailing Continuation receives a NetworkResponse that holds either the
 * success body or an ErrorResponse, and the Object return carries the suspend result.
 */
package com.zenvavio.quran.module.kodeauth.backend;

import kotlin.coroutines.Continuation;

import com.zenvavio.quran.module.common.backend.ErrorResponse;
import com.zenvavio.quran.module.kodeauth.backend.dto.AccessToken;
import com.zenvavio.quran.module.kodeauth.backend.dto.KodeAuthSignInResult;
import com.zenvavio.quran.module.kodeauth.backend.dto.RefreshToken;
import com.zenvavio.quran.module.kodeauth.backend.dto.SignInCredential;

import com.haroldadmin.cnradapter.NetworkResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface KodeAuthApi {

    /**
     * Posts the credential to auth/google and, on success, yields a KodeAuthSignInResult.
     */
    @POST("auth/google")
    Object signInWithGoogle(@Body SignInCredential credential, Continuation<? super NetworkResponse<KodeAuthSignInResult, ErrorResponse>> continuation);

    /**
     * Posts a RefreshToken body and, on success, yields a new AccessToken.
     */
    @POST("auth/refresh-access-token")
    Object refreshAccessToken(@Body RefreshToken refreshToken, Continuation<? super NetworkResponse<AccessToken, ErrorResponse>> continuation);
}
