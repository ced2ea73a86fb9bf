/*
 * Disposes a Disposable only when it is not yet disposed.
 */
package ru.bravania.lib.std.reactive

import io.reactivex.disposables.Disposable

fun Disposable.disposeIfNeeded() {
    if (!isDisposed) {
        dispose()
    }
}
