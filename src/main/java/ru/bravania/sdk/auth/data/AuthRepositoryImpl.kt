/*
 * Implements the auth repository on top of the slid and slnet clients, a local DAO of AuthEntity
 * rows, and one scheduler. The sign-in calls (confirmRegistration, restore, login, confirmCode and
 * loginWithOtp) share one path. Each calls the slid client, sends app data through the slnet
 * client, and joins both responses with mapToEntity. It then runs authDao.insert, logs, translates
 * errors with mapToDomainError, and maps the result to a domain Authentication. registerByEmail,
 * forget and sendCode(contactId) drop their result and only map errors. events merges session-loss
 * signals from both clients and clears the DAO on each Unauthenticated; logout clears it after
 * both clients sign out.
 */
package ru.bravania.sdk.auth.data

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import ru.bravania.lib.log.SLog
import ru.bravania.lib.slid.SlidClient
import ru.bravania.lib.slid.exception.SlidCaptchaErrorException
import ru.bravania.lib.slid.exception.SlidCaptchaIncorrectException
import ru.bravania.lib.slid.exception.SlidCaptchaNeededException
import ru.bravania.lib.slid.exception.SlidCaptchaWrongCredentialsException
import ru.bravania.lib.slid.exception.SlidConfirmationNeededException
import ru.bravania.lib.slid.exception.SlidDemoException
import ru.bravania.lib.slid.exception.SlidException
import ru.bravania.lib.slid.exception.SlidUnexpectedException
import ru.bravania.lib.slid.exception.SlidUserConfirmCodeAlreadySentException
import ru.bravania.lib.slid.exception.SlidUserConfirmCodeExpiredException
import ru.bravania.lib.slid.exception.SlidUserContactNotFoundOrNotConfirmedException
import ru.bravania.lib.slid.exception.SlidUserInvalidOtpException
import ru.bravania.lib.slid.exception.SlidUserLoginFormatException
import ru.bravania.lib.slid.exception.SlidUserLoginTakenException
import ru.bravania.lib.slid.exception.SlidUserOtpAlreadySentException
import ru.bravania.lib.slid.exception.SlidUserWrongConfirmCodeException
import ru.bravania.lib.slid.exception.SlidUserWrongUsernameOrPasswordException
import ru.bravania.lib.slid.exception.SlidUsernameBlankException
import ru.bravania.lib.slid.model.contact.Contact
import ru.bravania.lib.slid.model.contact.ContactType
import ru.bravania.lib.slid.model.user.UserResponse
import ru.bravania.lib.slnet.SlnetClient
import ru.bravania.lib.slnet.exception.SlnetException
import ru.bravania.lib.slnet.model.user.UserIdResponse
import ru.bravania.sdk.auth.data.db.AuthDao
import ru.bravania.sdk.auth.data.db.AuthEntity
import ru.bravania.sdk.auth.domain.AuthRepository
import ru.bravania.sdk.auth.domain.exception.AuthUnexpectedException
import ru.bravania.sdk.auth.domain.exception.CaptchaErrorException
import ru.bravania.sdk.auth.domain.exception.CaptchaIncorrectException
import ru.bravania.sdk.auth.domain.exception.CaptchaNeededException
import ru.bravania.sdk.auth.domain.exception.CaptchaWrongCredentialsException
import ru.bravania.sdk.auth.domain.exception.ConfirmCodeAlreadySentException
import ru.bravania.sdk.auth.domain.exception.ConfirmCodeExpiredException
import ru.bravania.sdk.auth.domain.exception.ConfirmationNeededException
import ru.bravania.sdk.auth.domain.exception.ContactNotFoundOrNotConfirmedException
import ru.bravania.sdk.auth.domain.exception.DemoAuthException
import ru.bravania.sdk.auth.domain.exception.InvalidOtpException
import ru.bravania.sdk.auth.domain.exception.NoAuthContactIdException
import ru.bravania.sdk.auth.domain.exception.OtpAlreadySentException
import ru.bravania.sdk.auth.domain.exception.UnexpectedException
import ru.bravania.sdk.auth.domain.exception.UserLoginTakenException
import ru.bravania.sdk.auth.domain.exception.UsernameBlankException
import ru.bravania.sdk.auth.domain.exception.UsernameFormatException
import ru.bravania.sdk.auth.domain.exception.WrongConfirmationCodeException
import ru.bravania.sdk.auth.domain.exception.WrongUsernameOrPasswordException
import ru.bravania.sdk.auth.domain.model.Authentication
import ru.bravania.sdk.auth.domain.model.Captcha
import ru.bravania.sdk.auth.domain.model.OneTimePassword
import ru.bravania.sdk.auth.domain.model.ReasonLogout
import ru.bravania.sdk.auth.domain.model.Unauthenticated

/**
 * Log tag for the SLog calls in this file; it matches the literal string that the separate logger
 * objects pass.
 */
private const val TAG = "AuthRepository"

/**
 * True when the list holds a confirmed email contact.
 */
internal fun List<Contact>.hasConfirmedEmail(): Boolean =
    any { it.isConfirmed && it.type == ContactType.email }

/**
 * Ttl given to the ConfirmationNeededException that restore raises when the restored user has an
 * auth contact.
 */
private const val DEFAULT_TTL = 60

@Suppress("TooManyFunctions")
internal class AuthRepositoryImpl(
    private val slidClient: SlidClient,
    private val slnetClient: SlnetClient,
    private val appDataProvider: AppDataProvider,
    private val authDao: AuthDao,
    private val scheduler: Scheduler
) : AuthRepository {

    /**
     * A getter, so each access builds a new Single over authDao.all, subscribed on the scheduler
     * and mapped by LastAuthenticationMapper.
     */
    override val last: Single<Authentication>
        get() = authDao.all
            .subscribeOn(scheduler)
            .map(LastAuthenticationMapper::invoke)

    /**
     * Each access builds a new merged stream. Every value passes through deleteIfNeeded, so stored
     * sessions are cleared before subscribers see an Unauthenticated.
     */
    override val events: Flowable<Authentication>
        get() = slidEvents()
            .mergeWith(slnetEvents())
            .flatMap(::deleteIfNeeded)

    /**
     * Logs every slid event, then drops AuthenticationImpl before mapping. The filter has to stay
     * ahead of map, because SlidAuthenticationMapper throws IllegalStateException on that type,
     * which would end the stream with an error.
     */
    private fun slidEvents(): Flowable<Authentication> = slidClient
        .authentication
        .observeAuthentication()
        .observeOn(scheduler)
        .doOnNext(SlidEventLogger)
        .filter(SlidExternalAuthenticationFilter)
        .map(SlidAuthenticationMapper)

    /**
     * Only SlnetUnauthenticated values survive the filter. The cast that follows would throw
     * ClassCastException on any other SlnetAccessDenied, so the filter must come first.
     */
    private fun slnetEvents(): Flowable<Authentication> = slnetClient
        .access
        .observeAccess()
        .observeOn(scheduler)
        .doOnNext(SlnetEventLogger)
        .filter(SlnetUnauthenticatedFilter)
        .map(SlnetUnauthenticatedCaster)
        .map(SlnetUnauthenticatedMapper)

    /**
     * Registration yields no session: the client result is logged and dropped. A failure is logged
     * raw first and then reaches the caller as translated by mapToDomainError.
     */
    override fun registerByEmail(
        email: String,
        password: String,
        captchaSid: String?,
        captchaCode: String?
    ): Completable = slidClient
        .reg
        .registerByEmail(email, password, captchaSid, captchaCode)
        .observeOn(scheduler)
        .doOnSubscribe(RegisterByEmailStartLogger(email, captchaSid, captchaCode))
        .doOnSuccess(RegisterByEmailSuccessLogger)
        .doOnError(RegisterByEmailFailureLogger)
        .ignoreElement()
        .onErrorResumeNext { error -> Completable.error(error.mapToDomainError()) }

    /**
     * Confirms registration, reports app data to slnet, joins both responses into an AuthEntity
     * and inserts it before success is logged. A failure at any step skips the rest, is logged
     * raw, and reaches the caller as mapped by mapToDomainError.
     */
    override fun confirmRegistration(
        code: String,
        captchaSid: String?,
        captchaCode: String?
    ): Single<Authentication> = slidClient
        .reg
        .confirmRegister(code, captchaSid, captchaCode)
        .observeOn(scheduler)
        .doOnSubscribe(ConfirmRegistrationRequestLogger(code, captchaSid, captchaCode)::invoke)
        .flatMap { slid ->
            slnetClient
                .app
                .sendAppData(appDataProvider.getAppData())
                .map { slnet -> mapToEntity(slid, slnet) }
        }
        .observeOn(scheduler)
        .flatMap { entity ->
            authDao.insert(entity).map(ConfirmRegistrationEntityProvider(entity))
        }
        .doOnSuccess(ConfirmRegistrationSucceededLogger::invoke)
        .doOnError(ConfirmRegistrationFailedLogger::invoke)
        .observeOn(scheduler)
        .onErrorResumeNext { error -> Single.error(error.mapToDomainError()) }
        .map(ConfirmRegistrationAuthentication)

    /**
     * Starts recovery for a contact; like registerByEmail, it drops the client result and only
     * maps errors.
     */
    override fun forget(
        contact: String,
        captchaSid: String?,
        captchaCode: String?
    ): Completable = slidClient
        .restore
        .forget(contact, captchaSid, captchaCode)
        .observeOn(scheduler)
        .doOnSubscribe(ForgetRequestLogger(contact, captchaSid, captchaCode)::invoke)
        .doOnSuccess(ForgetSucceededLogger::invoke)
        .doOnError(ForgetFailedLogger::invoke)
        .ignoreElement()
        .onErrorResumeNext { error -> Completable.error(error.mapToDomainError()) }

    /**
     * When the restored user has an authContactId, restore does not sign in. It sends a code to
     * that contact and fails with ConfirmationNeededException, so sendAppData and insert are never
     * reached. Only a response with no authContactId continues to sendAppData, authDao.insert and
     * AuthEntityToAuthentication.
     */
    override fun restore(
        code: String,
        password: String,
        captchaSid: String?,
        captchaCode: String?
    ): Single<Authentication> = slidClient
        .restore
        .restore(code, password, captchaSid, captchaCode)
        .observeOn(scheduler)
        .doOnSubscribe(RestoreStartLogger(code, captchaSid, captchaCode))
        .flatMap { slid ->
            slid.user?.authContactId
                ?.let { contactId ->
                    val value = slid.user?.contacts?.firstOrNull { it.id == contactId }?.value
                        ?: ""
                    // Example: authContactId 42 with a contact whose id is 42 and whose value is v
                    // sends a code to 42, then errors with ConfirmationNeededException(v, 42,
                    // DEFAULT_TTL). With no matching contact the value falls back to an empty
                    // string. If sendCode fails, its already mapped error is returned instead.
                    sendCode(contactId)
                        // the auth contact has to be confirmed with the sent code first
                        .andThen(
                            Single.error<UserResponse>(
                                ConfirmationNeededException(value, contactId, DEFAULT_TTL)
                            )
                        )
                }
                ?: Single.just(slid)
        }
        .flatMap { slid ->
            slnetClient
                .app
                .sendAppData(appDataProvider.getAppData())
                .map { slnet -> mapToEntity(slid, slnet) }
        }
        .observeOn(scheduler)
        .flatMap { entity ->
            authDao.insert(entity).map(ConstantEntityFunction(entity))
        }
        .doOnSuccess(RestoreSuccessLogger)
        .doOnError(RestoreFailureLogger)
        .observeOn(scheduler)
        .onErrorResumeNext { error -> Single.error(error.mapToDomainError()) }
        .map(AuthEntityToAuthentication)

    /**
     * Credential login along the shared path: slid login, sendAppData, mapToEntity,
     * authDao.insert, then error mapping. Null captcha values are passed to the client unchanged.
     */
    override fun login(
        username: String,
        password: String,
        captchaSid: String?,
        captchaCode: String?
    ): Single<Authentication> = slidClient
        .login
        .loginByCredentials(username, password, captchaSid, captchaCode)
        .observeOn(scheduler)
        .doOnSubscribe(LoginStartLogger(username, captchaSid, captchaCode))
        .flatMap { slid ->
            slnetClient
                .app
                .sendAppData(appDataProvider.getAppData())
                .map { slnet -> mapToEntity(slid, slnet) }
        }
        .observeOn(scheduler)
        .flatMap { entity ->
            authDao.insert(entity).map(LoginEntityReturner(entity))
        }
        .doOnSuccess(LoginSuccessLogger)
        .doOnError(LoginFailureLogger)
        .observeOn(scheduler)
        .onErrorResumeNext { error -> Single.error(error.mapToDomainError()) }
        .map(LoginAuthenticatedMapper)

    /**
     * Fetches a fresh captcha for the given sid, then extracts it and maps it to the domain
     * Captcha. Errors here do not pass through mapToDomainError, so callers see the client's own
     * exception types.
     */
    override fun refreshCaptcha(
        captchaSid: String
    ): Single<Captcha> = slidClient
        .captcha
        .refreshCaptcha(captchaSid)
        .observeOn(scheduler)
        .doOnSubscribe(CaptchaRefreshStartLogger(captchaSid))
        .doOnSuccess(CaptchaRefreshSuccessLogger)
        .doOnError(CaptchaRefreshFailureLogger)
        .map(CaptchaExtractor)
        .map(CaptchaDomainMapper)

    /**
     * Sends a code to the auth contact of the stored session. A null slidAuthContactId fails with
     * NoAuthContactIdException without calling the client. Error mapping happens only inside
     * sendCode(contactId), so DAO errors arrive unmapped.
     */
    override fun sendCode(): Completable = authDao
        .single
        .subscribeOn(scheduler)
        .doOnSubscribe(SendCodeStartLogger)
        .flatMapCompletable { entity ->
            entity.slidAuthContactId
                ?.let { contactId -> sendCode(contactId) }
                ?: Completable.error(NoAuthContactIdException)
        }

    /**
     * Asks the slid client to send a code to one contact; the None result is logged and dropped.
     * restore also calls this before failing with ConfirmationNeededException.
     */
    override fun sendCode(
        contactId: Long
    ): Completable = slidClient
        .login
        .sendCode(contactId)
        .observeOn(scheduler)
        .doOnSubscribe(SendCodeContactLogger(contactId))
        .doOnSuccess(SendCodeSuccessLogger)
        .doOnError(SendCodeFailureLogger)
        .ignoreElement()!!
        .onErrorResumeNext { error -> Completable.error(error.mapToDomainError()) }

    /**
     * Reads the stored session and delegates to confirmCode(contactId, code) with its auth contact
     * id. With no stored contact id it fails with NoAuthContactIdException.
     */
    override fun confirmCode(code: String): Single<Authentication> = authDao
        .single
        .subscribeOn(scheduler)
        .doOnSubscribe(ConfirmCodeRequestLogger(code)::invoke)
        .flatMap { auth ->
            auth.slidAuthContactId
                ?.let { contactId -> confirmCode(contactId, code) }
                ?: Single.error(NoAuthContactIdException)
        }
        .doOnSuccess(ConfirmCodeSucceededLogger::invoke)
        .doOnError(ConfirmCodeFailedLogger::invoke)

    /**
     * Confirms a code for one contact, then follows the shared sendAppData, mapToEntity and
     * authDao.insert path, so a confirmed code also stores the session.
     */
    override fun confirmCode(
        contactId: Long,
        code: String
    ): Single<Authentication> = slidClient
        .login
        .confirmCode(contactId, code)
        .observeOn(scheduler)
        .doOnSubscribe(ConfirmCodeContactRequestLogger(contactId, code)::invoke)
        .flatMap { slid ->
            slnetClient
                .app
                .sendAppData(appDataProvider.getAppData())
                .map { slnet -> mapToEntity(slid, slnet) }
        }
        .observeOn(scheduler)
        .flatMap { entity ->
            authDao.insert(entity).map(ConfirmCodeEntityProvider(entity))
        }
        .doOnSuccess(ConfirmCodeContactSucceededLogger(contactId)::invoke)
        .doOnError(ConfirmCodeContactFailedLogger(contactId)::invoke)
        .observeOn(scheduler)
        .onErrorResumeNext { error -> Single.error(error.mapToDomainError()) }
        .map(ConfirmCodeAuthentication)

    /**
     * OtpExtractor runs before error mapping, so a failure thrown inside it is mapped too;
     * OtpToOneTimePassword runs after the mapping.
     */
    override fun generateOtp(): Single<OneTimePassword> = slidClient
        .login
        .getOtp()
        .observeOn(scheduler)
        .doOnSubscribe(GenerateOtpRequestLogger::invoke)
        .doOnSuccess(GenerateOtpSucceededLogger::invoke)
        .doOnError(GenerateOtpFailedLogger::invoke)
        .map(OtpExtractor)
        .onErrorResumeNext { error -> Single.error(error.mapToDomainError()) }
        .map(OtpToOneTimePassword)

    /**
     * Signs in with a one-time password along the same path as login.
     */
    override fun loginWithOtp(
        otp: String
    ): Single<Authentication> = slidClient
        .login
        .loginByOtp(otp)
        .observeOn(scheduler)
        .doOnSubscribe(OtpLoginStartLogger(otp))
        .flatMap { slid ->
            slnetClient
                .app
                .sendAppData(appDataProvider.getAppData())
                .map { slnet -> mapToEntity(slid, slnet) }
        }
        .observeOn(scheduler)
        .flatMap { entity ->
            authDao.insert(entity).map(OtpEntityReturner(entity))
        }
        .doOnSuccess(OtpLoginSuccessLogger)
        .doOnError(OtpLoginFailureLogger)
        .observeOn(scheduler)
        .onErrorResumeNext { error -> Single.error(error.mapToDomainError()) }
        .map(OtpAuthenticatedMapper)

    /**
     * Logs out in order: slid logout, slnet unauthenticate, deleteAll on the DAO, then emits
     * Unauthenticated(ReasonLogout). A failure at any step skips the later ones, so the local
     * session stays stored when either remote call fails.
     */
    override fun logout(): Single<Authentication> = slidClient
        .login
        .logout()
        .doOnSubscribe(LogoutStartLogger)
        .flatMapCompletable {
            // Runs only after the slid logout succeeds; the logout value itself is ignored.
            slnetClient
                .auth
                .unauthenticate()
        }
        .observeOn(scheduler)
        .andThen(authDao.deleteAll())
        .doOnComplete { SLog.d(TAG, "#logout; completed") }
        .doOnError(LogoutFailureLogger)
        .onErrorResumeNext { error -> Completable.error(error.mapToDomainError()) }
        .toSingle { Unauthenticated(ReasonLogout) }

    /**
     * defer runs the branch at subscription time, once for each event that flatMap hands in.
     */
    private fun deleteIfNeeded(
        authentication: Authentication
    ): Flowable<out Authentication> = Flowable.defer {
        // Only Unauthenticated clears stored sessions. The same value is emitted once deleteAll
        // completes, and a failed delete ends the merged events stream with that error.
        if (authentication is Unauthenticated) {
            authDao
                .deleteAll()
                .andThen(Flowable.just(authentication))
                .also {
                    // Logged while the chain is built, before deleteAll has run, so this line does
                    // not confirm that the delete succeeded.
                    SLog.w(TAG, "#deleteIfNeeded; authDao cleared; reason: %s", authentication.reason)
                }
        } else {
            // Any other Authentication passes unchanged, though both mappers feeding events emit
            // only Unauthenticated.
            Flowable.just(authentication)
        }
    }

    /**
     * Joins a slid user and an slnet user id into one row. userToken, the slid user id and the
     * slnet userId are required; a null one throws NullPointerException, which the surrounding Rx
     * map turns into an error. slidHasEmail is true only for a confirmed email contact, and null
     * contacts give false. The method is internal so that RestoreEntityMapper can call it.
     */
    internal fun mapToEntity(slid: UserResponse, slnet: UserIdResponse): AuthEntity = AuthEntity(
        slidUserToken = slid.user!!.userToken!!,
        slidUserId = slid.user!!.id!!,
        slidAuthContactId = slid.user!!.authContactId,
        slnetUserId = slnet.userId!!,
        slidHasEmail = slid.user!!.contacts?.hasConfirmedEmail() ?: false
    )

    /**
     * Translates slid and slnet client exceptions into domain exceptions, copying their message,
     * captcha, contact and ttl fields. Throwables of any other type are returned unchanged.
     */
    @Suppress("ComplexMethod")
    private fun Throwable.mapToDomainError(): Throwable {
        // when takes the first matching branch, so the specific Slid types must stay above the
        // generic SlidException/SlnetException branch, which wraps whatever is left in
        // AuthUnexpectedException. OtpAlreadySentException gets its ttl widened to Long, and
        // DemoAuthException receives description rather than message.
        val mappedThrowable = when (this) {
            is SlidConfirmationNeededException -> ConfirmationNeededException(
                phone = phone,
                contactId = contactId,
                ttl = ttl
            )
            is SlidUserConfirmCodeAlreadySentException -> ConfirmCodeAlreadySentException(
                latin = message,
                phone = phone,
                contactId = contactId,
                ttl = ttl
            )
            is SlidCaptchaNeededException -> CaptchaNeededException(
                latin = message,
                captchaImg = captchaImg,
                captchaSid = captchaSid
            )
            is SlidCaptchaIncorrectException -> CaptchaIncorrectException(
                latin = message,
                captchaImg = captchaImg,
                captchaSid = captchaSid
            )
            is SlidCaptchaWrongCredentialsException -> CaptchaWrongCredentialsException(
                latin = message,
                captchaImg = captchaImg,
                captchaSid = captchaSid
            )
            is SlidCaptchaErrorException -> CaptchaErrorException(
                latin = message,
                captchaImg = captchaImg,
                captchaSid = captchaSid
            )
            is SlidUnexpectedException -> UnexpectedException(message)
            is SlidUserWrongUsernameOrPasswordException -> WrongUsernameOrPasswordException(message)
            is SlidUserWrongConfirmCodeException -> WrongConfirmationCodeException(message)
            is SlidUsernameBlankException -> UsernameBlankException(message)
            is SlidUserLoginFormatException -> UsernameFormatException(message)
            is SlidUserConfirmCodeExpiredException -> ConfirmCodeExpiredException(message)
            is SlidUserContactNotFoundOrNotConfirmedException -> ContactNotFoundOrNotConfirmedException(message)
            is SlidUserOtpAlreadySentException -> OtpAlreadySentException(message, ttl.toLong())
            is SlidUserLoginTakenException -> UserLoginTakenException(message)
            is SlidDemoException -> DemoAuthException(description)
            is SlidUserInvalidOtpException -> InvalidOtpException(message)
            is SlidException,
            is SlnetException -> AuthUnexpectedException(this)
            else -> this
        }
        // Logs the original throwable, not the mapped one.
        SLog.e(TAG, "#mapToDomainError; error=%s", this)
        return mappedThrowable
    }

    private companion object {
        private const val TAG: String = "AuthRepository"
    }
}
