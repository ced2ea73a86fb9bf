/*
 * Wraps a Tracker's phone and name under the tracker JSON key.
 */
package ru.bravania.lib.slnet.model.user

import com.google.gson.annotations.SerializedName

data class TrackerData(
        @SerializedName("tracker")
        val tracker: Tracker
)
