/*
 * Merges the user response held from construction with each incoming user id response, leaving the
 * AuthEntity mapping to the repository's mapToEntity.
 */
package ru.bravania.sdk.auth.data

import ru.bravania.lib.slid.model.user.UserResponse
import ru.bravania.lib.slnet.model.user.UserIdResponse
import ru.bravania.sdk.auth.data.db.AuthEntity

internal class OtpEntityMapper(
    private val repository: AuthRepositoryImpl,
    private val slid: UserResponse
) : (UserIdResponse) -> AuthEntity {
    override fun invoke(slnet: UserIdResponse) = repository.mapToEntity(slid, slnet)
}
