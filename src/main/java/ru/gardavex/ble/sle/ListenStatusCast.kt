/*
 * Returns the given byte-array Observable unchanged, typed as an ObservableSource of byte arrays.
 */
package ru.gardavex.ble.sle

import io.reactivex.Observable
import io.reactivex.ObservableSource

internal object ListenStatusCast : (Observable<ByteArray>) -> ObservableSource<out ByteArray> {

    override fun invoke(observable: Observable<ByteArray>) = observable

}
