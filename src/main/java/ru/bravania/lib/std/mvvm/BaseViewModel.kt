package ru.bravania.lib.std.mvvm

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.Disposable
import ru.bravania.lib.std.reactive.Disposables

/**
 * Keeps the view model's subscriptions by id and disposes them all when it is cleared.
 */
abstract class BaseViewModel : ViewModel() {

    private val disposables = Disposables()

    /**
     * Reusing an id disposes the subscription it replaces.
     */
    fun add(id: Int, disposable: Disposable) {
        disposables.add(id, disposable)
    }

    fun remove(id: Int) {
        disposables.remove(id)
    }

    override fun onCleared() {
        disposables.release()
        super.onCleared()
    }
}
