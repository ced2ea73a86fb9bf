package ru.bravania.app.feature.device.common

import ru.bravania.app.feature.device.model.StatusType

/**
 * The short text that describes a device status on the screens' headers.
 */
interface StatusTypeTextProvider {

    fun getDescription(statusType: StatusType): String
}
