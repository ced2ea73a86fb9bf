/*
 * Implements SlidUserService so that profile lookup is the only operation that returns data,
 * answering from dataHolder.appLogin, the same login SlidLoginServiceDemo returns. Every password,
 * contact, avatar, name, account and generic update call throws SlidDemoException at call time,
 * before a Single exists.
 */
package ru.bravania.lib.slid.demo.service

import io.reactivex.Single
import javax.inject.Inject
import okhttp3.MultipartBody
import okhttp3.RequestBody
import ru.bravania.lib.slid.demo.data.SlidDataHolder
import ru.bravania.lib.slid.exception.SlidDemoException
import ru.bravania.lib.slid.internal.SlidUserService
import ru.bravania.lib.slid.model.None
import ru.bravania.lib.slid.model.user.RemoveAccountResponse
import ru.bravania.lib.slid.model.user.User
import ru.bravania.lib.slid.model.user.UserResponse

class SlidUserServiceDemo @Inject constructor(
    private val dataHolder: SlidDataHolder
) : SlidUserService {
    @Throws(SlidDemoException::class)
    override fun changePass(userId: Long, newPass: String): Single<UserResponse> =
        throw SlidDemoException("SlidUserService.changePass not supported")

    override fun changePassword(userToken: String, currentPassword: String, newPassword: String): Single<UserResponse> =
        throw SlidDemoException("SlidUserService.changePassword not supported")

    override fun sendAuthContactId(userId: Long, authContactId: String, authDisableCode: String): Single<UserResponse> =
        throw SlidDemoException("SlidUserService.sendAuthContactId not supported")

    override fun uploadAvatar(userId: RequestBody, fileBody: MultipartBody.Part): Single<UserResponse> =
        throw SlidDemoException("SlidUserService.uploadAvatar not supported")

    override fun updateName(
        userId: Long,
        firstName: String,
        middleName: String,
        lastName: String,
        company: String
    ): Single<UserResponse> = throw SlidDemoException("SlidUserService.updateName not supported")

    @Throws(SlidDemoException::class)
    override fun update(userFields: Map<String, Any>): Single<UserResponse> =
        throw SlidDemoException("SlidUserService.update not supported")

    @Throws(SlidDemoException::class)
    override fun update(user: User): Single<UserResponse> =
        throw SlidDemoException("SlidUserService.update not supported")

    /**
     * userId is not consulted: any id yields the same UserResponse, so asking for another user's
     * profile returns the logged-in user. The holder is read at subscription, not when profile is
     * called.
     */
    override fun profile(userId: Long): Single<UserResponse> = Single.fromCallable {
        UserResponse(dataHolder.appLogin)
    }

    /**
     * Throws immediately, so a caller that chains this Single with an error handler such as
     * onErrorReturn never reaches that handler and must catch around the call itself.
     */
    override fun removeAccount(): Single<RemoveAccountResponse> =
        throw SlidDemoException("SlidUserService.removeAccount not supported")

    override fun sendAuthDisableCode(userId: Long): Single<None> =
        throw SlidDemoException("SlidUserService.sendAuthDisableCode not supported")
}
