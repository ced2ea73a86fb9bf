/*
 * Wraps another TrackInteractor. While the demo flag is on, it clears the wrapped interactor's
 * data before every load. Otherwise it forwards calls unchanged.
 */
package ru.bravania.sdk.tracksupport.data

import io.reactivex.Completable
import io.reactivex.Observable
import java.util.Date
import ru.bravania.sdk.tracksupport.domain.TrackInteractor
import ru.bravania.sdk.tracksupport.domain.model.Section

class TrackInteractorDemoAware constructor(
        private val delegate: TrackInteractor,
        private val isDemoEnabled: () -> Boolean
) : TrackInteractor {

    override fun load(deviceId: Long?, begin: Date?, end: Date?,
                      parkingTime: IntArray?, strategy: TrackInteractor.CacheStrategy?): Observable<List<Section>> {
        // The flag is read on each call, not at construction. The load starts only after clear
        // completes, and a clear error ends the stream without loading.
        return if (isDemoEnabled()) {
            delegate.clear().andThen(delegate.load(deviceId, begin, end, parkingTime, strategy))
        } else {
            delegate.load(deviceId, begin, end, parkingTime, strategy)
        }
    }

    override fun clear(): Completable {
        return delegate.clear()
    }
}
