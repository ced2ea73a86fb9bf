package ru.bravania.sdk.auth.data

import ru.bravania.sdk.auth.data.db.AuthEntity
import ru.bravania.sdk.auth.domain.model.Authenticated
import ru.bravania.sdk.auth.domain.model.Authentication
import ru.bravania.sdk.auth.domain.model.SourceRemoteImpl

/**
 * Maps a stored entity to Authenticated, always marking the source as SourceRemoteImpl.
 */
internal object ConfirmCodeAuthentication : Function1<AuthEntity, Authentication> {
    override operator fun invoke(it: AuthEntity): Authentication =
        Authenticated(it.slidUserId, it.slnetUserId, it.slidHasEmail, SourceRemoteImpl)
}
