package ru.bravania.app.feature.securitysettings

import ru.bravania.sdk.security.domain.model.PatternPath

/**
 * The app lock as the security screens show and edit it: none, or a PIN, pattern or password,
 * either as stored (its hash) or as just entered, each with or without biometric unlock.
 */
sealed class ItemLock {
    abstract val useBiometrics: Boolean
}

object ItemLockNone : ItemLock() {
    override val useBiometrics: Boolean = false
}

/** A lock that has content to unlock with, so biometrics can be offered with it. */
sealed class ItemLockContent : ItemLock()

sealed class ItemLockPin : ItemLockContent()

data class ItemLockPinHashed(val hash: String, override val useBiometrics: Boolean) : ItemLockPin()

data class ItemLockPinInput(val pin: String, override val useBiometrics: Boolean) : ItemLockPin()

sealed class ItemLockPattern : ItemLockContent()

data class ItemLockPatternHashed(val hash: String, override val useBiometrics: Boolean) : ItemLockPattern()

data class ItemLockPatternInput(val pattern: PatternPath, override val useBiometrics: Boolean) : ItemLockPattern()

sealed class ItemLockPassword : ItemLockContent()

data class ItemLockPasswordHashed(val hash: String, override val useBiometrics: Boolean) : ItemLockPassword()

data class ItemLockPasswordInput(val password: String, override val useBiometrics: Boolean) : ItemLockPassword()

/** The account's own password unlocks the app. */
data class ItemLockPasswordInputAccount(override val useBiometrics: Boolean) : ItemLockPassword()
