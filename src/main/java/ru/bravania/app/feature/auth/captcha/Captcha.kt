package ru.bravania.app.feature.auth.captcha

import android.net.Uri

/**
 * A captcha shown on an auth screen: the picture address [img] as the server sends it, and the
 * [sid] to send back with the answer.
 */
data class Captcha(
    val img: String,
    val sid: String
) {
    /**
     * The picture address in the form ImageView.setImageURI takes.
     */
    val uri: Uri
        get() = Uri.parse(img)
}
