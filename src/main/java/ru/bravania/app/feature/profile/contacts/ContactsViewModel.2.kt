/*
 * Backs a contacts screen: it loads the user's contacts through ProfileInteractor, turns them into
 * list items, and lets the user delete, verify and confirm them with an SMS code. Each Rx request
 * is passed to add with its own number, observed on uiScheduler, and sets inProgress while it
 * runs. Failures from loading, deleting and verifying go through mapError to the one-shot error
 * event. Confirmation failures go through mapSmsError to smsError instead. Verification must
 * succeed first: it publishes the contact to needConfirmationDialog, and onConfirm then sends the
 * code collected by onSmsChanged.
 */
package ru.bravania.app.feature.profile.contacts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Scheduler

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import kotlin.collections.emptyList

import ru.bravania.app.feature.profile.account.ForeignContactError
import ru.bravania.app.feature.profile.account.ProfileException
import ru.bravania.app.feature.profile.account.TooManyRequestsError
import ru.bravania.app.feature.profile.account.UndefinedError
import ru.bravania.app.feature.profile.account.UndefinedException
import ru.bravania.app.feature.profile.account.UnknownHostError
import ru.bravania.app.feature.profile.contacts.exception.CodeExpiredError
import ru.bravania.app.feature.profile.contacts.exception.EmptyFieldError
import ru.bravania.app.feature.profile.contacts.exception.None
import ru.bravania.app.feature.profile.contacts.exception.SmsError
import ru.bravania.app.feature.profile.contacts.exception.WrongConfirmCodeError
import ru.bravania.app.feature.profile.navigator.ProfileFeatureNavigator
import ru.bravania.lib.livedata.setDistinctValue
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.profile.domain.ProfileInteractor
import ru.bravania.sdk.profile.domain.exception.ContactCodeExpiredException
import ru.bravania.sdk.profile.domain.exception.ContactVerifyForeign
import ru.bravania.sdk.profile.domain.exception.ContactWrongConfirmCodeException
import ru.bravania.sdk.profile.domain.exception.TooManyRequestsException
import ru.bravania.sdk.profile.domain.model.Contact
import ru.bravania.sdk.profile.domain.model.ContactEmail
import ru.bravania.sdk.profile.domain.model.ContactPhone
import ru.bravania.sdk.profile.domain.model.ContactToken

class ContactsViewModel(
    private val profileInteractor: ProfileInteractor,
    private val navigator: ProfileFeatureNavigator,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    /**
     * Starts as an empty list, so observers get a non-null list before the first load finishes.
     */
    private val contactsInternal = MutableLiveData<List<ItemContact>>().apply { value = emptyList() }
    private val inProgressInternal = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Has no initial value. It holds the contact whose code is being entered, and a dismissed
     * dialog replaces it with ItemContactEmpty rather than null.
     */
    private val confirmationContactInternal = MutableLiveData<ItemContact>()
    private val isCompletedInternal = MutableLiveData<Boolean>().apply { value = false }
    private val smsCodeInternal = MutableLiveData<String>().apply { value = "" }
    /**
     * Stays false until the first successful load. This keeps the redirect for an empty contact
     * list from happening more than once.
     */
    private val checkContactsEmptyInternal = MutableLiveData<Boolean>().apply { value = false }
    private val menuExpandedInternal = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Set only by a successful load. mapError reads it to choose between the Error and Exception
     * variants of a failure.
     */
    private val dataAlreadyLoadedInternal = MutableLiveData<Boolean>().apply { value = false }
    /**
     * None means no SMS error is shown. The other values come from mapSmsError or from onConfirm
     * rejecting an empty code.
     */
    private val smsErrorInternal = MutableLiveData<SmsError>().apply { value = None }

    val contacts: LiveData<List<ItemContact>> = contactsInternal
    val inProgress: LiveData<Boolean> = inProgressInternal
    val needConfirmationDialog: LiveData<ItemContact> = confirmationContactInternal
    val completed: LiveData<Boolean> = isCompletedInternal
    val menuExpanded: LiveData<Boolean> = menuExpandedInternal
    val smsError: LiveData<SmsError> = smsErrorInternal
    /**
     * A one-shot event, so a failure reaches its observer once and is not replayed.
     */
    val error = SingleLiveEvent<ProfileException>()
    val hideKeyboard = SingleLiveEvent<Unit>()

    fun updateContactList() {
        add(1, profileInteractor.getContacts()
            .observeOn(uiScheduler)
            .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
            .doFinally { inProgressInternal.setDistinctValue(false) }
            .map { mapToItems(it) }
            .doOnSuccess { SLog.d(TAG, "[updateContactList] succeed: %s", it) }
            .doOnError { SLog.e(TAG, "[updateContactList] failed: %s", it) }
            .subscribe({
                // On the first load only, an empty list leads straight to adding an email
                if (checkContactsEmptyInternal.value == false) {
                    if (it.isEmpty()) navigator.navigateToAddEmail()
                    // Set whether or not the list was empty, so an empty list after a later delete
                    // does not redirect again.
                    checkContactsEmptyInternal.value = true
                }

                contactsInternal.value = it
                // From here on, mapError reports network and unknown failures with the Error
                // variants.
                dataAlreadyLoadedInternal.value = true
            }, {
                error.value = mapError(it)
            }))
    }

    fun onAddPhoneClick() {
        // Closes the open add menu before leaving, so the screen does not come back with the menu
        // still open.
        if (menuExpandedInternal.value == true) changeMenuExpandedStatus()
        navigator.navigateToAddPhone()
    }

    fun onAddEmailClick() {
        if (menuExpandedInternal.value == true) changeMenuExpandedStatus()
        navigator.navigateToAddEmail()
    }

    fun onAddContactClick() {
        // Both the add button and the floating background toggle the same flag, so either one
        // opens or closes the menu.
        changeMenuExpandedStatus()
    }

    fun onFloatingBgClick() {
        changeMenuExpandedStatus()
    }

    fun onErrorDialogCloseClick() {
        navigator.navigateUp()
    }

    private fun resetSmsError() {
        smsErrorInternal.value = None
    }

    private fun resetConfirmationContact() {
        confirmationContactInternal.value = ItemContactEmpty
    }

    fun onDismissDialog() {
        resetSmsError()
        resetConfirmationContact()
    }

    private fun changeMenuExpandedStatus() {
        // Flips the current value. Because the field starts at false, it does not start out null.
        menuExpandedInternal.value = menuExpandedInternal.value?.not()
    }

    fun onBackPressed() {
        // Back first closes an expanded menu and leaves the screen only when the menu is already
        // closed.
        if (menuExpandedInternal.value == true) changeMenuExpandedStatus()
        else navigator.navigateUp()
    }

    fun deleteContact(item: ItemContact) {
        // Success does not edit the list in place. It reloads the whole list through
        // updateContactList, which sets inProgress again for its own request.
        add(2, profileInteractor.deleteContact(item.id)
            .observeOn(uiScheduler)
            .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
            .doOnComplete { SLog.d(TAG, "[deleteContact] completed") }
            .doOnError { SLog.e(TAG, "[deleteContact] failed: %s", it) }
            .doFinally { inProgressInternal.setDistinctValue(false) }
            .subscribe({
                updateContactList()
            }, { error.value = mapError(it) }))
    }

    fun verifyContact(item: ItemContact) {
        // The first doOnSubscribe comes before observeOn and only logs. Success stores the item in
        // needConfirmationDialog, which is what asks for the code dialog.
        add(3, profileInteractor.verifyContact(item.id)
            .doOnSubscribe { SLog.i(TAG, "[verifyContact] contact: $item") }
            .observeOn(uiScheduler)
            .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
            .doOnComplete { SLog.d(TAG, "[verifyContact] completed") }
            .doOnError { SLog.e(TAG, "[verifyContact] failed: %s", it) }
            .doFinally { inProgressInternal.setDistinctValue(false) }
            .subscribe({
                confirmationContactInternal.value = item
            }, { error.value = mapError(it) }))
    }

    /**
     * Only newValue is read, and the other parameters are ignored. Any non-empty input clears a
     * shown SMS error, so an EmptyFieldError goes away as soon as the user types.
     */
    fun onSmsChanged(newValue: CharSequence, start: Int, before: Int, count: Int) {
        val newText = newValue.toString()
        if (smsCodeInternal.value != newText) smsCodeInternal.value = newText
        if (newText.isNotEmpty() && smsErrorInternal.value != None) smsErrorInternal.value = None
    }

    /**
     * A null code does nothing. An empty code sets EmptyFieldError locally and sends no request.
     */
    fun onConfirm(contactId: Long) {
        val sms = smsCodeInternal.value
        if (sms != null) {
            if (sms.isNotEmpty()) {
                SLog.w(TAG, "[onConfirm] sms code entered")
                confirmContact(contactId, sms)
            } else smsErrorInternal.value = EmptyFieldError
        }
    }

    fun navigateTwoFactorAuth() {
        navigator.navigateToTwoFactorAuth()
    }

    /**
     * completed is set to false on subscribe and true on success, and doFinally resets it to
     * false, so it stays true only from success until the request finishes. On success the
     * keyboard is hidden and the screen is closed. A failure stays inside the dialog as an
     * smsError rather than going to the error event.
     */
    private fun confirmContact(contactId: Long, code: String) {
        add(4, profileInteractor.confirmContact(contactId, code)
            .doOnSubscribe { SLog.i(TAG, "[confirmContact] contactId: %s", contactId) }
            .observeOn(uiScheduler)
            .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
            .doOnSubscribe { isCompletedInternal.value = false }
            .doOnComplete { isCompletedInternal.value = true }
            .doOnComplete { SLog.d(TAG, "[confirmContact] completed") }
            .doOnError { SLog.e(TAG, "[confirmContact] failed: %s", it) }
            .doFinally { inProgressInternal.setDistinctValue(false) }
            .doFinally { isCompletedInternal.value = false }
            .subscribe({
                hideKeyboard.call()
                navigator.navigateUp()
            }, {
                smsErrorInternal.value = mapSmsError(it)
            }))
    }

    /**
     * Three socket-level exceptions count as a connection problem. For example, a
     * SocketTimeoutException before any successful load gives the account package's
     * UnknownHostException, while the same failure after a load gives UnknownHostError. Rate
     * limits and foreign contacts map the same way either way, and everything else becomes
     * UndefinedError or UndefinedException, depending on the loaded flag, carrying the throwable's
     * message.
     */
    private fun mapError(throwable: Throwable): ProfileException {
        val isAlreadyLoadedData = dataAlreadyLoadedInternal.value ?: false
        val isInternetProblem = throwable is UnknownHostException
                || throwable is ConnectException
                || throwable is SocketTimeoutException
        return if (isInternetProblem) {
            if (isAlreadyLoadedData) {
                UnknownHostError
            } else {
                ru.bravania.app.feature.profile.account.UnknownHostException
            }
        } else {
            when (throwable) {
                is TooManyRequestsException -> {
                    TooManyRequestsError
                }
                is ContactVerifyForeign -> {
                    ForeignContactError(throwable.message)
                }
                else -> {
                    if (isAlreadyLoadedData) {
                        UndefinedError(throwable.message)
                    } else {
                        UndefinedException(throwable.message)
                    }
                }
            }
        }
    }

    /**
     * Uses the contacts.exception error types and, unlike mapError, ignores whether data was
     * loaded. A wrong code and an expired code get their own values, the three network exceptions
     * map to UnknownHostError, and anything else keeps its message in UndefinedError.
     */
    private fun mapSmsError(throwable: Throwable): SmsError {
        return if (throwable is ContactWrongConfirmCodeException) {
            WrongConfirmCodeError
        } else if (throwable is ContactCodeExpiredException) {
            CodeExpiredError
        } else if (throwable is UnknownHostException
            || throwable is ConnectException
            || throwable is SocketTimeoutException
        ) {
            ru.bravania.app.feature.profile.contacts.exception.UnknownHostError
        } else {
            ru.bravania.app.feature.profile.contacts.exception.UndefinedError(throwable.message)
        }
    }

    /**
     * Token contacts are filtered out before mapping, so this path never reaches the throwing
     * ContactToken branch in mapToItem.
     */
    private fun mapToItems(items: List<Contact>) =
        items.filterNot { it is ContactToken }.map { item -> mapToItem(item) }
    /**
     * secure becomes isAuthContact. Phone numbers get a leading plus sign, so a phone value of 123
     * is shown as "+123", while emails are shown as they are.
     */
    private fun mapToItem(contact: Contact): ItemContact = when (contact) {
        is ContactToken -> throw IllegalStateException("token contact is unsupported")
        is ContactEmail -> ItemEmail(
                id = contact.id,
                text = contact.email,
                confirmed = contact.confirmed,
                isAuthContact = contact.secure
        )
        is ContactPhone -> ItemPhone(
                id = contact.id,
                text = "+${contact.phone}",
                confirmed = contact.confirmed,
                isAuthContact = contact.secure
        )
    }

    companion object {
        private const val TAG = "ContactsViewModel"
    }
}
