/*
 * Declares a one-constant enum naming the error outcomes of registration.
 */
package ru.bravania.app.feature.auth.register

enum class RegisterErrors {
    LOGIN_HAS_ALREADY_TAKEN,
}
