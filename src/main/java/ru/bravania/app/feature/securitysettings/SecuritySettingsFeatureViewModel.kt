/*
 * Backs a security settings screen by keeping the committed security state and an editable draft
 * of it, along with the switches for controls usable without authentication. Each emission of the
 * security state stream overwrites both copies. The click handlers change only the draft and set
 * hasChanges by comparing it with the committed copy. save() turns the draft into a security input
 * for SecurityInteractor, while the without-auth switches skip that path and are written through
 * AppSettingsInteractor at once. Those switches are loaded by zipping the first keepAlive value
 * with the stored control settings, and they stay locked while stayInApp is off.
 */
package ru.bravania.app.feature.securitysettings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.zipWith

import ru.bravania.app.R
import ru.bravania.app.feature.appsettings.authcontrol.ItemControlWithoutAuth
import ru.bravania.app.feature.securitysettings.navigator.SecuritySettingsFeatureNavigator
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.ErrorResult
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor
import ru.bravania.sdk.appsettings.domain.model.UnauthorizedControlSettings
import ru.bravania.sdk.security.domain.SecurityInteractor
import ru.bravania.sdk.security.domain.model.LockInputAccountPassword
import ru.bravania.sdk.security.domain.model.LockInputPassword
import ru.bravania.sdk.security.domain.model.LockInputPattern
import ru.bravania.sdk.security.domain.model.LockInputPin
import ru.bravania.sdk.security.domain.model.PatternCell
import ru.bravania.sdk.security.domain.model.PatternPath
import ru.bravania.sdk.security.domain.model.SecurityInputFingerprint
import ru.bravania.sdk.security.domain.model.SecurityInputLockable
import ru.bravania.sdk.security.domain.model.SecurityInputOneTimeSession
import ru.bravania.sdk.security.domain.model.SecurityInputUnlocked
import ru.bravania.sdk.security.domain.model.SecurityStateLocked
import ru.bravania.sdk.security.domain.model.SecurityStateSessionExpired
import ru.bravania.sdk.security.domain.model.SecurityStateUnlocked

/**
 * Input arrives through the click and result handlers, and output leaves through LiveData and
 * one-shot events. Navigation goes to the navigator, and UI writes run on uiScheduler.
 */
class SecuritySettingsFeatureViewModel(
    private val securityInteractor: SecurityInteractor,
    private val appSettingsInteractor: AppSettingsInteractor,
    private val navigator: SecuritySettingsFeatureNavigator,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    private companion object {
        private const val TAG = "SecurSettingsFeatureVM"
    }

    /**
     * Both start at ITEM_DEFAULT, so the non-null assertions in the handlers and in save() hold
     * even before the first state arrives.
     */
    private val curStateInternal = MutableLiveData<ItemSettingsSecurity>().apply { value = ITEM_DEFAULT }
    private val newStateInternal = MutableLiveData<ItemSettingsSecurity>().apply { value = ITEM_DEFAULT }
    private val hasChangesInternal = MutableLiveData<Boolean>().apply { value = false }
    /**
     * All switches are off until getSettings delivers the stored values.
     */
    private val controlSettingsInternal = MutableLiveData<ItemControlWithoutAuth>().apply {
        value = ItemControlWithoutAuth(
            stayInApp = false,
            widgetControl = false,
            shortcutControl = false,
            notificationControl = false
        )
    }

    /**
     * Kept private because the committed value is only read to compare against the draft.
     */
    private val curState: LiveData<ItemSettingsSecurity> = curStateInternal
    val newState: LiveData<ItemSettingsSecurity> = newStateInternal
    val hasChanges: LiveData<Boolean> = hasChangesInternal
    val controlSettings: LiveData<ItemControlWithoutAuth> = controlSettingsInternal

    /**
     * Carries a callback that the view invokes after it has re-checked biometrics; see
     * onBiometricsClick.
     */
    val onBiometricsUnavailable = SingleLiveEvent<BiometricSettingsResult>()
    val onBiometricsUnavailableError = SingleLiveEvent<Unit>()
    val onStayInAppDisabledEvent = SingleLiveEvent<Unit>()
    val onError = SingleLiveEvent<ErrorResult>()

    init {
        getSettings()

        // Every emission replaces both the committed state and the draft, so unsaved edits in the
        // draft are dropped whenever the security state changes.
        securityInteractor.state
            .map { mapToView(it) }
            .observeOn(uiScheduler)
            .doOnNext { SLog.d(TAG, "[observeSecurityState] state: %s", it) }
            .subscribe({
                curStateInternal.value = it
                // The draft gets its own instance equal to the committed one, so save() rejects it
                // until a handler changes it.
                newStateInternal.value = it.copy()
            }, {
                SLog.e(TAG, "[observeLockState] failed: %s", it)
            })
            .let { add(1, it) }
    }

    fun onWidgetControlWithoutAuth() {
        // All three without-auth toggles share this flow. With stayInApp off, only the event is
        // raised and nothing changes. Otherwise one flag is flipped and the whole set is written
        // at once; for example, widgetControl goes from false to true and is persisted with the
        // other two flags unchanged.
        controlSettingsInternal.value?.let { settings ->
            if (!settings.stayInApp) {
                onStayInAppDisabledEvent.call()
                return
            }
            val newSettings = settings.copy(widgetControl = !settings.widgetControl)
            // The new value is published before the write finishes, and a failed write only raises
            // onError without reverting the switch.
            controlSettingsInternal.value = controlSettingsInternal.value?.copy(widgetControl = newSettings.widgetControl)
                ?.also { setSettings(mapToDomain(it)) }
        }
    }

    fun onShortcutControlWithoutAuth() {
        // Same flow as onWidgetControlWithoutAuth, applied to the shortcut flag.
        controlSettingsInternal.value?.let { settings ->
            if (!settings.stayInApp) {
                onStayInAppDisabledEvent.call()
                return
            }
            val newSettings = settings.copy(shortcutControl = !settings.shortcutControl)
            controlSettingsInternal.value = controlSettingsInternal.value?.copy(shortcutControl = newSettings.shortcutControl)
                ?.also { setSettings(mapToDomain(it)) }
        }
    }

    fun onNotificationControlWithoutAuth() {
        // Same flow as onWidgetControlWithoutAuth, applied to the notification flag.
        controlSettingsInternal.value?.let { settings ->
            if (!settings.stayInApp) {
                onStayInAppDisabledEvent.call()
                return
            }
            val newSettings = settings.copy(notificationControl = !settings.notificationControl)
            controlSettingsInternal.value = controlSettingsInternal.value?.copy(notificationControl = newSettings.notificationControl)
                ?.also { setSettings(mapToDomain(it)) }
        }
    }

    private fun getSettings() {
        // zipWith waits for both Singles. A failure in either one, including the error
        // getKeepAlive raises for an expired session, reaches the error branch and shows the load
        // error.
        securityInteractor.getKeepAlive()
            .zipWith(appSettingsInteractor.getUnauthorizedControl())
            .map { (keepAlive, unauthorizedControl) -> mapToView(unauthorizedControl, keepAlive) }
            .observeOn(uiScheduler)
            .subscribe({
                SLog.v(TAG, "[getSettings] succeed: %s", it)
                controlSettingsInternal.value = it
            }, {
                SLog.e(TAG, "[getSettings] failed: %s", it)
                onError.value = ErrorResult.Error(R.string.error_load_msg)
            }).let { add(3, it) }
    }

    /**
     * stayInApp is not stored here, because it is derived from keepAlive in getSettings and
     * onKeepAliveClick.
     */
    private fun mapToDomain(controlWithoutAuth: ItemControlWithoutAuth): UnauthorizedControlSettings =
        UnauthorizedControlSettings(
            widgetControl = controlWithoutAuth.widgetControl,
            shortcutControl = controlWithoutAuth.shortcutControl,
            notificationControl = controlWithoutAuth.notificationControl
        )

    /**
     * Fire-and-forget write: errors are reported through onError and then turned into completion
     * by onErrorComplete.
     */
    private fun setSettings(control: UnauthorizedControlSettings) {
        appSettingsInteractor.setUnauthorizedControl(control)
            .observeOn(uiScheduler)
            .doOnComplete { SLog.v(TAG, "[setSettings] completed") }
            .doOnError {
                SLog.e(TAG, "[setSettings] failed: %s", it)
                onError.value = ErrorResult.Error(R.string.error_save_msg)
            }
            .onErrorComplete()
            .subscribe()
            .let { add(2, it) }
    }

    fun save() {
        // Both values are set from construction onward, so these assertions only fail if something
        // writes null.
        val newValue = newState.value!!
        val curValue = curState.value!!

        // Equality is structural, so an untouched draft, or one toggled twice back to where it
        // started, is not saved.
        if (newValue == curValue) {
            SLog.w(TAG, "[save] rejected (same values): newValue=%s, curValue=%s", newValue, curValue)
            return
        }

        val input = newValue.run {
            // With keepAlive off, the lock choice is ignored and a one-time session is requested.
            if (!keepAlive) {
                SecurityInputOneTimeSession
            } else {
                // Input variants carry a newly entered secret, and hashed variants send only the
                // biometrics flag. The account-password variant sends a fixed input together with
                // the flag.
                when (val lock = lock) {
                    is ItemLockNone ->
                        SecurityInputUnlocked
                    is ItemLockPin -> when (lock) {
                        is ItemLockPinInput ->
                            SecurityInputLockable(LockInputPin(lock.pin), lock.useBiometrics)
                        is ItemLockPinHashed ->
                            SecurityInputFingerprint(lock.useBiometrics)
                    }
                    is ItemLockPattern -> when (lock) {
                        is ItemLockPatternInput ->
                            SecurityInputLockable(LockInputPattern(lock.pattern), lock.useBiometrics)
                        is ItemLockPatternHashed ->
                            SecurityInputFingerprint(lock.useBiometrics)
                    }
                    is ItemLockPassword -> when (lock) {
                        is ItemLockPasswordInput ->
                            SecurityInputLockable(LockInputPassword(lock.password), lock.useBiometrics)
                        is ItemLockPasswordInputAccount ->
                            SecurityInputLockable(LockInputAccountPassword, lock.useBiometrics)
                        is ItemLockPasswordHashed ->
                            SecurityInputFingerprint(lock.useBiometrics)
                    }
                }
            }
        }

        // Errors are only logged here and then completed away, so the screen gets no error event
        // from a failed save.
        securityInteractor.save(input)
            // only the input type is logged, the input may carry a pin or password
            .doOnSubscribe { SLog.d(TAG, "[save] input: %s", input::class.java.simpleName) }
            .doOnComplete { SLog.d(TAG, "[save] completed") }
            .doOnError { SLog.e(TAG, "[save] failed: %s", it) }
            .onErrorComplete()
            .subscribe()

    }

    fun onKeepAliveClick() {
        // Flips keepAlive in the draft; for example, true becomes false.
        val newValue = newState.value!!.copy(keepAlive = !newState.value!!.keepAlive)
        newStateInternal.value = newValue
        hasChangesInternal.value = newValue != curState.value

        // stayInApp mirrors the draft's keepAlive in memory only and is not persisted here. While
        // it is off, the without-auth toggles raise onStayInAppDisabledEvent.
        controlSettingsInternal.value = controlSettingsInternal.value?.copy(stayInApp = newValue.keepAlive)
    }

    fun onScreenLockClick() {
        val newValue = newState.value!!
        // Works as a switch: with no lock it opens the lock type choice, and otherwise it clears
        // the lock in the draft.
        if (newValue.lock is ItemLockNone)
            navigator.navigateToLockType()
        else {
            newValue.copy(lock = ItemLockNone).let {
                newStateInternal.value = it
                hasChangesInternal.value = it != curState.value
            }
        }
    }

    fun onLockTypeClick() {
        navigator.navigateToLockType()
    }

    fun onPasswordLockClick() {
        // The previous lock's biometrics flag carries over to the account-password lock.
        val newValue = newState.value!!.run {
            copy(lock = ItemLockPasswordInputAccount(useBiometrics = lock.useBiometrics))
        }
        newStateInternal.value = newValue
        hasChangesInternal.value = newValue != curState.value
    }

    fun onPinLockClick() {
        navigator.navigateToPinCreation()
    }

    fun onPinCreated(pin: String) {
        // Keeps the previous biometrics flag and stores the new pin as an input variant for
        // save().
        val newValue = newState.value!!.run {
            copy(lock = ItemLockPinInput(pin = pin, useBiometrics = lock.useBiometrics))
        }
        newStateInternal.value = newValue
        hasChangesInternal.value = newValue != curState.value
        // Leaves the pin creation screen only after the draft has been updated.
        navigator.navigateUp()
    }

    fun onPatternLockClick() {
        navigator.navigateToPatternCreation()
    }

    fun onPatternCreated(pattern: List<Pair<Int, Int>>) {
        // Each pair becomes a cell in the same order, with first and second as the cell's two
        // arguments; for example, [(0,0),(1,1)] gives a two-cell path.
        val item = PatternPath(pattern.map { PatternCell(it.first, it.second) })
        val newValue = newState.value!!.run {
            copy(lock = ItemLockPatternInput(pattern = item, useBiometrics = lock.useBiometrics))
        }
        newStateInternal.value = newValue
        hasChangesInternal.value = newValue != curState.value
        navigator.navigateUp()
    }

    /**
     * canAuthenticate is the view's current biometrics check.
     */
    fun onBiometricsClick(canAuthenticate: Boolean) {
        SLog.i(TAG, "[onBiometricsClick] canAuthenticate = %s", canAuthenticate)
        if (!canAuthenticate) {
            // The view receives a callback to call after its own re-check. A true result re-enters
            // this method with true, and a false one raises onBiometricsUnavailableError.
            onBiometricsUnavailable.value = object : BiometricSettingsResult {
                override fun onRequestComplete(canAuthenticate: Boolean) {
                    if (canAuthenticate) {
                        onBiometricsClick(canAuthenticate)
                    } else {
                        onBiometricsUnavailableError.call()
                    }
                }
            }
            return
        }
        val item = newState.value!!.lock

        // Only ItemLockContent locks can be toggled here; any other lock leaves the draft
        // unchanged.
        if (item !is ItemLockContent) {
            return
        }

        // The negated flag is passed as copy's first argument, so true becomes false and false
        // becomes true.
        newState.value!!.copy(lock = item.copy(!item.useBiometrics)).let {
            newStateInternal.value = it
            hasChangesInternal.value = it != curState.value
            SLog.i(TAG, "[onBiometricsClick] newValue = %s", it)
        }
    }

    /**
     * Reads only the first emitted state. take(1) with singleOrError fails if the stream completes
     * empty, and an expired session has no keepAlive, so error() fails the Single as well.
     */
    private fun SecurityInteractor.getKeepAlive(): Single<Boolean> =
        state
            .take(1)
            .singleOrError()
            .map {
                when (it) {
                    is SecurityStateLocked -> it.keepAlive
                    is SecurityStateUnlocked -> it.keepAlive
                    is SecurityStateSessionExpired ->
                        error("[$TAG.getKeepAlive] no keepAlive in state: $it")
                }
            }
}
