package ru.bravania.sdk.auth.domain

import ru.bravania.sdk.auth.domain.model.Authenticated
import ru.bravania.sdk.auth.domain.model.Authentication
import ru.bravania.sdk.auth.domain.model.SourceRemoteImpl
import ru.bravania.sdk.auth.domain.model.SourceRemoteValidated

private const val TAG = "AuthInteractor"

/**
 * Only an Authenticated from SourceRemoteImpl is rewritten, recording whether the entered password
 * is weak; other states pass through.
 */
private fun Authentication.validate(password: String): Authentication {
    return if (this is Authenticated && source is SourceRemoteImpl) {
        copy(
                source = SourceRemoteValidated(
                        isWeakPassword = !password.isStrongPassword(),
                        slidHasEmail = slidHasEmail
                )
        )
    } else {
        this
    }
}

private const val MIN_PASSWORD_LENGTH = 8
private const val MAX_PASSWORD_LENGTH = 20
private val DIGIT_PATTERN = "^(?=.*\\d).+$".toRegex()
private val LETTERS_PATTERN = "^(?=.*[a-zA-Z]).+$".toRegex()
private val LETTER_REGISTER_PATTERN = "((?=.*[a-z])(?=.*[A-Z]).{8,20})".toRegex()

/**
 * Accepts 8 to 19 characters with a digit and both lower- and upper-case Latin letters; e.g.
 * "abcDEF12" passes, "abcdef12" fails.
 */
private fun String.isStrongPassword(): Boolean {
    return length > 0
            && length in MIN_PASSWORD_LENGTH until MAX_PASSWORD_LENGTH
            && contains(DIGIT_PATTERN)
            && contains(LETTERS_PATTERN)
            && contains(LETTER_REGISTER_PATTERN)
}
