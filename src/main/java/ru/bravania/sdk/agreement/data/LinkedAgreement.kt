package ru.bravania.sdk.agreement.data

/**
 * The user agreement link of one device.
 */
internal data class LinkedAgreement(
    val deviceId: Long,
    val uaUrl: String
)
