/*
 * Holds a slid UserResponse so that a later slnet UserIdResponse is enough to build an AuthEntity,
 * delegating the merge to the repository's mapToEntity.
 */
package ru.bravania.sdk.auth.data

import ru.bravania.lib.slid.model.user.UserResponse
import ru.bravania.lib.slnet.model.user.UserIdResponse
import ru.bravania.sdk.auth.data.db.AuthEntity

internal class ConfirmCodeEntityMapper constructor(
    private val impl: AuthRepositoryImpl,
    private val slid: UserResponse
) : Function1<UserIdResponse, AuthEntity> {
    override operator fun invoke(slnet: UserIdResponse): AuthEntity = impl.mapToEntity(slid, slnet)
}
