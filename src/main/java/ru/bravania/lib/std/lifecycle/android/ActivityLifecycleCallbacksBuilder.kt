/*
 * Builds an Application.ActivityLifecycleCallbacks from optional lambdas set by chained setters.
 * build() copies the current lambdas into a private Callbacks object. That object forwards each
 * framework event to its lambda. It also keeps its own count of started activities, which drives
 * the first-started and last-stopped hooks.
 */
package ru.bravania.lib.std.lifecycle.android

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Each setter replaces any earlier lambda for that event, and unset events are skipped. The first
 * and last hooks follow the count of started activities: first on the step from 0 to 1, last on
 * the step from 1 to 0.
 */
class ActivityLifecycleCallbacksBuilder {

    /**
     * Null means the event is unset; Callbacks then skips it through ?.invoke.
     */
    private var onActivityCreated: ((Activity) -> Unit)? = null
    private var onActivityStarted: ((Activity) -> Unit)? = null
    private var onActivityResumed: ((Activity) -> Unit)? = null
    private var onActivityPaused: ((Activity) -> Unit)? = null
    private var onActivityStopped: ((Activity) -> Unit)? = null
    private var onActivityDestroyed: ((Activity) -> Unit)? = null
    private var onFirstActivityStarted: ((Activity) -> Unit)? = null
    private var onLastActivityStopped: ((Activity) -> Unit)? = null

    fun onActivityCreated(block: (Activity) -> Unit) = apply { onActivityCreated = block }

    fun onActivityStarted(block: (Activity) -> Unit) = apply { onActivityStarted = block }

    fun onActivityResumed(block: (Activity) -> Unit) = apply { onActivityResumed = block }

    fun onActivityPaused(block: (Activity) -> Unit) = apply { onActivityPaused = block }

    fun onActivityStopped(block: (Activity) -> Unit) = apply { onActivityStopped = block }

    fun onActivityDestroyed(block: (Activity) -> Unit) = apply { onActivityDestroyed = block }

    fun onFirstActivityStarted(block: (Activity) -> Unit) = apply { onFirstActivityStarted = block }

    fun onLastActivityStopped(block: (Activity) -> Unit) = apply { onLastActivityStopped = block }

    /**
     * The lambdas are copied here, so a setter called after build does not change a Callbacks
     * already built. Each build starts its own count at 0.
     */
    fun build(): Application.ActivityLifecycleCallbacks = Callbacks(this)

    private class Callbacks(builder: ActivityLifecycleCallbacksBuilder) : Application.ActivityLifecycleCallbacks {

        private val onActivityCreated = builder.onActivityCreated
        private val onActivityStarted = builder.onActivityStarted
        private val onActivityResumed = builder.onActivityResumed
        private val onActivityPaused = builder.onActivityPaused
        private val onActivityStopped = builder.onActivityStopped
        private val onActivityDestroyed = builder.onActivityDestroyed
        private val onFirstActivityStarted = builder.onFirstActivityStarted
        private val onLastActivityStopped = builder.onLastActivityStopped
        // Not synchronized. Android calls these lifecycle callbacks on the main thread.
        private var startedCount = 0

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            onActivityCreated?.invoke(activity)
        }

        override fun onActivityStarted(activity: Activity) {
            // The check sees the count before the increment, so the hook fires on the step from 0
            // to 1, before onActivityStarted. When A opens B, B starts while A is still started,
            // so the count goes from 1 to 2 and no hook fires.
            if (startedCount++ == 0) {
                onFirstActivityStarted?.invoke(activity)
            }
            onActivityStarted?.invoke(activity)
        }

        override fun onActivityResumed(activity: Activity) {
            onActivityResumed?.invoke(activity)
        }

        override fun onActivityPaused(activity: Activity) {
            onActivityPaused?.invoke(activity)
        }

        override fun onActivityStopped(activity: Activity) {
            onActivityStopped?.invoke(activity)
            // The count is decremented before the check, and the hook runs after
            // onActivityStopped. In the A to B case, A stops after B started, so the count drops
            // from 2 to 1 and the hook is not called.
            if (--startedCount == 0) {
                onLastActivityStopped?.invoke(activity)
            }
        }

        // This builder sets no hook for saving state.
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            onActivityDestroyed?.invoke(activity)
        }
    }
}
