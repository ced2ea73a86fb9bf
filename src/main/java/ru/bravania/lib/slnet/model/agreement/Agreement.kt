/*
 * Gson model holding a single boolean serialized under the key agreement.
 */
package ru.bravania.lib.slnet.model.agreement

import com.google.gson.annotations.SerializedName

data class Agreement(
    @SerializedName("agreement")
    val agreement: Boolean
)
