/*
 * Identity mapping that returns the given byte Observable unchanged, so a flatMap with it flattens
 * the nested Observable.
 */
package ru.gardavex.ble.sle

import io.reactivex.Observable
import io.reactivex.ObservableSource

internal object SleManagerImplListenControlIdentity : (Observable<ByteArray>) -> ObservableSource<ByteArray> {
    override fun invoke(observable: Observable<ByteArray>) = observable
}
