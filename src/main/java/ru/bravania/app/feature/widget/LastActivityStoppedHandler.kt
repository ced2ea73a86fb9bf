/*
 * Forwards the stopped activity to AppWidgetKit.onLastActivityStopped and does nothing else.
 */
package ru.bravania.app.feature.widget

import android.app.Activity

internal object LastActivityStoppedHandler : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        AppWidgetKit.onLastActivityStopped(activity)
    }
}
