/*
 * Gson model of a command library: its url and its list of commands.
 */
package ru.bravania.lib.slnet.model.cmd

import com.google.gson.annotations.SerializedName

data class CmdLibrary(
    @SerializedName("url")
    val url: String?,
    @SerializedName("commands")
    val commands: List<CmdInfo>?
)
