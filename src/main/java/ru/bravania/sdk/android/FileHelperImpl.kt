/*
 * Maps a file name to its path in the app's database directory.
 */
package ru.bravania.sdk.android

import android.content.Context
import java.io.File

class FileHelperImpl(
    private val context: Context
) : FileHelper {

    override val getFileByName: (String) -> File =
        { name -> context.getDatabasePath(name) }
}
