package ru.bravania.sdk.auth.domain.model

/**
 * A captcha picture at [uri], answered under [sid].
 */
data class Captcha(
    val uri: String,
    val sid: String
)
