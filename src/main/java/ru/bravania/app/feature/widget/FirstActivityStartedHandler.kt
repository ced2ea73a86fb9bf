/*
 * Forwards the SDK component and the started activity to AppWidgetKit.onFirstActivityStarted, and
 * adds a new AppInBackgroundCheck for the stored application so that later background checks query
 * that application.
 */
package ru.bravania.app.feature.widget

import android.app.Activity

import ru.bravania.lib.std.lifecycle.android.LifecycleApplication
import ru.bravania.sdk.SdkComponent

internal class FirstActivityStartedHandler(
    private val component: SdkComponent,
    private val application: LifecycleApplication,
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        AppWidgetKit.onFirstActivityStarted(
            component,
            activity,
            AppInBackgroundCheck(application)
        )
    }
}
