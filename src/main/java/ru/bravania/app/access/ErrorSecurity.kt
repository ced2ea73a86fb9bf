package ru.bravania.app.access

sealed class ErrorSecurity {
    // smth unexpected happened
    object Error : ErrorSecurity()
    /**
     * sec is the lockout timeout in seconds and may be null.
     */
    class TooManyAttemptsError(val sec: Int?) : ErrorSecurity()
    // entered unlock value was rejected
    object UnlockFailedError : ErrorSecurity()
}
