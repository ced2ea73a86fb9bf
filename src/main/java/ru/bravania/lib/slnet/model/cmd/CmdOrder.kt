/*
 * Serialized order list of strings, and the vararg constructor builds it from individual
 * arguments.
 */
package ru.bravania.lib.slnet.model.cmd

import com.google.gson.annotations.SerializedName

data class CmdOrder(
    @SerializedName("order")
    val order: List<String>?
) {

    constructor(vararg order: String) : this(order.toList())
}
