package ru.bravania.lib.remoteconfig.domain

/**
 * Файл с дефолтными значениями удаленной конфигурации для приложения.
 */
data class RemoteConfigDefaultValues(
    val resourceId: Int? = null
)
