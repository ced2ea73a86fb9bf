/*
 * Backs the trunk-sharing instruction screen. On creation it loads whether the instruction was
 * already accepted and, when asked, looks up an existing share link for the device. Results are
 * published through LiveData: inProgress covers only the link lookup, instructionAccepted holds
 * the loaded status, and onError carries one-off failures. Accepting writes the SKIP status
 * through TrunkInteractor and then moves on through the navigator, while a found common link sends
 * the user straight to the already-shared screen. Each Rx chain is passed to add under its own ID
 * and delivers its results on uiScheduler.
 */
package ru.bravania.app.feature.sharing.trunk.instruction

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Scheduler

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import ru.bravania.app.feature.sharing.SharingException
import ru.bravania.app.feature.sharing.UndefinedError
import ru.bravania.app.feature.sharing.UndefinedException
import ru.bravania.app.feature.sharing.UnknownHostException as SharingUnknownHostException
import ru.bravania.app.feature.sharing.navigator.SharingFeatureNavigator
import ru.bravania.app.feature.sharing.trunk.model.ItemTrunkInstruction
import ru.bravania.app.feature.sharing.trunk.model.TrunkLinkCommon
import ru.bravania.lib.livedata.setDistinctValue
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.trunk.domain.TrunkInteractor
import ru.bravania.sdk.trunk.domain.model.TrunkInstruction

class TrunkInstructionViewModel(
    private val deviceId: Long,
    checkLink: Boolean,
    private val trunkInteractor: TrunkInteractor,
    private val navigator: SharingFeatureNavigator,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    /**
     * Both flags start at false, so observers see a defined value before any request finishes.
     */
    private val inProgressInternal: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }
    private val instructionAcceptedInternal: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }
    val inProgress: LiveData<Boolean> = inProgressInternal
    val instructionAccepted: LiveData<Boolean> = instructionAcceptedInternal
    val onError = SingleLiveEvent<SharingException>()

    /**
     * Both requests start as soon as the ViewModel is constructed, and the link lookup runs only
     * when checkLink is true.
     */
    init {
        getInstructionStatus()
        if (checkLink) {
            checkExistingLink()
        }
    }

    /**
     * The stored instruction is reduced to a Boolean: SKIP gives true and SHOW gives false. So
     * instructionAccepted turns true only for the same SKIP value that onAcceptClick writes.
     */
    private fun getInstructionStatus() {
        add(ID_GET_INSTRUCTION_STATUS, trunkInteractor.getInstructionStatus()
            .observeOn(uiScheduler)
            .doOnSuccess { SLog.v(TAG, "[getInstructionStatus] instructionStatus: %s", it) }
            .map { it.mapToView() }
            .map { it == ItemTrunkInstruction.SKIP }
            .doOnError { SLog.e(TAG, "[getInstructionStatus] failed: %s", it) }
            .subscribe(
                { instructionAcceptedInternal.value = it },
                { onError.value = UndefinedException(it.message) }
            )
        )
    }

    /**
     * inProgress is set when the chain is subscribed and cleared by doFinally after either success
     * or failure, so the spinner cannot stay on after an error.
     */
    private fun checkExistingLink() {
        add(ID_CHECK_EXISTING_LINK, trunkInteractor.getExistingLink(deviceId)
            .doOnSubscribe { setDistinctValue(inProgressInternal, true) }
            .map { it.mapToView() }
            .doOnSuccess { SLog.v(TAG, "[checkExistingLink] succeed: %s", it) }
            .doOnError { SLog.e(TAG, "[checkExistingLink] failed: %s", it) }
            .observeOn(uiScheduler)
            .doFinally { setDistinctValue(inProgressInternal, false) }
            .subscribe(
                {
                    // Only a TrunkLinkCommon leads to navigation; an empty link leaves the user on
                    // this screen to read the instruction.
                    when (it) {
                        is TrunkLinkCommon -> navigator.navigateToTrunkAlreadyShared(it)
                        else -> Unit
                    }
                },
                {
                    // Network failures are reported as an unreachable host
                    onError.value = when (it) {
                        is UnknownHostException,
                        is ConnectException,
                        is SocketTimeoutException -> SharingUnknownHostException
                        else -> UndefinedException(it.message)
                    }
                }
            )
        )
    }

    /**
     * Navigation to trunk sharing happens only after setInstructionStatus completes. On failure
     * the user stays here and onError is raised.
     */
    fun onAcceptClick() {
        add(ID_SET_INSTRUCTION_STATUS, trunkInteractor.setInstructionStatus(TrunkInstruction.SKIP)
            .observeOn(uiScheduler)
            .doOnComplete { SLog.v(TAG, "[onAcceptClick] completed") }
            .doOnError { SLog.e(TAG, "[onAcceptClick] failed: %s", it) }
            .subscribe(
                { navigator.navigateToTrunkSharing() },
                { onError.value = UndefinedError(it.message) }
            )
        )
    }

    /**
     * Each request passes its own ID to add, so the three subscriptions are registered separately.
     */
    companion object {
        private const val TAG = "TrunkInstructionViewModel"
        private const val ID_SET_INSTRUCTION_STATUS = 1
        private const val ID_GET_INSTRUCTION_STATUS = 2
        private const val ID_CHECK_EXISTING_LINK = 3
    }
}
