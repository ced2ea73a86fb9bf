/*
 * Extends the platform Application with listener lists for services, broadcast receivers and
 * workers, which have no built-in lifecycle callbacks. One ComponentLifecycleCallbacks object can
 * subscribe to all four kinds at once, activities included. Components report their own events
 * through the dispatch methods; for example, LifecycleWorker calls dispatchWorkerStarted from
 * startWork. Each dispatch calls the listeners of one list in registration order, and each list is
 * guarded by its own monitor.
 */
package ru.bravania.lib.std.lifecycle.android

import android.app.Application
import android.app.Service
import android.content.BroadcastReceiver
import androidx.work.ListenableWorker
import java.util.ArrayList

abstract class LifecycleApplication: Application() {

    private val serviceLifecycleCallbacks = ArrayList<ServiceLifecycleCallbacks>()
    private val receiverLifecycleCallbacks = ArrayList<ReceiverLifecycleCallbacks>()
    private val workerLifecycleCallbacks = ArrayList<WorkerLifecycleCallbacks>()

    fun registerComponentLifecycleCallbacks(callback: ComponentLifecycleCallbacks) {
        // The cast throws ClassCastException unless the callback is also an
        // ActivityLifecycleCallbacks, as objects from ComponentLifecycleCallbacksBuilder.build
        // are.
        registerActivityLifecycleCallbacks(callback as Application.ActivityLifecycleCallbacks)
        registerServiceLifecycleCallbacks(callback)
        registerWorkerLifecycleCallbacks(callback)
        registerReceiverLifecycleCallbacks(callback)
    }

    fun unregisterComponentLifecycleCallbacks(callback: ComponentLifecycleCallbacks) {
        unregisterActivityLifecycleCallbacks(callback as Application.ActivityLifecycleCallbacks)
        unregisterServiceLifecycleCallbacks(callback)
        unregisterWorkerLifecycleCallbacks(callback)
        unregisterReceiverLifecycleCallbacks(callback)
    }

// MARK: - Services

    fun registerServiceLifecycleCallbacks(callback: ServiceLifecycleCallbacks) {
        // Lists allow duplicates: registering the same callback twice makes it receive each event
        // twice, and one unregister removes only one entry.
        synchronized(serviceLifecycleCallbacks) {
            serviceLifecycleCallbacks.add(callback)
        }
    }

    fun unregisterServiceLifecycleCallbacks(callback: ServiceLifecycleCallbacks) {
        synchronized(serviceLifecycleCallbacks) {
            // ArrayList.remove drops the first equal entry and does nothing if the callback was
            // never registered.
            serviceLifecycleCallbacks.remove(callback)
        }
    }

// MARK: - Workers

    fun registerWorkerLifecycleCallbacks(callback: WorkerLifecycleCallbacks) {
        synchronized(workerLifecycleCallbacks) {
            workerLifecycleCallbacks.add(callback)
        }
    }

    fun unregisterWorkerLifecycleCallbacks(callback: WorkerLifecycleCallbacks) {
        synchronized(workerLifecycleCallbacks) {
            workerLifecycleCallbacks.remove(callback)
        }
    }

// MARK: - Receivers

    fun registerReceiverLifecycleCallbacks(callback: ReceiverLifecycleCallbacks) {
        synchronized(receiverLifecycleCallbacks) {
            receiverLifecycleCallbacks.add(callback)
        }
    }

    fun unregisterReceiverLifecycleCallbacks(callback: ReceiverLifecycleCallbacks) {
        synchronized(receiverLifecycleCallbacks) {
            receiverLifecycleCallbacks.remove(callback)
        }
    }

// MARK: - Dispatch

    fun dispatchServiceCreated(service: Service) {
        // Listeners run on the caller's thread, in the order they were registered.
        serviceLifecycleCallbacks.forEach { it.onServiceCreated(service) }
    }

    fun dispatchServiceDestroyed(service: Service) {
        serviceLifecycleCallbacks.forEach { it.onServiceDestroyed(service) }
    }

    fun dispatchWorkerStarted(worker: ListenableWorker) {
        // The list is copied under the lock and iterated outside it, so a listener may register or
        // unregister during dispatch without blocking on the monitor.
        synchronized(workerLifecycleCallbacks) { workerLifecycleCallbacks.toList() }.forEach { it.onWorkerStarted(worker) }
    }

    fun dispatchWorkerStopped(worker: ListenableWorker) {
        synchronized(workerLifecycleCallbacks) { workerLifecycleCallbacks.toList() }.forEach { it.onWorkerStopped(worker) }
    }

    fun dispatchReceiverStarted(receiver: BroadcastReceiver) {
        receiverLifecycleCallbacks.forEach { it.onReceiverStarted(receiver) }
    }

    fun dispatchReceiverStopped(receiver: BroadcastReceiver) {
        receiverLifecycleCallbacks.forEach { it.onReceiverStopped(receiver) }
    }
}
