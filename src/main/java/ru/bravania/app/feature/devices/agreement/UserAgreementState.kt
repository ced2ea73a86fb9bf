package ru.bravania.app.feature.devices.agreement

import ru.bravania.app.feature.devices.ItemDeviceList

/**
 * Outcome of an accept or decline request for a device's user agreement.
 */
sealed class UserAgreementState {
    data class Accepted(val itemDevice: ItemDeviceList) : UserAgreementState()
    data class Declined(val itemDevice: ItemDeviceList) : UserAgreementState()
    object AcceptFailed : UserAgreementState()
    object DeclineFailed : UserAgreementState()
}
