/*
 * Holds the state of the OTP login screen: the typed code, a validation result, a progress flag
 * and a one-shot demo error event. onOtpChanged stores each edit and clears an earlier error once
 * the field is non-empty. onLoginClick trims the code, rejects blanks and otherwise starts the
 * login through AuthInteractor. That subscription toggles the progress flag and maps each failure
 * to a validation state or to the demo event.
 */
package ru.bravania.app.feature.auth.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import ru.bravania.app.feature.auth.validation.OtpValidation
import ru.bravania.app.feature.auth.validation.OtpValidationEmpty
import ru.bravania.app.feature.auth.validation.OtpValidationIncorrectPassword
import ru.bravania.app.feature.auth.validation.OtpValidationOk
import ru.bravania.app.feature.auth.validation.OtpValidationUnexpected
import ru.bravania.lib.livedata.setDistinctValue
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.auth.domain.AuthInteractor
import ru.bravania.sdk.auth.domain.exception.DemoAuthException
import ru.bravania.sdk.auth.domain.exception.InvalidOtpException

private const val TAG = "LoginWithOtpViewModel"
private const val ID_LOGIN = 1

class LoginWithOtpViewModel(
    private val authInteractor: AuthInteractor,
    private val uiScheduler: Scheduler
) : BaseViewModel() {
    
    /**
     * Starts as false, so the fragment's observer gets a value at once and closes the progress
     * dialog.
     */
    private val inProgressInternal: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    .apply { setValue(false) }
    
    private val otpInternal: MutableLiveData<String> = MutableLiveData<String>()
    .apply { setValue("") }
    
    /**
     * Starts as OtpValidationOk, so no error shows before the first attempt.
     */
    private val otpValidationInternal: MutableLiveData<OtpValidation> =
            MutableLiveData<OtpValidation>()
                .apply { setValue(OtpValidationOk) }
    
    val otpValidation: LiveData<OtpValidation> = otpValidationInternal
    
    val inProgress: LiveData<Boolean> = inProgressInternal
    
    val demoError = SingleLiveEvent<Unit>()
    
    fun onOtpChanged(
        newValue: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        val otp = newValue.toString()
        // The equality checks here and below skip writes that would only repeat the current value
        // to observers.
        if (otpInternal.value != otp) {
            otpInternal.value = otp
        }
        // Only non-empty text clears an error. Clearing the field after OtpValidationEmpty keeps
        // that error, while typing "1" after OtpValidationIncorrectPassword resets it to
        // OtpValidationOk.
        if (otp.isNotEmpty()) {
            if (otpValidationInternal.value != OtpValidationOk) {
                otpValidationInternal.value = OtpValidationOk
            }
        }
    }
    
    fun onLoginClick() {
        // Returns quietly on a null value; the field starts as "", so this needs an explicit null
        // write.
        val rawLogin = otpInternal.value ?: return
        // For example, "  1234 " is sent as "1234", and "   " trims to empty, sets
        // OtpValidationEmpty and sends no request.
        val otp = rawLogin.trim()
        if (otp.isEmpty()) {
            otpValidationInternal.value = OtpValidationEmpty
            return
        }
        SLog.v(TAG, "[onLoginClick]")
        loginWithOtp(otp)
    }
    
    private fun loginWithOtp(otp: String) {
        // doFinally resets the progress flag on success, on error and on disposal, so the dialog
        // cannot stay open. Errors are logged before the subscriber maps them.
        val disposable = authInteractor.loginWithOtp(otp)
            .observeOn(uiScheduler)
            .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
            .doOnError { SLog.e(TAG, "[loginWithOtp] failed: %s", it) }
            .doFinally { inProgressInternal.setDistinctValue(false) }
            .subscribe(
                {
                    SLog.d(TAG, "[loginWithOtp] completed")
                },
                {
                    // InvalidOtpException shows as an incorrect password. DemoAuthException
                    // fires a one-shot dialog event. Anything else shows as unexpected.
                    when (it) {
                        is InvalidOtpException -> {
                            otpValidationInternal.value = OtpValidationIncorrectPassword
                        }
                        is DemoAuthException -> demoError.call()
                        else -> {
                            otpValidationInternal.value = OtpValidationUnexpected
                        }
                    }
                }
            )
        // Hands the subscription to BaseViewModel under the fixed ID_LOGIN key, the same key for
        // every attempt.
        add(ID_LOGIN, disposable)
    }
    
}
