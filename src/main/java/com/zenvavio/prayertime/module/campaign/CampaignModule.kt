/*
 * Supplies one CampaignBackend for the whole app by letting the Retrofit instance named
 * "BackendRetrofit" generate the interface's implementation.
 */
package com.zenvavio.prayertime.module.campaign

import com.zenvavio.prayertime.module.campaign.backend.CampaignBackend

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Named
import javax.inject.Singleton

import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
abstract class CampaignModule {

    companion object {

        @Singleton
        @Provides
        fun providesCampaignBackend(@Named("BackendRetrofit") retrofit: Retrofit): CampaignBackend {
            // Retrofit builds a proxy whose methods send their HTTP requests through that
            // instance's configuration.
            return retrofit.create(CampaignBackend::class.java)
        }
    }
}
