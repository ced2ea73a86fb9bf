/*
 * Checks `SecurityInteractor` over an in-memory Room security database with `lockTimeout` 3,
 * `lockoutTimeout` 30 and `maxAttemptCount` 3. The clock reads the mutable `now`. The interactor's
 * scheduler is a `TestScheduler`, so its work runs only when a test triggers or advances it. `run`
 * therefore subscribes first and then triggers. `state` reads the first value of the state stream,
 * so assertions see the state after the last triggered work.
 */
package ru.bravania.sdk.security

import androidx.room.Room
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.bravania.lib.std.strings.sha256
import ru.bravania.lib.time.TimeProvider
import ru.bravania.sdk.common.session.SessionListener
import ru.bravania.sdk.security.data.SecurityRepositoryImpl
import ru.bravania.sdk.security.domain.SecurityConfig
import ru.bravania.sdk.security.domain.SecurityListener
import ru.bravania.sdk.security.domain.exception.AlreadyUnlockedException
import ru.bravania.sdk.security.domain.exception.CannotSaveWhenLockedException
import ru.bravania.sdk.security.domain.exception.TooManyAttemptsException
import ru.bravania.sdk.security.domain.exception.UnlockFailedException
import ru.bravania.sdk.security.domain.model.LockDisabled
import ru.bravania.sdk.security.domain.model.LockInputPassword
import ru.bravania.sdk.security.domain.model.LockInputPin
import ru.bravania.sdk.security.domain.model.LockPassword
import ru.bravania.sdk.security.domain.model.LockPin
import ru.bravania.sdk.security.domain.model.LockScope
import ru.bravania.sdk.security.domain.model.SecurityInputFingerprint
import ru.bravania.sdk.security.domain.model.SecurityInputLockable
import ru.bravania.sdk.security.domain.model.SecurityInputOneTimeSession
import ru.bravania.sdk.security.domain.model.SecurityState
import ru.bravania.sdk.security.domain.model.SecurityStateLocked
import ru.bravania.sdk.security.domain.model.SecurityStateSessionExpired
import ru.bravania.sdk.security.domain.model.SecurityStateUnlocked

@RunWith(RobolectricTestRunner::class)
class SecurityInteractorTest {
    private val scheduler = TestScheduler()
    /**
     * Milliseconds. Raising it simulates wall time for the lockout countdown.
     */
    private var now = 1_000_000_000L
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), TestSecurityDatabase::class.java)
        .allowMainThreadQueries()
        .build()
    /**
     * The repository runs on the trampoline, and only the interactor's own work waits for the test
     * scheduler.
     */
    private val interactor = DaggerSecuritySdkComponent.builder()
        .repository(SecurityRepositoryImpl(database.securityDao, Schedulers.trampoline()))
        .timeProvider(TimeProvider { now })
        .config(SecurityConfig(lockTimeout = 3, lockoutTimeout = 30, maxAttemptCount = 3))
        .scheduler(scheduler)
        .build()
        .securityInteractor
    /**
     * The stored lock expected after saving PIN "1234": its SHA-256 with fingerprint off.
     */
    private val pinLock = LockPin("1234".sha256, false)

    /**
     * Returns the first error delivered after triggering, or null when none was delivered.
     */
    private fun run(completable: io.reactivex.Completable): Throwable? {
        val observer = completable.test()
        scheduler.triggerActions()
        return observer.errors().firstOrNull()
    }

    private fun state(): SecurityState = interactor.state.blockingFirst()

    private fun lockWithPin() {
        run(interactor.save(SecurityInputLockable(LockInputPin("1234"), false)))
        run(interactor.lock())
    }

    @Test
    fun `a saved pin locks the app, a wrong pin is refused and the right one unlocks`() {
        lockWithPin()
        assertEquals(SecurityStateLocked(true, pinLock, LockScope.APP), state())
        // Saving anything while locked is refused.
        assertTrue(run(interactor.save(SecurityInputOneTimeSession)) is CannotSaveWhenLockedException)

        assertEquals(UnlockFailedException, run(interactor.unlock(LockInputPin("0000"))))
        assertEquals(null, run(interactor.unlock(LockInputPin("1234"))))

        assertEquals(SecurityStateUnlocked(true, pinLock), state())
        // Unlocking an app that is already unlocked is an error, not a no-op.
        assertTrue(run(interactor.unlock(LockInputPin("1234"))) is AlreadyUnlockedException)
    }

    @Test
    fun `the last allowed failure locks unlocking out until the timeout, then the count starts over`() {
        lockWithPin()
        // With three attempts allowed, the first two wrong PINs fail plainly. The third starts a
        // 30-second lockout.
        repeat(2) { assertEquals(UnlockFailedException, run(interactor.unlock(LockInputPin("0000")))) }
        assertEquals(30, (run(interactor.unlock(LockInputPin("0000"))) as TooManyAttemptsException).timeoutInSeconds)

        // After 10 s, the remaining wait is 30 − 10 = 20, and even the right PIN is refused.
        now += 10_000
        assertEquals(20, (run(interactor.unlock(LockInputPin("1234"))) as TooManyAttemptsException).timeoutInSeconds)

        // After 30 s in all, the lockout ends and the count starts over. One wrong PIN fails
        // plainly, and the right one then unlocks.
        now += 20_000
        assertEquals(UnlockFailedException, run(interactor.unlock(LockInputPin("0000"))))
        assertEquals(null, run(interactor.unlock(LockInputPin("1234"))))
        assertEquals(SecurityStateUnlocked(true, pinLock), state())
    }

    @Test
    fun `switching the fingerprint on for a saved pin shows in the state at once`() {
        run(interactor.save(SecurityInputLockable(LockInputPin("1234"), false)))
        // Turning the fingerprint on keeps the PIN hash and sets only its flag.
        assertEquals(null, run(interactor.save(SecurityInputFingerprint(true))))
        assertEquals(SecurityStateUnlocked(true, LockPin("1234".sha256, true)), state())
    }

    @Test
    fun `a stopped session locks after the lock timeout unless it restarts first`() {
        run(interactor.save(SecurityInputLockable(LockInputPin("1234"), false)))
        // The interactor also acts as the session listener.
        val session = interactor as SessionListener

        session.onSessionStopped()
        // 2 s is under the 3-second `lockTimeout`. The restart then cancels the pending lock, so 5
        // more seconds leave it unlocked.
        scheduler.advanceTimeBy(2, TimeUnit.SECONDS)
        session.onSessionStarted()
        scheduler.advanceTimeBy(5, TimeUnit.SECONDS)
        assertEquals(SecurityStateUnlocked(true, pinLock), state())

        session.onSessionStopped()
        // A full 3 s after the stop, the app locks with `LockScope.APP`.
        scheduler.advanceTimeBy(3, TimeUnit.SECONDS)
        assertEquals(SecurityStateLocked(true, pinLock, LockScope.APP), state())
    }

    @Test
    fun `a one-time session expires when the app locks`() {
        // A one-time session has no lock and no keep-alive.
        run(interactor.save(SecurityInputOneTimeSession))
        assertEquals(SecurityStateUnlocked(false, LockDisabled), state())
        assertEquals(false, interactor.getKeepAlive().blockingGet())

        run(interactor.lock())
        assertEquals(SecurityStateSessionExpired, state())
    }

    @Test
    fun `without a lock a restricted feature asks for the account password`() {
        // Logging in stores the password hash that the feature lock uses when no PIN is saved.
        run(interactor.handleLoggedIn("user", "secret"))
        (interactor as SecurityListener).onRestrictedFeatureEnter()
        // The listener's work is scheduled on the test scheduler and takes effect only when
        // triggered.
        scheduler.triggerActions()
        assertEquals(SecurityStateLocked(true, LockPassword("secret".sha256, false), LockScope.FEATURE), state())

        assertEquals(null, run(interactor.unlock(LockInputPassword("secret"))))
        (interactor as SecurityListener).onRestrictedFeatureLeave()
        // Leaving the feature returns the state to unlocked with the lock disabled.
        scheduler.triggerActions()
        assertEquals(SecurityStateUnlocked(true, LockDisabled), state())
    }
}
