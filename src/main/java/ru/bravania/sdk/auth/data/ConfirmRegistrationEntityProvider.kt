/*
 * Ignores the Long id it receives and always returns the AuthEntity it was constructed with.
 */
package ru.bravania.sdk.auth.data

import ru.bravania.sdk.auth.data.db.AuthEntity

internal class ConfirmRegistrationEntityProvider constructor(
    private val entity: AuthEntity
) : Function1<Long, AuthEntity> {
    override operator fun invoke(id: Long): AuthEntity = entity
}
