/*
 * Shared base for the lock-screen view models: it feeds the security state stream into observable
 * state, passes user unlock input to the security interactor, and handles logout. Construction
 * subscribes to the security state, so every emission updates `state` and then calls the
 * subclass's `onLockStateChanged`. An unlock failure first publishes an `ErrorSecurity` on
 * `command`, then calls `onUnlockFailed`. A logout resets the launch counter, but only on success.
 * Each subscription is registered through `add` under its own fixed id.
 */
package ru.bravania.app.access

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import ru.bravania.app.logincounter.AppLaunchCounter
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.auth.domain.AuthInteractor
import ru.bravania.sdk.security.domain.SecurityInteractor
import ru.bravania.sdk.security.domain.exception.TooManyAttemptsException
import ru.bravania.sdk.security.domain.exception.UnlockFailedException
import ru.bravania.sdk.security.domain.model.LockInputFingerprint
import ru.bravania.sdk.security.domain.model.LockInputUnlocker
import ru.bravania.sdk.security.domain.model.SecurityState

private const val TAG = "AccessViewModel"

/**
 * Ids passed to `add`, one per kind of operation: state observation, unlock and logout.
 */
private const val ID_STATE = 1
private const val ID_UNLOCK = 2
private const val ID_LOGOUT = 3

/**
 *
 * @param authInteractor [AuthInteractor] интерактор auth
 * @param securityInteractor [SecurityInteractor] интерактор для разблокировки приложения
 * @param uiScheduler [Scheduler] диспетчер (UI)
 */
abstract class AccessViewModel constructor(
    private val authInteractor: AuthInteractor,
    private val securityInteractor: SecurityInteractor,
    private val appLaunchCounter: AppLaunchCounter,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    /**
     * Mutable holder written only on the UI scheduler in the `init` subscriber, exposed to
     * observers as read-only `state`.
     */
    private val stateInternal = MutableLiveData<SecurityState>()
    val state: LiveData<SecurityState> = stateInternal

    /**
     * Written only by the unlock error handler, with one `ErrorSecurity` value for each failed
     * unlock.
     */
    val command = SingleLiveEvent<ErrorSecurity>()

    /**
     * Called when the lock state changes
     */
    protected abstract fun onLockStateChanged(securityState: SecurityState)

    /**
     * Called when the unlock operation is unsuccessful
     */
    protected abstract fun onUnlockFailed()

    /*
     * observe lock screen state after app launch
     */
    init {
        // The subscription starts as soon as the instance is built. A stream error is only logged,
        // and under RxJava rules the stream then stops, so no later state changes arrive.
        add(ID_STATE,
            securityInteractor.state
                .observeOn(uiScheduler)
                .doOnNext { SLog.d(TAG, "[observeLockState] state: %s", it) }
                .subscribe({
                    // The value is stored before the hook runs, so an `onLockStateChanged`
                    // override that reads `state` sees the new value.
                    stateInternal.value = it
                    onLockStateChanged(it)
                }, {
                    SLog.e(TAG, "[observeLockState] failed: %s", it)
                })
        )
    }

    fun onFingerprintEntered(accessGranted: Boolean) {
        SLog.d(TAG, "[onFingerprintEntered] accessGranted: %s", accessGranted)
        // A denied fingerprint (`false`) still goes through `unlock`, so the interactor gets to
        // reject it and the normal failure path runs.
        unlock(LockInputFingerprint(accessGranted))
    }

    /**
     * Apply entered user parameter (e.g. PIN, PWD, FPR)
     *
     * @param input [LockInputUnlocker] entered value
     */
    protected fun unlock(input: LockInputUnlocker) {
        add(ID_UNLOCK,
            securityInteractor.unlock(input)
                .observeOn(uiScheduler)
                .subscribe({
                    SLog.d(TAG, "[unlock] completed")
                }, {
                    SLog.e(TAG, "[unlock] failed: %s", it)
                    // Exceptions are mapped to UI errors. A `TooManyAttemptsException` with
                    // `timeoutInSeconds` 30 becomes `TooManyAttemptsError(30)`; the seconds value
                    // may be null. Any exception not matched here becomes the generic `Error`.
                    when (it) {
                        is TooManyAttemptsException -> {
                            command.value = ErrorSecurity.TooManyAttemptsError(it.timeoutInSeconds)
                        }
                        is UnlockFailedException -> {
                            command.value = ErrorSecurity.UnlockFailedError
                        }
                        else -> {
                            command.value = ErrorSecurity.Error
                        }
                    }
                    // Runs after `command` is set, for every failure type, so subclasses react
                    // once the error is already published.
                    onUnlockFailed()
                })
        )
    }

    /**
     * Logout the user
     */
    fun onLogoutConfirmedClick() {
        add(ID_LOGOUT,
            authInteractor.logout()
                .doOnSubscribe { SLog.i(TAG, "[onLogout] no args") }
                .observeOn(uiScheduler)
                .subscribe({
                    // The launch counter is reset only when logout completes. A failed logout is
                    // only logged and leaves the counter as it was.
                    appLaunchCounter.reset()
                    SLog.d(TAG, "[onLogout] completed")
                }, {
                    SLog.e(TAG, "[onLogout] failed: %s", it)
                })
        )
    }
}
