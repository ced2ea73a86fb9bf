/*
 * Backs the screen for a trunk link that is already shared. It publishes the link and a progress
 * flag as LiveData, and raises events for the close-access warning, for the send actions with the
 * link text, and for errors. Closing access takes two steps: onCloseAccessClick only raises the
 * warning, and the link is deleted only in onCloseAccessConfirmClick. On success the screen
 * navigates up; on failure an error is set.
 */
package ru.bravania.app.feature.sharing.trunk.alreadyshared

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Scheduler

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import ru.bravania.app.feature.sharing.DeleteLinkError
import ru.bravania.app.feature.sharing.SharingException
import ru.bravania.app.feature.sharing.UnknownHostError
import ru.bravania.app.feature.sharing.navigator.SharingFeatureNavigator
import ru.bravania.app.feature.sharing.trunk.model.TrunkLinkCommon
import ru.bravania.lib.livedata.setDistinctValue
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.trunk.domain.TrunkInteractor

class TrunkAlreadySharedViewModel(
    private val deviceId: Long,
    private val link: TrunkLinkCommon,
    private val trunkInteractor: TrunkInteractor,
    private val navigator: SharingFeatureNavigator,
    private val uiScheduler: Scheduler
): BaseViewModel() {

    private val trunkLinkInternal: MutableLiveData<TrunkLinkCommon> = MutableLiveData()
    private val inProgressInternal: MutableLiveData<Boolean> = MutableLiveData()

    val inProgress: LiveData<Boolean> = inProgressInternal
    val trunkLink: LiveData<TrunkLinkCommon> = trunkLinkInternal
    val showCloseAccessWarning = SingleLiveEvent<Unit>()
    val showSendActions = SingleLiveEvent<String>()
    val onError = SingleLiveEvent<SharingException>()

    init {
        // The init block seeds both LiveData values, so observers get the link and a false
        // progress flag as soon as they subscribe.
        trunkLinkInternal.value = link
        inProgressInternal.value = false
    }

    fun onCloseAccessClick() {
        showCloseAccessWarning.call()
    }

    fun onShareClick() {
        showSendActions.value = link.link
    }

    fun onInfoClick() = navigator.navigateToTrunkInstruction()

    fun onCloseAccessConfirmClick() {
        // doOnSubscribe sets progress on the subscribing thread. Because observeOn comes before
        // doFinally, the reset and both subscribe callbacks run on uiScheduler. doFinally clears
        // progress after those callbacks return, and also on disposal.
        add(1, trunkInteractor.deleteLink(deviceId)
                .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
                .doOnComplete { SLog.v(TAG, "[onCloseAccessConfirmClick] completed") }
                .observeOn(uiScheduler)
                .doFinally { inProgressInternal.setDistinctValue(false) }
                .doOnError { SLog.e(TAG, "[onCloseAccessConfirmClick] failed: %s", it) }
                .subscribe({
                    // Success means the link was deleted for deviceId, so the screen is left.
                    navigator.navigateUp()
                }, {
                    // network failures are reported as connection errors
                    onError.value = if (it is UnknownHostException
                            || it is ConnectException
                            || it is SocketTimeoutException) {
                        // All three socket exception types collapse to UnknownHostError; any other
                        // throwable, such as an HTTP failure, becomes DeleteLinkError.
                        UnknownHostError
                    } else DeleteLinkError
                })
        )
    }

    private companion object {

        const val TAG = "TrunkAlreadySharedViewModel"
    }
}
