/*
 * Holds a user's profile fields, each defaulting to empty text or null; the all-default instance
 * stands for an unauthorized user.
 */
package ru.bravania.sdk.profile.domain.model

data class Profile(
    val username: String = "",
    val firstName: String = "",
    val middleName: String = "",
    val lastName: String = "",
    val company: String = "",
    val avatarId: String = "",
    val twoFactorAuthContactId: Long? = null
) {
    companion object {
        val UNAUTHORIZED_USER_PROFILE = Profile()
    }
}
