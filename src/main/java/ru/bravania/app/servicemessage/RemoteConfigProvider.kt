/*
 * Builds a RemoteConfig from the supplied defaults through a RemoteConfigManager whose class is
 * chosen by the build's MARKET value and loaded by reflection.
 */
package ru.bravania.app.servicemessage

import android.content.Context
import ru.bravania.app.BuildConfig
import ru.bravania.lib.remoteconfig.domain.RemoteConfig
import ru.bravania.lib.remoteconfig.domain.RemoteConfigDefaultValues
import ru.bravania.remoteconfig.RemoteConfigManager

private const val REMOTE_CONFIG_MANAGER_HUAWEI = "ru.bravania.remoteconfig.huawei.HuaweiRemoteConfigManager"
private const val REMOTE_CONFIG_MANAGER_GOOGLE = "ru.bravania.remoteconfig.firebase.FirebaseRemoteConfigManager"

private const val MARKET_HUAWEI = "huawei"
private const val MARKET_GOOGLE = "google"

class RemoteConfigProvider(private val context: Context, private val remoteConfigDefaultValues: RemoteConfigDefaultValues) {
    fun getRemoteConfig(): RemoteConfig {
        // A new manager is created on every call. Any MARKET other than the two listed throws
        // IllegalStateException, and a class that is not on the classpath fails in Class.forName.
        val remoteConfigManager: RemoteConfigManager = when (BuildConfig.MARKET) {
            MARKET_HUAWEI -> {
                Class.forName(REMOTE_CONFIG_MANAGER_HUAWEI).getConstructor(Context::class.java)
                    .newInstance(context) as RemoteConfigManager
            }
            MARKET_GOOGLE -> {
                // Unlike the huawei branch, this class is built with its no-argument constructor,
                // so no Context is passed.
                Class.forName(REMOTE_CONFIG_MANAGER_GOOGLE).newInstance() as RemoteConfigManager
            }
            else -> {
                error("unexpected market: ${BuildConfig.MARKET}")
            }
        }

        return remoteConfigManager.getRemoteConfig(remoteConfigDefaultValues)
    }
}
