/*
 * Server response carrying the user_id, which is null when the key is absent.
 */
package ru.bravania.lib.slnet.model.user

import com.google.gson.annotations.SerializedName

import ru.bravania.lib.slnet.model.SlnetResponse

data class UserIdResponse(
        @SerializedName("user_id")
        val userId: Long?
) : SlnetResponse()
