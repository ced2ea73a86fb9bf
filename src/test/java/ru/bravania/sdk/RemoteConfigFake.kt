package ru.bravania.sdk

import io.reactivex.Single
import ru.bravania.lib.remoteconfig.domain.RemoteConfig

/**
 * Remote config holding [values]; a key it lacks fails as an unreachable config would.
 */
class RemoteConfigFake(val values: MutableMap<String, String> = mutableMapOf()) : RemoteConfig {
    private fun value(key: String) = Single.fromCallable { values[key] ?: throw IllegalStateException("no $key") }
    override fun getBoolean(key: String): Single<Boolean> = value(key).map { it.toBoolean() }
    override fun getString(key: String): Single<String> = value(key)
    override fun getLong(key: String): Single<Long> = value(key).map { it.toLong() }
}
