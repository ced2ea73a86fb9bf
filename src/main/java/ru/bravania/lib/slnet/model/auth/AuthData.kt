package ru.bravania.lib.slnet.model.auth

import com.google.gson.annotations.SerializedName
import ru.bravania.lib.slnet.model.app.AppData

/**
 * Signs the SLID user in to SLNet. The user token itself is not sent: it answers the server's
 * digest challenge.
 */
data class AuthData(
    @SerializedName("slid_user_id") val slidUserId: String,
    @SerializedName("app_data") val appData: AppData
)
