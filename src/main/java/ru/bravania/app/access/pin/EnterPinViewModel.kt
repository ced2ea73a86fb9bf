/*
 * Holds the PIN being typed as a string of at most four characters, grown by onEnterChar and
 * shortened by onDeleteClick. Every change goes through onPinChanged. It updates the empty flag
 * and the fingerprint button's visibility, and when the fourth character arrives it passes the PIN
 * to unlock as a LockInputPin. The AccessViewModel overrides reset the PIN after a failed unlock
 * and record whether the lock allows a fingerprint. The fingerprint button is therefore shown only
 * while the PIN is empty and the fingerprint is enabled.
 */
package ru.bravania.app.access.pin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import ru.bravania.app.access.AccessViewModel
import ru.bravania.app.logincounter.AppLaunchCounter
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.auth.domain.AuthInteractor
import ru.bravania.sdk.security.domain.SecurityInteractor
import ru.bravania.sdk.security.domain.model.LockInputPin
import ru.bravania.sdk.security.domain.model.SecurityState
import ru.bravania.sdk.security.domain.model.SecurityStateLocked

private const val TAG = "EnterPinViewModel"

private const val ID_STATE = 1

private const val EMPTY_PIN_SIZE = 0
private const val PIN_SIZE = 4

class EnterPinViewModel(
    authInteractor: AuthInteractor,
    securityInteractor: SecurityInteractor,
    appLaunchCounter: AppLaunchCounter,
    uiScheduler: Scheduler
) : AccessViewModel(authInteractor, securityInteractor, appLaunchCounter, uiScheduler) {

    /**
     * Starts as "" rather than null, so the let blocks in onEnterChar and onDeleteClick run from
     * the first key press.
     */
    private val pinInternal = MutableLiveData<String>().apply { value = "" }
    private val pinEmptyInternal = MutableLiveData<Boolean>().apply { value = true }
    val pin: LiveData<String> = pinInternal
    val pinEmpty: LiveData<Boolean> = pinEmptyInternal

    private val fingerprintEnabled = MutableLiveData<Boolean>().apply { value = false }
    private val fingerprintVisibleInternal = MutableLiveData<Boolean>().apply { value = false }
    val fingerprintVisible: LiveData<Boolean> = fingerprintVisibleInternal

    fun onEnterChar(char: String) {
        pinInternal.value?.let { pin ->
            if (pin.length < PIN_SIZE) {
                // Only the first character of the argument is appended: "7" on "12" gives "127",
                // and input stops once four characters are present.
                onPinChanged(pin.plus(char.first()))
            }
        }
    }

    fun onDeleteClick() {
        pinInternal.value?.let {
            if (it.isNotEmpty()) onPinChanged(it.dropLast(1))
        }
    }

    override fun onUnlockFailed() {
        // Emptying the PIN clears the dialog's cells through its pin observer and lets the
        // fingerprint button reappear if it is enabled.
        onPinChanged("")
    }

    override fun onLockStateChanged(securityState: SecurityState) {
        if (securityState is SecurityStateLocked) {
            // Stored separately so onPinChanged can restore visibility whenever the PIN becomes
            // empty again.
            fingerprintEnabled.value = securityState.lock.useFingerprint
            fingerprintVisibleInternal.value = fingerprintEnabled.value
        }
    }

    private fun onPinChanged(newValue: String) {
        // Skips re-emitting an unchanged value, so pin observers fire only on real changes.
        if (pinInternal.value != newValue) pinInternal.value = newValue

        if (newValue.length == EMPTY_PIN_SIZE) {
            pinEmptyInternal.value = true
            fingerprintVisibleInternal.value = fingerprintEnabled.value
        }
        if (newValue.length > EMPTY_PIN_SIZE) {
            pinEmptyInternal.value = false
            fingerprintVisibleInternal.value = false
        }
        // Unlock fires exactly when the length reaches four, as when "123" gets "4"; further input
        // is refused by onEnterChar until the PIN shrinks.
        if (newValue.length == PIN_SIZE) {
            SLog.i(TAG, "[onPinChanged] pin composed")
            unlock(LockInputPin(newValue))
        }
    }
}
