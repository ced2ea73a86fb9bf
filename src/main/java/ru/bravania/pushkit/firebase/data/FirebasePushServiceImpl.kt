/*
 * Concrete service that publishes each incoming push to PushKitReceiver and then notifies this
 * app's broadcast receivers registered for the push-received action. It looks the receivers up
 * through the package manager, keeps those from its own package, and sends each one an explicit
 * intent naming its class.
 */
package ru.bravania.pushkit.firebase.data

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build
import ru.bravania.lib.log.SLog
import ru.bravania.pushkit.domain.PushKitReceiver
import ru.bravania.pushkit.firebase.data.model.FirebasePushMessage

class FirebasePushServiceImpl : FirebasePushService() {

    companion object {
        private const val TAG = "FirebasePushService"
        private const val ON_PUSH_RECEIVED = "ru.bravania.app.feature.widget.ACTION_ON_PUSH_RECEIVED"
    }

    override fun onMessageReceived(message: FirebasePushMessage) {
        SLog.v(TAG, "[onMessageReceived] message: %s", message)
        // Published first, so in-process subscribers get the message before any broadcast goes
        // out.
        PushKitReceiver.fire(message)

        broadcastOnPushReceived()
    }

    /**
     * Sends the push-received action to this app's receivers registered for it
     */
    private fun broadcastOnPushReceived() {
        // The ResolveInfoFlags overload is used from Android 13 on; older versions take the plain
        // int flags.
        val resolveInfoList: List<ResolveInfo> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            applicationContext.packageManager.queryBroadcastReceivers(
                Intent(ON_PUSH_RECEIVED),
                PackageManager.ResolveInfoFlags.of(64L)
            )
        } else {
            applicationContext.packageManager.queryBroadcastReceivers(
                Intent(ON_PUSH_RECEIVED),
                64
            )
        }
        resolveInfoList.forEach { resolveInfo ->
            // Only Broadcast receivers from current app
            if (resolveInfo.activityInfo.packageName == application.packageName) {
                // Each matched receiver gets its own explicit intent; Class.forName throws if the
                // class cannot be loaded.
                val cls = Class.forName(resolveInfo.activityInfo.name)
                SLog.w(TAG, "[broadcastOnPushReceived] cls = %s", cls)
                val intent = Intent(applicationContext, cls).apply {
                    action = ON_PUSH_RECEIVED
                }
                sendBroadcast(intent)
            }
        }
    }
}
