/*
 * Declares the app lock contract: state streams SecurityState values, lock and unlock switch
 * between locked and unlocked, save stores a new lock setup, and the getters read the stored lock
 * and lifecycle.
 */
package ru.bravania.sdk.security.domain

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import ru.bravania.sdk.common.auth.AuthCredentialsHandler

import ru.bravania.sdk.security.domain.model.Lock
import ru.bravania.sdk.security.domain.model.LockInputUnlocker
import ru.bravania.sdk.security.domain.model.SecurityInput
import ru.bravania.sdk.security.domain.model.SecurityState

interface SecurityInteractor : AuthCredentialsHandler {

    val state: Flowable<SecurityState>

    fun lock(): Completable

    fun unlock(input: LockInputUnlocker): Completable

    /**
     * SecurityInteractorImpl rejects this unless the current state is unlocked.
     */
    fun save(input: SecurityInput): Completable

    fun isBiometricsEnabled(): Single<Boolean>

    fun getCurrentLock(): Single<Lock>

    /**
     * False for a one-time session.
     */
    fun getKeepAlive(): Single<Boolean>
}
