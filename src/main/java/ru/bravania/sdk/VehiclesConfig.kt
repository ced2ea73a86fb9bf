package ru.bravania.sdk

/**
 * Настройки для загрузки файлов автомобилей.
 */
data class VehiclesConfig(
    val downloadNotificationTitle: String = "SdkManager",
    val downloadNotificationDescription: String = "...",
    val downloadOverMetered: Boolean = true,
    val downloadOverRoaming: Boolean = false,
    val folder: String = "vehicles",
    val filename: String = "vehicle.zip",
    val fileCount: Int = 31
)
