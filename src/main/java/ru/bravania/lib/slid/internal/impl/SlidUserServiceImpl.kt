/*
 * Adapts user-profile calls to the internal user service. Most calls get the current user id
 * through the manager guard, and changePass gets the user token instead. The update calls and
 * removeAccount are forwarded without any guard, so they run even when no user is set.
 * uploadAvatar turns raw bytes into multipart parts before delegating.
 */
package ru.bravania.lib.slid.internal.impl

import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import ru.bravania.lib.slid.auth.SlidAuthenticationManager
import ru.bravania.lib.slid.exception.SlidDemoException
import ru.bravania.lib.slid.model.None
import ru.bravania.lib.slid.model.user.RemoveAccountResponse
import ru.bravania.lib.slid.model.user.User
import ru.bravania.lib.slid.model.user.UserResponse

internal class SlidUserServiceImpl(private val delegate: ru.bravania.lib.slid.internal.SlidUserService,
                                   private val manager: SlidAuthenticationManager)
    :ru.bravania.lib.slid.api.SlidUserService {

    override fun profile(): Single<UserResponse> = manager { delegate.profile(it) }
    @Throws(SlidDemoException::class)
    override fun update(user: User) = delegate.update(user)
    @Throws(SlidDemoException::class)
    override fun update(userFields: Map<String, Any>): Single<UserResponse> = delegate.update(userFields)
    override fun sendAuthDisableCode(): Single<None> = manager { delegate.sendAuthDisableCode(it) }
    override fun sendAuthContactId(authContactId: Long?, authDisableCode: String): Single<UserResponse> = manager {
        // A null authContactId is sent as an empty string, while 42 is sent as "42".
        delegate.sendAuthContactId(it, authContactId?.toString().orEmpty(), authDisableCode)
    }

    /**
     * This uses the token guard rather than the id guard, so it fails with
     * SlidInvalidUserTokenException when the token is empty.
     */
    override fun changePass(oldPass: String, newPass: String): Single<UserResponse> =
            manager.invokeToken { userToken -> delegate.changePassword(userToken, oldPass, newPass) }

    override fun removeAccount(): Single<RemoveAccountResponse> = delegate.removeAccount()

    override fun uploadAvatar(
        payload: ByteArray,
        filename: String
    ): Single<UserResponse> = manager {
        // The user id is sent as a text/plain part, so id 42 becomes the body "42".
        val userIdPart = it.toString().toRequestBody("text/plain".toMediaType())
        val imagePart = payload.toRequestBody("image/*".toMediaType())
        val avatarPart = MultipartBody.Part.createFormData("avatar", filename, imagePart)
        delegate.uploadAvatar(userIdPart, avatarPart)
    }

    /**
     * The arguments are passed positionally to updateName in the order first, middle and last
     * name, then company.
     */
    override fun updateProfile(
        firstName: String,
        middleName: String,
        lastName: String,
        company: String
    ): Single<UserResponse>
    = manager { delegate.updateName(it, firstName, middleName, lastName, company) }
}
