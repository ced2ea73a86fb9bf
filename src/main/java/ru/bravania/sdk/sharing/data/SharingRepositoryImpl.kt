/*
 * Turns device sharing requests into calls on the Slnet share client, and converts the answers and
 * errors into domain types. shareDevice and unshareDevice choose a private builder from the
 * request's subtype. That builder fills a request with role names and, when sharing, an expiry in
 * seconds. It then subscribes on the injected scheduler and logs the result. Only shareDevice
 * rewrites errors through mapSharingError, and the list of sharers is converted with mapToDomain.
 */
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
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import ru.bravania.lib.slnet.SlnetClient
import ru.bravania.lib.slnet.model.share.ShareDeviceRequest
import ru.bravania.lib.slnet.model.share.UnShareDeviceRequest
import ru.bravania.lib.time.TimeProvider
import ru.bravania.sdk.sharing.domain.SharingRepository
import ru.bravania.sdk.sharing.domain.model.Sharing
import ru.bravania.sdk.sharing.domain.model.SharingTime
import ru.bravania.sdk.sharing.domain.model.SharingTimeLimited
import ru.bravania.sdk.sharing.domain.model.SharingTimeUnlimited
import ru.bravania.sdk.sharing.domain.model.SharingWithFsp
import ru.bravania.sdk.sharing.domain.model.SharingWithUser
import ru.bravania.sdk.sharing.domain.model.Unsharing
import ru.bravania.sdk.sharing.domain.model.UnsharingFromFsp
import ru.bravania.sdk.sharing.domain.model.UnsharingFromUser
// Перевод из милисекунд в секунды.
internal fun Long.millisToSeconds(): Long = TimeUnit.MILLISECONDS.toSeconds(this)

/**
 * An Slnet code of 400 on a share call is read as the device already being shared.
 */
private const val CODE_400 = 400
/**
 * Used when the response has no user id or description.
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
            // Each share entry becomes one SharedInfo. A null shareInfo or roles list throws
            // IllegalStateException, which ends getUsersWithSharedDevice's Single with an error.
            // Roles whose name matches no Role are dropped, and a missing expiration becomes 0.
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
            // Code 400 becomes DeviceAlreadySharedException with the original message. Any other
            // code is reported and logged, then the same exception is passed on. Errors that are
            // not SlnetCodeException pass through untouched.
            CODE_400 -> DeviceAlreadySharedException(message = message)
            else -> {
                SLog.report(UnexpectedErrorType(message = "[mapSharingError] unexpected error: $this", throwable = this))
                SLog.e(TAG, "[mapSharingError] unexpected error: %s", this)
                this
            }
        }
        else -> this
    }

/**
 * All calls go through one SlnetClient and subscribe on the given scheduler; timeProvider is read
 * only by mapSharingTime.
 */
class SharingRepositoryImpl(
    private val slnetClient: SlnetClient,
    private val timeProvider: TimeProvider,
    private val scheduler: Scheduler,
) : SharingRepository {
    override fun shareDevice(deviceId: Long, sharing: Sharing): Completable {
        // Each Sharing subtype needs a branch here. Errors from either branch are mapped, so a 400
        // reaches the caller as DeviceAlreadySharedException.
        return when (sharing) {
            is SharingWithUser -> shareDeviceWithUser(deviceId, sharing)
            is SharingWithFsp -> shareDeviceWithFsp(deviceId, sharing)
        }
            .onErrorResumeNext { t -> Completable.error(t.mapSharingError()) }
    }

    /**
     * Sends USER plus the chosen roles for the given email. The response is logged and then
     * dropped, so callers see only completion or error.
     */
    private fun shareDeviceWithUser(deviceId: Long, sharing: SharingWithUser): Completable {
        return slnetClient.share.shareDevice(
            deviceId = deviceId,
            request = ShareDeviceRequest(
                roles = sharing.roles.mapSharingRoles(),
                timeout = sharing.expiration.mapSharingTime(),
                email = sharing.email,
            )
        )
            .subscribeOn(scheduler)
            .doOnSuccess { SLog.v(TAG, "[shareDeviceWithUser] succeed: %s", it) }
            .ignoreElement()
            .doOnError { SLog.e(TAG, "[shareDeviceWithUser] failed: %s", it) }
    }

    /**
     * Grants only SUPPORT_ADVANCED, with no USER role and no email.
     */
    private fun shareDeviceWithFsp(deviceId: Long, sharing: SharingWithFsp): Completable {
        return slnetClient.share.shareDevice(
            deviceId = deviceId,
            request = ShareDeviceRequest(
                roles = listOf(
                    Role.SUPPORT_ADVANCED.roleName
                ),
                timeout = sharing.expiration.mapSharingTime(),
            )
        )
            .subscribeOn(scheduler)
            .doOnSuccess { SLog.v(TAG, "[shareDeviceWithFsp] succeed: %s", it) }
            .ignoreElement()
            .doOnError { SLog.e(TAG, "[shareDeviceWithFsp] failed: %s", it) }
    }

    /**
     * Errors are logged but not passed through mapSharingError.
     */
    override fun detachSharedDevice(deviceId: Long): Completable {
        return slnetClient.share
            .detachSharedDevice(deviceId)
            .subscribeOn(scheduler)
            .doOnComplete { SLog.v(TAG, "[detachSharedDevice] completed") }
            .doOnError { SLog.e(TAG, "[detachSharedDevice] failed: %s", it) }
    }

    override fun unshareDevice(deviceId: Long, unsharing: Unsharing): Completable {
        // Errors from either branch reach the caller unmapped.
        return when (unsharing) {
            is UnsharingFromUser -> unshareDeviceFromUser(deviceId, unsharing)
            is UnsharingFromFsp -> unshareDeviceFromFsp(deviceId, unsharing)
        }
    }

    /**
     * Sends an UnShareDeviceRequest for userId through the share client's shareDevice call, with
     * USER plus the chosen roles.
     */
    private fun unshareDeviceFromUser(deviceId: Long, unsharing: UnsharingFromUser): Completable {
        return slnetClient.share
            .shareDevice(
                deviceId = deviceId,
                request = UnShareDeviceRequest(
                    roles = unsharing.roles.mapSharingRoles(),
                    userId = unsharing.userId,
                )
            )
            .subscribeOn(scheduler)
            .doOnSuccess { SLog.v(TAG, "[unshareDeviceFromUser] succeed: %s", it) }
            .ignoreElement()
            .doOnError { SLog.e(TAG, "[unshareDeviceFromUser] failed: %s", it) }
    }

    /**
     * Withdraws both SUPPORT_ADVANCED and SUPPORT from userId in one request, so either support
     * level is removed.
     */
    private fun unshareDeviceFromFsp(deviceId: Long, unsharing: UnsharingFromFsp): Completable {
        return slnetClient.share
            .shareDevice(
                deviceId = deviceId,
                request = UnShareDeviceRequest(
                    roles = listOf(
                        Role.SUPPORT_ADVANCED.roleName,
                        Role.SUPPORT.roleName,
                    ),
                    userId = unsharing.userId,
                )
            )
            .subscribeOn(scheduler)
            .doOnSuccess { SLog.v(TAG, "[unshareDeviceFromFsp] succeed: %s", it) }
            .ignoreElement()
            .doOnError { SLog.e(TAG, "[unshareDeviceFromFsp] failed: %s", it) }
    }

    /**
     * The success log shows the mapped SharedDevice rather than the raw response.
     */
    override fun getUsersWithSharedDevice(deviceId: Long): Single<SharedDevice> {
        return slnetClient.share
            .getUsersWithSharedDevice(deviceId)
            .map { it.mapToDomain() }
            .subscribeOn(scheduler)
            .doOnSuccess { SLog.v(TAG, "[getUsersWithSharedDevice] succeed: %s", it) }
            .doOnError { SLog.e(TAG, "[getUsersWithSharedDevice] failed: %s", it) }
    }

    // The USER role is always sent first, followed by the requested roles
    private fun List<Role>.mapSharingRoles(): List<String> {
        // For example, [SUPPORT] becomes [USER, SUPPORT] as role names; a USER already in the list
        // is sent twice.
        return listOf(Role.USER.roleName) + this.map { it.roleName }
    }

    private fun SharingTime.mapSharingTime(): Long {
        // Now is read when the request is built, that is, when shareDevice is called, not when the
        // Completable is subscribed. A limited time becomes an absolute deadline: now plus the
        // limit, treated as milliseconds and cut to whole seconds. For example, now 1_000_000 and
        // limit 3_600_000 give 4_600. Unlimited sends 0.
        val now = timeProvider.getNow()
        return when (this) {
            is SharingTimeLimited -> (now + limit.longValue).millisToSeconds()
            is SharingTimeUnlimited -> 0L // unlimited
        }
    }

    /**
     * Inside the class, log calls use this TAG. It has the same value as the file-level TAG that
     * mapSharingError uses.
     */
    private companion object {
        const val TAG = "SharingRepository"
    }
}
