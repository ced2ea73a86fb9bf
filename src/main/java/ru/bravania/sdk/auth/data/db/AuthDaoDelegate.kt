/*
 * Forwards all AuthDao calls to the wrapped DAO; after a successful insert or insertOrReplace, it
 * copies the returned row id into the entity that was passed in.
 */
package ru.bravania.sdk.auth.data.db

import io.reactivex.Completable
import io.reactivex.Single

class AuthDaoDelegate(private val delegate: AuthDao) : AuthDao by delegate {

    override fun insert(entity: AuthEntity): Single<Long> {
        return delegate.insert(entity).doOnSuccess { entity.id = it }
    }

    override fun insertOrReplace(entity: AuthEntity): Single<Long> {
        return delegate.insertOrReplace(entity).doOnSuccess { entity.id = it }
    }
}
