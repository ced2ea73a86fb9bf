/*
 * Ignores the Long it receives and returns the entity given at construction.
 */
package ru.bravania.sdk.auth.data

import ru.bravania.sdk.auth.data.db.AuthEntity

internal class LoginEntityReturner(private val entity: AuthEntity) : (Long) -> AuthEntity {
    override fun invoke(id: Long) = entity
}
