package ru.bravania.remoteconfig.firebase

import ru.bravania.lib.remoteconfig.domain.RemoteConfig
import ru.bravania.lib.remoteconfig.domain.RemoteConfigDefaultValues
import ru.bravania.lib.remoteconfig.firebase.FirebaseRemoteConfigImpl
import ru.bravania.remoteconfig.RemoteConfigManager

/**
 * Google builds: Firebase Remote Config. Loaded by name through its no-argument constructor.
 */
class FirebaseRemoteConfigManager : RemoteConfigManager {

    override fun getRemoteConfig(defaultValues: RemoteConfigDefaultValues): RemoteConfig =
        FirebaseRemoteConfigImpl(defaultValues)
}
