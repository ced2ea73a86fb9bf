package ru.bravania.sdk.sharing.domain.model

/**
 * How long a device stays shared.
 */
sealed class SharingTime

data class SharingTimeLimited(val limit: Expiration) : SharingTime()

class SharingTimeUnlimited : SharingTime() {
    override fun equals(other: Any?) = other is SharingTimeUnlimited
    override fun hashCode() = javaClass.hashCode()
    override fun toString() = "SharingTimeUnlimited"
}

/**
 * Whom a device is shared with: a user by e-mail, or the support service (FSP).
 */
sealed class Sharing

data class SharingWithUser(
    val email: String,
    val roles: List<Role>,
    val expiration: SharingTime
) : Sharing()

data class SharingWithFsp(
    val expiration: SharingTime
) : Sharing()

/**
 * Whose access to a device is taken away.
 */
sealed class Unsharing

data class UnsharingFromUser(
    val userId: String,
    val roles: List<Role>
) : Unsharing()

data class UnsharingFromFsp(
    val userId: String
) : Unsharing()
