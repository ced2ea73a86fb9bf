/*
 * Supplies a WearConnectionManager whose sources never finish, so subscribers just wait and no
 * Wearable API is touched.
 */
package ru.bravania.app.wear

import io.reactivex.Completable
import io.reactivex.Single
import ru.bravania.app.wear.model.ConnectionNode
import ru.bravania.app.wear.model.DeviceId
import ru.bravania.app.wear.model.WatchLoginStatus

// Used when OTP is disabled: every source stays silent and never emits.
class WearConnectionManagerDummy : WearConnectionManager {
    override val loginStatus: Single<WatchLoginStatus> = Single.create<WatchLoginStatus> {}

    override fun findWaitingOtpWatch(): Single<ConnectionNode> = Single.create<ConnectionNode> {}

    /**
     * Both arguments are ignored, and the Completable neither completes nor errors.
     */
    override fun sendOtpToWatch(otp: String, deviceId: DeviceId): Completable = Completable.create {}

    override fun sendLoginError(deviceId: DeviceId): Completable = Completable.create {}
}
