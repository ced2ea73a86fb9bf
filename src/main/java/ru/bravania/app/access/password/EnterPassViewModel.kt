package ru.bravania.app.access.password

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import ru.bravania.app.access.AccessViewModel
import ru.bravania.app.demo.DemoManager
import ru.bravania.app.logincounter.AppLaunchCounter
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.auth.domain.AuthInteractor
import ru.bravania.sdk.security.domain.SecurityInteractor
import ru.bravania.sdk.security.domain.model.LockInputPassword
import ru.bravania.sdk.security.domain.model.SecurityState
import ru.bravania.sdk.security.domain.model.SecurityStateLocked

private const val TAG = "EnterPassViewModel"

/**
 * The password lock: the typed password unlocks the app, and the fingerprint button shows when the
 * lock allows a fingerprint.
 */
class EnterPassViewModel(
    authInteractor: AuthInteractor,
    securityInteractor: SecurityInteractor,
    appLaunchCounter: AppLaunchCounter,
    demoManager: DemoManager,
    uiScheduler: Scheduler
) : AccessViewModel(authInteractor, securityInteractor, appLaunchCounter, uiScheduler) {

    private val fingerprintVisibleInternal = MutableLiveData<Boolean>().apply { value = false }
    val fingerprintVisible: LiveData<Boolean> = fingerprintVisibleInternal

    /**
     * Fires after a failed unlock, so the screen clears the typed password.
     */
    val clearPassword = SingleLiveEvent<Unit>()

    fun onEnterPassword(password: String) {
        // An empty field is not sent: it can't be the password.
        if (password.isEmpty()) return
        SLog.d(TAG, "[onEnterPassword] no args")
        unlock(LockInputPassword(password))
    }

    override fun onLockStateChanged(securityState: SecurityState) {
        if (securityState is SecurityStateLocked) {
            fingerprintVisibleInternal.value = securityState.lock.useFingerprint
        }
    }

    override fun onUnlockFailed() {
        clearPassword.call()
    }
}
