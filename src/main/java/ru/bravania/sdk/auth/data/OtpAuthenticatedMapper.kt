/*
 * Builds an authenticated state from an auth entity for the one-time-password login, copying both
 * user ids and the email flag, with a remote source.
 */
package ru.bravania.sdk.auth.data

import ru.bravania.sdk.auth.data.db.AuthEntity
import ru.bravania.sdk.auth.domain.model.Authenticated
import ru.bravania.sdk.auth.domain.model.Authentication
import ru.bravania.sdk.auth.domain.model.SourceRemoteImpl

internal object OtpAuthenticatedMapper : (AuthEntity) -> Authentication {
    override fun invoke(entity: AuthEntity) =
        Authenticated(entity.slidUserId, entity.slnetUserId, entity.slidHasEmail, SourceRemoteImpl)
}
