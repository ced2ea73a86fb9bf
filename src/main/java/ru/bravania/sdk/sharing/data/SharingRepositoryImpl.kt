package ru.bravania.sdk.sharing.data

import java.util.concurrent.TimeUnit

import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.exception.SlnetCodeException
import ru.bravania.lib.slnet.model.share.ShareDeviceResponse
import ru.bravania.sdk.sharing.domain.model.Role
import ru.bravania.sdk.sharing.domain.model.SharedDevice
import ru.bravania.sdk.sharing.domain.model.SharedInfo
import ru.bravania.sdk.sharing.domain.model.SharedRole
import ru.bravania.sdk.sharing.exception.DeviceAlreadySharedException
import ru.bravania.sdk.user.data.UnexpectedErrorType

// Перевод из милисекунд в секунды.
internal fun Long.millisToSeconds(): Long = TimeUnit.MILLISECONDS.toSeconds(this)

private const val CODE_400 = 400
/**
 * Fallback for a missing user id or user description in the response.
 */
private const val EMPTY = ""
private const val TAG = "SharingRepository"

/**
 * ShareDeviceResponse.mapToDomain
 *
 * Маппинг результат расшаривания в доменную модель.
 */
internal fun ShareDeviceResponse.mapToDomain(): SharedDevice =
    SharedDevice(
        sharedInfo = checkNotNull(shareInfo) { "ShareInfo is null" }.map {
            // Roles with an unknown name are dropped, so a user can end up with an empty role
            // list. A missing expiration becomes 0.
            SharedInfo(
                roles = checkNotNull(it.roles) { "Roles are null" }.mapNotNull { role ->
                    mapRoleToDomain(role.role)?.let { roleName ->
                        SharedRole(roleName, role.expiration ?: 0L)
                    }
                },
                user = it.userId ?: EMPTY,
                userDescription = it.userDescription ?: EMPTY
            )
        }
    )

/**
 * mapRoleToDomain
 *
 * Маппинг роли Slnet-модели в доменную.
 */
private fun mapRoleToDomain(role: String?): Role? =
    Role.values().find { it.roleName == role }

/**
 * Throwable.mapSharingError
 *
 * Маппинг ошибки расшаривания устройства в доменную.
 */
internal fun Throwable.mapSharingError(): Throwable =
    when(this) {
        is SlnetCodeException -> when(code) {
            // Every code 400 becomes DeviceAlreadySharedException and keeps the server message.
            CODE_400 -> DeviceAlreadySharedException(message = message)
            else -> {
                // Other codes are reported and logged, then returned unchanged. Errors that are
                // not Slnet codes pass through without either.
                SLog.report(UnexpectedErrorType(message = "[mapSharingError] unexpected error: $this", throwable = this))
                SLog.e(TAG, "[mapSharingError] unexpected error: %s", this)
                this
            }
        }
        else -> this
    }
