package ru.bravania.sdk.sharing.domain.model

/**
 * Who a device is shared with.
 */
data class SharedDevice(
    val sharedInfo: List<SharedInfo>
)

/**
 * One user a device is shared with, and the roles given to that user.
 */
data class SharedInfo(
    val roles: List<SharedRole>,
    val user: String,
    val userDescription: String
)

/**
 * A role with the time it ends, in seconds; 0 means it never ends.
 */
data class SharedRole(
    val role: Role,
    val expiration: Long
)
