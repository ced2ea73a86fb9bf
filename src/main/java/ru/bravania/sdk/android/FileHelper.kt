package ru.bravania.sdk.android

import java.io.File

interface FileHelper {

    /**
     * Resolves a file name to the app's file of that name.
     */
    val getFileByName: (String) -> File
}
