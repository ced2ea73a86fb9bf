package ru.bravania.lib.slid.api

import io.reactivex.Single
import ru.bravania.lib.slid.model.None
import ru.bravania.lib.slid.model.user.RemoveAccountResponse
import ru.bravania.lib.slid.model.user.User
import ru.bravania.lib.slid.model.user.UserResponse

/**
 * Profile of the current user.
 */
interface SlidUserService {

    fun profile(): Single<UserResponse>

    fun update(user: User): Single<UserResponse>

    fun update(userFields: Map<String, Any>): Single<UserResponse>

    fun sendAuthDisableCode(): Single<None>

    /**
     * Sets the contact that confirms sign-ins; null turns that off, with the code sent by
     * sendAuthDisableCode.
     */
    fun sendAuthContactId(authContactId: Long?, authDisableCode: String): Single<UserResponse>

    fun changePass(oldPass: String, newPass: String): Single<UserResponse>

    fun removeAccount(): Single<RemoveAccountResponse>

    fun uploadAvatar(payload: ByteArray, filename: String): Single<UserResponse>

    fun updateProfile(firstName: String, middleName: String, lastName: String, company: String): Single<UserResponse>
}
