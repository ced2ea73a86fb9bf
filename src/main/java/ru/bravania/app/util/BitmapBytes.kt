package ru.bravania.app.util

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

/**
 * The bitmap as JPEG bytes (quality 90), as the avatar is uploaded.
 */
fun Bitmap.toByteArray(): ByteArray =
    ByteArrayOutputStream().use { out ->
        compress(Bitmap.CompressFormat.JPEG, 90, out)
        out.toByteArray()
    }
