package com.zenvavio.quran.di;

import a2.b_2;

import app.context.i_2;

import com.zenvavio.quran.module.user.repository.impl.UserRepositoryImpl;

import ej.User;

import jm.h0_2;
import jm.m0_2;
import jm.v_2;
import jm.z_2;

import om.f_2;

import wl.e0_2;

/**
 * Adds the signed-in user's access token to each request going through the chain.
 */
public final class AuthInterceptor implements z_2 {
    public final UserRepositoryImpl userRepository;

    public AuthInterceptor(UserRepositoryImpl userRepository) {
        this.userRepository = userRepository;
    }

    @Override
    public final m0_2 intercept(f_2 chain) {
        // Blocks until the current user is loaded; a signed-in user gets a bearer token header.
        User user = (User) e0_2.z(i_2.a, new AppModule$Companion$provideBackendRetrofit$client$1$user$1(this.userRepository, null));
        h0_2 request = chain.f;
        // With no user, the original request goes on unchanged and carries no Authorization
        // header.
        if (user != null) {
            v_2 headersBuilder = request.d.d();
            // A token "abc" yields the header value "Bearer abc".
            headersBuilder.f("Authorization", "Bearer ".concat(user.accessToken));
            b_2 requestBuilder = request.a();
            requestBuilder.e = headersBuilder.i().d();
            request = requestBuilder.f();
        }
        return chain.b(request);
    }
}
