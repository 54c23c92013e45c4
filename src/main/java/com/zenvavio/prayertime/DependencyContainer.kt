/*
 * Builds the app-wide object graph from the application context. Most bindings are numbered
 * ServiceProvider entries resolved by index, some wrapped so they are created once for the
 * container's life. Beside them, hand-written factories and lazy fields build the Quran module's
 * networking, entity sync, sign-in, sign-out, translation downloads and recitation. Every network
 * client shares one Moshi. The Quran Retrofit adds an auth interceptor and a token refresher that
 * goes through the auth Retrofit, so building the first builds the second. Database-backed
 * factories fetch AppDatabase from its provider on every call. Widgets and the alarm receiver get
 * their fields from the same singleton providers.
 */
package com.zenvavio.prayertime

import android.content.Context
import com.zenvavio.quran.module.user.service.impl.SignOutServiceImpl
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import com.squareup.moshi.Moshi
import com.zenvavio.quran.db.AppDatabase
import com.zenvavio.quran.module.quran.service.impl.TranslationDownloadServiceImpl
import api.TranslationBackend
import com.zenvavio.quran.module.entitysync.service.impl.EntitySyncServiceImpl
import com.zenvavio.quran.module.entitysync.service.impl.PullEntityRevisionsServiceImpl
import com.zenvavio.quran.module.entitysync.service.impl.PushEntityRevisionsServiceImpl
import com.zenvavio.quran.module.kodeauth.backend.KodeAuthApi
import com.zenvavio.quran.di.AuthInterceptor
import com.zenvavio.quran.module.kodeauth.backend.AccessTokenRefresher
import com.zenvavio.quran.module.bookmark.backend.ReadLocationJsonAdapter
import com.zenvavio.quran.module.entitysync.backend.EntityActionJsonAdapter
import com.zenvavio.quran.module.entitysync.backend.EntityNameJsonAdapter
import com.zenvavio.quran.module.signin.service.impl.GoogleSignInWrapper
import com.zenvavio.quran.module.user.repository.impl.UserRepositoryImpl
import com.zenvavio.quran.scene.signin.SignInViewModel
import entityremote.LastReadEntitySource
import signin.SignInService
import sync.Syncer
import okhttp3.OkHttpClient
import com.zenvavio.quran.module.rennevex.repository.impl.PlayAllRuleRepositoryImpl
import com.zenvavio.quran.module.rennevex.repository.impl.PlayCurrentSuratRuleRepositoryImpl
import com.zenvavio.quran.module.rennevex.repository.impl.PlaySpecificAyatRuleRepositoryImpl
import com.zenvavio.quran.module.rennevex.repository.impl.RennevexRulesRepositoryImpl
import com.zenvavio.quran.module.rennevex.service.impl.PlayRennevexServiceImpl
import com.zenvavio.quran.module.rennevex.service.impl.ReciterManagerImpl
import com.zenvavio.quran.module.rennevex.service.impl.RennevexDownloadServiceImpl
import quran.recitation.backend.RecitationBackend
import murattalfile.audioHostUrl
import com.zenvavio.quran.scene.reciterlist.DownloadTracker
import com.zenvavio.quran.scene.reciterlist.MurotalBulkDownloadWorker
import com.zenvavio.quran.module.quran.repository.impl.SuratRepositoryImpl
import androidx.work.WorkerParameters
import app.settings.SettingsReader
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import revisionapi.EntityRevisionApi
import revisionstore.LocalRevisionStore
import syncapi.RevisionSender
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import dagger.internal.SingleCheck
import com.zenvavio.prayertime.broadcastreceiver.TriggerNotificationAlarmReceiver
import com.zenvavio.prayertime.module.generalsetting.service.DisplaySettingsService
import com.zenvavio.prayertime.module.location.service.LocationCacheService
import com.zenvavio.prayertime.module.location.service.ScheduleLocationService
import com.zenvavio.prayertime.module.notification.service.PrayerAlarmManager
import com.zenvavio.prayertime.module.prayerschedule.service.PrayerCalculationService
import com.zenvavio.prayertime.module.prayerschedule.service.PrayerOffsetsService
import com.zenvavio.prayertime.module.prayerschedule.service.impl.PrayerScheduleServiceImpl
import com.zenvavio.prayertime.module.premiumupgrade.service.impl.PremiumUpgradeServiceImpl
import com.zenvavio.prayertime.widget.DailyPrayersWidget
import com.zenvavio.prayertime.widget.NextPrayerWidget
import com.zenvavio.prayertime.widget.SmallNextPrayerWidget
import widget.WidgetsManager

/**
 * Implements ReceiverMarker, whose locationService() below hands the alarm receiver the singleton
 * ScheduleLocationService; everything else is built from the context held by the module passed in.
 */
class DependencyContainer(val component: ApplicationContextModule) :
    PrayerTimeComponentBase(), TriggerNotificationAlarmReceiver.ReceiverMarker {
    val self = this

    // Each provider resolves its binding by the index handed to ServiceProvider.
    val prayerRetrofitProvider: Provider<Any> = ServiceProvider(this, 3)
    /**
     * A bare ServiceProvider adds no caching in this class, so whether get() returns a new object
     * each time is left to ServiceProvider itself.
     */
    val offsetsApiProvider: Provider<Any> = ServiceProvider(this, 2)
    val prayerScheduleDatabaseProvider: Provider<Any> = ServiceProvider(this, 5)
    val offsetsDaoProvider: Provider<Any> = ServiceProvider(this, 4)
    /**
     * DoubleCheck keeps the first object its delegate returns and hands it back on every later
     * get(), locking the first creation, so each DoubleCheck-wrapped binding has one instance per
     * container.
     */
    val prayerOffsetsServiceProvider: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 1))
    val currentLocationServiceProvider: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 6))
    val calculationSettingsRepositoryProvider: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 9))
    val calculationSettingsServiceProvider: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 8))
    val hijriEventCalendarProvider: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 10))

    val prayerScheduleServiceProvider: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 7))
    val lastLocationStoreProvider: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 12))
    val locationPreferencesProvider: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 13))
    val reverseGeocodeServiceProvider: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 14))
    val scheduleLocationServiceProvider: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 11))

    val displaySettingsServiceProvider: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 15))

    /**
     * SingleCheck also memoizes the first result but without locking, so two threads racing on the
     * first get() may each run the delegate.
     */
    val createPrayerAlarmWorkerProvider: Provider<Any> = SingleCheck.provider(ServiceProvider(this, 0))
    val sessionManager: Provider<Any> = ServiceProvider(this, 17)
    val appDatabaseProvider: Provider<Any> = ServiceProvider(this, 19)
    val rennevexPlayer: Provider<Any> = ServiceProvider(this, 18)
    val audioCache: Provider<Any> = ServiceProvider(this, 20)
    val quranSettings: Provider<Any> = ServiceProvider(this, 21)
    val ioDispatcher: Provider<Any> = ServiceProvider(this, 27)
    /**
     * These provider-built Retrofit and auth bindings are separate from the lazy quranRetrofit and
     * authRetrofit fields below, which the hand-written factories in this class use instead.
     */
    val authRetrofitProvider: Provider<Any> = ServiceProvider(this, 26)
    val kodeAuthApiProvider: Provider<Any> = ServiceProvider(this, 25)
    val authenticatorProvider: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 24))
    val quranRetrofitProvider: Provider<Any> = ServiceProvider(this, 23)
    val okHttpClient: Provider<Any> = ServiceProvider(this, 22)

    /**
     * This worker binding sits beside the hand-built murotalBulkDownloadWorker(); nothing in this
     * class wires the two to each other.
     */
    val murotalBulkDownloadWorkerProvider: Provider<Any> = SingleCheck.provider(ServiceProvider(this, 16))
    val widgetsManager: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 29))
    val updatePrayerOffsetsWorkerProvider: Provider<Any> = SingleCheck.provider(ServiceProvider(this, 28))
    val azaanSettingsRepositoryProvider: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 31))
    val imsakNotificationRepositoryProvider: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 32))
    val widgetUpdater: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 30))

    val themeSettingsProvider: Provider<Any> = ServiceProvider(this, 34)

    val bookmarkStore: Provider<Any> = ServiceProvider(this, 33)

    val prayerCalculationServiceProvider: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 35))

    val premiumUpgradeRepositoryProvider: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 37))

    val premiumUpgradeService: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 36))

    val statsDataSource: Provider<Any> = ServiceProvider(this, 38)

    val contextHolderProvider: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 39))

    val settingsStoreProvider: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 40))

    val hijriApiProvider: Provider<Any> = ServiceProvider(this, 42)

    val hijriSyncSettingStoreProvider: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 43))

    val hijriCorrectionServiceProvider: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 41))

    val deviceInfo: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 44))

    val quoteDatabaseProvider: Provider<Any> = ServiceProvider(this, 47)

    val quoteDaoProvider: Provider<Any> = ServiceProvider(this, 46)

    val feedbackService: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 45))

    val audioFocus: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 48))

    val campaignBackendProvider: Provider<Any> = ServiceProvider(this, 50)

    val bookmarkCache: Provider<Any> = ServiceProvider(this, 49)

    val themeSettings: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 51))
    val donationPromptRepositoryProvider: Provider<Any> = ServiceProvider(this, 53)
    val donationPromptCheckerProvider: Provider<Any> = ServiceProvider(this, 52)
    val themeManagerProvider: Provider<Any> = ServiceProvider(this, 54)
    val analyticsSink: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 55))
    val crashReporter: Provider<Any> = ServiceProvider(this, 56)
    val remoteConfig: Provider<Any> = ServiceProvider(this, 57)
    val updateChecker: Provider<Any> = ServiceProvider(this, 58)
    val prayerNotificationSettingsServiceProvider: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 59))

    /** A new user repository on the application context on each call. */
    fun createUserRepository(): UserRepositoryImpl = UserRepositoryImpl(component.context)

    /**
     * Built on first access under Kotlin's synchronized lazy; every Retrofit converter and sync
     * service here gets this same instance, so entity names, entity actions and read locations
     * serialize the same way everywhere.
     */
    val moshi: Moshi by lazy {
        Moshi.Builder().add(EntityNameJsonAdapter()).add(EntityActionJsonAdapter()).add(ReadLocationJsonAdapter()).build()
    }

    /** The Quran backend (R.string.quran_backend_base_url) with the signed-in user's access token. */
    val quranRetrofit: Retrofit by lazy {
        // One user repository is shared by this client's interceptor and its token refresher, so
        // both work against the same repository object.
        val users = createUserRepository()
        // OkHttp asks the authenticator only after a 401 response; the refresher calls KodeAuthApi
        // through authRetrofit, so the first access to quranRetrofit also forces authRetrofit to
        // be built.
        Retrofit.Builder()
            .baseUrl(component.context.getString(R.string.quran_backend_base_url))
            .client(OkHttpClient.Builder().addInterceptor(AuthInterceptor(users))
                .authenticator(AccessTokenRefresher(authRetrofit.create(KodeAuthApi::class.java), users)).build())
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }

    /** The auth server (R.string.auth_backend_base_url): auth/google and auth/refresh-access-token. */
    val authRetrofit: Retrofit by lazy {
        // Uses Retrofit's default client with no AuthInterceptor and no authenticator, so a 401
        // from the auth server is not retried through the token refresher.
        Retrofit.Builder()
            .baseUrl(component.context.getString(R.string.auth_backend_base_url))
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }

    /**
     * A new service on every call, over the database from its provider and three of its DAOs; both
     * Retrofit services it gets come from the authenticated Quran client.
     */
    fun entitySyncService(): EntitySyncServiceImpl {
        val db = appDatabaseProvider.get() as AppDatabase
        return EntitySyncServiceImpl(db, entityRevisionApi(), moshi, db.bookmarkFolderDao(), db.bookmarkDao(),
            db.lastReadDao(), db.localEntityRevisionDao(), quranRetrofit.create(LastReadEntitySource::class.java))
    }

    /**
     * Each call builds a fresh graph for the view model: new sync, pull and push services, the
     * pull and push ones each with their own LocalRevisionStore, plus one more store and a Syncer
     * for the view model itself. The first call also builds both lazy Retrofit instances.
     */
    fun signInViewModel(): SignInViewModel {
        val context = component.context
        return SignInViewModel(context, GoogleSignInWrapper(), authRetrofit.create(KodeAuthApi::class.java),
            quranRetrofit.create(SignInService::class.java), createUserRepository(), entitySyncService(),
            pullEntityRevisionsService(), pushEntityRevisionsService(), LocalRevisionStore(context),
            Syncer(appDatabaseProvider.get() as AppDatabase))
    }

    /**
     * Retrofit.create returns a new proxy on each call, so every caller gets its own API object
     * over the same authenticated client.
     */
    fun entityRevisionApi(): EntityRevisionApi = quranRetrofit.create(EntityRevisionApi::class.java)

    fun pullEntityRevisionsService(): PullEntityRevisionsServiceImpl {
        val db = appDatabaseProvider.get() as AppDatabase
        return PullEntityRevisionsServiceImpl(db, entityRevisionApi(), LocalRevisionStore(component.context), moshi,
            db.bookmarkFolderDao(), db.bookmarkDao(), db.lastReadDao())
    }

    fun pushEntityRevisionsService(): PushEntityRevisionsServiceImpl {
        val db = appDatabaseProvider.get() as AppDatabase
        val api = entityRevisionApi()
        // The same API proxy fills three constructor slots, twice directly and once wrapped in a
        // RevisionSender, so every push goes through one client.
        return PushEntityRevisionsServiceImpl(db, db.localEntityRevisionDao(), api, RevisionSender(api), api, moshi,
            LocalRevisionStore(component.context))
    }

    // Alarms and widgets part: the alarm manager and the widget providers' fields.
    /** A new alarm manager on every call, over the shared singleton services. */
    fun createNotificationService(): PrayerAlarmManager = PrayerAlarmManager(
        component.context,
        prayerOffsetsServiceProvider.get() as PrayerOffsetsService,
        lastLocationStoreProvider.get() as LocationCacheService,
        prayerCalculationServiceProvider.get() as PrayerCalculationService,
        scheduleLocationServiceProvider.get() as ScheduleLocationService,
        displaySettingsServiceProvider.get() as DisplaySettingsService,
    )

    /** The alarm receiver's entry point, for the notification it posts when its service can't start. */
    override fun locationService(): ScheduleLocationService = scheduleLocationServiceProvider.get() as ScheduleLocationService

    /** The three widget providers get the same four fields. */
    fun injectDailyPrayersWidget(widget: DailyPrayersWidget) {
        // All four bindings are DoubleCheck singletons, so every widget of the three kinds shares
        // the same four objects; a provider returning another implementation would throw
        // ClassCastException here, at injection time.
        widget.scheduleLocationService = scheduleLocationServiceProvider.get() as ScheduleLocationService
        widget.prayerScheduleService = prayerScheduleServiceProvider.get() as PrayerScheduleServiceImpl
        widget.widgetsManager = widgetsManager.get() as WidgetsManager
        widget.premiumUpgradeService = premiumUpgradeService.get() as PremiumUpgradeServiceImpl
    }

    fun injectNextPrayerWidget(widget: NextPrayerWidget) {
        widget.scheduleLocationService = scheduleLocationServiceProvider.get() as ScheduleLocationService
        widget.prayerScheduleService = prayerScheduleServiceProvider.get() as PrayerScheduleServiceImpl
        widget.widgetsManager = widgetsManager.get() as WidgetsManager
        widget.premiumUpgradeService = premiumUpgradeService.get() as PremiumUpgradeServiceImpl
    }

    fun injectSmallNextPrayerWidget(widget: SmallNextPrayerWidget) {
        widget.scheduleLocationService = scheduleLocationServiceProvider.get() as ScheduleLocationService
        widget.prayerScheduleService = prayerScheduleServiceProvider.get() as PrayerScheduleServiceImpl
        widget.widgetsManager = widgetsManager.get() as WidgetsManager
        widget.premiumUpgradeService = premiumUpgradeService.get() as PremiumUpgradeServiceImpl
    }

    // settings: the settings screen's sign-out
    /** Signs the Quran user out: the local user, revisions and synced rows are cleared. */
    fun createUserService(): SignOutServiceImpl {
        // The database is fetched once and handed in both whole and as three DAOs; fresh pull and
        // push services and a new LocalRevisionStore are built just for this sign-out service.
        val db = appDatabaseProvider.get() as AppDatabase
        return SignOutServiceImpl(component.context, db, createUserRepository(), pullEntityRevisionsService(),
            pushEntityRevisionsService(), LocalRevisionStore(component.context),
            db.bookmarkFolderDao(), db.bookmarkDao(), db.lastReadDao())
    }

    // Quran settings: translation downloads from the Quran backend
    fun translationDownloadService(): TranslationDownloadServiceImpl {
        // The bare OkHttpClient() passed last has neither the AuthInterceptor nor the token
        // refresher, unlike the TranslationBackend proxy built from quranRetrofit.
        val db = appDatabaseProvider.get() as AppDatabase
        return TranslationDownloadServiceImpl(db, quranRetrofit.create(TranslationBackend::class.java),
            db.downloadedTranslationDao(), OkHttpClient())
    }

    /** Each activity (and its configuration changes) gets one activity-retained component. */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        object : ActivityRetainedComponentBuilder {
            // The holder is ignored; the builder returns itself so build() can follow.
            override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder = this

            // Each build() makes a new SingletonComponent and passes this container to it.
            override fun build(): ActivityRetainedComponent = SingletonComponent(this@DependencyContainer)
        }

    /** Each service gets a service component over this one. */
    override fun serviceComponentBuilder(): ServiceComponentBuilder =
        object : ServiceComponentBuilder {
            // The service instance is ignored, so every service gets the same kind of component.
            override fun service(service: android.app.Service): ServiceComponentBuilder = this

            // A new ServiceComponent over this container on each build().
            override fun build(): dagger.hilt.android.components.ServiceComponent = ServiceComponent(this@DependencyContainer)
        }


    // Recitation: the audio host's hash API, the download queue and the playback order.
    val recitationBackend: RecitationBackend by lazy {
        // Unlike the Quran backend, there is no NetworkResponse call adapter and no auth client
        // here: the audio host is reached with Retrofit's defaults, at the base URL from
        // audioHostUrl(context).
        Retrofit.Builder()
            .baseUrl(audioHostUrl(component.context))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
            .create(RecitationBackend::class.java)
    }

    /**
     * One download service for the container's life; first access fetches the database from its
     * provider and builds recitationBackend if it isn't built yet.
     */
    val rennevexDownloadService: RennevexDownloadServiceImpl by lazy {
        RennevexDownloadServiceImpl(component.context, (appDatabaseProvider.get() as AppDatabase).downloadedRecitationDao(), recitationBackend)
    }

    /**
     * A new rules repository on each call, with its three rule repositories all built on the
     * application context.
     */
    fun rennevexRulesRepository(): RennevexRulesRepositoryImpl {
        val context = component.context
        return RennevexRulesRepositoryImpl(context, PlayAllRuleRepositoryImpl(context),
            PlayCurrentSuratRuleRepositoryImpl(context), PlaySpecificAyatRuleRepositoryImpl(context))
    }

    /**
     * Each call makes a new player service with a new rules repository, so callers never share
     * rule-repository objects through this factory.
     */
    fun playRennevexService(): PlayRennevexServiceImpl =
        PlayRennevexServiceImpl(component.context, quranAyatRepository(component.context), rennevexRulesRepository())

    /**
     * New on every call, over the reciter DAO of the database from its provider.
     */
    fun createReciterManager(): ReciterManagerImpl =
        ReciterManagerImpl(component.context, (appDatabaseProvider.get() as AppDatabase).reciterDao())

    // Recitation downloads: the bulk download state the worker and the reciter screens share.
    val downloadTracker: DownloadTracker by lazy { DownloadTracker() }

    /**
     * The worker's own context builds its repositories and settings reader, while downloadTracker
     * and recitationBackend are the container's single lazy instances; the database comes from
     * appDatabaseProvider as in the other factories.
     */
    fun murotalBulkDownloadWorker(context: Context, params: WorkerParameters): MurotalBulkDownloadWorker {
        val db = appDatabaseProvider.get() as AppDatabase
        return MurotalBulkDownloadWorker(context, params, downloadTracker, db.reciterDao(), db.downloadedRecitationDao(),
            SuratRepositoryImpl(context), quranAyatRepository(context), SettingsReader(context, 0), recitationBackend)
    }
}

/** The application context the graph was built with. */
val ApplicationContextModule.context: Context
    get() = ApplicationContextModule_ProvideContextFactory.provideContext(this)
