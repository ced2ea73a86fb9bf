/*
 * Declares the Gson models of the SLID user answers. Each response class wraps its payload in a
 * single nullable field under "desc", so an answer without that key reads as null. User gives
 * every field a null default, and the profile, sign-in and registration answers all share
 * UserResponse.
 */
package ru.bravania.lib.slid.model.user

import com.google.gson.annotations.SerializedName
import ru.bravania.lib.slid.model.SlidResponse
import ru.bravania.lib.slid.model.contact.Contact

/**
 * A SLID user. userToken is set in the answers that sign the user in.
 */
data class User(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("user_token") val userToken: String? = null,
    @SerializedName("auth_contact_id") val authContactId: Long? = null,
    @SerializedName("login") val login: String? = null,
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("middle_name") val middleName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    @SerializedName("company_name") val companyName: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("contacts") val contacts: List<Contact>? = null,
    @SerializedName("roles") val roles: List<Role>? = null
)

data class Role(
    @SerializedName("name") val name: String
)

/**
 * Shared by the profile and the sign-in answers; only the latter fill userToken in the wrapped
 * User.
 */
data class UserResponse(
    @SerializedName("desc") val user: User?
) : SlidResponse

/**
 * A one-time password valid for [ttl] seconds.
 */
data class Otp(
    @SerializedName("pass") val password: String? = null,
    @SerializedName("ttl") val ttl: Int? = null
)

data class OtpResponse(
    @SerializedName("desc") val otp: Otp?
) : SlidResponse

/**
 * Both fields are nullable, so a missing "valid" key reads as null rather than false.
 */
data class UserToken(
    @SerializedName("user_token") val userToken: String?,
    @SerializedName("valid") val valid: Boolean?
)

/**
 * Wraps the answer of checkUserToken under "desc".
 */
data class UserTokenResponse(
    @SerializedName("desc") val userToken: UserToken?
) : SlidResponse

/**
 * The account was removed; [email] is the contact told about it.
 */
data class RemoveAccountResponse(
    @SerializedName("desc") val email: Contact?
) : SlidResponse
