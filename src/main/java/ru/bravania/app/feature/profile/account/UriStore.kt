/*
 * Creates a temporary avatar PNG in the app cache directory and turns it into a Uri through
 * getUriForFile. The newest Uri is kept in cached, and reading cached before generate has run
 * throws.
 */
package ru.bravania.app.feature.profile.account

import android.content.Context
import android.net.Uri
import java.io.File
import ru.bravania.app.android.getUriForFile

internal class UriStore {
    lateinit var cached: Uri

    fun generate(context: Context): Uri =
        File.createTempFile("avatar_image", ".png", context.cacheDir)
            .apply {
                createNewFile()
                deleteOnExit()
            }
            .run {
                context.getUriForFile(this)
                    .also { cached = it }
            }
}
