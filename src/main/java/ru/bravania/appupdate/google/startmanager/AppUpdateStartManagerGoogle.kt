/*
 * Starts and installs flexible in-app updates through an injected Play Core AppUpdateManager. Each
 * start method accepts only its matching param subtype. It checks Google services through
 * startOrOpenMarket, then fetches update info asynchronously and acts in the success listener; if
 * the services are unavailable, the param's openMarketCallback runs instead. The plain path starts
 * the update flow on the param's activity, while the for-result path sends the flow's intent
 * through the param's result launcher. installAppUpdate completes an update that has already been
 * downloaded.
 */
package ru.bravania.appupdate.google.startmanager

import android.content.Context

import androidx.activity.result.IntentSenderRequest

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.common.IntentSenderForResultStarter
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus

import ru.bravania.appupdate.google.isGoogleServicesAvailable
import ru.bravania.appupdate.model.AppUpdateActivityParam
import ru.bravania.appupdate.model.AppUpdateParam
import ru.bravania.appupdate.model.AppUpdateResultLauncherParam
import ru.bravania.appupdate.startmanager.AppUpdateStartManager
import ru.bravania.lib.log.SLog

internal class AppUpdateStartManagerGoogle(
    private val appUpdateManager: AppUpdateManager
) : AppUpdateStartManager {

    /**
     * Params of any other type fail the safe cast, and the call then does nothing.
     */
    override fun startAppUpdate(params: AppUpdateParam) {
        (params as? AppUpdateActivityParam)?.let { param ->
            startOrOpenMarket(param.activity, param.openMarketCallback) {
                val appUpdateInfoTask = appUpdateManager.appUpdateInfo
                appUpdateInfoTask.addOnSuccessListener { updateInfo ->
                    SLog.v("AppUpdateStartManagerGoogle", "[startAppUpdate] updateInfo: %s", updateInfo)
                    // If an update is already downloaded, it is installed at once rather than
                    // starting another flow.
                    if (updateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                        SLog.v("AppUpdateStartManagerGoogle", "[startAppUpdate] completeUpdate")
                        installAppUpdate(param)
                    } else {
                        SLog.v("AppUpdateStartManagerGoogle", "[startAppUpdate] startUpdateFlow")
                        // A flexible update that is allowed to delete asset packs.
                        val options = AppUpdateOptions
                            .newBuilder(AppUpdateType.FLEXIBLE)
                            .setAllowAssetPackDeletion(true)
                            .build()
                        appUpdateManager.startUpdateFlow(updateInfo, param.activity, options)
                    }
                }
            }
        }
    }

    /**
     * Ignores params; a failure of completeUpdate is only logged and is never rethrown to the
     * caller.
     */
    override fun installAppUpdate(params: AppUpdateParam) {
        appUpdateManager.completeUpdate()
            .addOnSuccessListener { SLog.v("AppUpdateStartManagerGoogle", "[installAppUpdate] install complete") }
            .addOnFailureListener { throwable ->
                SLog.v("AppUpdateStartManagerGoogle", "[installAppUpdate] install error: %s", throwable)
            }
    }

    @Suppress("DEPRECATION")
    override fun startAppUpdateForResult(params: AppUpdateParam) {
        (params as? AppUpdateResultLauncherParam)
            ?.let { param ->
                startOrOpenMarket(param.activity, param.openMarketCallback) {
                    val appUpdateInfoTask = appUpdateManager.appUpdateInfo
                    // The starter turns Play Core's intent sender into an IntentSenderRequest,
                    // copying the fill-in intent and passing the flags in the values-then-mask
                    // order that the builder takes.
                    appUpdateInfoTask.addOnSuccessListener { updateInfo ->
                        val intentStarter = IntentSenderForResultStarter { intent, _, fillInIntent, flagsMask, flagsValues, _, _ ->
                            val requestForResult = IntentSenderRequest.Builder(intent)
                                .setFillInIntent(fillInIntent)
                                .setFlags(flagsValues, flagsMask)
                                .build()
                            // The request code and options arguments are ignored; the result comes
                            // back through this launcher.
                            param.updateFlowResultLauncher.launch(requestForResult)
                        }
                        // 9286 is passed as the request code, which the starter above does not
                        // read.
                        appUpdateManager.startUpdateFlowForResult(
                            updateInfo,
                            AppUpdateType.FLEXIBLE,
                            intentStarter,
                            9286
                        )
                    }
                }
            }
    }

    private fun startOrOpenMarket(
        context: Context,
        openMarketCallback: () -> Unit,
        onGoogleServicesAvailable: () -> Unit
    ) {
        // Runs exactly one of the two callbacks, synchronously on the calling thread.
        if (context.isGoogleServicesAvailable()) onGoogleServicesAvailable()
        else openMarketCallback()
    }
}
