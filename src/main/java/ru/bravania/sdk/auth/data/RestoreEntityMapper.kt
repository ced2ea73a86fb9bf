/*
 * Adapts AuthRepositoryImpl.mapToEntity to a function of the slnet response, paired with a fixed
 * slid response; the non-null requirements of mapToEntity still apply.
 */
package ru.bravania.sdk.auth.data

import ru.bravania.lib.slid.model.user.UserResponse
import ru.bravania.lib.slnet.model.user.UserIdResponse
import ru.bravania.sdk.auth.data.db.AuthEntity

internal class RestoreEntityMapper(
    private val impl: AuthRepositoryImpl,
    private val slid: UserResponse
) : Function1<UserIdResponse, AuthEntity> {
    override fun invoke(slnet: UserIdResponse): AuthEntity {
        return impl.mapToEntity(slid, slnet)
    }

}
