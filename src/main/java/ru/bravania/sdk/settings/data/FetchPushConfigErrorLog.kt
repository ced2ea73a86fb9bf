/*
 * Error callback for fetchPushCfg that logs the failure at error level with the device id and
 * throwable.
 */
package ru.bravania.sdk.settings.data

import ru.bravania.lib.log.SLog

class FetchPushConfigErrorLog(
        private val deviceId: Long
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        SLog.e("SettingsRepository", "[fetchPushCfg] failed[%s]: %s", deviceId, e)
    }
}
