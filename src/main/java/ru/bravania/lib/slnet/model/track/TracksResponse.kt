/*
 * Gson model mapping the reply's "slices" array to a nullable list of Slice.
 */
package ru.bravania.lib.slnet.model.track

import com.google.gson.annotations.SerializedName
import ru.bravania.lib.slnet.model.SlnetResponse

data class TracksResponse(

        @SerializedName("slices") val slices: List<Slice>?

) : SlnetResponse()
