package ru.bravania.remoteconfig

import ru.bravania.lib.remoteconfig.domain.RemoteConfig
import ru.bravania.lib.remoteconfig.domain.RemoteConfigDefaultValues

/**
 * Gives the remote configuration of the market the build is for. The app loads the market's
 * implementation by class name.
 */
interface RemoteConfigManager {
    fun getRemoteConfig(defaultValues: RemoteConfigDefaultValues): RemoteConfig
}
