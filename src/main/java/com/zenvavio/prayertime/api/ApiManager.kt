package com.zenvavio.prayertime.api

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

object ApiManager {
    /**
     * Filled on the first read of azaanApiService; every later read returns this same instance.
     */
    private var cachedAzaanApiService: AzaanApiService? = null

    /**
     * All four services share this one Retrofit, so they share its base URL and the Gson and
     * RxJava2 adapters.
     */
    /**
     * The app backend's address. It points at this machine; set it before the first call to reach
     * another host.
     */
    var baseUrl: String = "http://localhost:8080"

    /**
     * The backend of the prayer offsets, campaigns, events and Hijri corrections (the Retrofit
     * named "BackendRetrofit"). It points at this machine too.
     */
    var backendUrl: String = "http://localhost:8080"

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    init {
        Timber.d("Api Manager init")
    }

    /**
     * Each of these services is created on first use and reused afterwards.
     */
    private val geocoderApiServiceDelegate: ZenvavioGeocoderApiService by lazy {
        retrofit.create(ZenvavioGeocoderApiService::class.java)
    }

    private val timeZoneApiServiceDelegate: TimeZoneApiService by lazy {
        retrofit.create(TimeZoneApiService::class.java)
    }

    private val locationSuggestionsServiceDelegate: LocationSuggestionsService by lazy {
        retrofit.create(LocationSuggestionsService::class.java)
    }


    /**
     * The log line runs on every read, whether or not the cached service is returned.
     */
    val azaanApiService: AzaanApiService
        get() {
            Timber.d("Backend URL: %s", baseUrl)
            cachedAzaanApiService?.let {
                return it
            }

            return retrofit.create(AzaanApiService::class.java).apply {
                cachedAzaanApiService = this
            }
        }

    val geocoderApiService: ZenvavioGeocoderApiService
        get() = geocoderApiServiceDelegate

    val timeZoneApiService: TimeZoneApiService
        get() = timeZoneApiServiceDelegate

    val locationSuggestionsService: LocationSuggestionsService
        get() = locationSuggestionsServiceDelegate
}
