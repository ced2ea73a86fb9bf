package ru.bravania.app.cmd

/**
 * Наличие звуков в конфигурации
 */
data class SoundExist(
    val defaultSound: Boolean,
    val remoteKeySound: Boolean,
)
