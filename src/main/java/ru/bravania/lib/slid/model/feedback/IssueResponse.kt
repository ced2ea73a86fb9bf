/*
 * SlidResponse that carries an Issue parsed from the JSON "desc" object.
 */
package ru.bravania.lib.slid.model.feedback

import com.google.gson.annotations.SerializedName

import ru.bravania.lib.slid.model.SlidResponse

data class IssueResponse(@SerializedName("desc") val issue: Issue?) : SlidResponse
