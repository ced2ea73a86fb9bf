/*
 * Builds content URIs for local files through AndroidX FileProvider, taking the authority from a
 * string resource.
 */
package ru.bravania.app.android

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import ru.bravania.app.R

fun Context.authority(): String {
    return getString(R.string.file_provider)
}

fun Context.getUriForFile(file: File): Uri {
    return FileProvider.getUriForFile(this, authority(), file)
}
