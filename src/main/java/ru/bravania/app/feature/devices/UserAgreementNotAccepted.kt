package ru.bravania.app.feature.devices

/**
 * The user picked a device whose user agreement is still to be accepted.
 */
data class UserAgreementNotAccepted(val item: ItemDeviceList)
