/*
 * OkHttp interceptor that puts the current user's access token on every outgoing request. For each
 * call it loads the user synchronously from the user repository. If a user exists, it rebuilds the
 * request with a bearer Authorization header. If no user is found, the original request goes
 * through unchanged.
 */
package com.zenvavio.quran.di;

import account.User;

import com.zenvavio.quran.module.user.repository.impl.UserRepositoryImpl;

import java.io.IOException;
import java.io.InterruptedIOException;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthInterceptor implements Interceptor {
    public final UserRepositoryImpl userRepository;

    public AuthInterceptor(UserRepositoryImpl userRepository) {
        this.userRepository = userRepository;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        // Blocks until the current user is loaded; a signed-in user gets a bearer token header.
        User user;
        try {
            // runBlocking holds the OkHttp thread until loadUser returns, so the header is settled
            // before the request proceeds; a null result skips the rewrite.
            user = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> AppModuleKt.loadUser(this.userRepository, continuation));
        } catch (InterruptedException e) {
            // The interrupt is rethrown as InterruptedIOException so it fits the IOException
            // signature of intercept.
            throw new InterruptedIOException();
        }
        Request request = chain.request();
        if (user != null) {
            Headers.Builder headersBuilder = request.headers().newBuilder();
            // set replaces any Authorization header already on the request instead of adding a
            // second one.
            headersBuilder.set("Authorization", "Bearer ".concat(user.getAccessToken()));
            Request.Builder requestBuilder = request.newBuilder();
            requestBuilder.headers(headersBuilder.build());
            request = requestBuilder.build();
        }
        return chain.proceed(request);
    }
}
