package ru.bravania.lib.remoteconfig.domain

import io.reactivex.Single

/**
 * Обертка для запросов к удаленной конфигурации.
 */
interface RemoteConfig {

    /**
     * Получить значение по ключу в виде булевого значения.
     */
    fun getBoolean(key: String): Single<Boolean>

    /**
     * Получить значение по ключу в виде строки.
     */
    fun getString(key: String): Single<String>

    /**
     * Получить значение по ключу в виде длинного.
     */
    fun getLong(key: String): Single<Long>
}
