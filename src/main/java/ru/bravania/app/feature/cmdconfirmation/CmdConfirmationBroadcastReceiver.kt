/*
 * Routes broadcasts from four entry sources to the command confirmation screen. onReceive drops a
 * null intent and logs the action. When the action matches one of the four constants and a context
 * is present, it passes the extras and the action to CmdConfirmationActivity.start. Any other
 * action is only logged as a warning.
 */
package ru.bravania.app.feature.cmdconfirmation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import ru.bravania.lib.log.SLog

class CmdConfirmationBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return
        SLog.v(TAG, "[onReceive] action = %s", intent.action)

        // The action string is forwarded along with the extras, so the started screen is told
        // which of the four sources sent the broadcast.
        when (intent.action) {
            ACTION_SOURCE_WIDGET,
            ACTION_SOURCE_SHORTCUT,
            ACTION_SOURCE_NOTIFICATION,
            ACTION_SOURCE_SEMANTIC -> context?.let {
                CmdConfirmationActivity.start(context, intent.extras, intent.action)
            }
            else -> SLog.w(TAG, "[onReceive] action is not supported: %s ", intent.action)
        }
    }

    companion object {
        private const val TAG = "CmdConfirmationBroadcastReceiver"
        const val ACTION_SOURCE_WIDGET = "ru.bravania.app.feature.cmdconfirmation.SOURCE_WIDGET"
        const val ACTION_SOURCE_SHORTCUT = "ru.bravania.app.feature.cmdconfirmation.SOURCE_SHORTCUT"
        const val ACTION_SOURCE_NOTIFICATION = "ru.bravania.app.feature.cmdconfirmation.SOURCE_NOTIFICATION"
        const val ACTION_SOURCE_SEMANTIC = "ru.bravania.app.feature.cmdconfirmation.SOURCE_SEMANTIC"
    }
}
