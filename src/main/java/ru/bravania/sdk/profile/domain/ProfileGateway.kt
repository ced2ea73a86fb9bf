package ru.bravania.sdk.profile.domain

import io.reactivex.Completable
import io.reactivex.Single

import ru.bravania.sdk.profile.domain.model.Contact
import ru.bravania.sdk.profile.domain.model.ContactType
import ru.bravania.sdk.profile.domain.model.Profile
import ru.bravania.sdk.profile.domain.model.RemoveAccount

/**
 * Contract for profile data access. Calls with a result return a Single, and the rest return a
 * Completable that only signals success or failure. Contact calls are addressed by contactId, and
 * the confirm steps also take a code. addContact yields a Long.
 */
interface ProfileGateway {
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
    /**
     * contactId is nullable here, unlike every other contact call.
     */
    fun sendAuthContactId(contactId: Long?, authCode: String): Completable
    fun changePassword(oldPassword: String, newPassword: String): Completable
    fun sendAuthDisableCode(): Completable
    fun removeAccount(): Single<RemoveAccount>
}
