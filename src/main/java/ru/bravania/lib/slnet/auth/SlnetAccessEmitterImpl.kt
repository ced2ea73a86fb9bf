/*
 * Turns listener callbacks about denied access into a Flowable. Each subscription registers its
 * own listener and unregisters it when cancelled.
 */
package ru.bravania.lib.slnet.auth

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter

class SlnetAccessEmitterImpl(private val listeners: SlnetAccessListeners) : SlnetAccessEmitter {

    /**
     * Flowable.create is cold, so each subscriber adds a separate listener. With LATEST, a slow
     * subscriber receives only the newest pending notification.
     */
    override fun observeAccess(): Flowable<SlnetAccessDenied> =
            Flowable.create({ emitter: FlowableEmitter<SlnetAccessDenied> ->
                // Forwards access-denied notifications to the subscriber
                val listener = object : SlnetAccessListener {
                    override fun onAccessDenied(denied: SlnetAccessDenied) {
                        emitter.onNext(denied)
                    }
                }

                listeners.addListener(listener)

                // Without this removal, disposed subscriptions would leave listeners in the shared
                // collection, and those listeners would keep emitting into dead emitters.
                emitter.setCancellable { listeners.removeListener(listener) }
            }, BackpressureStrategy.LATEST)

}
