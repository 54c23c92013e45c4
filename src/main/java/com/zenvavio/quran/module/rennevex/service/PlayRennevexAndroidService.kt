/*
 * Runs Quran ayat recitation as a media session service, with an ExoPlayer fed a queue of media
 * items, one per ayat. A bismillah item can go before a surat's first ayat, and a silence item can
 * go between ayat. startPlay clears the queue for a chosen ayat after reading the reciter, gap and
 * download mode from settings. From then on, a transition listener appends the following ayat each
 * time an ayat item starts, and saves that ayat's position to preferences. Items point at a local
 * file when one exists, otherwise at a remote URL while a download is requested; other screens
 * steer playback through EventBus events and the start intent.
 */
package com.zenvavio.quran.module.rennevex.service

import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.net.toFile
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import com.google.common.collect.ImmutableList
import com.zenvavio.prayertime.R
import com.zenvavio.quran.kotlin.domain.ArabicType
import com.zenvavio.quran.kotlin.domain.RennevexRepeatScope
import com.zenvavio.quran.kotlin.domain.TranslationLang
import com.zenvavio.quran.kotlin.domain.TransliterationType
import com.zenvavio.quran.module.rennevex.entity.RennevexDownloadMode
import com.zenvavio.quran.module.rennevex.entity.RecitationGap
import com.zenvavio.quran.module.rennevex.event.DownloadModeNotSetEvent
import com.zenvavio.quran.module.rennevex.event.DownloadRennevexFailedEvent
import com.zenvavio.quran.module.rennevex.event.RennevexRulesUpdatedEvent
import com.zenvavio.quran.module.rennevex.event.NotDownloadedEvent
import com.zenvavio.quran.module.rennevex.event.PauseRecitingEvent
import com.zenvavio.quran.module.rennevex.event.RecitationGapUpdatedEvent
import com.zenvavio.quran.module.rennevex.event.ReciterUpdatedEvent
import com.zenvavio.quran.module.rennevex.event.RecitingAyatEvent
import com.zenvavio.quran.module.rennevex.event.StartRecitingEvent
import com.zenvavio.quran.module.rennevex.event.StopRecitingEvent
import com.zenvavio.quran.module.rennevex.service.impl.RennevexDownloadServiceImpl
import com.zenvavio.quran.module.rennevex.service.impl.RennevexServiceHolder
import com.zenvavio.quran.module.rennevex.service.impl.PlayRennevexServiceImpl
import com.zenvavio.quran.module.rennevex.service.impl.ReciterManagerImpl
import com.zenvavio.quran.module.quran.repository.impl.AyatRepositoryImpl
import com.zenvavio.quran.scene.readayatgroup.TajwidTextColorizer
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.quran.Ayat
import app.quran.AyatPosition
import murattalfile.getReciterFolderUrl
import murattalfile.getDownloadUrl
import murattalfile.getLocalFileUri
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.reciter.Reciter
import rules.RennevexRules
import app.settings.SettingsReader
import timber.log.Timber

class PlayRennevexAndroidService : MediaSessionBaseService() {
    /**
     * Thrown by both media item builders when downloadMode is MANUAL_OFFLINE and the ayat's local
     * file is absent; startPlay turns it into a DownloadRennevexFailedEvent with the
     * AUDIO_NOT_DOWNLOADED reason.
     */
    class RennevexFileNotDownloadedException : Exception()

    companion object {
        /**
         * Shared by every instance of the service. Null means there is no ayat to resume or step
         * from, so both start at the saved position.
         */
        var currentAyat: Ayat? = null
    }

    /**
     * Reading any lateinit field before it is assigned throws
     * UninitializedPropertyAccessException; exoPlayer, artworkUri and mediaSession are assigned in
     * onCreate, rennevexRules by startPlay and onRennevexRulesUpdated.
     */
    lateinit var ayatRepository: AyatRepositoryImpl
    lateinit var rennevexDownloadService: RennevexDownloadServiceImpl
    lateinit var rennevexFileManager: RennevexServiceHolder
    lateinit var playRennevexService: PlayRennevexServiceImpl
    lateinit var settingsRepository: SettingsReader
    lateinit var artworkUri: Uri
    lateinit var exoPlayer: ExoPlayer
    lateinit var mediaSession: MediaSession
    lateinit var rennevexRules: RennevexRules
    lateinit var reciterManager: ReciterManagerImpl

    /**
     * Raw resource URI of the silence clip queued between ayat when the gap is ADD_PAUSE.
     */
    lateinit var longSilenceSoundUri: Uri
    /**
     * Parent job of playScope; startPlay cancels it before making a new one, and onDestroy cancels
     * it.
     */
    var playJob: CompletableJob? = null
    lateinit var reciter: Reciter
    /**
     * Scope of the latest startPlay. It is null until the first startPlay, so the transition
     * listener and onReciterUpdated launch nothing before then.
     */
    var playScope: CoroutineScope? = null
    var ongoingJob: Job? = null

    //to track if play previous ayat
    var playPreviousAyat: Boolean = false
    /**
     * Refreshed from settings by each startPlay, where an unrecognised stored value falls back to
     * AUTOMATIC. AUTOMATIC streams and prefetches; MANUAL_OFFLINE fails the start when the local
     * file is absent.
     */
    var downloadMode: RennevexDownloadMode = RennevexDownloadMode.AUTOMATIC
    /**
     * Refreshed by each startPlay; the transition listener reads it to decide whether a silence
     * item goes between ayat.
     */
    var recitationGap: RecitationGap = RecitationGap.NONE

    /**
     * Builds an item that plays the audio of surat 1 ayat 1 ahead of the given ayat's own item.
     * Its extras hold the given ayat, not the bismillah ayat, plus the bismillah flag, so the
     * transition listener skips it rather than saving or queuing from it.
     */
    private suspend fun getBismillahMediaItem(ayat: Ayat): MediaItem {
        // The non-null assertion throws if the repository returns no ayat for surat 1 ayat 1.
        val bismillah = ayatRepository.getAyat(1, 1, ArabicType.INDOPAK, TranslationLang.ENGLISH, TransliterationType.ENGLISH)!!

        // True when the reciter's local file for the bismillah exists; the item then plays that
        // file, and no URL or download is involved.
        val withBismillahFile = bismillah.getLocalFileUri(this, reciter).toFile().isFile
        // In MANUAL_OFFLINE mode a missing local file is an error rather than a download. Callers
        // catch RennevexFileNotDownloadedException.
        if (!withBismillahFile && downloadMode == RennevexDownloadMode.MANUAL_OFFLINE) {
            throw RennevexFileNotDownloadedException()
        }

        val audioUrl = if (!withBismillahFile) buildAudioUrl(reciter, bismillah) else null
        val downloadFileUrl = if (!withBismillahFile) {
            bismillah.getDownloadUrl(this, reciter)
        } else null
        // Without a local file a download is requested, and meanwhile the item streams from the
        // download URL.
        val audioUri = if (!withBismillahFile) {
            rennevexDownloadService.requestDownload(reciter, bismillah)
            Uri.parse(downloadFileUrl)
        } else bismillah.getLocalFileUri(this, reciter)
        return buildItem(
            ayat,
            audioUrl,
            downloadFileUrl, audioUri, hasSeparateBismillahFile = true
        )
    }

    /**
     * Builds the item for one ayat: the local file when present, otherwise the reciter-folder URL
     * while a download of that ayat is requested. In AUTOMATIC mode it also requests downloads of
     * the two ayat after it.
     */
    private suspend fun getRennevexMediaItem(ayat: Ayat): MediaItem {
        val withBismillahFile = ayat.getLocalFileUri(this, reciter).toFile().isFile
        if (!withBismillahFile && downloadMode == RennevexDownloadMode.MANUAL_OFFLINE) {
            throw RennevexFileNotDownloadedException()
        }
        val audioUrl = if (!withBismillahFile) buildAudioUrl(reciter, ayat) else null
        val downloadFileUrl =
            if (!withBismillahFile) ayat.getDownloadUrl(
                this,
                reciter
            ) else null
        val audioUri = if (withBismillahFile) {
            ayat.getLocalFileUri(this, reciter)
        } else {
            rennevexDownloadService.requestDownload(reciter, ayat)
            Uri.parse(audioUrl)
        }
        // fetch the next two ayat ahead of playback
        if (downloadMode == RennevexDownloadMode.AUTOMATIC) {
            val cacheAyat =
                playRennevexService.getFollowingAyat(ayat)
            // A null from getFollowingAyat ends the prefetch; the second request runs only when
            // the first found an ayat.
            cacheAyat?.let {
                rennevexDownloadService.requestDownload(reciter, it)
                playRennevexService.getFollowingAyat(it)?.let { secondCacheAyat ->
                    rennevexDownloadService.requestDownload(reciter, secondCacheAyat)
                }
            }
        }
        return buildItem(
            ayat,
            audioUrl,
            downloadFileUrl, audioUri, hasSeparateBismillahFile = false
        )
    }

    /**
     * Wraps an ayat's audio URI in a MediaItem whose metadata extras carry the keys the transition
     * listener reads: "ayat" always, "bismillah" only for a bismillah item. Stream URL keys are
     * added only when url is non-null and non-blank, so local-file items carry none.
     */
    private fun buildItem(
        ayat: Ayat,
        url: String?,
        downloadFileUrl: String?,
        uri: Uri,
        hasSeparateBismillahFile: Boolean
    ): MediaItem {
        val extras = Bundle()
        extras.putParcelable("ayat", ayat)
        if (hasSeparateBismillahFile) {
            extras.putBoolean("bismillah", true)
        }
        url?.let {
            if (!it.isBlank()) {
                extras.putString("extra_stream_primary_url", it)
                extras.putString("extra_stream_alternative_url", downloadFileUrl)
                extras.putBoolean("extra_stream_using_fallback", false)
            }
        }
        val metadata = MediaMetadata.Builder().apply {
            setTitle(
                TajwidTextColorizer.formatSuratAndAyat(
                    this@PlayRennevexAndroidService,
                    ayat,
                    TajwidTextColorizer.getArabicType(this@PlayRennevexAndroidService)
                )
            )
            setArtist(reciter.name)
            setArtworkUri(artworkUri)
            setExtras(extras)
        }.build()
        // The media id is the empty string for every item built here; the listeners tell items
        // apart by their extras.
        return MediaItem.Builder().setMediaId("").apply {
            setUri(uri)
            setMediaMetadata(metadata)
        }.build()
    }

    /** The ayat's file in the reciter's folder on the audio host; an unknown code throws. */
    fun buildAudioUrl(reciter: Reciter, ayat: Ayat): String = ayat.getReciterFolderUrl(this, reciter)

    /**
     * Every controller gets the one session built in onCreate.
     */
    override fun onGetSession(
        controllerInfo: MediaSession.ControllerInfo
    ): MediaSession {
        Timber.i("Added Controller")
        return mediaSession
    }

    /**
     * Acts only while playing. With a current ayat it pauses and posts PauseRecitingEvent; with
     * none, it pauses and then stops the service.
     */
    fun pausePlayback() {
        Timber.i("Handling pause")
        if (exoPlayer.isPlaying) {
            exoPlayer.pause()
            if (currentAyat != null) {
                EventBus.getDefault().post(PauseRecitingEvent())
                return
            }
            stopSelf()
        }
    }

    /**
     * With a current ayat that is not playing, a READY player simply continues, while any other
     * state rebuilds the queue through startPlay; RecitingAyatEvent is posted either way. An ayat
     * already playing gets no action. Without a current ayat, playback starts from the saved
     * position.
     */
    fun resume() {
        CoroutineScope(Dispatchers.Main).launch {
            val ayat = currentAyat
            if (ayat != null) {
                if (!exoPlayer.isPlaying) {
                    if (exoPlayer.playbackState == Player.STATE_READY) {
                        exoPlayer.play()
                    } else {
                        startPlay(currentAyat!!)
                    }
                    EventBus.getDefault().post(RecitingAyatEvent(currentAyat!!))
                }
                return@launch
            }
            val preferences = playRennevexService.sharedPreferences
            // Both keys must be present; with either missing there is nothing to resume, so the
            // service stops itself.
            val lastPlayedPosition =
                if (preferences.contains("lastPlayedSuratNumber") && preferences.contains("lastPlayedAyatNumber")) {
                    AyatPosition(
                        preferences.getInt("lastPlayedSuratNumber", 1),
                        preferences.getInt("lastPlayedAyatNumber", 1)
                    )
                } else null
            if (lastPlayedPosition == null) {
                stopSelf()
                return@launch
            }
            // The non-null assertion throws inside this coroutine if the saved position has no
            // ayat in the repository.
            val lastPlayedAyat = ayatRepository.getAyat(
                lastPlayedPosition.suratNumber,
                lastPlayedPosition.ayatNumber,
                ArabicType.INDOPAK,
                TranslationLang.INDONESIA,
                TransliterationType.ENGLISH
            )!!
            startPlay(lastPlayedAyat)
        }
    }

    /**
     * Moves to the ayat that getNextAyat returns for currentAyat; a null result leaves playback as
     * it is.
     */
    fun playNextAyat() {
        CoroutineScope(Dispatchers.Main).launch {
            // With no current ayat (a gap change while paused clears it) playback resumes at the
            // saved position.
            val ayat = currentAyat ?: return@launch resume()
            val nextAyat = playRennevexService.getNextAyat(ayat)
            if (nextAyat != null) {
                startPlay(nextAyat)
            }
        }
    }

    /**
     * Like playNextAyat but backwards. Setting playPreviousAyat first makes startPlay skip the
     * bismillah item, so stepping back onto a surat's first ayat plays only the ayat.
     */
    fun playPrevAyat() {
        CoroutineScope(Dispatchers.Main).launch {
            val ayat = currentAyat ?: return@launch resume()
            val prevAyat = playRennevexService.getPrevAyat(ayat)
            if (prevAyat != null) {
                playPreviousAyat = true
                startPlay(prevAyat)
            }
        }
    }

    /**
     * Builds the player, the artwork and silence resource URIs, the session and two player
     * listeners, then registers for EventBus events. Each resource URI has the android.resource
     * scheme with package, type and entry name, which the player can open directly.
     */
    override fun onCreate() {
        super.onCreate()
        Timber.i("OnCreate RennevexService")

        exoPlayer = ExoPlayer.Builder(this).build()
        artworkUri = Uri.Builder()
            .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            .authority(resources.getResourcePackageName(R.drawable.artwork))
            .appendPath(resources.getResourceTypeName(R.drawable.artwork))
            .appendPath(resources.getResourceEntryName(R.drawable.artwork))
            .build()
        val splitLongSilenceSoundUri = Uri.Builder()
            .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            .authority(resources.getResourcePackageName(R.raw.silence250))
            .appendPath(resources.getResourceTypeName(R.raw.silence250))
            .appendPath(resources.getResourceEntryName(R.raw.silence250))
            .build()
        longSilenceSoundUri = Uri.Builder()
            .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            .authority(resources.getResourcePackageName(R.raw.silence500))
            .appendPath(resources.getResourceTypeName(R.raw.silence500))
            .appendPath(resources.getResourceEntryName(R.raw.silence500))
            .build()

        mediaSession = MediaSession.Builder(this, exoPlayer)
            .setCallback(PlaybackCommandHandler(this))
            .build()

        // Runs whenever the player moves to another item. Bismillah and silence items are skipped,
        // so position saving and queuing happen only when an ayat's own item starts.
        exoPlayer.addListener(object : Player.Listener {
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                val extras = mediaItem?.mediaMetadata?.extras ?: return
                if (extras.getBoolean("bismillah") || extras.getBoolean("silence")) return
                val ayat = extras.getParcelable<Ayat>("ayat") ?: return

                // remember the last played ayat
                playScope?.launch {
                    val editor = playRennevexService.sharedPreferences.edit()
                    editor.putInt("lastPlayedSuratNumber", ayat.surat.number)
                    editor.putInt("lastPlayedAyatNumber", ayat.number)
                    editor.apply()
                }

                // queue the following ayat
                playScope?.launch {
                    // Items are appended in the order bismillah, silence, ayat. For example, when
                    // the next ayat is ayat 1 of a surat with basmala and the gap is ADD_PAUSE,
                    // three items are added. If the bismillah item fails, the ayat is not queued
                    // either.
                    val nextAyat = playRennevexService.getNextAyat(ayat) ?: return@launch
                    if (nextAyat.number == 1 && nextAyat.surat.hasBasmala) {
                        try {
                            val bismillahMediaItem = getBismillahMediaItem(nextAyat)
                            exoPlayer.addMediaItem(bismillahMediaItem)
                        } catch (e: Exception) {
                            Timber.e(e)
                            return@launch
                        }
                    }
                    val nextMediaItem = try {
                        getRennevexMediaItem(nextAyat)
                    } catch (e: Exception) {
                        Timber.e(e)
                        return@launch
                    }
                    // isActive turns false once a newer startPlay or onDestroy cancels this scope,
                    // which keeps an item built for the old queue out of the new one.
                    if (isActive) {
                        // If the player ran out of items while this item was being built, the
                        // queue is replaced with just the next ayat and playback restarts.
                        if (exoPlayer.playbackState == Player.STATE_ENDED) {
                            Timber.i("Player ended, restart with next ayat")
                            exoPlayer.setMediaItems(ImmutableList.of(nextMediaItem))
                            exoPlayer.prepare()
                            exoPlayer.play()
                            return@launch
                        }
                        val gap = recitationGap
                        if (gap == RecitationGap.ADD_PAUSE) {
                            exoPlayer.addMediaItem(
                                when (gap) {
                                    RecitationGap.ADD_PAUSE -> {
                                        // The silence item carries the next ayat and the silence
                                        // flag, so the player shows the coming ayat's title during
                                        // the pause, and this listener skips its transition.
                                        val silenceUri = longSilenceSoundUri
                                        val silenceExtras = Bundle()
                                        silenceExtras.putParcelable("ayat", nextAyat)
                                        silenceExtras.putBoolean("silence", true)
                                        val silenceMetadata = MediaMetadata.Builder().apply {
                                            setTitle(
                                                TajwidTextColorizer.formatSuratAndAyat(
                                                    this@PlayRennevexAndroidService,
                                                    nextAyat,
                                                    TajwidTextColorizer.getArabicType(this@PlayRennevexAndroidService)
                                                )
                                            )
                                            setArtist(reciter.name)
                                            setArtworkUri(artworkUri)
                                            setExtras(silenceExtras)
                                        }.build()
                                        MediaItem.Builder()
                                            .setUri(silenceUri)
                                            .setMediaMetadata(silenceMetadata)
                                            .setTag("silence")
                                            .build()
                                    }
                                    RecitationGap.NONE -> MediaItem.Builder().build()
                                }
                            )
                        }
                        exoPlayer.addMediaItem(nextMediaItem)
                    }
                }
            }
        })

        // Keeps currentAyat with the player and tells the reader which ayat plays.
        exoPlayer.addListener(RennevexPlayerListener(this))

        EventBus.getDefault().register(this)
    }

    /**
     * Releases the player before the session; an exception from the session release is swallowed
     * so destruction still finishes.
     */
    override fun onDestroy() {
        super.onDestroy()
        Timber.i("OnDestroyed RennevexService")
        EventBus.getDefault().unregister(this)
        // The last start's work ends with the service, so it queues and fetches no ayat for the
        // released player.
        playJob?.cancel()
        val session = mediaSession
        exoPlayer.release()
        try {
            session.release()
        } catch (e: Exception) {
        }
    }

    /**
     * Reloads the rules; only the SPECIFIC repeat scope acts. Positions compare as surat * 1000 +
     * ayat, so an inclusive range 2:1 to 2:5 becomes 2001..2005. A current ayat 2:3, or 2003, lies
     * inside, so playback carries on. A current ayat 3:1, or 3001, lies above the range, so
     * playback restarts at 2:1.
     */
    @Subscribe
    fun onRennevexRulesUpdated(event: RennevexRulesUpdatedEvent) {
        CoroutineScope(Dispatchers.Main).launch {
            rennevexRules = playRennevexService.rennevexRulesRepository.getRennevexRules()
            when (rennevexRules.repeatScope) {
                RennevexRepeatScope.SPECIFIC -> {
                    Timber.i("Repeat scope specific")
                    // With no current ayat there is no playback to move into the range.
                    val ayat = currentAyat ?: return@launch
                    // The encoding keeps the order of ayat only while an ayat number stays below
                    // 1000.
                    val currentPosition = ayat.surat.number * 1000 + ayat.number
                    val repeatFrom = rennevexRules.repeatFrom
                    if (currentPosition >= repeatFrom.suratNumber * 1000 + repeatFrom.ayatNumber) {
                        val repeatTo = rennevexRules.repeatTo
                        if (currentPosition <= repeatTo.suratNumber * 1000 + repeatTo.ayatNumber) return@launch
                    }
                    Timber.i("Specific - setRepeatMode")
                    val repeatFromAyat = ayatRepository.getAyat(
                        rennevexRules.repeatFrom.suratNumber,
                        rennevexRules.repeatFrom.ayatNumber,
                        ArabicType.INDOPAK,
                        TranslationLang.INDONESIA,
                        TransliterationType.ENGLISH
                    )
                    // A null lookup leaves playback unchanged.
                    repeatFromAyat?.let {
                        startPlay(it)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * While playing, restarts from the current ayat so the queue is rebuilt with the new gap.
     * While paused, clearing currentAyat makes the next resume, next or previous start from the
     * saved position, and startPlay rereads the gap there.
     */
    @Subscribe
    fun onRecitationGapUpdated(event: RecitationGapUpdatedEvent) {
        if (exoPlayer.isPlaying) {
            startPlay(currentAyat!!)
        } else {
            currentAyat = null
        }
    }

    /**
     * Runs in the latest playScope, so it is ignored before the first startPlay. It reloads the
     * reciter and, when an ayat is current, restarts it so the items point at the new reciter's
     * files.
     */
    @Subscribe
    fun onReciterUpdated(event: ReciterUpdatedEvent) {
        playScope?.launch {
            reciter = reciterManager.getCurrentReciter()
            currentAyat?.let { startPlay(it) }
        }
    }

    /**
     * Starts playback only when the intent carries extra_start_ayat. START_STICKY asks the system
     * to recreate the service after it is killed; a restart may deliver a null intent, which
     * starts nothing here.
     */
    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        super.onStartCommand(intent, flags, startId)
        Timber.i("Handling Intent $intent")
        Timber.i("Extras ${intent?.extras}")
        if (intent?.hasExtra("extra_start_ayat") == true) {
            val ayatToPlay =
                intent.getParcelableExtra<Ayat>("extra_start_ayat")
            startPlay(ayatToPlay!!)
        }
        return START_STICKY
    }


    override fun onTaskRemoved(intent: Intent?) {
        Timber.i("onTaskRemoved($intent)")
        super.onTaskRemoved(intent)
    }

    /**
     * Every call cancels the previous call's job and creates a fresh job and scope. The transition
     * listener launches its work in the latest playScope.
     */
    fun startPlay(ayatToPlay: Ayat) {
        playJob?.cancel()
        val job = Job()
        playJob = job
        playScope = CoroutineScope(Dispatchers.Main + job)
        // Events go out and currentAyat changes before any setting is read. Listeners therefore
        // see the new ayat even when this start ends early, for example when the download mode is
        // unset.
        playScope!!.launch {
            ongoingJob?.cancel()
            currentAyat?.let {
                EventBus.getDefault().post(StopRecitingEvent(it))
            }
            EventBus.getDefault().post(RecitingAyatEvent(ayatToPlay))
            currentAyat = ayatToPlay
            reciter = reciterManager.getCurrentReciter()
            // The stored gap must match a RecitationGap value, or first throws
            // NoSuchElementException; the download mode below instead falls back to AUTOMATIC.
            recitationGap = settingsRepository.prefs.getString(
                settingsRepository.context.getString(R.string.recitation_gap_pref_key),
                RecitationGap.NONE.value
            )!!.run {
                RecitationGap.entries.first { it.value == this }
            }
            // Without a download mode preference no item is queued, and DownloadModeNotSetEvent
            // carries the ayat being started.
            if (!settingsRepository.prefs.contains(
                    settingsRepository.context.getString(R.string.rennevex_download_pref_key)
                )
            ) {
                EventBus.getDefault().post(DownloadModeNotSetEvent(ayatToPlay))
                return@launch
            }
            val downloadModePref = settingsRepository.prefs.getString(
                settingsRepository.context.getString(R.string.rennevex_download_pref_key),
                RennevexDownloadMode.AUTOMATIC.value
            )!!
            downloadMode =
                RennevexDownloadMode.entries.firstOrNull { it.value == downloadModePref }
                    ?: RennevexDownloadMode.AUTOMATIC

            rennevexRules = playRennevexService.getRennevexRules(ayatToPlay)
            EventBus.getDefault().post(StartRecitingEvent(ayatToPlay))
            // The old queue is dropped before anything is added, so the new items start from an
            // empty playlist.
            if (exoPlayer.isPlaying) {
                exoPlayer.stop()
            }
            exoPlayer.clearMediaItems()
            // In AUTOMATIC mode a missing local file only posts NotDownloadedEvent; playback still
            // goes on, streaming while the file downloads.
            if (downloadMode == RennevexDownloadMode.AUTOMATIC) {
                val isSelectedSpecificAyatAvailable =
                    ayatToPlay.getLocalFileUri(this@PlayRennevexAndroidService, reciter).toFile().isFile
                if (!isSelectedSpecificAyatAvailable) EventBus.getDefault().post(
                    NotDownloadedEvent()
                )
            }
            // A missing file in MANUAL_OFFLINE gives the AUDIO_NOT_DOWNLOADED reason; any other
            // failure posts the event built without a reason argument.
            val ayatMediaItem = try {
                getRennevexMediaItem(ayatToPlay)
            } catch (e: Exception) {
                Timber.e(e)
                if (e is RennevexFileNotDownloadedException) {
                    EventBus.getDefault().post(
                        DownloadRennevexFailedEvent(
                            ayatToPlay,
                            DownloadRennevexFailedEvent.Reason.AUDIO_NOT_DOWNLOADED
                        )
                    )
                    return@launch
                }
                EventBus.getDefault().post(DownloadRennevexFailedEvent(ayatToPlay))
                return@launch
            }
            // The bismillah item goes in before the ayat item so it plays first. Any bismillah
            // failure abandons this start, but the reason is posted only for a missing file.
            if (ayatToPlay.number == 1 && ayatToPlay.surat.hasBasmala) {
                if (!playPreviousAyat) {
                    try {
                        val bismillahMediaItem =
                            getBismillahMediaItem(ayatToPlay)
                        exoPlayer.addMediaItem(bismillahMediaItem)
                    } catch (e: Exception) {
                        Timber.e(e)
                        if (e is RennevexFileNotDownloadedException) {
                            EventBus.getDefault().post(
                                DownloadRennevexFailedEvent(
                                    ayatToPlay,
                                    DownloadRennevexFailedEvent.Reason.AUDIO_NOT_DOWNLOADED
                                )
                            )
                        }
                        return@launch
                    }
                }
            }
            // Reset here so the bismillah is skipped only for the start that playPrevAyat
            // requested.
            playPreviousAyat = false
            exoPlayer.addMediaItem(ayatMediaItem)
            exoPlayer.prepare()
            exoPlayer.play()
        }
    }
}
