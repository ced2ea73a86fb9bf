/*
 * Adapts a SlidClient's user and contact calls to the domain ProfileGateway by turning server
 * responses into Profile, Contact and RemoveAccount models and library exceptions into domain
 * exceptions. Each write call runs on the injected scheduler, maps or discards its response, and
 * ends with mapToErrorIfCaught, which routes any failure through mapToDomainError. getProfile and
 * getContacts share one read path, getUserProfile to getProfileRemote, and neither applies
 * mapToErrorIfCaught, so their errors reach callers as the library raised them. The class keeps no
 * state beyond its three constructor dependencies, and slidConfig is read only to build avatar
 * URLs.
 */
package ru.bravania.sdk.profile.data

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single

import ru.bravania.lib.log.SLog
import ru.bravania.lib.slid.SlidClient
import ru.bravania.lib.slid.exception.SlidContactAddForeign
import ru.bravania.lib.slid.exception.SlidContactAlreadyTakenException
import ru.bravania.lib.slid.exception.SlidContactForeignTFA
import ru.bravania.lib.slid.exception.SlidContactNotFoundException
import ru.bravania.lib.slid.exception.SlidContactVerifyForeign
import ru.bravania.lib.slid.exception.SlidContactWrongConfirmCodeException
import ru.bravania.lib.slid.exception.SlidContactWrongEmailException
import ru.bravania.lib.slid.exception.SlidContactWrongPhoneException
import ru.bravania.lib.slid.exception.SlidContactWrongTypeException
import ru.bravania.lib.slid.exception.SlidDemoException
import ru.bravania.lib.slid.exception.SlidProfileContactsRequiredException
import ru.bravania.lib.slid.exception.SlidProfileRemoveForbiddenException
import ru.bravania.lib.slid.exception.SlidTooManyCodeRequestsException
import ru.bravania.lib.slid.exception.SlidTooManyContactsException
import ru.bravania.lib.slid.exception.SlidUserConfirmCodeExpiredException
import ru.bravania.lib.slid.exception.SlidUserInvalidCurrentPasswordException
import ru.bravania.lib.slid.exception.SlidUserWrongConfirmCodeException
import ru.bravania.lib.slid.model.user.User
import ru.bravania.lib.slid.model.user.UserResponse
import ru.bravania.sdk.SlidConfig
import ru.bravania.sdk.profile.domain.ProfileGateway
import ru.bravania.sdk.profile.domain.exception.ContactAddForeign
import ru.bravania.sdk.profile.domain.exception.ContactAlreadyTakenException
import ru.bravania.sdk.profile.domain.exception.ContactCodeExpiredException
import ru.bravania.sdk.profile.domain.exception.ContactForeignTFA
import ru.bravania.sdk.profile.domain.exception.ContactNotFoundException
import ru.bravania.sdk.profile.domain.exception.ContactVerifyForeign
import ru.bravania.sdk.profile.domain.exception.ContactWrongConfirmCodeException
import ru.bravania.sdk.profile.domain.exception.ContactWrongEmailException
import ru.bravania.sdk.profile.domain.exception.ContactWrongPhoneException
import ru.bravania.sdk.profile.domain.exception.ContactWrongTypeException
import ru.bravania.sdk.profile.domain.exception.ContactsRequiredException
import ru.bravania.sdk.profile.domain.exception.DemoAccountException
import ru.bravania.sdk.profile.domain.exception.InvalidCurrentPasswordException
import ru.bravania.sdk.profile.domain.exception.RemoveAccountForbiddenException
import ru.bravania.sdk.profile.domain.exception.TooManyContactsException
import ru.bravania.sdk.profile.domain.exception.TooManyRequestsException
import ru.bravania.sdk.profile.domain.model.Contact
import ru.bravania.sdk.profile.domain.model.ContactEmail
import ru.bravania.sdk.profile.domain.model.ContactPhone
import ru.bravania.sdk.profile.domain.model.ContactType
import ru.bravania.sdk.profile.domain.model.Profile
import ru.bravania.sdk.profile.domain.model.RemoveAccount

/**
 * slidClient does all remote work, slidConfig supplies the endpoint for avatar URLs, and scheduler
 * is the thread every remote call is subscribed on.
 */
class ProfileGatewayImpl(
    private val slidClient: SlidClient,
    private val slidConfig: SlidConfig,
    private val scheduler: Scheduler
) : ProfileGateway {

    // region Profile

    override fun getProfile(): Single<Profile> {
        // A response without a user maps to Profile.UNAUTHORIZED_USER_PROFILE rather than failing,
        // and errors are logged but not translated to domain exceptions.
        return getUserProfile()
                .map { mapToProfile(it) }
                .doOnSubscribe { SLog.d(TAG, "[getProfile] no args") }
                .doOnSuccess { SLog.d(TAG, "[getProfile] succeed: %s", it) }
                .doOnError { SLog.e(TAG, "[getProfile] failed: %s", it) }
    }

    /**
     * getProfile and getContacts both read through this one method, so both always fetch a fresh
     * remote profile.
     */
    private fun getUserProfile(): Single<UserResponse> {
        return getProfileRemote()
    }

    /**
     * Only the four name and company fields are sent, and the returned Profile is built from the
     * server's response, not from the argument.
     */
    override fun editProfile(profile: Profile): Single<Profile> {
        return slidClient.user.updateProfile(
                profile.firstName,
                profile.middleName,
                profile.lastName,
                profile.company)
                .map { mapToProfile(it) }
                .subscribeOn(scheduler)
                .mapToErrorIfCaught()
    }

    /**
     * The server's reply is dropped, so success is only completion, and a rejected old password
     * surfaces as InvalidCurrentPasswordException.
     */
    override fun changePassword(oldPassword: String, newPassword: String): Completable {
        return slidClient.user.changePass(
                oldPassword,
                newPassword)
                .subscribeOn(scheduler)
                .ignoreElement()
                .mapToErrorIfCaught()
    }

    /**
     * The result carries the account's email value, or an empty string when the response has no
     * email or the email has no value.
     */
    override fun removeAccount(): Single<RemoveAccount> {
        return slidClient.user.removeAccount()
                .subscribeOn(scheduler)
                .map { RemoveAccount(it.email?.value ?: "") }
                .mapToErrorIfCaught()
    }

    /**
     * The bytes and filename go to the client unchanged, and callers learn only whether the upload
     * completed.
     */
    override fun uploadAvatar(payload: ByteArray, filename: String): Completable {
        return slidClient.user.uploadAvatar(
                payload,
                filename)
                .subscribeOn(scheduler)
                .ignoreElement()
                .mapToErrorIfCaught()
    }

    // endregion

    // region Contacts

    override fun getContacts(): Single<List<Contact>> {
        // The log callbacks sit before map, so the success log prints the raw UserResponse rather
        // than the contact list.
        return getUserProfile()
                .doOnSubscribe { SLog.d(TAG, "[getContactList] no args") }
                .doOnSuccess { SLog.d(TAG, "[getContactList] succeed: %s", it) }
                .doOnError { SLog.e(TAG, "[getContactList] failed: %s", it) }
                .map { mapToContacts(it) }
    }

    /**
     * The emitted value is the id of the contact the server created, the id that confirmContact,
     * verifyContact and the delete calls take later.
     */
    override fun addContact(type: ContactType, value: String): Single<Long> {
        return slidClient.contact.addContact(
                mapContactType(type),
                value)
                .map<Long> { it.contact?.id }
                .subscribeOn(scheduler)
                .mapToErrorIfCaught()
    }

    /**
     * The code is checked against the given contact, and a wrong code becomes
     * ContactWrongConfirmCodeException through mapToDomainError.
     */
    override fun confirmContact(contactId: Long, code: String): Completable {
        return slidClient.contact.confirmContact(
                contactId,
                code)
                .subscribeOn(scheduler)
                .ignoreElement()
                .mapToErrorIfCaught()
    }

    /**
     * Only completion is reported; a contact belonging to another account surfaces as
     * ContactVerifyForeign.
     */
    override fun verifyContact(contactId: Long): Completable {
        return slidClient.contact.verifyContact(contactId)
                .subscribeOn(scheduler)
                .ignoreElement()
                .mapToErrorIfCaught()
    }

    /**
     * The response body is discarded; ContactsRequiredException is among the domain errors the
     * mapper can produce here.
     */
    override fun deleteContact(contactId: Long): Completable {
        return slidClient.contact.deleteContact(contactId)
                .subscribeOn(scheduler)
                .ignoreElement()
                .mapToErrorIfCaught()
    }

    /**
     * Takes the contact id together with a code, as confirmContact does, and reports only
     * completion.
     */
    override fun confirmContactDelete(contactId: Long, code: String): Completable {
        return slidClient.contact.confirmContactDelete(
                contactId,
                code)
                .subscribeOn(scheduler)
                .ignoreElement()
                .mapToErrorIfCaught()
    }

    /**
     * Like the other contact calls, it completes or fails with a mapped domain error and yields no
     * value.
     */
    override fun sendDeleteCode(contactId: Long): Completable {
        return slidClient.contact.sendDeleteCode(contactId)
                .subscribeOn(scheduler)
                .ignoreElement()
                .mapToErrorIfCaught()
    }

    /**
     * contactId is nullable and passed through unchanged, so a null value goes to the server as-is
     * together with authCode.
     */
    override fun sendAuthContactId(contactId: Long?, authCode: String): Completable {
        return slidClient.user.sendAuthContactId(contactId, authCode)
                .subscribeOn(scheduler)
                .ignoreElement()
                .mapToErrorIfCaught()
    }

    /**
     * Takes no arguments and only signals completion or a mapped error.
     */
    override fun sendAuthDisableCode(): Completable {
        return slidClient.user.sendAuthDisableCode()
                .subscribeOn(scheduler)
                .ignoreElement()
                .mapToErrorIfCaught()
    }

    // endregion

    // region Actions

    private fun getProfileRemote(): Single<UserResponse> {
        // Subscription is moved to the injected scheduler before the log callbacks, which log the
        // subscribe at verbose level and the result at debug or error level.
        return slidClient.user.profile()
                .subscribeOn(scheduler)
                .doOnSubscribe { SLog.v(TAG, "[getProfileRemote] no args") }
                .doOnError { SLog.e(TAG, "[getProfileRemote] failed: %s", it) }
                .doOnSuccess { SLog.d(TAG, "[getProfileRemote] succeed: %s", it) }
    }

    // endregion

    // region Mappers

    private fun mapContactType(type: ContactType): ru.bravania.lib.slid.model.contact.ContactType {
        // The when is used as an expression, so a new domain ContactType value will not compile
        // until it gets a branch here.
        return when (type) {
            ContactType.EMAIL -> ru.bravania.lib.slid.model.contact.ContactType.email
            ContactType.PHONE -> ru.bravania.lib.slid.model.contact.ContactType.phone
        }
    }

    /**
     * A missing user yields an empty list, and the user's authContactId is passed to each contact
     * so the one used for two-factor auth can be flagged.
     */
    private fun mapToContacts(response: UserResponse): List<Contact> {
        val contacts = response.user?.contacts ?: emptyList()
        return contacts.mapNotNull { mapToContact(it, response.user?.authContactId) }
    }

    private fun mapToContact(contact: ru.bravania.lib.slid.model.contact.Contact, authContactId: Long?): Contact? {
        // A contact that fails isValid or has no id is dropped from the list instead of failing
        // the whole mapping.
        val rawContact = contact.run { if (isValid()) this else null }
        val contactId = rawContact?.id ?: return null
        // secure is true only when the contact id equals authContactId; with authContactId 42,
        // contact 42 is secure and contact 7 is not, and a null authContactId makes every contact
        // non-secure.
        return when (rawContact.type) {
            ru.bravania.lib.slid.model.contact.ContactType.email -> ContactEmail(
                    id = contactId,
                    confirmed = rawContact.isConfirmed,
                    secure = rawContact.id == authContactId,
                    email = rawContact.value ?: ""
            )
            ru.bravania.lib.slid.model.contact.ContactType.phone -> ContactPhone(
                    id = contactId,
                    confirmed = rawContact.isConfirmed,
                    secure = rawContact.id == authContactId,
                    phone = rawContact.value ?: ""
            )
            else -> {
                // Server contact types other than email and phone are logged and dropped, not
                // reported as errors.
                SLog.w(TAG, "[mapToContact] unexpected contact type: %s", rawContact.type)
                null
            }
        }
    }

    /**
     * The user being null is the only case that yields the unauthorized placeholder profile.
     */
    private fun mapToProfile(response: UserResponse): Profile {
        val user = response.user
        return when (user != null) {
            true -> mapToProfile(user)
            false -> Profile.UNAUTHORIZED_USER_PROFILE
        }
    }

    /**
     * Every missing text field becomes an empty string, so callers never see null names; a missing
     * avatar still produces a URL, built from an empty id.
     */
    private fun mapToProfile(user: User): Profile {
        return Profile(
                username = user.login ?: "",
                firstName = user.firstName ?: "",
                middleName = user.middleName ?: "",
                lastName = user.lastName ?: "",
                company = user.companyName ?: "",
                avatarId = getAvatarUrl(user.avatar ?: ""),
                twoFactorAuthContactId = user.authContactId
        )
    }

    /**
     * Both confirm-code exception types collapse into ContactWrongConfirmCodeException, the demo
     * case takes description instead of message, and any unlisted error is returned unchanged;
     * every error is logged, mapped or not.
     */
    private fun mapToDomainError(error: Throwable) = when (error) {
        is SlidTooManyCodeRequestsException -> TooManyRequestsException(error.message)
        is SlidTooManyContactsException -> TooManyContactsException(error.message)
        is SlidContactAlreadyTakenException -> ContactAlreadyTakenException(error.message)
        is SlidContactWrongConfirmCodeException -> ContactWrongConfirmCodeException(error.message)
        is SlidContactWrongTypeException -> ContactWrongTypeException(error.message)
        is SlidContactWrongPhoneException -> ContactWrongPhoneException(error.message)
        is SlidContactWrongEmailException -> ContactWrongEmailException(error.message)
        is SlidContactNotFoundException -> ContactNotFoundException(error.message)
        is SlidProfileContactsRequiredException -> ContactsRequiredException(error.message)
        is SlidProfileRemoveForbiddenException -> RemoveAccountForbiddenException(error.message)
        is SlidUserInvalidCurrentPasswordException -> InvalidCurrentPasswordException(error.message)
        is SlidUserWrongConfirmCodeException -> ContactWrongConfirmCodeException(error.message)
        is SlidUserConfirmCodeExpiredException -> ContactCodeExpiredException(error.message)
        is SlidContactAddForeign -> ContactAddForeign(error.message)
        is SlidContactVerifyForeign -> ContactVerifyForeign(error.message)
        is SlidContactForeignTFA -> ContactForeignTFA(error.message)
        is SlidDemoException -> DemoAccountException(error.description)
        else -> error
    }.also { SLog.e(TAG, "[mapToDomainError] error: %s", error) }

    /**
     * No separator is inserted before "avatar/", so the endpoint must end with a slash; avatar
     * "abc" gives endpoint + "avatar/abc.large".
     */
    private fun getAvatarUrl(avatar: String): String {
        return "${slidConfig.endpoint}avatar/$avatar.large"
    }

    /**
     * Success passes through untouched, and only the error signal is replaced by its domain
     * equivalent.
     */
    private fun Completable.mapToErrorIfCaught(): Completable {
        return onErrorResumeNext { Completable.error(mapToDomainError(it)) }
    }

    /**
     * Called last in each chain, so failures from earlier map steps are translated as well as
     * those from the client call.
     */
    private fun <T> Single<T>.mapToErrorIfCaught(): Single<T> {
        return onErrorResumeNext { Single.error(mapToDomainError(it)) }
    }

    // endregion

    private companion object {

        /**
         * Shared by every log call in this class, so all profile and contact logs can be filtered
         * together.
         */
        private const val TAG = "ProfileGateway"
    }
}
