/*
 * SlidResponse whose JSON "desc" object Gson parses into an AppCode, which may be null.
 */
package ru.bravania.lib.slid.model.app

import com.google.gson.annotations.SerializedName

import ru.bravania.lib.slid.model.SlidResponse

data class GetAppCodeResponse(@SerializedName("desc") val appCode: AppCode?) : SlidResponse
