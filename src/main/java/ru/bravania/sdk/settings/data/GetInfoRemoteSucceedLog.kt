/*
 * Singleton success callback that logs a fetched Info at debug level, without any device id.
 */
package ru.bravania.sdk.settings.data

import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.model.device.Info

object GetInfoRemoteSucceedLog : (Info) -> Unit {

    override fun invoke(info: Info) {
        SLog.d("SettingsRepository", "[getInfoRemote] succeed: %s", info)
    }
}
