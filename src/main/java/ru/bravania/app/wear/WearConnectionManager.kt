package ru.bravania.app.wear

import io.reactivex.Completable
import io.reactivex.Single
import ru.bravania.app.wear.model.ConnectionNode
import ru.bravania.app.wear.model.DeviceId
import ru.bravania.app.wear.model.WatchLoginStatus

/**
 * Talks to the paired watch app: hands it the one-time sign-in code and hears whether it signed in.
 */
interface WearConnectionManager {

    /** Emits when the watch reports a successful sign-in. */
    val loginStatus: Single<WatchLoginStatus>

    /** The reachable watch that waits for a one-time code. */
    fun findWaitingOtpWatch(): Single<ConnectionNode>

    fun sendOtpToWatch(otp: String, deviceId: DeviceId): Completable

    fun sendLoginError(deviceId: DeviceId): Completable
}
