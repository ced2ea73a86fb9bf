package ru.bravania.app.feature.profile.account

data class ItemProfile(
    val name: String,
    val surname: String,
    val patronymic: String,
    val company: String
)

/**
 * [avatarUri] is the avatar id that the server gave the profile.
 */
data class ItemProfileWithAvatar(
    val avatarUri: String,
    val itemProfile: ItemProfile
)
