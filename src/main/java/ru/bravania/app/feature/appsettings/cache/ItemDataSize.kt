package ru.bravania.app.feature.appsettings.cache

/** Sizes in megabytes of the local database and of the cache. */
data class ItemDataSize(
    val database: Double,
    val cache: Double
) {
    /** Both together, as the settings list shows them. */
    val totalDataSize: Double
        get() = database + cache
}
