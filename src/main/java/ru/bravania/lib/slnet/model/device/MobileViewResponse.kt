/*
 * Wraps a MobileView found under the JSON key mobile_view, left null when that key is absent.
 */
package ru.bravania.lib.slnet.model.device

import com.google.gson.annotations.SerializedName

data class MobileViewResponse(
        @SerializedName("mobile_view")
        val mobileView: MobileView? = null
)
