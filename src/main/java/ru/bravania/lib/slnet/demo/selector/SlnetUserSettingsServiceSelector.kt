/*
 * Sends silent-push queries and updates to the demo or the origin SlnetUserSettingsService, picked
 * by provider.isDemoEnabled on each call; setSilentPushMode and isSilentPushEnabled are routed
 * independently, so they reach the same delegate only while the flag stays the same.
 */
package ru.bravania.lib.slnet.demo.selector

import ru.bravania.lib.slnet.demo.DemoProvider
import ru.bravania.lib.slnet.internal.SlnetUserSettingsService
import ru.bravania.lib.slnet.model.device.SilentPushMode

internal class SlnetUserSettingsServiceSelector(
    private val provider: DemoProvider,
    private val origin: SlnetUserSettingsService,
    private val demo: SlnetUserSettingsService
) : SlnetUserSettingsService {
    override fun isSilentPushEnabled(userId: Long) =
        if (provider.isDemoEnabled) demo.isSilentPushEnabled(userId) else origin.isSilentPushEnabled(userId)

    override fun setSilentPushMode(userId: Long, silentPushMode: SilentPushMode) =
        if (provider.isDemoEnabled) demo.setSilentPushMode(userId, silentPushMode) else origin.setSilentPushMode(userId, silentPushMode)
}
