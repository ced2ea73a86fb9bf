/*
 * Declares paired callbacks for services, broadcast receivers and WorkManager workers, which
 * ComponentLifecycleCallbacks joins into one contract, plus two exception types.
 */
package ru.bravania.lib.std.lifecycle.android

import android.app.Service
import android.content.BroadcastReceiver
import androidx.work.ListenableWorker

interface ServiceLifecycleCallbacks {
    fun onServiceCreated(service: Service)
    fun onServiceDestroyed(service: Service)
}

interface ReceiverLifecycleCallbacks {
    fun onReceiverStarted(receiver: BroadcastReceiver)
    fun onReceiverStopped(receiver: BroadcastReceiver)
}

interface WorkerLifecycleCallbacks {
    fun onWorkerStarted(worker: ListenableWorker)
    fun onWorkerStopped(worker: ListenableWorker)
}

/**
 * Callbacks for every component kind that [LifecycleApplication] dispatches.
 */
interface ComponentLifecycleCallbacks : ServiceLifecycleCallbacks, ReceiverLifecycleCallbacks, WorkerLifecycleCallbacks

/**
 * Carries only a message; as an IllegalStateException it signals a bad state rather than a bad
 * argument.
 */
class NegativeComponentCountException(message: String) : IllegalStateException(message)

/**
 * The message is "Unknown worker: " followed by className, e.g. "Unknown worker: a.B".
 */
class UnknownWorkerException(className: String) : IllegalArgumentException("Unknown worker: $className")
