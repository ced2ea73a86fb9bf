/*
 * Passes the stopped component, typed as Any, to AppWidgetKit.onLastComponentStopped, together
 * with the application context of the stored application.
 */
package ru.bravania.app.feature.widget

import ru.bravania.lib.std.lifecycle.android.LifecycleApplication

internal class LastComponentStoppedHandler(private val application: LifecycleApplication) :
    (Any) -> Unit {
    override fun invoke(component: Any) {
        AppWidgetKit.onLastComponentStopped(component, application.applicationContext)
    }
}
