/*
 * Holds the contacts screen state: contactsData for the list, loadingLiveData for progress and
 * errorLiveData for failures. errorLiveData is fed from errorFieldLiveData whenever that carries
 * errors. Each load calls ProfileInteractor.getContacts, passes the result through findContacts
 * and posts it to contactsData. Delete, verify and confirm call the interactor and reload on
 * success. Every subscription goes through track, each operation is tagged with its own ID for
 * async, and navigation requests go straight to ProfileFeatureNavigator.
 */
package ru.bravania.app.feature.profile.contacts

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import io.reactivex.Completable
import io.reactivex.Scheduler
import ru.bravania.app.feature.profile.navigator.ProfileFeatureNavigator
import ru.bravania.sdk.profile.domain.ProfileInteractor
import timber.log.Timber

private const val ID_GET_CONTACTS = 1
private const val ID_DELETE_CONTACT = 2
private const val ID_VERIFY_CONTACT = 3
private const val ID_CONFIRM_CONTACT = 4
private const val PHONE_PATTERN = "+%s"
private const val EMPTY = ""

private const val TAG = "ContactsViewModel"

class ContactsViewModel(
    private val profileInteractor: ProfileInteractor,
    private val navigator: ProfileFeatureNavigator,
    private val uiScheduler: Scheduler
) : RxViewModel() {

    val loadingLiveData = MutableLiveData<Boolean>()
    val errorLiveData = MediatorLiveData<Exception>()

    val contactsData = MediatorLiveData<List<ItemContact>>()

    init {
        errorLiveData.addSource(
            errorFieldLiveData,
            Observer { data -> data?.errors?.let { errorLiveData.postValue(it) } }
        )

        // The first load is scheduled on uiScheduler rather than run inside the constructor; the
        // Disposable it returns is tracked as well.
        track(uiScheduler.scheduleDirect {
            updateContacts()
        })
    }

    private fun updateContacts() {
        track(loadContacts()
                .async(ID_GET_CONTACTS)
                .subscribe())
    }

    /**
     * Overloads are picked by parameter type: ContactData for an added email, PhoneData for an
     * added phone. The no-argument form resolves loadContacts to the email version with null,
     * since only that one has a default.
     */
    private fun updateContacts(addedContact: ContactData) {
        track(loadContacts(addedContact)
            .async(ID_GET_CONTACTS)
            .subscribe())
    }

    private fun updateContacts(addedContact: PhoneData) {
        track(loadContacts(addedContact)
            .async(ID_GET_CONTACTS)
            .subscribe())
    }

    private fun loadContacts(changedEmail: ContactData? = null): Completable {
        return profileInteractor
            .getContacts()
            .async(ID_GET_CONTACTS)
            .switchMapCompletable {
                val contacts = findContacts(changedEmail)
                contactsData.postValue(contacts)
                Completable.complete()
            }
    }

    private fun loadContacts(changedPhone: PhoneData?): Completable {
        return profileInteractor
            .getContacts()
            .async(ID_GET_CONTACTS)
            .switchMapCompletable {
                val contacts = findContacts(changedPhone)
                contactsData.postValue(contacts)
                Completable.complete()
            }
    }

    fun onAddPhoneClick() {
        navigator.navigateToAddPhone()
    }

    fun onAddEmailClick() {
        navigator.navigateToAddEmail()
    }

    /**
     * The contact type comes from the item's runtime class, such as ItemPhone or ItemEmail, and
     * the address from its text. On completion the whole list is reloaded.
     */
    fun onDeleteContactClick(contact: ItemContact) {
        val input = DeleteContactInput(
            type = contact::class.java.toContactType(),
            address = contact.text
        )
        Timber.tag(TAG).d("delete contact: $input")
        track(profileInteractor.deleteContact(input)
            .withProgress(loadingLiveData)
            .async(ID_DELETE_CONTACT)
            .subscribe { updateContacts() })
    }

    fun onVerifyContactClick(contact: ItemContact) {
        val input = VerifyContactInput(
            type = contact::class.java.toContactType(),
            address = contact.text,
            code = EMPTY.onConfirmation()
        )
        Timber.tag(TAG).d("verify contact: $input")
        // On success the emitted value is handed to updateContacts; a failure goes to onError
        // instead of the reload.
        track(profileInteractor.verifyContact(input)
            .withProgress(loadingLiveData)
            .async(ID_VERIFY_CONTACT)
            .subscribe(::updateContacts) { it.onError() })
    }

    fun onConfirmContactClick(contact: ItemContact) {
        val input = ConfirmContactInput(
            type = contact::class.java.toContactType(),
            address = contact.text,
            code = EMPTY.onConfirmation()
        )
        Timber.tag(TAG).d("confirm contact: $input")
        track(profileInteractor.confirmContact(input)
            .withProgress(loadingLiveData)
            .async(ID_CONFIRM_CONTACT)
            .subscribe(::updateContacts) { it.onError() })
    }

    fun onEmailAdded(contactData: ContactData) {
        // The reload runs asynchronously, so navigation to the accept screen does not wait for it.
        updateContacts(contactData)
        navigator.navigateToAcceptContact()
    }

    fun onPhoneAdded(contactData: PhoneData) {
        updateContacts(contactData)
        navigator.navigateToAcceptContact()
    }
}
