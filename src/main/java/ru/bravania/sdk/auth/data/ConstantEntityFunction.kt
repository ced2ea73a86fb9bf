/*
 * Ignores the inserted id and returns the captured entity; restore maps authDao.insert with it.
 */
package ru.bravania.sdk.auth.data

import ru.bravania.sdk.auth.data.db.AuthEntity

internal class ConstantEntityFunction(
    private val entity: AuthEntity
) : Function1<Long, AuthEntity> {
    override fun invoke(id: Long): AuthEntity = entity

}
