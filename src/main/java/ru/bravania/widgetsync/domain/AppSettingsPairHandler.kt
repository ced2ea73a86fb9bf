/*
 * Forwards a pair of app settings and unauthorized-control settings to the engine's
 * observeAppSettings, unpacked as first and second arguments, returning nothing.
 */
package ru.bravania.widgetsync.domain

import kotlin.Pair
import ru.bravania.sdk.appsettings.domain.model.AppSettings
import ru.bravania.sdk.appsettings.domain.model.UnauthorizedControlSettings

/**
 * [Pair] of [AppSettings] and [UnauthorizedControlSettings]
 */
internal class AppSettingsPairHandler(
    private val impl: WidgetSyncEngineImpl
) : (Pair<AppSettings, UnauthorizedControlSettings>) -> Unit {
    override fun invoke(pair: Pair<AppSettings, UnauthorizedControlSettings>) {
        // The first element is the AppSettings and the second the UnauthorizedControlSettings,
        // matching the order of the engine method's parameters.
        impl.observeAppSettings(pair.first, pair.second)
    }
}
