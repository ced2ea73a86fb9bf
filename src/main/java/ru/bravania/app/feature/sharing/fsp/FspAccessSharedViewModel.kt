/*
 * Holds the list of Fsp users that have access to one device and revokes a chosen user's access
 * through the sharing interactor. The constructor sets the progress flag to false and copies the
 * given array into the list. unshareDevice raises the progress flag on subscribe and switches to
 * the UI scheduler. It lowers the flag once the call completes or fails. On success it asks the
 * navigator to go up, and on failure it publishes a one-shot SharingException.
 */
package ru.bravania.app.feature.sharing.fsp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Scheduler

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import ru.bravania.app.feature.sharing.ItemUserWithSharedDevice
import ru.bravania.app.feature.sharing.SharingException
import ru.bravania.app.feature.sharing.UndefinedError
import ru.bravania.app.feature.sharing.UnknownHostError
import ru.bravania.app.feature.sharing.navigator.SharingFeatureNavigator
import ru.bravania.lib.livedata.setDistinctValue
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.sharing.domain.SharingInteractor
import ru.bravania.sdk.sharing.domain.model.UnsharingFromFsp

/**
 * ViewModel-класс для списка Fsp, которым предоставлен доступ к устройству.
 */
internal class FspAccessSharedViewModel(
    private val deviceId: Long,
    items: Array<ItemUserWithSharedDevice>,
    private val sharingInteractor: SharingInteractor,
    private val navigator: SharingFeatureNavigator,
    private val uiScheduler: Scheduler
) :
    BaseViewModel() {

    /**
     * Progress flag for the revoke call; the UI reads it through the read-only inProgress.
     */
    private val inProgressInternal = MutableLiveData<Boolean>()
    val inProgress: LiveData<Boolean> = inProgressInternal

    private val fspWithSharedDeviceInternal = MutableLiveData<List<ItemUserWithSharedDevice>>()
    val fspWithSharedDevice: LiveData<List<ItemUserWithSharedDevice>> = fspWithSharedDeviceInternal

    /**
     * One-shot error channel, filled only by the error branch of unshareDevice.
     */
    val onError = SingleLiveEvent<SharingException>()

    init {
        inProgressInternal.value = false
        fspWithSharedDeviceInternal.value = items.toList()
    }

    fun unshareDevice(item: ItemUserWithSharedDevice) {
        // doFinally runs after either completion or error, so the progress flag is lowered on both
        // paths.
        add(1, sharingInteractor
            .unshareDevice(deviceId, UnsharingFromFsp(item.user))
            .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
            .observeOn(uiScheduler)
            .doOnComplete {
                SLog.v("FspAccessSharedViewModel", "[unshareDevice] completed")
            }
            .doOnError { SLog.e("FspAccessSharedViewModel", "[unshareDevice] failed: %s", it) }
            .doFinally { inProgressInternal.setDistinctValue(false) }
            .subscribe({
                navigator.navigateUp()
            }, {
                // Network-level failures (unknown host, refused connection, timeout) all become
                // UnknownHostError. Any other throwable becomes UndefinedError, which keeps its
                // message and may be null.
                onError.value = when (it) {
                    is UnknownHostException, is ConnectException, is SocketTimeoutException -> {
                        UnknownHostError
                    }
                    else -> {
                        UndefinedError(it.message)
                    }
                }
            })
        )
    }
}
