/*
 * Persists security state (credentials, a lifecycle flag, lock settings and failed-attempt
 * lockouts) through SecurityDao and maps rows to and from domain models. Every operation returns
 * an Rx Completable or Single that is subscribed on the injected scheduler and logs its success or
 * error through SLog before passing it on. Writes either replace rows or clear a whole table.
 * Reads expect at most one matching row: credentials and lockouts fail on duplicates, while the
 * lifecycle falls back to a default.
 */
package ru.bravania.sdk.security.data

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.security.data.db.CredentialsEntity
import ru.bravania.sdk.security.data.db.LifecycleEntity
import ru.bravania.sdk.security.data.db.LockEntity
import ru.bravania.sdk.security.data.db.LockoutEntity
import ru.bravania.sdk.security.data.db.SecurityDao
import ru.bravania.sdk.security.domain.Credentials
import ru.bravania.sdk.security.domain.Lifecycle
import ru.bravania.sdk.security.domain.SecurityRepository
import ru.bravania.sdk.security.domain.model.Lock
import ru.bravania.sdk.security.domain.model.LockDisabled
import ru.bravania.sdk.security.domain.model.LockEnabled
import ru.bravania.sdk.security.domain.model.LockInputType
import ru.bravania.sdk.security.domain.model.LockScope
import ru.bravania.sdk.security.domain.model.Lockout
import ru.bravania.sdk.security.domain.model.LockoutLast
import ru.bravania.sdk.security.domain.model.LockoutNone

/**
 * The scheduler is applied with subscribeOn to each chain, so DAO work starts on it whatever
 * thread the caller subscribes from.
 */
class SecurityRepositoryImpl(
    private val securityDao: SecurityDao,
    private val scheduler: Scheduler
) : SecurityRepository {

    private companion object {
        private const val TAG = "SecurityRepository"
    }

    // used when the stored lifecycles are not exactly one
    private val defaultLifecycle = LifecycleEntity(true)

    /**
     * The DAO result is dropped, so callers only see completion or failure; a conflicting row is
     * replaced rather than rejected.
     */
    override fun saveCredentials(credentials: Credentials): Completable =
        securityDao
            .insertOrReplace(CredentialsEntity(credentials.username, credentials.passwordHash))
            .ignoreElement()
            .doOnComplete { SLog.d(TAG, "[saveCredentials] completed") }
            .doOnError { SLog.e(TAG, "[saveCredentials] failed: %s", it) }
            .subscribeOn(scheduler)

    /**
     * Fails with IllegalStateException both when no credentials are stored and when more than one
     * row exists.
     */
    override fun readCredentials(): Single<Credentials> =
        securityDao
            .getAllCredentials()
            .map { it.singleOrNull() ?: error("no credentials found") }
            .map { Credentials(it.username, it.passwordHash) }
            .doOnSuccess { SLog.d(TAG, "[readCredentials] succeed: %s", it) }
            .doOnError { SLog.e(TAG, "[readCredentials] failed: %s", it) }
            .subscribeOn(scheduler)

    /**
     * Deleting first keeps at most one lifecycle row. andThen starts the insert only after the
     * delete completes, so a failed delete skips the insert.
     */
    override fun saveLifecycle(lifecycle: Lifecycle): Completable =
        securityDao
            .deleteAllLifecycles()
            .andThen(securityDao.insertOrReplace(LifecycleEntity(lifecycle.keepAlive)))
            .ignoreElement()
            .doOnComplete { SLog.d(TAG, "[saveLifecycle] completed") }
            .doOnError { SLog.e(TAG, "[saveLifecycle] failed: %s", it) }
            .subscribeOn(scheduler)

    override fun readLifecycle(): Single<Lifecycle> =
        securityDao.getAllLifecycles()
            .map {
                // Zero or several rows do not fail the read. For example, an empty table or two
                // stored rows both yield a Lifecycle with keepAlive = true.
                it.singleOrNull() ?: run {
                    SLog.w(TAG, "no single lifecycle (use default): %s", it)
                    defaultLifecycle
                }
            }
            .map { Lifecycle(it.keepAlive) }
            .doOnSuccess { SLog.d(TAG, "[readLifecycle] succeed: %s", it) }
            .doOnError { SLog.e(TAG, "[readLifecycle] failed: %s", it) }
            .subscribeOn(scheduler)

    /**
     * Disabling removes all lock rows instead of storing a disabled entry, so "no rows" is how a
     * disabled lock is represented.
     */
    override fun saveLock(lock: Lock): Completable =
        Completable.defer {
            // defer picks the branch at subscription time. Because the when is an expression, it
            // must cover every Lock subtype.
            when (lock) {
                is LockDisabled -> securityDao.deleteAllLocks()
                is LockEnabled -> securityDao
                    .insertOrReplace(lock.mapToDb())
                    .ignoreElement()
            }
        }
            .subscribeOn(scheduler)
            .doOnComplete { SLog.d(TAG, "[saveLock] completed") }
            .doOnError { SLog.e(TAG, "[saveLock] failed: %s", it) }

    override fun readLock(): Single<Lock> =
        securityDao
            .getAllLocks()
            .map(List<LockEntity>::mapToSingleDomain)
            .doOnSuccess { SLog.d(TAG, "[readLock] succeed: %s", it) }
            .doOnError { SLog.e(TAG, "[readLock] failed: %s", it) }
            .subscribeOn(scheduler)

    override fun saveLockout(lockout: Lockout): Completable =
        Completable.defer {
            // LockoutNone clears every stored lockout, not only those of one scope or input type.
            when (lockout) {
                is LockoutNone -> securityDao.deleteAllLockouts()
                is LockoutLast ->
                    LockoutEntity(
                        id = lockout.generateId(),
                        failedAttemptCount = lockout.failedAttemptCount,
                        lastAttemptTime = lockout.lastAttemptTime,
                        scope = lockout.scope,
                        inputType = lockout.inputType
                    )
                    .let {
                        // insertOrReplace overwrites any row with the same generated id, so
                        // repeated failures update one record rather than adding rows.
                        securityDao.insertOrReplace(it)
                            .ignoreElement()
                    }
            }
        }
            .subscribeOn(scheduler)
            .doOnComplete { SLog.d(TAG, "[saveLockout] completed") }
            .doOnError { SLog.e(TAG, "[saveLockout] failed: %s", it) }

    /**
     * The query filters by both scope and input type, yet the duplicate error message names only
     * the scope.
     */
    override fun readLockout(scope: LockScope, lockInputType: LockInputType): Single<Lockout> =
        securityDao
            .findLockoutsByScope(scope, lockInputType)
            .map {
                when {
                    // No row means no recorded failed attempts. Two or more rows fail the Single
                    // with IllegalStateException.
                    it.isEmpty() -> LockoutNone
                    else ->
                        (it.singleOrNull() ?: error("[SecurityRepository.readLockout] more than one lockout detected($scope): $it"))
                            .let {
                                // The stored id is not carried into the domain model; saveLockout
                                // derives it again with generateId.
                                LockoutLast(
                                    failedAttemptCount = it.failedAttemptCount,
                                    lastAttemptTime = it.lastAttemptTime,
                                    scope = it.scope,
                                    inputType = it.inputType
                                )
                            }
                }
            }
            .doOnSuccess { SLog.d(TAG, "[readLockout] succeed: %s", it) }
            .doOnError { SLog.e(TAG, "[readLockout] failed: %s", it) }
            .subscribeOn(scheduler)
}
