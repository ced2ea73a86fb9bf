/*
 * Holds the state of an add-email screen: the typed text, a progress flag, a validation state, the
 * resulting contact id paired with its email, and keyboard and error events. onEmailChanged stores
 * the text. Once that text is non-empty, it also resets a shown validation error.
 * getEmailInstruction trims the text and either flags it as empty or starts addContact. addContact
 * adds the contact and then verifies it by id. It keeps progress on for the request and routes
 * each failure to either a validation state or an error event. onComplete only navigates up.
 */
package ru.bravania.app.feature.profile.contacts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Scheduler
import io.reactivex.Single

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import ru.bravania.app.feature.profile.account.ForeignContactError
import ru.bravania.app.feature.profile.account.ProfileException
import ru.bravania.app.feature.profile.account.UndefinedError
import ru.bravania.app.feature.profile.account.UnknownHostError
import ru.bravania.app.feature.profile.contacts.validation.EmailValidation
import ru.bravania.app.feature.profile.contacts.validation.EmailValidationAlreadyTaken
import ru.bravania.app.feature.profile.contacts.validation.EmailValidationEmpty
import ru.bravania.app.feature.profile.contacts.validation.EmailValidationFormat
import ru.bravania.app.feature.profile.contacts.validation.EmailValidationOk
import ru.bravania.app.feature.profile.navigator.ProfileFeatureNavigator
import ru.bravania.lib.livedata.setDistinctValue
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.profile.domain.ProfileInteractor
import ru.bravania.sdk.profile.domain.exception.ContactAddForeign
import ru.bravania.sdk.profile.domain.exception.ContactAlreadyTakenException
import ru.bravania.sdk.profile.domain.exception.ContactVerifyForeign
import ru.bravania.sdk.profile.domain.exception.ContactWrongEmailException
import ru.bravania.sdk.profile.domain.model.ContactType

class AddEmailViewModel(
    private val profileInteractor: ProfileInteractor,
    private val navigator: ProfileFeatureNavigator,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    /**
     * Starts false, goes true when the request is subscribed and false in doFinally, so it resets
     * after both success and failure.
     */
    private val inProgress = MutableLiveData<Boolean>()
    val progress: LiveData<Boolean> = inProgress

    private val emailInternal = MutableLiveData<String>()
    /**
     * -1L with an empty string marks that nothing has been added yet; after success it holds the
     * verified id with the trimmed email that was sent.
     */
    private val contactIdData = MutableLiveData<Pair<Long, String>>()
    val contactId: LiveData<Pair<Long, String>> = contactIdData

    private val validationInternal = MutableLiveData<EmailValidation>()
    val validation: LiveData<EmailValidation> = validationInternal

    val hideKeyboard = SingleLiveEvent<Unit>()
    /**
     * Carries network, foreign-contact and undefined failures; format and already-taken failures
     * go to validation instead.
     */
    val error = SingleLiveEvent<ProfileException>()

    init {
        inProgress.value = false
        emailInternal.value = ""
        contactIdData.value = -1L to ""
        validationInternal.value = EmailValidationOk
    }

    fun onEmailChanged(newValue: CharSequence, start: Int, before: Int, count: Int) {
        SLog.w("AddEmailViewModel", "[onEmailChanged] $newValue")
        emailInternal.value = newValue.toString()
        // Emptying the field keeps any shown error, such as EmailValidationEmpty; the inequality
        // check skips writing Ok when it is already Ok.
        if (newValue.isNotEmpty() && validationInternal.value != EmailValidationOk) {
            validationInternal.value = EmailValidationOk
        }
    }

    fun getEmailInstruction() {
        // Trimming first means input "  " becomes "" and yields EmailValidationEmpty instead of a
        // request; a null value returns without any change.
        val email = emailInternal.value?.trim() ?: return

        if (email.isBlank()) {
            validationInternal.value = EmailValidationEmpty
            return
        }

        SLog.w("AddEmailViewModel", "[getEmailInstruction] $email")
        addContact(email)
    }

    private fun addContact(email: String) {
        val disposable = profileInteractor.addContact(ContactType.EMAIL, email)
            .doOnSubscribe { SLog.v("AddEmailViewModel", "[addContact] email: %s", email) }
            .doOnSubscribe { inProgress.setDistinctValue(true) }
            .observeOn(uiScheduler)
            .flatMap { contactId -> verifyContact(contactId) }
            .doOnSuccess { SLog.d("AddEmailViewModel", "[addContact] completed") }
            .doOnError { SLog.e("AddEmailViewModel", "[addContact] failed: %s", it) }
            .doFinally { inProgress.setDistinctValue(false) }
            .subscribe({ responseId ->
                hideKeyboard.call()
                contactIdData.value = responseId to email
            }, { throwable ->
                when {
                    // Lookup, connection and timeout failures are all reported as
                    // UnknownHostError.
                    throwable is UnknownHostException || throwable is ConnectException
                            || throwable is SocketTimeoutException ->
                        error.value = UnknownHostError
                    // ContactWrongEmailException and ContactAlreadyTakenException become inline
                    // validation states rather than error events.
                    throwable is ContactWrongEmailException ->
                        validationInternal.value = EmailValidationFormat
                    throwable is ContactAlreadyTakenException ->
                        validationInternal.value = EmailValidationAlreadyTaken
                    throwable is ContactAddForeign || throwable is ContactVerifyForeign ->
                        error.value = ForeignContactError(throwable.message)
                    else -> {
                        error.value = UndefinedError(throwable.message)
                    }
                }
            })
        add(1, disposable)
    }

    fun onComplete() {
        navigator.navigateUp()
    }

    /**
     * The verification completes without a value, so andThen supplies contactId as the Single's
     * result.
     */
    private fun verifyContact(contactId: Long): Single<Long> {
        return profileInteractor.verifyContact(contactId)
            .observeOn(uiScheduler)
            .andThen(Single.just(contactId))
    }
}
