/*
 * Collects up to four optional handlers and turns them into one callbacks object that counts
 * running activities, services, receivers and workers as a single pool. Setters store lambdas on
 * the builder, and build() hands the builder to the private Callbacks class, which copies them
 * once. Later setter calls therefore do not reach an object already built. Activity start and
 * stop, service create and destroy, and receiver and worker start and stop all feed one counter.
 * The first and last handlers fire when that counter leaves zero and when it returns to zero.
 */
package ru.bravania.lib.std.lifecycle.android

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.BroadcastReceiver
import android.os.Bundle
import androidx.work.ListenableWorker
import ru.bravania.lib.log.SLog

class ComponentLifecycleCallbacksBuilder {

    private var onComponentStarted: ((component: Any) -> Unit)? = null
    private var onComponentStopped: ((component: Any) -> Unit)? = null
    private var onFirstComponentStarted: ((component: Any) -> Unit)? = null
    private var onLastComponentStopped: ((component: Any) -> Unit)? = null

    /**
     * Each setter replaces any handler set before and returns the same builder so calls can be
     * chained; a handler left unset stays null and is skipped.
     */
    fun onComponentStarted(onComponentStarted: (component: Any) -> Unit): ComponentLifecycleCallbacksBuilder {
        this.onComponentStarted = onComponentStarted
        return this
    }

    fun onComponentStopped(onComponentStopped: (component: Any) -> Unit): ComponentLifecycleCallbacksBuilder {
        this.onComponentStopped = onComponentStopped
        return this
    }

    fun onFirstComponentStarted(onFirstComponentStarted: (component: Any) -> Unit): ComponentLifecycleCallbacksBuilder {
        this.onFirstComponentStarted = onFirstComponentStarted
        return this
    }

    fun onLastComponentStopped(onLastComponentStopped: (component: Any) -> Unit): ComponentLifecycleCallbacksBuilder {
        this.onLastComponentStopped = onLastComponentStopped
        return this
    }

    /**
     * Every call gives a new object with its own count starting at zero.
     */
    fun build(): ComponentLifecycleCallbacks {
        return Callbacks(this)
    }

    private class Callbacks(builder: ComponentLifecycleCallbacksBuilder) : ComponentLifecycleCallbacks, Application.ActivityLifecycleCallbacks {

        private var onComponentStarted: ((component: Any) -> Unit)? = builder.onComponentStarted
        private var onComponentStopped: ((component: Any) -> Unit)? = builder.onComponentStopped
        private var onFirstComponentStarted: ((component: Any) -> Unit)? = builder.onFirstComponentStarted
        private var onLastComponentStopped: ((component: Any) -> Unit)? = builder.onLastComponentStopped
        /**
         * Number of components started and not yet stopped, shared across all four component
         * kinds.
         */
        private var componentCount = 0

        /**
         * Post-increment compares the old value, so the first-started hook runs only on the 0 to 1
         * step, and it runs before the per-component hook.
         */
        private fun onComponentStarted(component: Any) {
            if (componentCount++ == 0) {
                onFirstComponentStarted?.invoke(component)
            }
            onComponentStarted?.invoke(component)
        }

        /**
         * Example: activity started (0 to 1, first hook), service created (1 to 2), activity
         * stopped (2 to 1), service destroyed (1 to 0, last hook after the per-component hook).
         */
        private fun onComponentStopped(component: Any) {
            onComponentStopped?.invoke(component)
            if (--componentCount == 0) {
                SLog.w("ComponentLifecycle", "[onComponentStopped] last component stopped. End of lifecycle")
                onLastComponentStopped?.invoke(component)
            }
            SLog.i("ComponentLifecycle", "[onComponentStopped] component: %s, componentCount: %s", component, componentCount)
            // A stop without a matching start drives the count below zero; it is reported, not
            // reset.
            if (componentCount < 0) {
                SLog.report(NegativeComponentCountException("[ComponentLifecycle.onComponentStopped] component count is $componentCount"))
            }
        }

        /**
         * Only start and stop count for activities; the other activity events are left empty.
         */
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityStarted(activity: Activity) {
            onComponentStarted(activity)
        }

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {
            onComponentStopped(activity)
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}

        override fun onServiceCreated(service: Service) {
            onComponentStarted(service)
        }

        override fun onServiceDestroyed(service: Service) {
            onComponentStopped(service)
        }

        override fun onReceiverStarted(receiver: BroadcastReceiver) {
            onComponentStarted(receiver)
        }

        override fun onReceiverStopped(receiver: BroadcastReceiver) {
            onComponentStopped(receiver)
        }

        override fun onWorkerStarted(worker: ListenableWorker) {
            onComponentStarted(worker)
        }

        override fun onWorkerStopped(worker: ListenableWorker) {
            onComponentStopped(worker)
        }
    }
}
