/*
 * Holds a slid UserResponse so that a later slnet UserIdResponse alone builds an AuthEntity, with
 * the merge of the two delegated to the repository's mapToEntity.
 */
package ru.bravania.sdk.auth.data

import ru.bravania.lib.slid.model.user.UserResponse
import ru.bravania.lib.slnet.model.user.UserIdResponse
import ru.bravania.sdk.auth.data.db.AuthEntity

internal class ConfirmRegistrationEntityMapper constructor(
    private val impl: AuthRepositoryImpl,
    private val slid: UserResponse
) : Function1<UserIdResponse, AuthEntity> {
    override operator fun invoke(slnet: UserIdResponse): AuthEntity = impl.mapToEntity(slid, slnet)
}
