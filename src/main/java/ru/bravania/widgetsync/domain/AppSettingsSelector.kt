/*
 * Stateless function object that reduces a settings pair to its AppSettings half.
 */
package ru.bravania.widgetsync.domain

import kotlin.Pair
import ru.bravania.sdk.appsettings.domain.model.AppSettings
import ru.bravania.sdk.appsettings.domain.model.UnauthorizedControlSettings

/**
 * [Pair] of [AppSettings] and [UnauthorizedControlSettings] → [AppSettings]
 */
internal object AppSettingsSelector : (Pair<AppSettings, UnauthorizedControlSettings>) -> AppSettings {
    /**
     * The UnauthorizedControlSettings half is ignored, so the result depends only on the first
     * element.
     */
    override fun invoke(pair: Pair<AppSettings, UnauthorizedControlSettings>) = pair.first
}
