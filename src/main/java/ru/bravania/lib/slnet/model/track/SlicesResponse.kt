/*
 * Gson model of a server reply whose "slices" array becomes a nullable SliceInfo list.
 */
package ru.bravania.lib.slnet.model.track

import com.google.gson.annotations.SerializedName
import ru.bravania.lib.slnet.model.SlnetResponse

data class SlicesResponse (
        @SerializedName("slices") val slicesInfo: List<SliceInfo>?
) : SlnetResponse()
