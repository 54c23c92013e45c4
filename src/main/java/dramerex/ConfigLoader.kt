/*
 * Fetches app settings from a remote config endpoint, rewrites the response into the shape the
 * rest of the program stores, and decides when a refresh is due. initialize launches one
 * background fetch marked as initialization. loadSettings checks the throttle and refresh windows
 * and, when allowed, waits a flag-set delay before fetching for an ad unit. Each fetch goes
 * through fetchCld, which either asks the JavascriptEngine or builds and retries an HTTP request
 * itself, normalizing the JSON in processCldResponse; executeCldFetch then stores the settings and
 * starts adapter initialization. The pending flag and the two elapsed-realtime marks are shared
 * state, written only under one Mutex.
 */
package dramerex

import android.content.Context
import android.content.pm.PackageManager
import android.os.SystemClock
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import config.ConfigRequest
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import request.AdRequest

/**
 * Implements SettingsLoader with initialize and loadSettings as entry points; the other public
 * methods are single steps of a fetch, e.g. fetchCldFromNetwork runs one network round without
 * retries or storage.
 */
class ConfigLoader(
    val backgroundContext: CoroutineContext,
    val backgroundScope: CoroutineScope,
    val context: Context,
    val initializationConfigWrapper: InitializationConfigWrapper,
    val afmaVersion: String,
    val javascriptEngine: JavascriptEngine,
    val appState: AppStateMonitor,
    val adapterInitializer: AdapterInitializer,
    val traceLogger: TraceLogger,
    val clock: Clock,
    val flags: FlagsStore,
    val rootTraceCreator: RootTraceCreator,
    val consentManager: ConsentManager,
    val httpClient: HttpClient,
    val gmaUtil: GmaUtil,
    val inspectorManager: InspectorManager,
) : BaseLoader(), SettingsLoader {

    /**
     * True from initialize until the launched initialization fetch returns, whether it succeeded
     * or failed; while it is true, shouldFetchCld refuses, so ad requests don't start a second
     * fetch alongside it.
     */
    var isInitialCldFetchPending: Boolean = false
    /**
     * Held only around short reads and writes of the pending flag and the two time marks, never
     * across network calls, so a slow fetch does not block millisSinceLastCldFetch.
     */
    val mutex: Mutex = Mutex()

    // Elapsed-realtime marks; zero means "never".
    var lastCldFetchAttemptTime: Duration = Duration.ZERO
    /**
     * Set only by executeCldFetch after it receives a non-null settings object, so a failed
     * attempt moves the attempt mark but not this one.
     */
    var lastCldFetchTime: Duration = Duration.ZERO

    /**
     * Runs one complete fetch and reports whether settings were stored. The attempt time is
     * recorded first so that the throttle in shouldFetchCld also counts fetches that fail;
     * isInitialization is sent with the request and, in the native path, enables retries.
     */
    private suspend fun fetchCld(isInitialization: Boolean, adUnitId: String?): Boolean {
        mutex.withLock {
            lastCldFetchAttemptTime = SystemClock.elapsedRealtime().toDuration(DurationUnit.MILLISECONDS)
        }
        val appIdConfig = initializationConfigWrapper.currentConfig()
        // With no current config the app id is empty, so with the default patterns buildCldRequest
        // can only succeed through the ad unit id; an initialization fetch passes a null ad unit
        // id and then fails with "No client id found."
        val appId = if (appIdConfig != null) appIdConfig.second as String else ""
        val packageName = context.packageName
        // The version code is optional: missing applicationInfo or an unknown package leaves it
        // null, and buildCldRequest then omits the vnm parameter.
        val versionCode: Int? = try {
            val applicationInfo = context.applicationInfo
            if (applicationInfo != null) {
                context.packageManager.getPackageInfo(applicationInfo.packageName, 0).versionCode
            } else {
                null
            }
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        val request = ConfigRequest(
            appId, adUnitId, isInitialization, packageName, versionCode, afmaVersion,
            flags.experiments.eidString()
        )
        val requestJson = Gson().toJsonTree(request).asJsonObject

        // If the flag is false or unset (default false), the request JSON goes to the
        // JavascriptEngine; if true, the fetch runs natively with retries, and any failure result
        // becomes null, which counts as an unsuccessful fetch.
        val success = if (!flags.getFlag("gads:fetch_cld_in_native:enabled", false, FlagTypes.BOOLEAN)) {
            executeCldFetch { javascriptEngine.fetchCld(requestJson) }
        } else {
            executeCldFetch { (fetchCldWithRetries(request) as? GmaResult.Success)?.value }
        }

        // Only successful non-initialization fetches are traced, and only when logging is enabled
        // or the sample rate is positive; the trace runs in its own coroutine so it does not delay
        // the return.
        if ((flags.isLoggingEnabled || flags.loggingSampleRate > 0.0) && success && !isInitialization) {
            backgroundScope.launch { rootTraceCreator.logCldFetch() }
        }
        // Cleared once either fetch path returns, success or failure, so a failed initialization
        // fetch does not block later fetches from loadSettings.
        mutex.withLock {
            isInitialCldFetchPending = false
        }
        return success
    }

    /**
     * Returns 0 when no fetch has ever stored settings; otherwise the gap in ms. Example: settings
     * stored at 10 000 ms of uptime and read at 70 000 ms give 60 000.
     */
    suspend fun millisSinceLastCldFetch(): Long = mutex.withLock {
        var elapsed = 0L
        if (lastCldFetchTime != Duration.ZERO) {
            elapsed = SystemClock.elapsedRealtime() - lastCldFetchTime.inWholeMilliseconds
        }
        elapsed
    }

    /**
     * Sets the pending flag under the lock before launching, so a loadSettings that runs right
     * after sees it and skips; the call returns success at once, without waiting for the fetch or
     * its outcome.
     */
    override suspend fun initialize(): GmaResult<Unit> {
        mutex.withLock {
            isInitialCldFetchPending = true
        }
        backgroundScope.launch { fetchCld(true, null) }
        return GmaResult.Success(Unit)
    }

    /**
     * Runs a single network round. Failures from building the request or from HTTP pass through
     * unchanged. A null body becomes "", which Gson parses to null, so it gives the same parse
     * failure as malformed JSON.
     */
    suspend fun fetchCldFromNetwork(request: ConfigRequest): GmaResult<JsonObject> {
        val requestResult = buildCldRequest(request)
        if (requestResult is GmaResult.Failure) {
            return requestResult
        }
        val httpRequest = (requestResult as GmaResult.Success<HttpRequest>).value
        val responseResult = httpClient.execute(httpRequest)
        if (responseResult is GmaResult.Failure) {
            return responseResult
        }
        val body = (responseResult as GmaResult.Success<HttpResponse>).value.body
        val responseText = if (body != null) ResponseBody.asString(body) else ""
        return try {
            val response = Gson().fromJson(responseText, JsonObject::class.java)
            if (response == null) {
                GmaFailure("Failed to parse CLD response.", ErrorCode.INTERNAL_ERROR)
            } else {
                processCldResponse(response)
            }
        } catch (e: JsonSyntaxException) {
            GmaFailure("Failed to parse CLD response.", ErrorCode.INTERNAL_ERROR)
        }
    }

    /**
     * Calls fetchCldFromNetwork up to maxRetries + 1 times for initialization requests and once
     * for others. The wait before each retry starts at the throttle flag (default 5 s) and
     * triples, so with 2 retries the calls happen at about 0 s, 5 s and 20 s. A negative retry
     * count skips the network and returns the final failure.
     */
    private suspend fun fetchCldWithRetries(request: ConfigRequest): GmaResult<JsonObject> {
        var attempt = 0
        val maxRetries = flags.getFlag(
            "gads:cld_request_retries",
            IntFlagDefaults.get(flags, "gads:cld_request_retries", 0),
            FlagTypes.INT
        ).toInt()
        var backoff = flags.getFlag(
            "gads:cld_request_throttle_interval_ms",
            DurationFlagDefaults.get(5, DurationUnit.SECONDS, "gads:cld_request_throttle_interval_ms"),
            FlagValueTypes.DURATION_MILLIS
        )
        if (maxRetries >= 0) {
            while (true) {
                val result = fetchCldFromNetwork(request)
                // Failures are only retried for initialization requests.
                if (result is GmaResult.Success ||
                    result is GmaResult.Failure && (!request.isInitialization || attempt == maxRetries)
                ) {
                    // On the last allowed attempt the failure itself is returned, not the generic
                    // message below.
                    return result
                }
                delay(backoff)
                backoff *= 3
                if (attempt == maxRetries) {
                    break
                }
                attempt++
            }
        }
        return GmaFailure("Failed to successfully fetch app settings after all retries.", ErrorCode.INTERNAL_ERROR)
    }

    /**
     * Waits the cache-hit delay (flag, default 60 s) on the caller's context, then runs the
     * non-initialization fetch for this ad unit on backgroundContext; the caller stays suspended
     * through both.
     */
    suspend fun fetchCldAfterDelay(adUnitId: String): Boolean {
        val fetchDelay = flags.getFlag(
            "gads:cld_fetch_delay_on_cache_hit",
            DurationFlagDefaults.get(60, DurationUnit.SECONDS, "gads:cld_fetch_delay_on_cache_hit"),
            FlagValueTypes.DURATION_SECONDS
        )
        delay(fetchDelay)
        return withContext(backgroundContext) { fetchCld(false, adUnitId) }
    }

    /**
     * Checks in order: an initialization fetch still pending, suppression by the app state, the
     * throttle window since the last attempt (default 5 s), and the refresh window since settings
     * were last stored (default 2 h). Example: an attempt 3 s ago blocks; an attempt 10 s ago with
     * settings stored 1 h ago still blocks on the refresh window.
     */
    private suspend fun shouldFetchCld(): Boolean {
        if (isInitialCldFetchPending) {
            return false
        }
        if (appState.isCldFetchSuppressed()) {
            return false
        }
        if (lastCldFetchAttemptTime != Duration.ZERO) {
            val sinceAttempt = SystemClock.elapsedRealtime().toDuration(DurationUnit.MILLISECONDS) - lastCldFetchAttemptTime
            if (sinceAttempt < flags.getFlag(
                    "gads:fetch_app_settings_using_cld:throttle_interval_ms",
                    DurationFlagDefaults.get(5, DurationUnit.SECONDS, "gads:fetch_app_settings_using_cld:throttle_interval_ms"),
                    FlagValueTypes.DURATION_MILLIS
                )
            ) {
                return false
            }
        }
        if (lastCldFetchTime != Duration.ZERO) {
            val sinceFetch = SystemClock.elapsedRealtime().toDuration(DurationUnit.MILLISECONDS) - lastCldFetchTime
            if (sinceFetch < flags.getFlag(
                    "gads:fetch_app_settings_using_cld:refresh_interval_ms",
                    DurationFlagDefaults.get(2, DurationUnit.HOURS, "gads:fetch_app_settings_using_cld:refresh_interval_ms"),
                    FlagValueTypes.DURATION_MILLIS
                )
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Chooses the host from the locale country code, then adds the common query parameters.
     * Identification tries three flag-supplied patterns in a fixed order: an app id like
     * "ca-app-pub-…~…", then an app id like "/digits~…", and only then the ad unit id. The first
     * match decides the remaining parameters and ends the method.
     */
    suspend fun buildCldRequest(request: ConfigRequest): GmaResult<HttpRequest> {
        val countryCode = GmaUtil.getLocaleInfo(gmaUtil.context).countryCode
        // A country code of "ru", in any letter case, selects the first host; a null code or any
        // other value selects the second.
        val isRussia = if (countryCode != null) {
            countryCode.lowercase(Locale.ROOT) == "ru"
        } else {
            false
        }
        val host = if (isRussia) "https://mediation.goog" else "https://googleads.g.doubleclick.net"
        val builder = HttpRequestBuilder()
        builder.setUrl(host + "/getconfig/pubsetting")
        builder.addQueryParameter("app_name", request.packageName)
        builder.addQueryParameter("eid", request.experimentIds)
        builder.addQueryParameter("js", request.afmaVersion)
        val versionCode = request.versionCode
        if (versionCode != null) {
            builder.addQueryParameter("vnm", versionCode.toString())
        }
        // The cast assumes the inspector manager holds an AdInspector; when it is enabled the
        // request carries aie=1.
        val inspector = inspectorManager.get() as AdInspector
        if (inspector.isEnabled()) {
            builder.addQueryParameter("aie", "1")
        }

        val appId = request.appId
        val adUnitId = request.adUnitId
        val adMobAppIdMatch = Regex(
            flags.getFlag("gads:ad_mob_app_id_regex", "^(ca-app-pub-[a-zA-Z0-9\\-]+)~(.*)$", FlagValueTypes.STRING)
        ).find(appId)
        // The size check guards against a flag-supplied pattern with fewer than two groups.
        // Example with the default pattern: "ca-app-pub-123~456" yields groups "ca-app-pub-123"
        // and "456".
        if (adMobAppIdMatch != null && adMobAppIdMatch.groupValues.size > 2) {
            builder.addQueryParameter(UrlParameter.CLIENT.firstUrlKey, adMobAppIdMatch.groupValues[1])
            builder.addQueryParameter("admob_appcc", adMobAppIdMatch.groupValues[2])
            return GmaResult.Success(builder.build())
        }
        val adManagerAppIdMatch = Regex(
            flags.getFlag("gads:ad_manager_beta_app_id_regex", "^(\\/\\d+)~(.*)$", FlagValueTypes.STRING)
        ).find(appId)
        if (adManagerAppIdMatch != null && adManagerAppIdMatch.groupValues.size > 2) {
            builder.addQueryParameter("iu", adManagerAppIdMatch.groupValues[1])
            builder.addQueryParameter("msid", adManagerAppIdMatch.groupValues[2])
            return GmaResult.Success(builder.build())
        }
        // The ad unit id is used only when neither app-id pattern matched. Example:
        // "ca-app-pub-123/789/extra" yields client "ca-app-pub-123" and slotname "789", and the
        // optional third group is ignored.
        if (adUnitId != null) {
            val adUnitMatch = Regex(
                flags.getFlag(
                    "gads:ad_mob_ad_unit_pattern",
                    "^(ca-app-pub-[a-zA-Z0-9\\-]+)\\/([a-zA-Z0-9_\\-]+)(\\/.*)?$",
                    FlagValueTypes.STRING
                )
            ).find(adUnitId)
            if (adUnitMatch != null && adUnitMatch.groupValues.size > 2) {
                builder.addQueryParameter("client", adUnitMatch.groupValues[1])
                builder.addQueryParameter("slotname", adUnitMatch.groupValues[2])
                return GmaResult.Success(builder.build())
            }
            // A non-null ad unit id that does not match gives INVALID_REQUEST with a different
            // message from the case where no ad unit id was given.
            return GmaFailure("No ad unit id match found.", ErrorCode.INVALID_REQUEST)
        }
        return GmaFailure("No client id found.", ErrorCode.INVALID_REQUEST)
    }

    /**
     * Wraps either fetch path. A non-null settings object updates lastCldFetchTime, is saved with
     * the wall-clock time, and starts adapter initialization in the background. A null result or
     * any thrown Exception returns false and notifies the consent manager; exceptions are reported
     * as unsampled error events and logged rather than rethrown.
     */
    suspend fun executeCldFetch(fetch: suspend () -> JsonObject?): Boolean {
        try {
            val settings = fetch()
            if (settings != null) {
                mutex.withLock {
                    lastCldFetchTime = SystemClock.elapsedRealtime().toDuration(DurationUnit.MILLISECONDS)
                }
                appState.saveAppSettings(settings, System.currentTimeMillis())
                backgroundScope.launch { adapterInitializer.initializeAdapters() }
                return true
            }
        } catch (e: Exception) {
            val errorEvent = ErrorReporting.newEvent()
            errorEvent.details().isSampled = false
            errorEvent.setException(e)
            traceLogger.logError("ConfigLoader.executeCldFetch", e)
        }
        backgroundScope.launch { consentManager.onSettingsUnavailable() }
        return false
    }

    /**
     * When shouldFetchCld allows, suspends through the fetch delay and the fetch itself; otherwise
     * returns at once. The Boolean result is dropped.
     */
    override suspend fun loadSettings(request: AdRequest) {
        if (shouldFetchCld()) {
            fetchCldAfterDelay(request.adUnitId)
        }
    }

    /**
     * Rewrites a successful response in place; only a status of exactly 1 counts as success. The
     * steps below move fields into common_settings, fill in defaults, build ad unit patterns,
     * filter adapter data and signal adapters, and finally wrap the serialized response in an
     * object with isSuccessful, appSettingsJson and errorReason.
     */
    fun processCldResponse(response: JsonObject): GmaResult<JsonObject> {
        val status = response.get("status")
        if (status != null && status.asInt == 1) {
            // Values that JsonUtils.isTrueish accepts for the boolean-like fields read below; the
            // list comes from a flag.
            val trueishValues = flags.getFlag(
                "gads:is_trueish_values",
                listOf("true", "t", "yes", "y", "1"),
                FlagTypes.STRING_LIST
            )
            // common_settings is created if absent and receives the top-level app_id unless it
            // already has one.
            val commonSettings = JsonUtils.getOrCreateObject(response, "common_settings")
            JsonUtils.putIfMissing(commonSettings, "app_id", response.get("app_id"))
            response.remove("prefetch_directive")
            response.remove("persistable_banner_ad_unit_ids")

            // Experiment ids under exp_param.loeid are deduplicated in first-seen order, so
            // ["a","b","a"] becomes ["a","b"]; exp_param is removed only when at least one id was
            // found.
            val expParam = JsonUtils.getObject(response, "exp_param", null)
            val loeidArray = if (expParam != null) JsonUtils.getArray(expParam, "loeid") else null
            val loeids = LinkedHashSet<String>()
            if (loeidArray != null) {
                for (element in loeidArray) {
                    loeids.add(element.asString)
                }
            }
            if (!loeids.isEmpty()) {
                commonSettings.add("loeid", Gson().toJsonTree(loeids.toList()))
                response.remove("exp_param")
            }

            // A missing TTL is filled in from the flag (default 3 days) and written as whole
            // seconds, 259 200 by default.
            if (!response.has("cache_ttl_sec")) {
                response.addProperty(
                    "cache_ttl_sec",
                    flags.getFlag(
                        "gads:default_cld_ttl_secs",
                        DurationFlagDefaults.get(3, DurationUnit.DAYS, "gads:default_cld_ttl_secs"),
                        FlagValueTypes.DURATION_SECONDS
                    ).toLong(DurationUnit.SECONDS)
                )
            }

            // Responses that use ad_unit_settings have it renamed to ad_unit_id_settings,
            // replacing any existing value, so the code below reads a single key.
            val legacyAdUnitSettings = JsonUtils.getArray(response, "ad_unit_settings")
            if (legacyAdUnitSettings != null) {
                response.add("ad_unit_id_settings", legacyAdUnitSettings)
                response.remove("ad_unit_settings")
            }

            val adUnitSettings = JsonUtils.getArray(response, "ad_unit_id_settings")
            if (adUnitSettings != null) {
                for (element in adUnitSettings) {
                    if (element is JsonObject) {
                        val unitSettings = element.asJsonObject
                        val isMediation = unitSettings.get("is_mediation")
                        // A trueish is_mediation is copied into the unit's request_signals, which
                        // is created if needed.
                        if (JsonUtils.isTrueish(isMediation, trueishValues)) {
                            JsonUtils.getOrCreateObject(unitSettings, "request_signals").add("is_mediation", isMediation)
                        }
                    }
                }

                // Only units with a non-empty format and an id of the form "/digits" or
                // "/digits/…" are grouped; ids are kept per format in first-seen order until the
                // sort below.
                val inventoryUnitRegex = Regex(
                    flags.getFlag("gads:ad_manager_inventory_unit_regex", "^/(\\d+)(/.*)?$", FlagValueTypes.STRING)
                )
                val adUnitIdsByFormat = LinkedHashMap<String, MutableList<String>>()
                for (element in adUnitSettings) {
                    if (element is JsonObject) {
                        val unitSettings = element.asJsonObject
                        val adUnitId = unitSettings.get("ad_unit_id")?.asString
                        val format = unitSettings.get("format")?.asString
                        if (!adUnitId.isNullOrEmpty() && !format.isNullOrEmpty() && inventoryUnitRegex.matches(adUnitId)) {
                            adUnitIdsByFormat.getOrPut(format) { ArrayList() }.add(adUnitId)
                        }
                    }
                }

                if (!adUnitIdsByFormat.isEmpty()) {
                    val matchChildAdUnits = flags.getFlag("gads:match_child_ad_unit_regex:enabled", true, FlagTypes.BOOLEAN)
                    val adUnitPatterns = JsonObject()
                    for ((format, adUnitIds) in adUnitIdsByFormat) {
                        val formatPatterns = JsonArray()
                        // Longer, more specific ad unit ids come first.
                        for (adUnitId in adUnitIds.sortedWith(compareByDescending { it.length })) {
                            val including = JsonArray()
                            // Each character in the flag's set is replaced by \x{hex} so that the
                            // id is matched literally; with the default set "/123/a.b" becomes
                            // "/123/a\x{2e}b".
                            val charsToEscape = flags.getFlag(
                                "gads:ad_unit_id_chars_to_escape",
                                "<([{\\^=$!|]})?*+.>-",
                                FlagValueTypes.STRING
                            )
                            val escaped = StringBuilder()
                            for (c in adUnitId) {
                                if (charsToEscape.contains(c)) {
                                    escaped.append("\\x{" + c.code.toString(16) + "}")
                                } else {
                                    escaped.append(c)
                                }
                            }
                            val escapedId = escaped.toString()
                            // The exact pattern accepts the id with an optional trailing slash.
                            // The child pattern accepts a slash after the id, optionally followed
                            // by pairs of slashes, then any non-slash character, so it matches
                            // deeper units.
                            var exactPattern = "^" + escapedId + "/?$"
                            var childPattern = "^" + escapedId + "/(//)*[^/]"
                            if (matchChildAdUnits) {
                                // Let the network code also match a comma-separated parent network code.
                                val digits = Regex("\\d+")
                                // The first digit run in each pattern gets an optional ",digits"
                                // suffix; for "/123" the exact pattern "^/123/?$" becomes
                                // "^/123(,\d+)?/?$", which also matches "/123,456".
                                val exactMatch = digits.find(exactPattern)
                                if (exactMatch != null) {
                                    exactPattern = exactPattern.replaceRange(exactMatch.range, exactMatch.value + "(,\\d+)?").toString()
                                }
                                val childMatch = digits.find(childPattern)
                                if (childMatch != null) {
                                    childPattern = childPattern.replaceRange(childMatch.range, childMatch.value + "(,\\d+)?").toString()
                                }
                            }
                            // The exact and child patterns share one alternation in a single
                            // including entry. excluding stays empty and effective_ad_unit_id
                            // names the source id, so each qualifying id yields one pattern object
                            // under its format.
                            including.add(exactPattern + "|" + childPattern)
                            val pattern = JsonObject()
                            pattern.add("including", including)
                            pattern.add("excluding", JsonArray())
                            pattern.addProperty("effective_ad_unit_id", adUnitId)
                            formatPatterns.add(pattern)
                        }
                        adUnitPatterns.add(format, formatPatterns)
                    }
                    // ad_unit_patterns is written only when at least one unit qualified; otherwise
                    // any existing value is left as is.
                    response.add("ad_unit_patterns", adUnitPatterns)
                }
            }

            // initializer_settings.config is created if absent, even when none of the adapter
            // names below are present.
            val initializerConfig = JsonUtils.getOrCreateObject(
                JsonUtils.getOrCreateObject(response, "initializer_settings"), "config"
            )
            // For each adapter name in the flag list whose config has a data array, entries
            // without a data object are dropped. zone_id and zone_ids are each copied to the other
            // when missing, and an entry is kept only if it then has zone_id, zone_ids and app_id.
            // The filtered array replaces the original.
            for (adapterName in flags.getFlag(
                "gads:ad_colony_adapters_name_list_for_cld",
                listOf(
                    "GADMediationAdapterAdColony", "GADMAdapterAdColony",
                    "com.google.ads.mediation.adcolony.AdColonyMediationAdapter", "com.jirbo.adcolony.AdColonyAdapter"
                ),
                FlagTypes.STRING_LIST
            )) {
                val adapterConfig = JsonUtils.getObject(initializerConfig, adapterName, null) ?: continue
                val adapterData = JsonUtils.getArray(adapterConfig, "data") ?: continue
                val validData = JsonArray()
                for (element in adapterData) {
                    if (element is JsonObject) {
                        val entry = element.asJsonObject
                        val entryData = JsonUtils.getObject(entry, "data", null) ?: continue
                        JsonUtils.putIfMissing(entryData, "zone_ids", entryData.get("zone_id"))
                        JsonUtils.putIfMissing(entryData, "zone_id", entryData.get("zone_ids"))
                        if (entryData.has("zone_id") && entryData.has("zone_ids") && entryData.has("app_id")) {
                            validData.add(entry)
                        }
                    }
                }
                adapterConfig.add("data", validData)
            }

            // publisher_permissions is removed from the response; its contents survive only as the
            // common_settings fields derived below.
            val publisherPermissions = JsonUtils.getArray(response, "publisher_permissions")
            response.remove("publisher_permissions")
            val sameAppKeyOptOutPlatforms = ArrayList<String>()
            val sameAppKeyP13nDisabledPlatforms = ArrayList<String>()
            // eoid_opt_in is true only for a non-empty array in which every object entry has a
            // trueish eoid_enabled. Entries "yes" and "no" give false, and an empty or missing
            // array gives false; non-object entries don't change it.
            var eoidOptIn = publisherPermissions != null && publisherPermissions.size() > 0
            for (element in publisherPermissions ?: JsonArray()) {
                if (element is JsonObject) {
                    val permission = element.asJsonObject
                    eoidOptIn = eoidOptIn && JsonUtils.isTrueish(permission.get("eoid_enabled"), trueishValues)
                    // Entries without a platform still affect eoid_opt_in but are added to neither
                    // platform list; each list is written only if it is non-empty.
                    val platform = permission.get("platform")?.asString
                    if (platform != null) {
                        if (JsonUtils.isTrueish(permission.get("same_app_key_opt_out"), trueishValues)) {
                            sameAppKeyOptOutPlatforms.add(platform)
                        }
                        if (JsonUtils.isTrueish(permission.get("same_app_key_p13n_disabled"), trueishValues)) {
                            sameAppKeyP13nDisabledPlatforms.add(platform)
                        }
                    }
                }
            }
            commonSettings.addProperty("eoid_opt_in", eoidOptIn)
            if (!sameAppKeyOptOutPlatforms.isEmpty()) {
                commonSettings.add("same_app_key_opt_out_platforms", Gson().toJsonTree(sameAppKeyOptOutPlatforms))
            }
            if (!sameAppKeyP13nDisabledPlatforms.isEmpty()) {
                commonSettings.add("same_app_key_p13n_disabled_platforms", Gson().toJsonTree(sameAppKeyP13nDisabledPlatforms))
            }

            // Only ga_settings.gmp_app_id is kept from platform_settings, as a fallback for
            // common_settings.gmp_app_id; platform_settings and odf_settings are both removed.
            val platformSettings = JsonUtils.getObject(response, "platform_settings", null)
            response.remove("platform_settings")
            val gaSettings = if (platformSettings != null) JsonUtils.getObject(platformSettings, "ga_settings", null) else null
            JsonUtils.putIfMissing(commonSettings, "gmp_app_id", gaSettings?.get("gmp_app_id"))
            response.remove("odf_settings")

            // Derive signal adapters from the adapter settings when the response has none.
            var signalAdapters = JsonUtils.getArray(response, "signal_adapters")
            if (signalAdapters == null || signalAdapters.size() == 0) {
                val adapterSettings = JsonUtils.getArray(response, "adapter_settings")
                if (adapterSettings != null && adapterSettings.size() > 0) {
                    signalAdapters = JsonArray()
                    for (element in adapterSettings) {
                        if (element is JsonObject) {
                            val adapter = element.asJsonObject
                            val signalAdapter = JsonObject()
                            JsonUtils.putIfMissing(signalAdapter, "adapter_class_name", adapter.get("adapter_class_name"))
                            // collect_signals and keep_for_rendering are set only when a
                            // permission_set array exists. all() over an empty array yields true,
                            // and non-object entries don't count against either value.
                            val permissionSet = JsonUtils.getArray(adapter, "permission_set")
                            if (permissionSet != null) {
                                signalAdapter.addProperty(
                                    "collect_signals",
                                    permissionSet.all {
                                        it !is JsonObject || it.asJsonObject.get("collect_secure_signals")?.asBoolean == true
                                    }
                                )
                                signalAdapter.addProperty(
                                    "keep_for_rendering",
                                    permissionSet.all {
                                        it !is JsonObject || it.asJsonObject.get("enable_rendering")?.asBoolean == true
                                    }
                                )
                            }
                            signalAdapters.add(signalAdapter)
                        }
                    }
                    response.add("signal_adapters", signalAdapters)
                }
            }
            // signal_adapters is rewritten to keep only entries whose keep_for_rendering is not
            // trueish, so adapters marked for rendering are removed from it.
            if (signalAdapters != null && signalAdapters.size() != 0) {
                val signalOnlyAdapters = JsonArray()
                for (element in signalAdapters) {
                    if (element is JsonObject) {
                        val signalAdapter = element.asJsonObject
                        if (!JsonUtils.isTrueish(signalAdapter.get("keep_for_rendering"), trueishValues)) {
                            signalOnlyAdapters.add(signalAdapter)
                        }
                    }
                }
                response.add("signal_adapters", signalOnlyAdapters)
            }

            // The caller gets the whole rewritten response as one JSON string in appSettingsJson,
            // with an empty errorReason.
            val result = JsonObject()
            result.addProperty("isSuccessful", true)
            result.addProperty("appSettingsJson", response.toString())
            result.addProperty("errorReason", "")
            return GmaResult.Success(result)
        }
        // A missing status appears as "null" in the message.
        return GmaFailure("Response status not OK - " + response.get("status"))
    }
}
