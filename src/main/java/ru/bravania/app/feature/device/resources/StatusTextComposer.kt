package ru.bravania.app.feature.device.resources

import ru.bravania.app.feature.device.model.StatusType

/**
 * Title and body of the dialog that explains a device status.
 */
interface StatusTextComposer {

    fun composeTitle(statusType: StatusType): String

    fun composeBody(statusType: StatusType): String
}
