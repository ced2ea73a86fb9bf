/*
 * Wraps AppWidgetKit.appInBackground for one application as a no-argument Boolean function, and
 * asks it again on every call.
 */
package ru.bravania.app.feature.widget

import ru.bravania.lib.std.lifecycle.android.LifecycleApplication

internal class AppInBackgroundCheck(private val application: LifecycleApplication) :
    () -> Boolean {
    override fun invoke(): Boolean {
        return AppWidgetKit.appInBackground(application)
    }
}
