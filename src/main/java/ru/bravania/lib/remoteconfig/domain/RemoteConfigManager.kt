package ru.bravania.lib.remoteconfig.domain

import io.reactivex.Single

/**
 * Чтение удаленной конфигурации для остальных модулей.
 */
interface RemoteConfigManager {

    fun getBoolean(key: String): Single<Boolean>

    fun getString(key: String): Single<String>

    fun getLong(key: String): Single<Long>
}
