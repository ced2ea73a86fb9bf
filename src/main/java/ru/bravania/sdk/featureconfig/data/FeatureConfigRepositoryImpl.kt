/*
 * Serves feature settings, app update info, map brands and base urls by pairing each remote config
 * request with a locally stored copy, and every successful remote read is written to CacheStorage
 * (urls go to UrlsStorage) so a later local read returns it. getCriticalAppUpdateInfo,
 * getAppUpdateAvailableInfo and fetchFeatureConfig try remote first and fall back to the cache on
 * error, getBaseUrl saves remote then always reads local, and getMapBrands and getFeatureConfig
 * emit the cached value before the remote one. Feature lookups take two stages: a keys list picks
 * the remote key for the requested FeatureConfig, and that key then fetches the feature. Each
 * local and remote helper subscribes on the injected scheduler.
 */
package ru.bravania.sdk.featureconfig.data

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import ru.bravania.lib.remoteconfig.domain.RemoteConfig
import ru.bravania.lib.slnet.auth.UserIdStorage
import ru.bravania.lib.time.TimeProvider
import ru.bravania.sdk.common.cache.CacheStorage
import ru.bravania.sdk.common.cache.TypedEntry
import ru.bravania.sdk.featureconfig.data.parser.FeatureParser
import ru.bravania.sdk.featureconfig.domain.FeatureConfigRepository
import ru.bravania.sdk.featureconfig.domain.UrlsStorage
import ru.bravania.sdk.featureconfig.domain.model.AppUpdateAvailable
import ru.bravania.sdk.featureconfig.domain.model.CriticalAppUpdate
import ru.bravania.sdk.featureconfig.domain.model.Feature
import ru.bravania.sdk.featureconfig.domain.model.FeatureConfig
import ru.bravania.sdk.featureconfig.domain.model.MapBrands
import ru.bravania.sdk.featureconfig.domain.model.Urls

/**
 * Equals 7,200,000 ms, the same span createEntry adds with TimeUnit.HOURS.toMillis(2L).
 */
private const val EXPIRED = 2 * 60 * 60 * 1000L // 2 часа в миллисекундах

/**
 * Equals 2,000 ms, the same span createEntry adds with TimeUnit.SECONDS.toMillis(2L).
 */
private const val SOFT_EXPIRED = 2 * 1000L // 2 секунды в миллисекундах

private const val KEY_BASE_URL = "sl2_base_url"
private const val KEY_MAP_BRANDS = "sl2_map_brands"
private const val KEY_APP_UPDATE_AVAILABLE = "sl2_app_update_available"
private const val KEY_CRITICAL_APP_UPDATE = "sl2_app_update"
private const val APP_PREFIX = "sl2"
/**
 * Expands to "sl2_feature_keys", the remote key getFeatureKeysRemote requests.
 */
private const val FEATURE_KEYS = "${APP_PREFIX}_feature_keys"
private const val POSTFIX_FEEDBACK_REPLY_TIME = "feedback_reply_time"
private const val POSTFIX_HERE_AVAILABLE = "i_am_here_wizard_available"
private const val KEY_GROUP_KEYS = "featureKeys"
/**
 * Prefix of the per-type cache keys; cacheFeatureKey builds "feature_remote_config_<name>_cache".
 */
private const val FEATURE_REMOTE_CONFIG = "feature_remote_config"
private const val TAG = "FeatureConfigRepository"

/**
 * Имплементация FeatureConfigRepository.
 */
internal class FeatureConfigRepositoryImpl(
    private val cacheStorage: CacheStorage,
    internal val userIdStorage: UserIdStorage,
    private val urlsStorage: UrlsStorage,
    private val remoteConfig: RemoteConfig,
    private val timeProvider: TimeProvider,
    private val scheduler: Scheduler
) : FeatureConfigRepository {

    /**
     * Fails only from the local read or from FeatureParser.parseUrls; remote errors never reach
     * the caller.
     */
    override fun getBaseUrl(): Single<Urls> {
        // Remote value only refreshes the stored urls; the result is always read locally
        // The remote request starts on subscription and finishes (or fails) before the local read,
        // so a value saved by this call shows up in its own result.
        return getBaseUrlRemote()
            .andThen(getBaseUrlLocal())
            .map { FeatureParser.parseUrls(it) }
    }

    private fun getBaseUrlLocal(): Single<String> =
        Single
            .fromCallable { urlsStorage.getUrls() }
            .subscribeOn(scheduler)

    /**
     * The success logger runs before saveUrls and the error logger after it, so a failing save is
     * logged too; onErrorComplete then turns any remote or save error into plain completion.
     */
    private fun getBaseUrlRemote(): Completable =
        remoteConfig.getString("sl2_base_url")
            .doOnSuccess(GetBaseUrlRemoteLogSuccess()::invoke)
            .subscribeOn(scheduler)
            .doOnSuccess { data -> urlsStorage.saveUrls(data) }
            .doOnError(GetBaseUrlRemoteLogError()::invoke)
            .ignoreElement()
            .onErrorComplete()

    /**
     * Any error from the remote side, including a failed cache write, switches to the cached copy;
     * a parse failure in the final map is outside that fallback and fails the Single.
     */
    override fun getCriticalAppUpdateInfo(): Single<CriticalAppUpdate> =
        getCriticalAppUpdateInfoRemote()
            .onErrorResumeNext { getCriticalAppUpdateInfoLocal() }
            .map { FeatureParser.parseCriticalAppUpdate(it) }

    /**
     * With no cached entry the callable returns null, which RxJava 2 turns into a
     * NullPointerException error, so getCriticalAppUpdateInfo fails when both remote and cache are
     * unavailable.
     */
    private fun getCriticalAppUpdateInfoLocal(): Single<String> =
        Single
            .fromCallable<String> { cacheStorage.getCriticalAppUpdate()?.data }
            .subscribeOn(scheduler)
            .doOnSuccess(GetCriticalAppUpdateInfoLocalLogSuccess()::invoke)
            .doOnError(GetCriticalAppUpdateInfoLocalLogError()::invoke)

    /**
     * The error logger sits above putCriticalAppUpdate, so a failing cache write is not logged
     * here but still sends getCriticalAppUpdateInfo to the local copy.
     */
    private fun getCriticalAppUpdateInfoRemote(): Single<String> =
        remoteConfig.getString("sl2_app_update")
            .doOnSuccess(GetCriticalAppUpdateInfoRemoteLogSuccess()::invoke)
            .doOnError(GetCriticalAppUpdateInfoRemoteLogError()::invoke)
            .subscribeOn(scheduler)
            .doOnSuccess { cacheStorage.putCriticalAppUpdate(it) }

    /**
     * Same remote-then-cache fallback as getCriticalAppUpdateInfo, over the
     * "sl2_app_update_available" entry.
     */
    override fun getAppUpdateAvailableInfo(): Single<AppUpdateAvailable> =
        getAppUpdateAvailableInfoRemote()
            .onErrorResumeNext { getAppUpdateAvailableInfoLocal() }
            .map { FeatureParser.parseAppUpdateAvailable(it) }

    /**
     * An empty cache yields null from the callable and hence an error, as in
     * getCriticalAppUpdateInfoLocal.
     */
    private fun getAppUpdateAvailableInfoLocal(): Single<String> =
        Single
            .fromCallable<String> { cacheStorage.getAppUpdateAvailable()?.data }
            .subscribeOn(scheduler)
            .doOnSuccess(GetAppUpdateAvailableInfoLocalLogSuccess()::invoke)
            .doOnError(GetAppUpdateAvailableInfoLocalLogError()::invoke)

    private fun getAppUpdateAvailableInfoRemote(): Single<String> =
        remoteConfig.getString("sl2_app_update_available")
            .doOnSuccess(GetAppUpdateAvailableInfoRemoteLogSuccess()::invoke)
            .doOnError(GetAppUpdateAvailableInfoRemoteLogError()::invoke)
            .subscribeOn(scheduler)
            .doOnSuccess { cacheStorage.putAppUpdateAvailable(it) }

    /**
     * Emits at most two MapBrands: the cached one first, then the remote one, which is requested
     * only after the local read succeeds. A remote failure ends the stream with an error after the
     * cached item, with no fallback.
     */
    override fun getMapBrands(): Flowable<MapBrands> =
        getMapBrandsLocal()
            .concatWith(getMapBrandsRemote())
            .map { FeatureParser.parseMapBrands(it) }
            .subscribeOn(scheduler)

    /**
     * A missing entry maps to "" rather than null, so this read does not fail on an empty cache
     * and parseMapBrands receives an empty string.
     */
    private fun getMapBrandsLocal(): Single<String> =
        Single
            .fromCallable { cacheStorage.getMapBrands()?.data ?: "" }
            .subscribeOn(scheduler)
            .doOnSuccess(GetMapBrandsLocalSuccessLogger)
            .doOnError(GetMapBrandsLocalErrorLogger)

    /**
     * Saving on success makes this call's remote value the first item of the next getMapBrands.
     */
    private fun getMapBrandsRemote(): Single<String> =
        remoteConfig.getString("sl2_map_brands")
            .doOnSuccess(GetMapBrandsRemoteSuccessLogger)
            .doOnError(GetMapBrandsRemoteErrorLogger)
            .subscribeOn(scheduler)
            .doOnSuccess { cacheStorage.putMapBrands(it) }

    /**
     * Two fallbacks in sequence: keys from remote or else the cache, then the feature from remote
     * or else the cache. The local feature is read by type only, but a key must still be resolved
     * first. userIdStorage.userId is read at parse time, not when this method is called.
     */
    override fun fetchFeatureConfig(type: FeatureConfig): Single<Feature> {
        return getFeatureKeysRemote()
            .onErrorResumeNext { getFeatureKeysLocal() }
            .map { FeatureParser.parseKeys(it) }
            .map { keys -> getGroupKey(keys, type) }
            .flatMap { key ->
                getFeatureRemote(key, type)
                    .onErrorResumeNext { getFeatureLocal(type) }
                    .map { data -> FeatureParser.parse(key, type, data, userIdStorage.userId) }
            }
            .doOnSuccess(FetchFeatureConfigLogFeature()::invoke)
            .doOnError(FetchFeatureConfigLogError()::invoke)
            .subscribeOn(scheduler)
    }

    /**
     * Can emit up to four features: cached and remote keys each resolve a key, and for each key
     * the cached then the remote feature are parsed; flatMap merges both inner streams, so items
     * may interleave. Cache misses are dropped, but a failed remote request or an unmatched key
     * ends the stream with an error. With both caches empty and a working network, exactly one
     * feature comes out.
     */
    override fun getFeatureConfig(type: FeatureConfig): Flowable<Feature> {
        return getFeatureKeysLocal()
            .toFlowable()
            .ignoreErrors()
            .concatWith(getFeatureKeysRemote())
            .map { FeatureParser.parseKeys(it) }
            .map { keys ->
                getGroupKey(keys, type)
            }
            .flatMap { key ->
                getFeatureLocal(type)
                    .toFlowable()
                    .ignoreErrors()
                    .concatWith(getFeatureRemote(key, type))
                    .map { data -> FeatureParser.parse(key, type, data, userIdStorage.userId) }
            }
            .doOnEach(GetFeatureConfigLogNotification()::invoke)
            .doOnError(GetFeatureConfigErrorLogger)
            .subscribeOn(scheduler)
    }

    /**
     * materialize wraps each signal as a Notification, the filter drops the onError one, and
     * dematerialize unwraps the rest; the completion emitted after the error remains, so
     * concatWith moves on to the next source.
     */
    private fun <T : Any> Flowable<T>.ignoreErrors(): Flowable<T> =
        this
            .materialize()
            .filter { !it.isOnError }
            .dematerialize { it }

    /**
     * The cache write runs before the success logger and the error logger is last, so a failing
     * putFeature is logged as a remote failure; the data is stored by type, not by key.
     */
    private fun getFeatureRemote(key: String, type: FeatureConfig): Single<String> =
        remoteConfig.getString(key)
            .doOnSuccess { data -> cacheStorage.putFeature(type, data) }
            .doOnSuccess(GetFeatureRemoteSuccessLogger)
            .doOnError(GetFeatureRemoteErrorLogger)
            .subscribeOn(scheduler)

    /**
     * Stores the raw keys string under "featureKeys", not under the remote key name.
     */
    override fun getFeatureKeysRemote(): Single<String> =
        remoteConfig.getString("sl2_feature_keys")
            .doOnSuccess { cacheStorage.putGroupKeys(it) }
            .doOnSuccess(GetFeatureKeysRemoteSuccessLogger)
            .doOnError(GetFeatureKeysRemoteErrorLogger)
            .subscribeOn(scheduler)

    /**
     * Из списка [keys] определяет правильный ключ в группе,
     * для этого используется проверка на окончание строки
     */
    private fun getGroupKey(keys: List<String>, type: FeatureConfig): String =
        when (type) {
            // find returns the first matching key, and !! throws NullPointerException when none
            // matches, which the calling map turns into a stream error. The when has no else, so a
            // new FeatureConfig value needs its own branch here.
            FeatureConfig.FEEDBACK_REPLY_TIME -> keys.find { it.endsWith("feedback_reply_time") }!!
            FeatureConfig.HERE_AVAILABLE -> keys.find { it.endsWith("i_am_here_wizard_available") }!!
        }

    /**
     * Null from an empty cache becomes an error; fetchFeatureConfig only reaches this after a
     * remote failure, and getFeatureConfig drops that error.
     */
    private fun getFeatureKeysLocal(): Single<String> =
        Single
            .fromCallable<String> { cacheStorage.getGroupKeys()?.data }
            .subscribeOn(scheduler)
            .doOnSuccess(GetFeatureKeysLocalSuccessLogger)
            .doOnError(GetFeatureKeysLocalErrorLogger)

    /**
     * Looks up by FeatureConfig alone, so it returns whatever the last successful getFeatureRemote
     * for that type stored, whichever key that came from.
     */
    internal fun getFeatureLocal(featureConfig: FeatureConfig): Single<String> =
        Single
            .fromCallable<String> { cacheStorage.getFeature(featureConfig)?.data }
            .subscribeOn(scheduler)
            .doOnSuccess(GetFeatureLocalSuccessLogger)
            .doOnError(GetFeatureLocalErrorLogger)

    /**
     * The cache key "featureKeys" differs from the remote name "sl2_feature_keys"; getGroupKeys
     * must use the same literal.
     */
    private fun CacheStorage.putGroupKeys(entry: String) {
        put("featureKeys", createEntry(entry))
    }

    private fun CacheStorage.getGroupKeys(): TypedEntry<String>? =
        get("featureKeys", String::class.java)

    /**
     * Update and map brand entries are cached under the names used for the remote request, so each
     * get/put pair must keep identical literals.
     */
    private fun CacheStorage.getCriticalAppUpdate(): TypedEntry<String>? =
        get("sl2_app_update", String::class.java)

    private fun CacheStorage.putCriticalAppUpdate(entry: String) =
        put("sl2_app_update", createEntry(entry))

    private fun CacheStorage.getAppUpdateAvailable(): TypedEntry<String>? =
        get("sl2_app_update_available", String::class.java)

    private fun CacheStorage.putAppUpdateAvailable(entry: String) =
        put("sl2_app_update_available", createEntry(entry))

    private fun CacheStorage.getMapBrands(): TypedEntry<String>? =
        get("sl2_map_brands", String::class.java)

    private fun CacheStorage.putMapBrands(entry: String) =
        put("sl2_map_brands", createEntry(entry))

    private fun CacheStorage.getFeature(type: FeatureConfig): TypedEntry<String>? =
        get(type.cacheFeatureKey(), String::class.java)

    private fun CacheStorage.putFeature(type: FeatureConfig, entry: String) =
        put(type.cacheFeatureKey(), createEntry(entry))

    /**
     * For FEEDBACK_REPLY_TIME this gives "feature_remote_config_FEEDBACK_REPLY_TIME_cache";
     * renaming a constant changes its key and leaves earlier entries unread.
     */
    private fun FeatureConfig.cacheFeatureKey() = "feature_remote_config_${name}_cache"

    /**
     * Stamps the entry from timeProvider.now plus millisecond offsets: with now = 1,000,000 the
     * entry holds 1,000,000, then 8,200,000, then 1,002,000.
     */
    private fun <T : Any> createEntry(data: T): TypedEntry<T> {
        val createdAt = timeProvider.now
        return TypedEntry(
            data,
            createdAt,
            createdAt + TimeUnit.HOURS.toMillis(2L),
            createdAt + TimeUnit.SECONDS.toMillis(2L)
        )
    }
}
