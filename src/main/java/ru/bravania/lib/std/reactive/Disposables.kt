/*
 * Disposes a subscription when its id is removed or reused, or when release clears them all.
 */
package ru.bravania.lib.std.reactive

import io.reactivex.disposables.Disposable

/**
 * the storage of the subscriptions by id.
 */
class Disposables {

    private val ongoing = HashMap<Int, Disposable>()

    val size get() = ongoing.size

    /**
     * release returns the map itself, which is now empty.
     */
    fun release() = ongoing.apply {
        forEach { (_, disposable) ->
            disposable.disposeIfNeeded()
        }
        clear()
    }

    fun remove(id: Int) = ongoing
        .remove(id)
        ?.disposeIfNeeded()

    fun add(id: Int, disposable: Disposable) = ongoing
        .put(id, disposable)
        ?.disposeIfNeeded()
}
