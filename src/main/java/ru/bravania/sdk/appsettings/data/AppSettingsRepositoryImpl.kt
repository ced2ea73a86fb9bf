/*
 * Keeps application settings in local storage and keeps the widget's silent push mode in step with
 * the server through SlnetClient. The silent push flag is cached in CacheStorage with timestamps
 * from TimeProvider; getSettings uses that cached flag when present and fetches it otherwise,
 * while setSettings sends a changed update reason to the server before saving locally. Every
 * returned stream is subscribed on the injected scheduler.
 */
package ru.bravania.sdk.appsettings.data

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.Single
import ru.bravania.lib.log.SLog
import ru.bravania.lib.time.TimeProvider
import ru.bravania.sdk.SdkConfig
import ru.bravania.sdk.android.FileHelper
import ru.bravania.sdk.appsettings.data.storage.AppSettingsStorage
import ru.bravania.sdk.appsettings.domain.AppSettingsRepository
import ru.bravania.sdk.appsettings.domain.model.AppSettings
import ru.bravania.sdk.appsettings.domain.model.UnauthorizedControlSettings
import ru.bravania.sdk.common.cache.CacheStorage
import ru.bravania.sdk.common.cache.TypedEntry
import ru.bravania.lib.slnet.SlnetClient

/**
 * Репозиторий для настроек приложения
 */
class AppSettingsRepositoryImpl(
    private val storage: AppSettingsStorage,
    private val cacheStorage: CacheStorage,
    private val slnetClient: SlnetClient,
    private val sdkConfig: SdkConfig,
    private val fileHelper: FileHelper,
    private val timeProvider: TimeProvider,
    private val scheduler: Scheduler
) : AppSettingsRepository {

    /**
     * The local write is chained after the remote call, so if the server update fails the stored
     * settings stay unchanged.
     */
    override fun setSettings(appSettings: AppSettings) =
        updateRemoteAppSettings(appSettings)
            .andThen(
                Completable.fromAction {
                    storage.appSettings = appSettings
                }
            )
            .subscribeOn(scheduler)

    /**
     * The server is contacted only when the update reason differs from the one currently stored;
     * otherwise only the local save happens.
     */
    private fun updateRemoteAppSettings(appSettings: AppSettings): Completable =
        if (appSettings.widget.updateReason != storage.appSettings.widget.updateReason) {
            setSilentPushSettings(appSettings.widget.updateReason)
        } else Completable.complete()

    /**
     * A successful answer is merged into the stored settings and cached as the silent push
     * requirement of the merged update reason, not the raw server flag; on any error the stored
     * settings come back with silent push disabled and nothing is cached, so the next getSettings
     * call asks the server again.
     */
    override fun obtainWidgetSettings() =
        slnetClient.userSettings
            .isSilentPushEnabled()
            .observeOn(scheduler)
            .doOnSuccess { SLog.v(TAG, "[obtainWidgetSettings] silent push enabled = %s", it) }
            .doOnError { SLog.e(TAG, "[obtainWidgetSettings] silent push error = %s", it) }
            .map { silentPushEnabled ->
                storage.appSettings.applySilentPushSettings(enabled = silentPushEnabled)
            }
            .doOnSuccess { appSettings ->
                cacheStorage.putSilentPushSettings(
                    createEntry(appSettings.widget.updateReason.requireSilentPush())
                )
            }
            .onErrorReturn { storage.appSettings.applySilentPushSettings(enabled = false) }
            .subscribeOn(scheduler)

    /**
     * On success the requirement just sent is cached, so getSettings can skip the network
     * afterwards.
     */
    private fun setSilentPushSettings(updateReason: AppSettings.Widget.UpdateReason): Completable {
        val requireSilentPush = updateReason.requireSilentPush()
        return slnetClient.userSettings
            .setSilentPushMode(requireSilentPush)
            .observeOn(scheduler)
            .doOnSuccess { SLog.v(TAG, "[setSilentPushSettings] require silent push = %s", requireSilentPush) }
            .doOnSuccess { cacheStorage.putSilentPushSettings(createEntry(requireSilentPush)) }
            .doOnError { SLog.e(TAG, "[setSilentPushSettings] error = %s", it) }
            .ignoreElement()
    }

    override fun getUnauthorizedControl(): Maybe<UnauthorizedControlSettings> =
        Maybe.defer {
            val entry = cacheStorage.getUnauthorizedControlSettings()
            if (entry == null) {
                Maybe.just(storage.appSettings.unauthorizedControl)
            } else {
                Maybe.just(entry.data)
            }
        }.subscribeOn(scheduler)

    private fun AppSettings.applySilentPushSettings(enabled: Boolean): AppSettings =
        copy(
            widget = widget.copy(
                updateReason = widget.updateReason.applySilentPushSettings(enabled)
            )
        )

    override fun getCacheSize(): Single<Long> =
        Single.fromCallable { cacheStorage.size() }
            .subscribeOn(scheduler)


    override fun clearCache(): Completable =
        Completable.fromAction { cacheStorage.clear() }
            .subscribeOn(scheduler)

    override fun getDatabaseSize(): Single<Long> =
        Single.fromCallable {
            // Reports the byte length of the database file named in sdkConfig; File.length gives 0
            // when the file does not exist.
            fileHelper.getFileByName(sdkConfig.dbConfig.name).length()
        }.subscribeOn(scheduler)

    override fun getSettings(): Single<AppSettings> {
        // This lookup runs at call time on the caller's thread, not on scheduler; only the
        // returned Single is subscribed there.
        val silentPushSettings = cacheStorage.getSilentPushSettings()
        return if (silentPushSettings == null) {
            obtainWidgetSettings()
        } else {
            Single.just(
                storage.appSettings.applySilentPushSettings(silentPushSettings.data)
            ).subscribeOn(scheduler)
        }
    }

    private companion object {
        private const val TAG = "AppSettingsRepository"
        const val silentPushKey = "silentPush"
        /**
         * TTL is 7 days (604,800,000 ms) and REFRESH_AFTER is 2 minutes (120,000 ms).
         */
        const val TTL = 7 * 24 * 60 * 60 * 1000L
        const val REFRESH_AFTER = 2 * 60 * 1000L
    }

    /**
     * Timestamps are absolute: with now = 1,000, ttl becomes 604,801,000 and softTtl 121,000.
     */
    private fun <T> createEntry(data: T): TypedEntry<T> {
        val now = timeProvider.getNow()
        return TypedEntry(
            data = data,
            created = now,
            ttl = now + TTL,
            softTtl = now + REFRESH_AFTER
        )
    }

    private fun CacheStorage.getUnauthorizedControlSettings(): TypedEntry<UnauthorizedControlSettings>? =
        get(
            key = "unauthorizedControlSettings",
            type = UnauthorizedControlSettings::class.java
        )

    private fun CacheStorage.getSilentPushSettings(): TypedEntry<Boolean>? =
        get(silentPushKey, Boolean::class.java)

    private fun CacheStorage.putSilentPushSettings(entry: TypedEntry<Boolean>) =
        put(silentPushKey, entry)

}
