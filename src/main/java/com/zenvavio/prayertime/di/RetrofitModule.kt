/*
 * Builds the one Retrofit instance for backend calls, bound under the name BackendRetrofit so
 * injection points must ask for it by that qualifier. Requests go through an OkHttp client that
 * logs traffic with Chucker, and Gson turns response bodies into objects.
 */
package com.zenvavio.prayertime.di

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.zenvavio.prayertime.api.ApiManager
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
abstract class RetrofitModule {
    companion object {
        @Singleton
        @Provides
        @Named("BackendRetrofit")
        fun provideBackendRetrofit(@ApplicationContext context: Context): Retrofit{
            val onlineInterceptor = ChuckerInterceptor.Builder(context)
                .build()

            val client: OkHttpClient = OkHttpClient.Builder()
                .addInterceptor(onlineInterceptor)
                .callTimeout(9000, TimeUnit.MILLISECONDS)
                .build()

            return Retrofit.Builder()
                // The backend's address is the app's setting (this machine unless changed).
                .baseUrl(ApiManager.backendUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
        }

    }
}
