/*
 * Base for navigators that act on the activity the application context reports as its running
 * feature, and find the NavController for the given view id inside that activity.
 */
package ru.bravania.app.feature

import android.app.Activity
import android.content.Context
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.findNavController

abstract class BaseFeatureNavigator(
    context: Context,
    private val viewId: Int
) : FeatureNavigator {

    private val featureAware: FeatureAware? = context.applicationContext as? FeatureAware

    /**
     * Recomputed on every access. It is null when the application context is not FeatureAware,
     * when no feature is running, or when findNavController throws, because runCatching turns that
     * failure into null.
     */
    private val navController get() = runCatching {
        featureAware?.runningFeature?.let { it.findNavController(viewId) }
    }.getOrNull()

    protected fun withRunningFeature(action: Activity.() -> Unit) {
        featureAware?.runningFeature?.let { action(it) }
    }

    protected fun withNavController(action: NavController.() -> Unit) {
        navController?.let { action(it) }
    }

    fun NavDirections.exists(): Boolean =
        navController?.currentDestination?.getAction(actionId) != null

    // The JVM name keeps this apart from the NavDirections.exists extension above.
    @JvmName("existsDirections")
    protected fun exists(directions: NavDirections): Boolean = directions.exists()
}
