/*
 * Hands each typed lookup to the wrapped RemoteConfig and moves subscription onto the given
 * scheduler, so the underlying work, such as Firebase setup and fetching, starts on that
 * scheduler.
 */
package ru.bravania.lib.remoteconfig.domain

import io.reactivex.Scheduler
import io.reactivex.Single

class RemoteConfigManagerImpl(
    private val remoteConfig: RemoteConfig,
    private val ioScheduler: Scheduler
) : RemoteConfigManager {

    override fun getBoolean(key: String): Single<Boolean> =
        remoteConfig.getBoolean(key).subscribeOn(ioScheduler)

    override fun getString(key: String): Single<String> =
        remoteConfig.getString(key).subscribeOn(ioScheduler)

    override fun getLong(key: String): Single<Long> =
        remoteConfig.getLong(key).subscribeOn(ioScheduler)
}
