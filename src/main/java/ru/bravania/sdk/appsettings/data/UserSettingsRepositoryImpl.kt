/*
 * Saves and loads UnauthorizedControlSettings in CacheStorage under one fixed key, wrapping each
 * operation in an Rx type subscribed on the injected scheduler. Both are lazy: the cache is
 * touched only when the returned Completable or Maybe is subscribed, and again on each
 * resubscription.
 */
package ru.bravania.sdk.appsettings.data

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Scheduler
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.appsettings.domain.UserSettingsRepository
import ru.bravania.sdk.appsettings.domain.model.UnauthorizedControlSettings
import ru.bravania.sdk.common.cache.CacheStorage

private const val TAG = "UserSettingsRepositoryImpl"
private const val KEY_UNAUTHORIZED_CONTROL_SETTINGS = "unauthorizedControlSettings"

class UserSettingsRepositoryImpl constructor(
    private val cacheStorage: CacheStorage,
    private val scheduler: Scheduler
) : UserSettingsRepository {

    /**
     * An exception thrown by putTyped reaches the subscriber as onError.
     */
    override fun setUnauthorizedControl(settings: UnauthorizedControlSettings): Completable =
        Completable
            .fromAction { putUnauthorizedControlSettings(cacheStorage, settings) }
            .subscribeOn(scheduler)

    /**
     * The lookup runs inside defer, so it happens once per subscription on the scheduler; a null
     * from the cache becomes an empty Maybe instead of an error.
     */
    override fun getUnauthorizedControl(): Maybe<UnauthorizedControlSettings> =
        Maybe
            .defer {
                getUnauthorizedControlSettings(cacheStorage)
                    ?.let {
                        SLog.v(TAG, "[getUnauthorizedControl] entry: %s", it)
                        Maybe.just(it)
                    } ?: Maybe.empty()
            }
            .subscribeOn(scheduler)

    private fun getUnauthorizedControlSettings(cacheStorage: CacheStorage): UnauthorizedControlSettings? {
        return cacheStorage.getTyped(KEY_UNAUTHORIZED_CONTROL_SETTINGS, UnauthorizedControlSettings::class.java)
    }

    private fun putUnauthorizedControlSettings(cacheStorage: CacheStorage, entry: UnauthorizedControlSettings) =
        cacheStorage.putTyped(KEY_UNAUTHORIZED_CONTROL_SETTINGS, entry)
}
