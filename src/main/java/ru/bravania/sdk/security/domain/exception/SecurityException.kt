/*
 * Errors of the security feature, in a sealed hierarchy so a when over them can cover every case.
 * UnlockFailedException is a single shared object, while TooManyAttemptsException carries the wait
 * in seconds.
 */
package ru.bravania.sdk.security.domain.exception

sealed class SecurityException(message: String) : Exception(message)

class AlreadyUnlockedException : SecurityException("already unlocked")

class CannotSaveWhenLockedException : SecurityException("cannot save while locked")

class NoLockFoundForFingerprintException : SecurityException("no lock to use the fingerprint with")

/**
 * Too many failed attempts: the next may be made in [timeoutInSeconds].
 */
class TooManyAttemptsException(val timeoutInSeconds: Int) : SecurityException("too many attempts, wait $timeoutInSeconds s")

object UnlockFailedException : SecurityException("input does not open the lock")
