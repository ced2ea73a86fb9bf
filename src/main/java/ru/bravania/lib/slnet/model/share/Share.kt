/*
 * Gson models for sharing a device. One request grants roles, optionally until a timeout and to an
 * email. Another revokes roles from a user id. The answer lists users, each with the roles they
 * hold and when each role expires.
 */
package ru.bravania.lib.slnet.model.share

import com.google.gson.annotations.SerializedName
import ru.bravania.lib.slnet.model.SlnetResponse

/**
 * Grants the roles, until [timeout] (epoch seconds, none when null), to the user with [email].
 */
data class ShareDeviceRequest(
    @SerializedName("roles") val roles: List<String>,
    @SerializedName("timeout") val timeout: Long? = null,
    @SerializedName("email") val email: String? = null
)

/**
 * Revokes the roles from the user.
 */
data class UnShareDeviceRequest(
    @SerializedName("unshare_roles") val roles: List<String>,
    @SerializedName("user_id") val userId: String
)

/**
 * The answer's list of users and their roles; it is null when the answer lacks share_info.
 */
data class ShareDeviceResponse(
    @SerializedName("share_info") val shareInfo: List<ShareInfo>? = null
) : SlnetResponse() {

    data class ShareInfo(
        @SerializedName("roles") val roles: List<ShareRole>? = null,
        @SerializedName("user_id") val userId: String? = null,
        @SerializedName("user_description") val userDescription: String? = null
    )

    /**
     * One granted role and its expiration timestamp.
     */
    data class ShareRole(
        @SerializedName("role") val role: String? = null,
        @SerializedName("expiration") val expiration: Long? = null
    )
}
