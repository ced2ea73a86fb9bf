package ru.bravania.app.feature.auth.login

/**
 * The username and password typed on the login screen, kept to repeat the login with a captcha.
 */
data class Credentials(
    val username: String,
    val password: String
)
