/*
 * Backs a screen for adding a phone contact. Text edits update the phone value, and getSmsCode
 * checks it locally; if it passes, the profile interactor adds the contact and then verifies it.
 * Results go out through LiveData: validation carries field-level problems, error carries one-shot
 * failures, progress tracks the request, and contactId receives the new id once both steps
 * succeed.
 */
package ru.bravania.app.feature.profile.contacts

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import io.reactivex.Single
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import ru.bravania.app.feature.profile.account.ForeignContactError
import ru.bravania.app.feature.profile.account.ProfileException
import ru.bravania.app.feature.profile.account.TooManyRequestsError
import ru.bravania.app.feature.profile.account.UndefinedError
import ru.bravania.app.feature.profile.account.UnknownHostError
import ru.bravania.app.feature.profile.contacts.validation.PhoneValidation
import ru.bravania.app.feature.profile.contacts.validation.PhoneValidationAlreadyTaken
import ru.bravania.app.feature.profile.contacts.validation.PhoneValidationEmpty
import ru.bravania.app.feature.profile.contacts.validation.PhoneValidationFormat
import ru.bravania.app.feature.profile.contacts.validation.PhoneValidationOk
import ru.bravania.lib.livedata.setDistinctValue
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.profile.domain.ProfileInteractor
import ru.bravania.sdk.profile.domain.exception.ContactAddForeign
import ru.bravania.sdk.profile.domain.exception.ContactAlreadyTakenException
import ru.bravania.sdk.profile.domain.exception.ContactVerifyForeign
import ru.bravania.sdk.profile.domain.exception.ContactWrongPhoneException
import ru.bravania.sdk.profile.domain.exception.TooManyRequestsException
import ru.bravania.sdk.profile.domain.model.ContactType

class AddPhoneViewModel(
    private val profileInteractor: ProfileInteractor,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    private val phoneInternal = MutableLiveData<String>().apply { value = EMPTY }
    val phone: LiveData<String> = phoneInternal

    /**
     * Starts at -1 and changes only after a successful add followed by a verify.
     */
    private val contactIdData = MutableLiveData<Long>().apply { value = NULL }
    val contactId: LiveData<Long> = contactIdData

    private val phoneRegex = PHONE_NUMBER_PATTERN.toRegex()
    private val contactRegex = CONTACT_PHONE_PATTERN.toRegex()

    val hideKeyboard = SingleLiveEvent<Unit>()
    /**
     * Carries failures that are not tied to the field; field-level problems go to validation
     * instead.
     */
    val error = SingleLiveEvent<ProfileException>()

    private val applyContactInternal = MutableLiveData<String>().apply { value = EMPTY }
    val applyContact: LiveData<String> = applyContactInternal

    private val validationInternal = MutableLiveData<PhoneValidation>().apply { value = PhoneValidationOk }
    val validation: LiveData<PhoneValidation> = validationInternal

    private val inProgress = MutableLiveData<Boolean>().apply { value = false }
    val progress: LiveData<Boolean> = inProgress

    /**
     * Stores the raw text and clears any earlier validation problem, so a shown problem lasts only
     * until the next edit. The write is skipped when the state is already OK, so observers get no
     * repeated value.
     */
    fun onPhoneNumberChanged(newValue: CharSequence, start: Int, before: Int, count: Int) {
        SLog.v(TAG, "[onPhoneNumberChanged] value: %s", newValue)
        phoneInternal.value = newValue.toString()
        if (validationInternal.value != PhoneValidationOk) {
            validationInternal.value = PhoneValidationOk
        }
    }

    /**
     * Reaches the network only when the trimmed value is non-empty and matches the phone pattern.
     * For example, " +79991234567 " trims to "+79991234567" and is sent. "79991234567" lacks the
     * leading plus and yields PhoneValidationFormat. Nothing happens while phone is null.
     */
    fun getSmsCode() {
        phoneInternal.value?.let { clearValue ->
            val value = clearValue.trim()
            if (value.isEmpty()) {
                validationInternal.value = PhoneValidationEmpty
            } else if (!phoneRegex.matches(value)) {
                validationInternal.value = PhoneValidationFormat
            } else {
                SLog.v(TAG, "[getSmsCode] $value")
                addContact(value)
            }
        }
    }

    @SuppressLint("RxLeakedSubscription")
    private fun addContact(phone: String) {
        // Progress is raised on subscribe and cleared in doFinally, so it drops on both success
        // and error. The id returned by the add is fed into verifyContact, so a verify failure
        // reaches the same error handler.
        add(ID_ADD_CONTACT, profileInteractor.addContact(ContactType.PHONE, preparePhone(phone))
                .observeOn(uiScheduler)
                .doOnSubscribe { SLog.v(TAG, "[addContact] phone: $phone") }
                .doOnSubscribe { inProgress.setDistinctValue(true) }
                .flatMap { verifyContact(it) }
                .doFinally { inProgress.setDistinctValue(false) }
                .doOnSuccess { SLog.d(TAG, "[addContact] completed") }
                .doOnError { SLog.e(TAG, "[addContact] failed: %s", it) }
                .subscribe({
                    hideKeyboard.call()
                    contactIdData.value = it
                }, {
                    // Network failures become UnknownHostError. Wrong-format and already-taken
                    // phones are shown as field validation rather than as an error event. Anything
                    // unrecognised becomes UndefinedError with the exception message.
                    when (it) {
                        is UnknownHostException,
                        is ConnectException,
                        is SocketTimeoutException -> this.error.value = UnknownHostError
                        is ContactWrongPhoneException -> validationInternal.value = PhoneValidationFormat
                        is ContactAlreadyTakenException -> validationInternal.value = PhoneValidationAlreadyTaken
                        is TooManyRequestsException -> error.value = TooManyRequestsError
                        is ContactAddForeign, is ContactVerifyForeign -> error.value = ForeignContactError(it.message)
                        else -> error.value = UndefinedError(it.message)
                    }
                })
        )
    }

    /**
     * Re-emits the given id after verification completes, so the caller's success value is the id
     * that was verified.
     */
    private fun verifyContact(contactId: Long): Single<Long> {
        return profileInteractor.verifyContact(contactId)
                .observeOn(uiScheduler)
                .doOnSubscribe { SLog.v(TAG, "[verifyContact] $contactId") }
                .doOnError { SLog.e(TAG, "[verifyContact] error: $it") }
                .andThen(Single.just(contactId))
    }

    // Drops everything up to and including the first plus sign.
    private fun preparePhone(phone: String): String {
        // For example, "+79991234567" gives "79991234567", and a string without a plus is returned
        // unchanged.
        val index = phone.indexOf(PLUS)
        return if (index == INDEX_INVALID) {
            phone
        } else {
            phone.substring(index + 1)
        }
    }

    /**
     * Normalises formatted input by removing the separators matched by the contact pattern, so "+7
     * (999) 123-45-67" becomes "+79991234567". An empty result counts as valid, so a cleared field
     * shows no problem. The cleaned text is published through applyContact.
     */
    fun applyContact(phone: String) {
        val value = phone.replace(contactRegex, EMPTY)
        validationInternal.value = if (phoneRegex.matches(value) || value.isEmpty()) PhoneValidationOk else PhoneValidationFormat
        applyContactInternal.value = value
    }
}

private const val ID_ADD_CONTACT = 1

private const val NULL = -1L

private const val EMPTY = ""

private const val PLUS = "+"

private const val INDEX_INVALID = -1

private const val TAG = "AddPhoneViewModel"

/**
 * Requires a leading plus and a final digit; the repeated group allows 6 to 18 more digits before
 * that final one.
 */
private const val PHONE_NUMBER_PATTERN = "^\\+(?:[0-9]●?){6,18}[0-9]$"

private const val CONTACT_PHONE_PATTERN = "[\\s()\\\\s-]+"
