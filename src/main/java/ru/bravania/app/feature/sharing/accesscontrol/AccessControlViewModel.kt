/*
 * Drives the access-control screen for one device. On creation it loads the device to decide
 * whether trunk sharing can be offered, publishing a busy flag and that result as LiveData. Click
 * handlers route through the navigator, and the trunk click first fetches the instruction status
 * to choose between two screens. Failures from both requests reach the UI as one-shot
 * SharingException events on onError.
 */
package ru.bravania.app.feature.sharing.accesscontrol

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import ru.bravania.app.feature.sharing.SharingException
import ru.bravania.app.feature.sharing.UndefinedError
import ru.bravania.app.feature.sharing.UndefinedException
import ru.bravania.app.feature.sharing.navigator.SharingFeatureNavigator
import ru.bravania.lib.livedata.setDistinctValue
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.device.domain.model.Shared
import ru.bravania.sdk.trunk.domain.TrunkInteractor
import ru.bravania.sdk.trunk.domain.model.TrunkInstruction

internal class AccessControlViewModel(
        private val deviceId: Long,
        private val deviceInteractor: DeviceInteractor,
        private val trunkInteractor: TrunkInteractor,
        private val navigator: SharingFeatureNavigator,
        private val uiScheduler: Scheduler
) : BaseViewModel() {

    private val inProgressInternal = MutableLiveData<Boolean>()
    private val hasTrunkAccessInternal = MutableLiveData<Boolean>()

    val inProgress: LiveData<Boolean> = inProgressInternal
    val hasTrunkAccess: LiveData<Boolean> = hasTrunkAccessInternal

    /**
     * One-shot error events raised by either request.
     */
    val onError = SingleLiveEvent<SharingException>()

    /**
     * Both flags start false, so observers read a defined value before the device request
     * finishes; the request then starts immediately.
     */
    init {
        inProgressInternal.value = false
        hasTrunkAccessInternal.value = false

        checkTrunkSharingAvailable()
    }

    private fun checkTrunkSharingAvailable() {
        // Trunk access is offered only when the device's shared is anything but TRUE and it
        // supports trunk: shared TRUE gives false whatever the feature flag says. Result, error
        // and doFinally come after observeOn, so the LiveData writes happen on uiScheduler, and
        // the busy flag is cleared on success and on error alike. Connection, timeout and
        // unknown-host errors become the sharing package's UnknownHostException; anything else
        // becomes UndefinedException carrying the message.
        add(1, deviceInteractor.getDevice(deviceId)
                .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
                .map { it.shared != Shared.TRUE && it.supportedFeatures.trunk }
                .observeOn(uiScheduler)
                .doOnSuccess { SLog.v(TAG, "[checkTrunkSharingAvailable] succeed: %s", it) }
                .doOnError { error -> SLog.e(TAG, "[checkTrunkSharingAvailable] failed: %s", error) }
                .doFinally { inProgressInternal.setDistinctValue(false) }
                .subscribe(
                        { result: Boolean ->
                            hasTrunkAccessInternal.value = result
                        },
                        { error: Throwable ->
                            onError.value = when(error) {
                                is UnknownHostException, is ConnectException, is SocketTimeoutException -> ru.bravania.app.feature.sharing.UnknownHostException
                                else -> UndefinedException(error.message)
                            }
                        }
                )
        )
    }

    fun onFspAccessClick() {
        navigator.navigateToFspAccess()
    }

    fun onUsersAccessClick() {
        navigator.navigateToUsersAccess()
    }

    /**
     * The status request sets no busy flag, and any failure becomes UndefinedError whatever its
     * type.
     */
    fun onTrunkAccessClick() {
        add(2, trunkInteractor.getInstructionStatus()
                .observeOn(uiScheduler)
                .doOnSuccess { SLog.v(TAG, "[onTrunkAccessClick] succeed: %s", it) }
                .doOnError { error -> SLog.e(TAG, "[onTrunkAccessClick] failed: %s", error) }
                .subscribe(
                        { status: TrunkInstruction ->
                            when {
                                // SKIP goes straight to trunk access; every other status shows the
                                // instruction screen first.
                                status == TrunkInstruction.SKIP -> navigator.navigateToTrunkAccess()
                                else -> navigator.navigateToTrunkInstruction()
                            }
                        },
                        { error: Throwable -> onError.value = UndefinedError(error.message) }
                )
        )
    }

    private companion object {
        private const val TAG = "AccessControlViewModel"
    }
}
