/*
 * Maps the domain security state and unauthorized-control settings into the items the security
 * settings screen shows, and lets a lock item change its biometrics flag. ITEM_DEFAULT keeps the
 * app alive and sets no lock. mapToView for SecurityState carries keepAlive across and turns each
 * lock kind into its hashed item, keeping the hash and the fingerprint flag. ItemLockContent.copy
 * rebuilds any lock item with a new biometrics flag.
 */
package ru.bravania.app.feature.securitysettings

import ru.bravania.app.feature.appsettings.authcontrol.ItemControlWithoutAuth
import ru.bravania.sdk.appsettings.domain.model.UnauthorizedControlSettings
import ru.bravania.sdk.security.domain.model.LockDisabled
import ru.bravania.sdk.security.domain.model.LockPassword
import ru.bravania.sdk.security.domain.model.LockPattern
import ru.bravania.sdk.security.domain.model.LockPin
import ru.bravania.sdk.security.domain.model.SecurityState
import ru.bravania.sdk.security.domain.model.SecurityStateLocked
import ru.bravania.sdk.security.domain.model.SecurityStateSessionExpired
import ru.bravania.sdk.security.domain.model.SecurityStateUnlocked

private const val TAG = "SecurSettingsFeatureVM"

private const val ID_STATE = 1

private const val ID_SET_UNAUTHORIZED_CONTROL = 2

private const val ID_GET_UNAUTHORIZED_CONTROL = 3

internal val ITEM_DEFAULT =
    ItemSettingsSecurity(keepAlive = true, lock = ItemLockNone)

/**
 * Выполняет маппинг из доменной модели на представление.
 */
internal fun mapToView(unauthorizedControlSettings: UnauthorizedControlSettings, keepAlive: Boolean) =
    ItemControlWithoutAuth(
        stayInApp = keepAlive,
        widgetControl = unauthorizedControlSettings.widgetControl,
        shortcutControl = unauthorizedControlSettings.shortcutControl,
        notificationControl = unauthorizedControlSettings.notificationControl
    )

/**
 * Выполняет маппинг из доменной модели на presentation.
 */
internal fun mapToView(state: SecurityState) =
    when (state) {
        is SecurityStateUnlocked ->
            with(state) {
                // keepAlive comes from the state through with(state), and LockDisabled maps to
                // ItemLockNone. For example, keepAlive false with a PIN lock whose hash is h and
                // useFingerprint true gives ItemSettingsSecurity(false, ItemLockPinHashed(h,
                // true)).
                when (val lock = state.lock) {
                    is LockDisabled -> ItemSettingsSecurity(
                        keepAlive = keepAlive,
                        lock = ItemLockNone
                    )

                    is LockPin -> ItemSettingsSecurity(
                        keepAlive = keepAlive,
                        lock = ItemLockPinHashed(
                            hash = lock.hash,
                            useBiometrics = lock.useFingerprint
                        )
                    )

                    is LockPattern -> ItemSettingsSecurity(
                        keepAlive = keepAlive,
                        lock = ItemLockPatternHashed(
                            hash = lock.hash,
                            useBiometrics = lock.useFingerprint
                        )
                    )

                    is LockPassword -> ItemSettingsSecurity(
                        keepAlive = keepAlive,
                        lock = ItemLockPasswordHashed(
                            hash = lock.hash,
                            useBiometrics = lock.useFingerprint
                        )
                    )
                }
            }

        is SecurityStateLocked ->
            with(state) {
                // Unlike the unlocked branch, there is no LockDisabled case. This when is used as
                // a value, so it must be exhaustive, which means the locked state's lock type
                // cannot be a disabled lock. Each lock kind maps as in the unlocked branch.
                when (val lock = state.lock) {
                    is LockPin -> ItemSettingsSecurity(
                        keepAlive = keepAlive,
                        lock = ItemLockPinHashed(
                            hash = lock.hash,
                            useBiometrics = lock.useFingerprint
                        )
                    )

                    is LockPattern -> ItemSettingsSecurity(
                        keepAlive = keepAlive,
                        lock = ItemLockPatternHashed(
                            hash = lock.hash,
                            useBiometrics = lock.useFingerprint
                        )
                    )

                    is LockPassword -> ItemSettingsSecurity(
                        keepAlive = keepAlive,
                        lock = ItemLockPasswordHashed(
                            hash = lock.hash,
                            useBiometrics = lock.useFingerprint
                        )
                    )
                }
            }

        is SecurityStateSessionExpired -> {
            // Mapping an expired session throws IllegalStateException, so that state must be
            // handled before this function is called.
            error("SecurityStateSessionExpired is not supported")
        }
    }

/**
 * @return same [ItemLockContent] as [this] object,
 * except useFingerprint field that is changed to [useFingerprint].
 * */
fun ItemLockContent.copy(useFingerprint: Boolean): ItemLockContent = when (this) {
    is ItemLockPasswordHashed -> copy(useBiometrics = useFingerprint)
    is ItemLockPasswordInput -> copy(useBiometrics = useFingerprint)
    is ItemLockPasswordInputAccount -> copy(useFingerprint)
    is ItemLockPinHashed -> copy(useBiometrics = useFingerprint)
    is ItemLockPinInput -> copy(useBiometrics = useFingerprint)
    is ItemLockPatternHashed -> copy(useBiometrics = useFingerprint)
    is ItemLockPatternInput -> copy(useBiometrics = useFingerprint)
}
