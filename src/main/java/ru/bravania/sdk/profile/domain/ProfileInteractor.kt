package ru.bravania.sdk.profile.domain

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import ru.bravania.sdk.profile.domain.model.Contact
import ru.bravania.sdk.profile.domain.model.ContactType
import ru.bravania.sdk.profile.domain.model.Profile
import ru.bravania.sdk.profile.domain.model.RemoveAccount

/**
 * Domain-facing profile contract. It declares the same operations with the same signatures as
 * ProfileGateway, so an implementation can delegate each call directly. It adds two unbounded
 * Flowable streams for observing changes rather than requesting them. One emits updated Profile
 * values, and the other emits Long values on contact status changes.
 */
interface ProfileInteractor {
    fun getProfile(): Single<Profile>
    fun getContacts(): Single<List<Contact>>
    fun uploadAvatar(payload: ByteArray, filename: String): Completable
    fun editProfile(profile: Profile): Single<Profile>
    fun addContact(type: ContactType, value: String): Single<Long>
    fun sendDeleteCode(contactId: Long): Completable
    fun verifyContact(contactId: Long): Completable
    fun confirmContact(contactId: Long, code: String): Completable
    fun confirmContactDelete(contactId: Long, code: String): Completable
    fun deleteContact(contactId: Long): Completable
    fun sendAuthContactId(contactId: Long?, authCode: String): Completable
    fun changePassword(oldPassword: String, newPassword: String): Completable
    fun sendAuthDisableCode(): Completable
    fun removeAccount(): Single<RemoveAccount>
    fun observeProfileDataChange(): Flowable<Profile>
    /**
     * Emits a Long per contact status change rather than a full Contact.
     */
    fun observeContactStatusChange(): Flowable<Long>
}
