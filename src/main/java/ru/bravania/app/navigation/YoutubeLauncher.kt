package ru.bravania.app.navigation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import ru.bravania.app.R
import ru.bravania.lib.log.SLog

/**
 * Opens help videos in the YouTube app, or in the browser when the app is absent.
 */
object YoutubeLauncher {

    fun openOfflineDeviceVideo(activity: Activity) {
        val uri = Uri.parse(activity.getString(R.string.offline_device_video_url))
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            SLog.w("YoutubeLauncher", "[openOfflineDeviceVideo] no activity for %s", uri)
        }
    }
}
