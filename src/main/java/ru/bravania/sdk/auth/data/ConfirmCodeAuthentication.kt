/*
 * Turns a stored AuthEntity into an Authenticated result carrying its slid user id, slnet user id
 * and email flag, with SourceRemoteImpl as source.
 */
package ru.bravania.sdk.auth.data

import ru.bravania.sdk.auth.data.db.AuthEntity
import ru.bravania.sdk.auth.domain.model.Authenticated
import ru.bravania.sdk.auth.domain.model.Authentication
import ru.bravania.sdk.auth.domain.model.SourceRemoteImpl

internal object ConfirmCodeAuthentication : Function1<AuthEntity, Authentication> {
    override operator fun invoke(entity: AuthEntity): Authentication =
        Authenticated(entity.slidUserId, entity.slnetUserId, entity.slidHasEmail, SourceRemoteImpl)
}
