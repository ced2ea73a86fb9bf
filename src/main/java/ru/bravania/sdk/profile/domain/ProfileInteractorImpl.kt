/*
 * Wraps a profile gateway so each result is delivered on the injected scheduler, and mirrors
 * changes into two in-memory streams. Successful profile fetches and edits push the profile into a
 * replaying subject. Adding, confirming or deleting a contact pushes its id into a non-replaying
 * one. Both streams keep only the newest item when a consumer lags.
 */
package ru.bravania.sdk.profile.domain

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import ru.bravania.sdk.profile.domain.exception.NoConfirmedContactException
import ru.bravania.sdk.profile.domain.model.Contact
import ru.bravania.sdk.profile.domain.model.ContactType
import ru.bravania.sdk.profile.domain.model.Profile
import ru.bravania.sdk.profile.domain.model.RemoveAccount

internal class ProfileInteractorImpl(
    private val profileGateway: ProfileGateway,
    private val scheduler: Scheduler
) : ProfileInteractor {
    /**
     * Replays the last profile to each new subscriber of observeProfileDataChange, and is empty
     * until getProfile or editProfile succeeds.
     */
    private val profileDataSubject: BehaviorSubject<Profile> = BehaviorSubject.create()
    /**
     * Subscribers see only ids emitted after they subscribe, and no value is held for late ones.
     */
    private val contactStatusSubject: PublishSubject<Long> = PublishSubject.create()

    /**
     * The subject is fed before observeOn, so profile observers are notified on the gateway's
     * thread, not the scheduler.
     */
    override fun getProfile(): Single<Profile> =
        profileGateway.getProfile()
            .doOnSuccess {profileDataSubject.onNext(it)}
            .observeOn(scheduler)

    override fun getContacts(): Single<List<Contact>> =
        profileGateway.getContacts().observeOn(scheduler)


    override fun addContact(type: ContactType, value: String): Single<Long> =
        profileGateway.addContact(type, value).doOnSuccess {
            // A null id is not forwarded.
            it?.let {
                contactStatusSubject.onNext(it)
            }}
            .observeOn(scheduler)


    override fun observeContactStatusChange(): Flowable<Long> =
        contactStatusSubject.toFlowable(BackpressureStrategy.LATEST).observeOn(scheduler)

    /**
     * Here observeOn comes before doOnComplete, so the id is emitted on the scheduler, unlike in
     * addContact.
     */
    override fun confirmContact(contactId: Long, code: String): Completable =
        profileGateway.confirmContact(contactId, code).observeOn(scheduler)
            .doOnComplete { contactStatusSubject.onNext(contactId) }

    /**
     * Both confirming and deleting signal the id, but confirmContactDelete and sendDeleteCode emit
     * nothing to status observers.
     */
    override fun deleteContact(contactId: Long): Completable =
        profileGateway.deleteContact(contactId).observeOn(scheduler)
            .doOnComplete { contactStatusSubject.onNext(contactId) }


    override fun confirmContactDelete(contactId: Long, code: String): Completable =
        profileGateway.confirmContactDelete(contactId, code).observeOn(scheduler)

    override fun sendDeleteCode(contactId: Long): Completable =
        profileGateway.sendDeleteCode(contactId).observeOn(scheduler)

    override fun verifyContact(contactId: Long): Completable =
        profileGateway.verifyContact(contactId).observeOn(scheduler)

    override fun editProfile(profile: Profile): Single<Profile> =
        profileGateway.editProfile(profile).doOnSuccess { profileDataSubject.onNext(it) }.observeOn(scheduler)

    override fun observeProfileDataChange() = profileDataSubject.toFlowable(BackpressureStrategy.LATEST)
        .observeOn(scheduler)

    override fun sendAuthContactId(contactId: Long?, authCode: String): Completable =
        profileGateway.sendAuthContactId(contactId, authCode).observeOn(scheduler)

    override fun sendAuthDisableCode(): Completable =
        profileGateway.sendAuthDisableCode().observeOn(scheduler)

    // The password can only be changed when at least one contact is confirmed
    override fun changePassword(oldPassword: String, newPassword: String): Completable =
        profileGateway.getContacts()
            .flatMapCompletable { contacts ->
                contacts.firstOrNull { it.confirmed } ?: throw NoConfirmedContactException()
                // The found contact is unused. The throw inside the mapper becomes onError of the
                // Completable, so the gateway's changePassword is not subscribed when no contact
                // is confirmed.
                return@flatMapCompletable profileGateway.changePassword(oldPassword, newPassword)
            }.observeOn(scheduler)

    override fun removeAccount(): Single<RemoveAccount> =
        profileGateway.removeAccount().observeOn(scheduler)

    override fun uploadAvatar(payload: ByteArray, filename: String): Completable =
        profileGateway.uploadAvatar(payload, filename).observeOn(scheduler)

}
