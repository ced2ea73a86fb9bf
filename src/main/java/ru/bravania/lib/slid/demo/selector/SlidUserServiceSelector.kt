/*
 * Dispatches every user-account call to the demo or the real SlidUserService: passwords,
 * second-factor contact, avatar, name and field updates, profile reads, account removal and
 * disable codes. It reads DemoProvider's flag each time a method is called and leaves arguments
 * and results untouched.
 */
package ru.bravania.lib.slid.demo.selector

import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.RequestBody

import ru.bravania.lib.slid.demo.DemoProvider
import ru.bravania.lib.slid.exception.SlidDemoException
import ru.bravania.lib.slid.internal.SlidUserService
import ru.bravania.lib.slid.model.None
import ru.bravania.lib.slid.model.user.RemoveAccountResponse
import ru.bravania.lib.slid.model.user.User
import ru.bravania.lib.slid.model.user.UserResponse

class SlidUserServiceSelector(
        private val provider: DemoProvider,
        private val origin: SlidUserService,
        private val demo: SlidUserService
) : SlidUserService {

    /**
     * As in the other selectors, SlidDemoException is only declared here for Java callers.
     * Anything thrown comes from the chosen delegate.
     */
    @Throws(SlidDemoException::class)
    override fun changePass(userId: Long, newPass: String): Single<UserResponse> {
        return if (provider.isDemoEnabled()) demo.changePass(userId, newPass)
        else origin.changePass(userId, newPass)
    }

    override fun changePassword(userToken: String, currentPassword: String, newPassword: String): Single<UserResponse> {
        return if (provider.isDemoEnabled()) demo.changePassword(userToken, currentPassword, newPassword)
        else origin.changePassword(userToken, currentPassword, newPassword)
    }

    override fun sendAuthContactId(userId: Long, authContactId: String, authDisableCode: String) : Single<UserResponse> {
        return if (provider.isDemoEnabled()) demo.sendAuthContactId(userId, authContactId, authDisableCode)
        else origin.sendAuthContactId(userId, authContactId, authDisableCode)
    }

    /**
     * userId arrives already packed as a multipart RequestBody and is passed on without being
     * read.
     */
    override fun uploadAvatar(userId: RequestBody, fileBody: MultipartBody.Part): Single<UserResponse> {
        return if (provider.isDemoEnabled()) demo.uploadAvatar(userId, fileBody)
        else origin.uploadAvatar(userId, fileBody)
    }

    override fun updateName(userId: Long,
                            firstName: String,
                            middleName: String,
                            lastName: String,
                            company: String): Single<UserResponse> {
        return if (provider.isDemoEnabled()) demo.updateName(userId, firstName, middleName, lastName, company)
        else origin.updateName(userId, firstName, middleName, lastName, company)
    }

    /**
     * Kotlin picks between this overload and update(user) by the argument's static type, a Map of
     * fields or a User. Each then goes to the overload of the same name on the delegate.
     */
    @Throws(SlidDemoException::class)
    override fun update(userFields: Map<String, Any>): Single<UserResponse> {
        return if (provider.isDemoEnabled()) demo.update(userFields)
        else origin.update(userFields)
    }

    @Throws(SlidDemoException::class)
    override fun update(user: User): Single<UserResponse> {
        return if (provider.isDemoEnabled()) demo.update(user)
        else origin.update(user)
    }

    override fun profile(userId: Long): Single<UserResponse> {
        return if (provider.isDemoEnabled()) demo.profile(userId)
        else origin.profile(userId)
    }

    /**
     * No user id is passed, so which account is removed is left to the chosen delegate; the
     * selector only picks that delegate.
     */
    override fun removeAccount(): Single<RemoveAccountResponse> {
        return if (provider.isDemoEnabled()) demo.removeAccount()
        else origin.removeAccount()
    }

    override fun sendAuthDisableCode(userId: Long): Single<None> {
        return if (provider.isDemoEnabled()) demo.sendAuthDisableCode(userId)
        else origin.sendAuthDisableCode(userId)
    }

}
