package ru.bravania.app.feature.profile.account.removeaccount

import ru.bravania.app.feature.profile.account.ProfileException

/**
 * The outcome of removing the account: the address the confirmation went to, or what failed.
 */
sealed class RemoveAccountResult {
    data class Success(val email: String) : RemoveAccountResult()
    data class Failure(val exception: ProfileException) : RemoveAccountResult()
}
