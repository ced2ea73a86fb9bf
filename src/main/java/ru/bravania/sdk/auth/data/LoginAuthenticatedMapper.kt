/*
 * Builds an authenticated state from an auth entity for login, copying both user ids and the email
 * flag and marking the source as remote.
 */
package ru.bravania.sdk.auth.data

import ru.bravania.sdk.auth.data.db.AuthEntity
import ru.bravania.sdk.auth.domain.model.Authenticated
import ru.bravania.sdk.auth.domain.model.Authentication
import ru.bravania.sdk.auth.domain.model.SourceRemoteImpl

internal object LoginAuthenticatedMapper : (AuthEntity) -> Authentication {
    override fun invoke(entity: AuthEntity) =
        Authenticated(entity.slidUserId, entity.slnetUserId, entity.slidHasEmail, SourceRemoteImpl)
}
