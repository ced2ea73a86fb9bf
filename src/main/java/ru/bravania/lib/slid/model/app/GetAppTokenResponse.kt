/*
 * SlidResponse carrying an AppToken that Gson parses from the JSON "desc" object; it stays null
 * when that object is absent.
 */
package ru.bravania.lib.slid.model.app

import com.google.gson.annotations.SerializedName

import ru.bravania.lib.slid.model.SlidResponse

data class GetAppTokenResponse(@SerializedName("desc") val appToken: AppToken?) : SlidResponse
