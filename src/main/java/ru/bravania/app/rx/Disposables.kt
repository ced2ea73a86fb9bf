/*
 * Keeps two groups of Rx subscriptions: a CompositeDisposable released as a whole, and ongoing
 * subscriptions keyed by an int id, where adding under an id disposes the one it replaces. The
 * add, remove and has methods throw IllegalStateException until init has run. release disposes
 * everything and returns the object to that uninitialised state, and a later init starts it again.
 */
package ru.bravania.app.rx

import androidx.collection.SparseArrayCompat
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Содержит:
 *  - набор дизпоузаблов, который очищается в методе [release]
 *  - набор подписок (ongoing), который перед каждой новой подпиской отменяет предыдущую
 */
@Suppress("MemberVisibilityCanBePrivate")
class Disposables {
    private var disposables: CompositeDisposable? = null
    private var ongoing: SparseArrayCompat<Disposable>? = null

    fun init() {
        // Disposing the old composite before replacing it means a repeated init cancels earlier
        // subscriptions instead of leaving them running.
        disposables?.dispose() ?: Unit
        disposables = CompositeDisposable()
        unsubscribeOngoing()
        ongoing = SparseArrayCompat()
    }

    fun release() {
        disposables?.dispose() ?: Unit
        disposables = null
        unsubscribeOngoing()
        ongoing = null
    }

    fun add(subscription: Disposable) {
        if (null == disposables) {
            throw IllegalStateException("Cannot add disposable. Invoke init first.")
        }
        disposables?.add(subscription)
    }

    fun add(vararg disposables: Disposable) {
        if (null == this.disposables) {
            throw IllegalStateException("Cannot add disposable. Invoke init first.")
        }
        disposables.forEach { this.disposables?.add(it) }
    }

    fun remove(subscription: Disposable) {
        if (null == disposables) {
            throw IllegalStateException("Cannot remove disposable. Invoke init first.")
        }
        disposables?.remove(subscription)
    }

    fun add(id: Int, subscription: Disposable) {
        if (null == ongoing) {
            throw IllegalStateException("Cannot add ongoing. Invoke init first.")
        }
        // Keeps at most one subscription per id: add(1, a) then add(1, b) disposes a before
        // storing b.
        remove(id)
        ongoing?.put(id, subscription)
    }

    fun remove(id: Int) {
        val ongoingSubscription = ongoing?.get(id)
        if (null == ongoing) {
            throw IllegalStateException("Cannot remove ongoing. Invoke init first.")
        }
        // An unknown id gives null here, so nothing is disposed and the remove below changes
        // nothing.
        if (ongoingSubscription != null && !ongoingSubscription.isDisposed) {
            ongoingSubscription.dispose()
        }
        ongoing?.remove(id)
    }

    fun has(id: Int): Boolean {
        if (null == ongoing) {
            throw IllegalStateException("Cannot check ongoing. Invoke init first.")
        }
        return ongoing?.containsKey(id) ?: false
    }

    private fun unsubscribeOngoing() {
        ongoing?.run {
            val size = size()
            if (size > 0) {
                (0 until size).forEach {
                    keyAt(it)
                    valueAt(it).dispose()
                }
            }
            clear()
        }
    }

    /**
     * Returns 0 instead of throwing before init, and counts only the ongoing subscriptions, not
     * the composite.
     */
    fun size(): Int = ongoing?.size() ?: 0
}
