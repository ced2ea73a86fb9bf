/*
 * Defines the persistent store the interactor reads and writes: lock settings, lifecycle, login
 * credentials and failed-attempt lockouts, each exposed as a Completable or Single.
 */
package ru.bravania.sdk.security.domain

import io.reactivex.Completable
import io.reactivex.Single

import ru.bravania.sdk.security.domain.model.Lock
import ru.bravania.sdk.security.domain.model.LockInputType
import ru.bravania.sdk.security.domain.model.LockScope
import ru.bravania.sdk.security.domain.model.Lockout

interface SecurityRepository {

    fun saveLockout(lockout: Lockout): Completable

    /**
     * Queried by scope and input type; unlock saves a LockoutLast carrying both.
     */
    fun readLockout(scope: LockScope, lockInputType: LockInputType): Single<Lockout>

    fun saveLock(lock: Lock): Completable

    fun readLock(): Single<Lock>

    fun readCredentials(): Single<Credentials>

    fun saveCredentials(credentials: Credentials): Completable

    fun saveLifecycle(lifecycle: Lifecycle): Completable

    fun readLifecycle(): Single<Lifecycle>
}
