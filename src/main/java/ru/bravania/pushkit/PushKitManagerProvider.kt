package ru.bravania.pushkit

import ru.bravania.pushkit.domain.PushKitManager

/**
 * Implemented by the Application, so the push service can reach the app's manager.
 */
interface PushKitManagerProvider {
    fun getPushKitManager(): PushKitManager
}
