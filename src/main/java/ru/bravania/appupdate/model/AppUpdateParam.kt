package ru.bravania.appupdate.model

import android.app.Activity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest

/**
 * What a start manager needs to begin or finish an update; each market takes the kind it uses.
 */
interface AppUpdateParam

class AppUpdateActivityParam(
    val activity: Activity,
    val openMarketCallback: () -> Unit
) : AppUpdateParam

class AppUpdateResultLauncherParam(
    val activity: Activity,
    val updateFlowResultLauncher: ActivityResultLauncher<IntentSenderRequest>,
    val openMarketCallback: () -> Unit
) : AppUpdateParam
