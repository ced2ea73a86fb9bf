/*
 * Response model carrying optional user_data, which stays null when the key is absent from the
 * JSON.
 */
package ru.bravania.lib.slnet.model.agreement

import com.google.gson.annotations.SerializedName

import ru.bravania.lib.slnet.model.SlnetResponse

data class AgreementResponse(
    @SerializedName("user_data")
    val userData: UserData?
) : SlnetResponse()
