/*
 * Links the phone to a watch over the Wearable Data Layer: it finds a reachable node with the
 * OTP-waiting capability, sends it the OTP or a failure notice, and listens for a success message.
 * Each call is a deferred Rx source subscribed on the injected IO scheduler.
 */
package ru.bravania.app.wear

import android.content.Context
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.Wearable
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import ru.bravania.app.R
import ru.bravania.app.wear.model.ConnectionNode
import ru.bravania.app.wear.model.DeviceHasNoIdException
import ru.bravania.app.wear.model.DeviceId
import ru.bravania.app.wear.model.DeviceName
import ru.bravania.app.wear.model.WatchAuthenticated
import ru.bravania.app.wear.model.WatchLoginStatus
import ru.bravania.app.wear.model.WatchNotFoundException

class WearConnectionManagerImpl(private val context: Context, private val ioScheduler: Scheduler) : WearConnectionManager {

    private val capabilityClient: CapabilityClient by lazy {
        Wearable.getCapabilityClient(context)
    }

    private val messageClient: MessageClient by lazy {
        Wearable.getMessageClient(context)
    }

    /**
     * Each subscriber adds its own listener, and the first message on the success path emits
     * WatchAuthenticated. Messages on other paths are ignored.
     */
    override val loginStatus: Single<WatchLoginStatus> = Single
        .create<WatchLoginStatus> { emitter ->
            val listener = MessageClient.OnMessageReceivedListener {
                if (it.path == context.getString(R.string.login_successful_path)) emitter.onSuccess(WatchAuthenticated)
            }
            messageClient.addListener(listener)
            // Also runs after onSuccess, since the emitter disposes itself then, so the listener
            // never outlives its subscription.
            emitter.setCancellable { messageClient.removeListener(listener) }
        }
        .subscribeOn(ioScheduler)

    /**
     * Tasks.await blocks the thread and throws on the main thread, hence subscribeOn. A failed
     * lookup is thrown, and Single.create routes it to onError.
     */
    override fun findWaitingOtpWatch(): Single<ConnectionNode> = Single
        .create<ConnectionNode> { emitter ->
            val capabilityInfo = Tasks.await(
                capabilityClient.getCapability(context.getString(R.string.watch_waiting_otp_capability), CapabilityClient.FILTER_REACHABLE)
            )
            // nodes is a set, so with two matching watches only the first one iterated is used.
            // With none, the result is WatchNotFoundException.
            capabilityInfo
                .nodes.firstOrNull()
                ?.let { emitter.onSuccess(ConnectionNode(DeviceId.Defined(it.id), DeviceName.Defined(it.displayName))) }
                ?: emitter.onError(WatchNotFoundException)
        }
        .subscribeOn(ioScheduler)

    override fun sendOtpToWatch(otp: String, deviceId: DeviceId): Completable = Completable
        .create { emitter ->
            if (deviceId !is DeviceId.Defined) return@create emitter.onError(DeviceHasNoIdException).run {}
            val task = messageClient.sendMessage(deviceId.id, context.getString(R.string.send_otp_code_path), otp.toByteArray())
            // Task listeners added without an executor run on the main thread, so completion or
            // error arrives there rather than on the IO scheduler.
            task.addOnSuccessListener { emitter.onComplete() }
            task.addOnFailureListener { emitter.onError(it) }
        }
        .subscribeOn(ioScheduler)

    override fun sendLoginError(deviceId: DeviceId): Completable = Completable
        .create { emitter ->
            if (deviceId !is DeviceId.Defined) return@create emitter.onError(DeviceHasNoIdException).run {}
            // The payload is empty, so the path alone tells the watch that the login failed.
            val task = messageClient.sendMessage(deviceId.id, context.getString(R.string.login_failed_path), byteArrayOf())
            task.addOnSuccessListener { emitter.onComplete() }
            task.addOnFailureListener { emitter.onError(it) }
        }
        .subscribeOn(ioScheduler)
}
