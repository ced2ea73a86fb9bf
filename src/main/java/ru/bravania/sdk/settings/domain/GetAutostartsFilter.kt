/*
 * Reduces an autostart list by handing it to SupportedSettings.filter, so the whole selection rule
 * lives in that settings object.
 */
package ru.bravania.sdk.settings.domain

import ru.bravania.sdk.settings.domain.model.Autostart
import ru.bravania.sdk.settings.domain.model.SupportedSettings

internal class GetAutostartsFilter(private val supported: SupportedSettings) : (List<Autostart>) -> List<Autostart> {

    override fun invoke(autostarts: List<Autostart>): List<Autostart> = supported.filter(autostarts)
}
