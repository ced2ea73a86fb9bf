/*
 * Response model carrying an optional command library, which is null when library is missing.
 */
package ru.bravania.lib.slnet.model.cmd

import com.google.gson.annotations.SerializedName

import ru.bravania.lib.slnet.model.SlnetResponse

data class CmdLibraryResponse(
    @SerializedName("library")
    val library: CmdLibrary?
) : SlnetResponse()
