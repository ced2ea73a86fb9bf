package ru.bravania.sdk.featureconfig.domain.model

/**
 * Versions that have to be updated before the app can be used.
 */
sealed interface CriticalAppUpdate

/**
 * Version codes from [versionCodeFrom] to [versionCodeTo] have to be updated.
 */
data class CriticalAppUpdateImpl(
    val versionCodeFrom: Int,
    val versionCodeTo: Int
) : CriticalAppUpdate

object NoCriticalAppUpdates : CriticalAppUpdate {
    override fun toString() = "NoCriticalAppUpdates"
}

/**
 * Versions that are offered an update.
 */
sealed interface AppUpdateAvailable

data class AppUpdateAvailableImpl(val showOnVersionsBelow: Int) : AppUpdateAvailable

object NoAppUpdateAvailable : AppUpdateAvailable {
    override fun toString() = "NoAppUpdateAvailable"
}

/**
 * The map shown first, by name.
 */
sealed interface DefaultMap

data class DefaultMapImpl(val map: String) : DefaultMap

object NoDefaultMap : DefaultMap {
    override fun toString() = "NoDefaultMap"
}
