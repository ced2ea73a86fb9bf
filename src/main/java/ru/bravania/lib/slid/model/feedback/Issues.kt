package ru.bravania.lib.slid.model.feedback

import com.google.gson.annotations.SerializedName
import ru.bravania.lib.slid.model.SlidResponse

data class Issues(
    @SerializedName("issues") val issues: List<Issue>?
)

data class IssuesResponse(
    @SerializedName("desc") val issues: Issues?
) : SlidResponse

/**
 * A participant of a feedback issue, read by UserAdapter.
 */
data class User(
    val displayName: String?,
    val name: String?
)
