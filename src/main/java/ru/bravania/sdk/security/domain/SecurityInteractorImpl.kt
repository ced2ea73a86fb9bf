/*
 * Keeps the current security state (unlocked, locked within a scope, or session expired) in a
 * BehaviorSubject and exposes it as a Flowable that keeps only the latest value for slow
 * subscribers. save persists lifecycle and lock settings through the repository and is accepted
 * only while unlocked. lock reads the stored lifecycle and lock and publishes the matching state;
 * unlock checks the input against the locked state's lock and keeps a stored failed-attempt record
 * per scope and input type. Auth, session and restricted-feature callbacks drive the other
 * transitions: stopping a session schedules an app lock after config.lockTimeout seconds, and
 * starting one drops that timer. Secrets are kept only as sha256 strings, and pattern hashes in an
 * older encoding are still accepted and rewritten on a successful unlock.
 */
package ru.bravania.sdk.security.domain

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Completable.complete
import io.reactivex.Completable.defer
import io.reactivex.Completable.error
import io.reactivex.Completable.timer
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.reactive.Disposables
import ru.bravania.lib.std.reactive.execute
import ru.bravania.lib.std.strings.sha256
import ru.bravania.lib.time.TimeProvider
import ru.bravania.sdk.common.auth.AuthCredentialsHandler
import ru.bravania.sdk.common.auth.AuthListener
import ru.bravania.sdk.common.session.SessionListener
import ru.bravania.sdk.common.util.encodeBase64ToString
import ru.bravania.sdk.security.domain.exception.AlreadyUnlockedException
import ru.bravania.sdk.security.domain.exception.CannotSaveWhenLockedException
import ru.bravania.sdk.security.domain.exception.NoLockFoundForFingerprintException
import ru.bravania.sdk.security.domain.exception.SecurityException
import ru.bravania.sdk.security.domain.exception.TooManyAttemptsException
import ru.bravania.sdk.security.domain.exception.UnlockFailedException
import ru.bravania.sdk.security.domain.model.Lock
import ru.bravania.sdk.security.domain.model.LockDisabled
import ru.bravania.sdk.security.domain.model.LockEnabled
import ru.bravania.sdk.security.domain.model.LockInputAccountPassword
import ru.bravania.sdk.security.domain.model.LockInputFingerprint
import ru.bravania.sdk.security.domain.model.LockInputHasContent
import ru.bravania.sdk.security.domain.model.LockInputPassword
import ru.bravania.sdk.security.domain.model.LockInputPattern
import ru.bravania.sdk.security.domain.model.LockInputPin
import ru.bravania.sdk.security.domain.model.LockInputType
import ru.bravania.sdk.security.domain.model.LockInputUnlocker
import ru.bravania.sdk.security.domain.model.LockPassword
import ru.bravania.sdk.security.domain.model.LockPattern
import ru.bravania.sdk.security.domain.model.LockPin
import ru.bravania.sdk.security.domain.model.LockScope
import ru.bravania.sdk.security.domain.model.LockoutLast
import ru.bravania.sdk.security.domain.model.LockoutNone
import ru.bravania.sdk.security.domain.model.PatternPath
import ru.bravania.sdk.security.domain.model.SecurityInput
import ru.bravania.sdk.security.domain.model.SecurityInputFingerprint
import ru.bravania.sdk.security.domain.model.SecurityInputLockable
import ru.bravania.sdk.security.domain.model.SecurityInputOneTimeSession
import ru.bravania.sdk.security.domain.model.SecurityInputUnlocked
import ru.bravania.sdk.security.domain.model.SecurityState
import ru.bravania.sdk.security.domain.model.SecurityStateLockable
import ru.bravania.sdk.security.domain.model.SecurityStateLocked
import ru.bravania.sdk.security.domain.model.SecurityStateSessionExpired
import ru.bravania.sdk.security.domain.model.SecurityStateUnlocked

/**
 * The scheduler is used for subscribeOn in each public operation and also runs the delayed lock
 * timer. The listener interfaces let auth, session and feature events change the published state.
 */
class SecurityInteractorImpl(
    private val timeProvider: TimeProvider,
    private val repository: SecurityRepository,
    private val config: SecurityConfig,
    private val scheduler: Scheduler
) : SecurityInteractor, SessionListener, SecurityListener, AuthCredentialsHandler, AuthListener {

    /**
     * Holds the pending lock timer under DISPOSABLE_ID_LOCK, so onSessionStarted can find it by
     * that id.
     */
    private val disposables = Disposables()
    /**
     * The default is unlocked, keepAlive true and no lock, so subscribers get a value before
     * restore has read storage.
     */
    private val states = BehaviorSubject.createDefault<SecurityState>(SecurityStateUnlocked(true, LockDisabled))
    override val state = states.toFlowable(BackpressureStrategy.LATEST)

    init {
        // Runs during construction, so the repository must already be usable when this object is
        // built.
        restore()
    }

    private fun restore() {

        SLog.d("SecurityInteractor", "[restore] no args")
        // Errors are dropped, so a failed read leaves the default unlocked state. The subscription
        // is not kept in disposables.
        lock(LockScope.APP)
            .onErrorComplete()
            .subscribe()
    }

    /**
     * The stored password hash is reused later by LockInputAccountPassword in save and as the
     * FEATURE fallback lock in readLock. Only the username is logged.
     */
    override fun handleLoggedIn(username: String, password: String) = repository
        .saveCredentials(Credentials(username, password.sha256))
        .doOnSubscribe {
            SLog.d("SecurityInteractor", "[handleLoggedIn] username: %s", username)
        }
        .subscribeOn(scheduler)
        .doOnComplete {
            SLog.d("SecurityInteractor", "[handleLoggedIn] completed")
        }
        .doOnError {
            SLog.e("SecurityInteractor", "[handleLoggedIn] failed: %s", it)
        }

    /**
     * defer makes the state check happen at subscription time, not when save is called.
     */
    override fun save(input: SecurityInput) = defer {

        SLog.d("SecurityInteractor", "[save] input: %s", input)

        val state = states.value

        // Only an unlocked user may change settings, so the lock cannot be replaced or removed
        // without the key.
        if (state !is SecurityStateUnlocked) {

            SLog.w("SecurityInteractor", "[save] rejected (state is not Unlocked): %s", state)
            return@defer error(CannotSaveWhenLockedException())

        }

        // Every branch saves the lifecycle before the lock and publishes only after both complete.
        // If the lock save fails, the published state stays as it was, but the lifecycle may
        // already be written.
        when (input) {

            is SecurityInputOneTimeSession ->
                repository.saveLifecycle(Lifecycle(false))
                    .andThen(repository.saveLock(LockDisabled))
                    .doOnComplete { states.publish(SecurityStateUnlocked(false, LockDisabled)) }

            is SecurityInputUnlocked -> repository.saveLifecycle(Lifecycle(true))
                .andThen(repository.saveLock(LockDisabled))
                .doOnComplete { states.publish(SecurityStateUnlocked(true, LockDisabled)) }

            is SecurityInputLockable -> repository.saveLifecycle(Lifecycle(true)).andThen(
                defer {
                    when (val inputLock = input.lock) {

                        is LockInputHasContent -> {

                            // mapToDomain turns the entered secret into a hash, so the raw pin,
                            // pattern or password is never stored.
                            mapToDomain(inputLock, input.useFingerprint).let { domainLock ->

                                repository.saveLock(domainLock)
                                    .doOnComplete { states.publish(SecurityStateUnlocked(true, domainLock)) }

                            }

                        }

                        is LockInputAccountPassword ->
                            repository.readCredentials().flatMapCompletable { credentials ->
                                LockPassword(credentials.passwordHash, input.useFingerprint).let { domainLock ->

                                    repository.saveLock(domainLock)
                                        .doOnComplete { states.publish(SecurityStateUnlocked(true, domainLock)) }

                                }
                            }

                    }
                }
            )

            is SecurityInputFingerprint ->
                repository.readLock().flatMapCompletable { lock ->
                    when (lock) {

                        is LockDisabled -> error(NoLockFoundForFingerprintException())

                        is LockEnabled ->
                            repository.saveLifecycle(Lifecycle(true))
                                .andThen(repository.saveLock(lock.copy(input.useFingerprint)))
                                .doOnComplete { states.publish(SecurityStateUnlocked(true, lock.copy(input.useFingerprint))) }

                    }
                }

        }
    }.subscribeOn(scheduler)

    /**
     * Applies the lockout rules first, then the key check. Every rejection, including too many
     * attempts, reaches the subscriber as an error.
     */
    override fun unlock(input: LockInputUnlocker) = defer {

        val state = states.value

        // Both unlocked and session-expired states give AlreadyUnlockedException.
        if (state !is SecurityStateLocked) {

            SLog.w("SecurityInteractor", "[unlock] rejected (state is not Locked): %s", state)
            return@defer error(AlreadyUnlockedException())

        }

        SLog.v("SecurityInteractor", "[unlock] state: %s", state)

        // Throws for unknown input subtypes. Because this runs inside defer, the throw becomes an
        // error of the returned Completable.
        val inputType = mapToLockInputType(input)

        // Lockouts are kept per scope and input type, so failed PIN attempts do not count against
        // fingerprint attempts in the same scope.
        repository.readLockout(state.scope, inputType).flatMapCompletable { lockout ->

            SLog.v("SecurityInteractor", "[unlock] lockout: %s", lockout)

            // timeProvider.now is treated as milliseconds and reduced to whole seconds. With no
            // stored lockout, lastAttemptTime equals now, so elapsedTime is 0 and the count is 0.
            val now = TimeUnit.MILLISECONDS.toSeconds(timeProvider.now).toInt()
            val lastAttemptTime = if (lockout is LockoutLast) lockout.lastAttemptTime else now
            val failedAttemptCount = if (lockout is LockoutLast) lockout.failedAttemptCount else 0
            val elapsedTime = now - lastAttemptTime

            SLog.v(
                "SecurityInteractor",
                "[unlock] failedAttemptCount: %s, elapsedTime: %s",
                failedAttemptCount,
                elapsedTime
            )

            // Example with maxAttemptCount 5 and lockoutTimeout 30: five failures, the last at
            // t=100, and a retry at t=110 gives elapsed 10 and TooManyAttemptsException(20). The
            // input is not checked and nothing is saved, so the window still runs from t=100.
            if (failedAttemptCount >= config.maxAttemptCount && elapsedTime < config.lockoutTimeout) {

                SLog.w("SecurityInteractor", "[unlock] rejected (too many attempts)")
                error(TooManyAttemptsException(config.lockoutTimeout - elapsedTime))

            } else if (input.openCompat(state.lock)) {

                // The pattern hash is rewritten first, and the lock is then read back from
                // storage, so the published state carries the rewritten hash. The lockout is
                // cleared only after the unlocked state has been published.
                fixPatternHash(input, state.lock)
                    .andThen(repository.readLock())
                    .flatMapCompletable { lock ->

                        SLog.d("SecurityInteractor", "[unlock] lock is open")
                        // keepAlive comes from the locked state; the lock comes from storage, not
                        // from the state.
                        states.publish(SecurityStateUnlocked(state.keepAlive, lock))
                        repository.saveLockout(LockoutNone)

                    }

            } else {


                SLog.w(
                    "SecurityInteractor",
                    "[unlock] rejected (input does not match to lock): input=%s, lock=%s",
                    input,
                    state.lock
                )

                // the counter starts over once the lockout timeout has passed
                val newFailedAttemptCount = (if (failedAttemptCount >= config.maxAttemptCount && elapsedTime >= config.lockoutTimeout) 0
                else failedAttemptCount
                        ) + 1
                // Continuing the example: 5 old failures with elapsed 40 resets to 1, which gives
                // UnlockFailedException. A count of 4 becomes 5, which gives
                // TooManyAttemptsException with the full 30 seconds.
                val error: SecurityException =
                    if (newFailedAttemptCount >= config.maxAttemptCount) TooManyAttemptsException(config.lockoutTimeout)
                    else UnlockFailedException

                SLog.w(
                    "SecurityInteractor",
                    "[unlock] newFailedAttemptCount: %s, error: %s",
                    newFailedAttemptCount,
                    error
                )

                // now is stored as the last attempt time, so each failure restarts the timeout
                // window. The error is emitted only after the record has been saved.
                repository.saveLockout(
                    LockoutLast(
                        newFailedAttemptCount,
                        now,
                        state.scope,
                        inputType
                    )
                )
                    .andThen(Completable.error(error))

            }

        }
            .doOnError {
                // This also logs the expected rejections, because they travel the chain as errors.
                SLog.e("SecurityInteractor", "[unlock] failed: %s", it)
            }

    }
        .subscribeOn(scheduler)

    /**
     * The public lock always uses APP scope; FEATURE is used only through
     * onRestrictedFeatureEnter.
     */
    override fun lock() = lock(LockScope.APP)

    override fun getCurrentLock() = repository.readLock()

    override fun getKeepAlive() = repository.readLifecycle().map { it.keepAlive }

    /**
     * A disabled lock reports false whatever was saved before.
     */
    override fun isBiometricsEnabled() = repository.readLock().map { lock -> if (lock is LockEnabled) lock.useFingerprint else false }

    /**
     * Resets to unlocked with no lock and keepAlive true. The stored lock and lifecycle are left
     * as they are.
     */
    override fun onAuthenticated() = execute(scheduler) {

        SLog.d("SecurityInteractor", "[onAuthenticated] no args")

        states.publish(SecurityStateUnlocked(true, LockDisabled))

    }

    /**
     * Same reset as onAuthenticated. Repository data is not cleared here.
     */
    override fun onUnauthenticated() = execute(scheduler) {

        SLog.d("SecurityInteractor", "[onUnauthenticated] no args")

        states.publish(SecurityStateUnlocked(true, LockDisabled))

    }

    override fun onSessionStarted() = execute(scheduler) {

        SLog.d("SecurityInteractor", "[onSessionStarted] no args")

        // Drops the lock timer that onSessionStopped registered under the same id.
        disposables.remove(DISPOSABLE_ID_LOCK)

    }

    override fun onRestrictedFeatureEnter() = execute(scheduler) {

        SLog.d("SecurityInteractor", "[onRestrictedFeatureEnter] no args")

        val state = states.value

        // An existing lock of either scope is kept, so an APP lock is never replaced by a FEATURE
        // one.
        if (state is SecurityStateLocked) {

            SLog.w(
                "SecurityInteractor",
                "[onRestrictedFeatureEnter] rejected (state is already Locked): %s",
                state
            )
            return@execute

        }

        // In FEATURE scope, readLock falls back to the account password when no lock is enabled. A
        // missing credential makes the read fail, and that error is dropped here.
        lock(LockScope.FEATURE)
            .onErrorComplete()
            .subscribe()

    }

    override fun onRestrictedFeatureLeave() = execute(scheduler) {

        SLog.d("SecurityInteractor", "[onRestrictedFeatureLeave] no args")

        val state = states.value

        // States that are not SecurityStateLockable are left unchanged.
        if (state !is SecurityStateLockable) {

            SLog.w("SecurityInteractor", "[onRestrictedFeatureLeave] rejected (state is no Lockable): %s", state)
            return@execute

        }

        // Leaving a feature only removes a FEATURE lock; an APP lock still needs unlock.
        if (state is SecurityStateLocked && state.scope != LockScope.FEATURE) {

            SLog.w("SecurityInteractor", "[onRestrictedFeatureLeave] rejected (scope is not FEATURE): %s", state)
            return@execute

        }

        // Publishes LockDisabled even if the state held a stored lock. The repository lock is not
        // touched.
        states.publish(SecurityStateUnlocked(state.keepAlive, LockDisabled))

    }

    override fun onSessionStopped() = execute(scheduler) {

        config.lockTimeout.let { lockTimeout ->

            SLog.d("SecurityInteractor", "[onSessionStopped] lockTimeout: %s", lockTimeout)
            // Fires once after lockTimeout seconds on the same scheduler. Each call registers a
            // new timer under the single DISPOSABLE_ID_LOCK id.
            val disposable = timer(lockTimeout.toLong(), TimeUnit.SECONDS, scheduler)
                .subscribe {
                    lock(LockScope.APP)
                        .onErrorComplete()
                        .subscribe()
                }

            disposables.add(DISPOSABLE_ID_LOCK, disposable)

        }

    }

    /**
     * Reads lifecycle and lock together and maps them to a state. The Single's value is dropped by
     * ignoreElement, so callers see only completion or error.
     */
    private fun lock(scope: LockScope) = readLifecycleLock(repository, scope)
        .observeOn(scheduler)
        .doOnSubscribe {
            SLog.v("SecurityInteractor", "[lock] scope: %s", scope)
        }
        .doOnSuccess {
            SLog.d("SecurityInteractor", "[lock] succeed[%s]: %s", scope, it)
            // Examples: keepAlive true with a stored LockPin gives Locked(true, pin, scope).
            // keepAlive false in APP scope gives SessionExpired. keepAlive false in FEATURE scope
            // behaves like keepAlive true.
            val state = if (it.lifecycle.keepAlive) {

                when (val lock = it.lock) {
                    is LockDisabled -> SecurityStateUnlocked(it.lifecycle.keepAlive, lock)
                    is LockEnabled -> SecurityStateLocked(it.lifecycle.keepAlive, lock, scope)
                }

            } else {

                when (scope) {

                    LockScope.APP ->
                        SecurityStateSessionExpired

                    LockScope.FEATURE -> when (val lock = it.lock) {
                        is LockDisabled -> SecurityStateUnlocked(it.lifecycle.keepAlive, lock)
                        is LockEnabled -> SecurityStateLocked(it.lifecycle.keepAlive, lock, scope)
                    }

                }

            }
            // publish skips a state equal to the current one, so repeated locks do not re-emit.
            states.publish(state)
        }
        .doOnError {
            SLog.e("SecurityInteractor", "[lock] failed[%s]: %s", scope, it)
        }
        .ignoreElement()

    /**
     * keep this function until [DeprecatedPatternHashException] appears on Crashlytics
     */
    @Deprecated(message = "keep this function until DeprecatedPatternHashException appears on Crashlytics")
    private fun LockInputUnlocker.openCompat(enabled: LockEnabled) =
        if (this is LockInputPattern && getDeprecatedHash() == enabled.hash) {
            // A pattern whose old-format hash matches the stored hash opens the lock; every other
            // input goes through open.
            SLog.w(
                "SecurityInteractor", "[openCompat] deprecatedHash: %s, newHash: %s",
                getDeprecatedHash(),
                getHash(this)
            )
            // Accepting here leads unlock to fixPatternHash, which stores the pattern under the
            // new encoding.
            true
        } else open(enabled)

    /**
     * keep this function until [DeprecatedPatternHashException] appears on Crashlytics
     */
    @Deprecated(message = "keep this function until DeprecatedPatternHashException appears on Crashlytics")
    private fun fixPatternHash(input: LockInputUnlocker, enabled: LockEnabled) = defer {

        // Repeats the openCompat test, so only a pattern accepted by its old hash is rewritten.
        if (input is LockInputPattern && input.getDeprecatedHash() == enabled.hash) {

            getHash(input).let { newHash ->

                SLog.w(
                    "SecurityInteractor",
                    "[fixPatternHash] deprecatedHash: %s, newHash: %s",
                    input.getDeprecatedHash(),
                    newHash
                )

                SLog.report(DeprecatedPatternHashException)

                // The rewritten lock keeps the stored useFingerprint flag.
                LockPattern(newHash, enabled.useFingerprint)
            }
                .let { lock ->
                    repository.saveLock(lock).doOnComplete {
                        SLog.w(
                            "SecurityInteractor",
                            "[fixPatternHash] completed"
                        )
                    }
                }
                .doOnError {
                    SLog.e("SecurityInteractor", "[fixPatternHash] failed: %s", it)
                }

        } else {

            // Any other input leaves the stored lock unchanged.
            complete()

        }

    }
        .subscribeOn(scheduler)

    companion object {

        // Id under which the delayed app-lock timer is stored in disposables.
        private const val DISPOSABLE_ID_LOCK = 1

    }

}

/**
 * Used by publish; the class methods pass the same text as a literal.
 */
private const val TAG = "SecurityInteractor"

private const val ID_SCHEDULE_LOCK = 1

/**
 * Выполняет проверку ключ разблокировки
 * (пароль / пин-код / паттерн / сравнивает результат сканирования отпечатка)
 */
private fun LockInputUnlocker.open(lock: LockEnabled): Boolean {
    // Content inputs compare their hash with the stored hash; fingerprint input passes on its
    // accessGranted flag. Other subtypes throw, which unlock's chain turns into an error.
    return when (this) {
        is LockInputHasContent -> getHash(this) == lock.hash
        is LockInputFingerprint -> this.accessGranted
        else -> throw IllegalStateException("unexpected lockInput: $this")
    }
}

/**
 * Возвращает параметры жизненного цикла и блокировки для заданного скоупа
 */
private fun readLifecycleLock(repository: SecurityRepository,
                              scope: LockScope): Single<LifecycleLock> {
    // Succeeds only if both reads succeed; an error from either one fails the result.
    return repository.readLifecycle()
            .zipWith(readLock(repository, scope),
                    BiFunction<Lifecycle, Lock, LifecycleLock> { lifecycle, lock -> LifecycleLock(lifecycle, lock) })
}

/**
 * Читает из хранилища параметры блокировки приложения и данные пользователя.
 * Если для фичи нет параметров блокировки, используются запасные параметры от пользователя.
 */
private fun readLock(repository: SecurityRepository, scope: LockScope): Single<Lock> {
    // FEATURE scope with no lock falls back to the account password hash with fingerprint off, so
    // an enabled lock always wins. A failing readCredentials fails the read.
    return Single.defer {
        when (scope) {
            LockScope.APP -> repository.readLock()
            LockScope.FEATURE -> {
                repository.readLock().flatMap {
                    when (it) {
                        is LockEnabled -> Single.just(it)
                        is LockDisabled -> repository.readCredentials()
                                .map { credentials ->
                                    LockPassword(credentials.passwordHash, false)
                                }
                    }
                }
            }
        }
    }
}

/**
 * Преобразует введённый ключ разблокировки в хранимую блокировку с хэшем ключа
 */
private fun mapToDomain(lock: LockInputHasContent, useFingerprint: Boolean): Lock {
    // Uses the same encodings as getHash, so a lock saved here opens with the same input.
    return when (lock) {
        is LockInputPin -> LockPin(lock.pin.sha256, useFingerprint)
        is LockInputPattern -> LockPattern(getBase64(lock.pattern).sha256, useFingerprint)
        is LockInputPassword -> LockPassword(lock.password.sha256, useFingerprint)
    }
}

/**
 * Возвращает тип введённого ключа разблокировки
 */
private fun mapToLockInputType(input: LockInputUnlocker): LockInputType {
    // Selects the lockout bucket for unlock. Inputs outside the four handled subtypes throw.
    return when (input) {
        is LockInputPin -> LockInputType.PIN
        is LockInputPattern -> LockInputType.PATTERN
        is LockInputPassword -> LockInputType.PASSWORD
        is LockInputFingerprint -> LockInputType.FINGERPRINT
        else -> {
            throw IllegalStateException("unexpected input: $input")
        }
    }
}

/**
 * Возвращает хэш-строку (sha-256), представляющий введенный пользователем ключ разблокировки
 */
private fun getHash(hash: LockInputHasContent): String {
    // Must stay byte-for-byte in line with mapToDomain, or saved locks stop opening.
    return when (hash) {
        is LockInputPin -> hash.pin.sha256
        is LockInputPattern -> getBase64(hash.pattern).sha256
        is LockInputPassword -> hash.password.sha256
    }
}

private fun getBase64(path: PatternPath): String {
    // Two 4-byte ints per cell: 3 cells need 24 bytes. ByteBuffer writes big-endian by default, so
    // cell (1,2) becomes 00000001 00000002.
    val buffer = ByteBuffer.allocate(path.path.size * 2 * Int.SIZE_BYTES)
    path.path.forEach { cell -> buffer.putInt(cell.row).putInt(cell.column) }
    return buffer.array().encodeBase64ToString()
}

/**
 * Equality of the state objects decides whether subscribers are told at all. The log shows the new
 * state first, then the old one.
 */
private fun BehaviorSubject<SecurityState>.publish(state: SecurityState) {
    val value = this.value
    if (value == state) {
        SLog.w(TAG, "[publish] skip; same state: %s", state)
        return
    }
    SLog.i(TAG, "[publish] %s <= %s", state, value)
    onNext(state)
}

/**
 * Dispatches to each subtype's own copy, so a new LockEnabled subtype must be added here as well.
 */
private fun LockEnabled.copy(useFingerprint: Boolean): LockEnabled {
    return when (this) {
        is LockPin -> copy(useFingerprint = useFingerprint)
        is LockPattern -> copy(useFingerprint = useFingerprint)
        is LockPassword -> copy(useFingerprint = useFingerprint)
    }
}

@Deprecated("delete with openCompat function")
private fun LockInputPattern.getDeprecatedHash(): String {
    return pattern.getDeprecatedBase64().sha256
}

@Deprecated("delete with openCompat function")
private fun PatternPath.getDeprecatedBase64(): String {
    // The old encoding stores one int per cell, the sum of row and column: cell (1,2) becomes 3, 4
    // bytes per cell.
    val buffer = ByteBuffer.allocate(path.size * Int.SIZE_BYTES)
    path.forEach { cell -> buffer.putInt(cell.row + cell.column) }
    return buffer.array().encodeBase64ToString()
}
