/*
 * Turns the stored authentication rows into one Authentication: no rows gives an unauthenticated
 * state with an empty reason, and one row gives an authenticated state marked as local.
 */
package ru.bravania.sdk.auth.data

import ru.bravania.sdk.auth.data.db.AuthEntity
import ru.bravania.sdk.auth.domain.model.Authenticated
import ru.bravania.sdk.auth.domain.model.Authentication
import ru.bravania.sdk.auth.domain.model.ReasonEmpty
import ru.bravania.sdk.auth.domain.model.SourceLocal
import ru.bravania.sdk.auth.domain.model.Unauthenticated

/**
 * Returns last authentication.
 */
internal object LastAuthenticationMapper : (List<AuthEntity>) -> Authentication {
    override fun invoke(entities: List<AuthEntity>): Authentication {
        // single() throws IllegalArgumentException when there are two or more rows, so callers
        // must pass at most one entity.
        return if (entities.isEmpty()) Unauthenticated(reason = ReasonEmpty) else
            entities.single().let { entity ->
                Authenticated(entity.slidUserId, entity.slnetUserId, entity.slidHasEmail, SourceLocal)
            }
    }
}
