/*
 * Supplies a Retrofit instance by taking a Context from its provider on each get() call and
 * passing it to RetrofitModule.Companion.provideBackendRetrofit; nothing is cached between calls.
 * The constructor is private, so instances are made only through create.
 */
package com.zenvavio.prayertime.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class RetrofitModule_Companion_ProvideBackendRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Context> contextProvider;

  private RetrofitModule_Companion_ProvideBackendRetrofitFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Retrofit get() {
    return provideBackendRetrofit(contextProvider.get());
  }

  public static RetrofitModule_Companion_ProvideBackendRetrofitFactory create(
      Provider<Context> contextProvider) {
    return new RetrofitModule_Companion_ProvideBackendRetrofitFactory(contextProvider);
  }

  public static Retrofit provideBackendRetrofit(Context context) {
    // A null result from the module method raises an exception here instead of being returned.
    return Preconditions.checkNotNullFromProvides(RetrofitModule.Companion.provideBackendRetrofit(context));
  }
}
