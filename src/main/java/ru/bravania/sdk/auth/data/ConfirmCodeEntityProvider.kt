/*
 * Returns the AuthEntity given at construction on every call, ignoring the Long id passed in.
 */
package ru.bravania.sdk.auth.data

import ru.bravania.sdk.auth.data.db.AuthEntity

internal class ConfirmCodeEntityProvider constructor(
    private val entity: AuthEntity
) : Function1<Long, AuthEntity> {
    override operator fun invoke(id: Long): AuthEntity = entity
}
