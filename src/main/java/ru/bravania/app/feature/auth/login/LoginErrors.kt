/*
 * Kinds of login failure, each mapped to its own dialog message.
 */
package ru.bravania.app.feature.auth.login

enum class LoginErrors {
    USERNAME_BLANK,
    USERNAME_FORMAT,
    WRONG_CREDENTIALS,
    NETWORK,
    UNEXPECTED
}
