/*
 * Runs the tour from one stream. observeStep, started in init, listens for the interactor's
 * current step. Each step of this screen is mapped to a view item and resolved by the anchor
 * manager into a TargetInfo, which start publishes. Both subscriptions are registered through add
 * under fixed ids, and taps on the card are passed back to the interactor.
 */
package ru.bravania.app.inapppopup.spotlight.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import ru.gardavex.sdk.spotlight.domain.SpotlightInteractor
import ru.gardavex.sdk.spotlight.domain.model.SpotlightStepType
import ru.bravania.app.inapppopup.spotlight.anchormanager.SpotlightTargetAnchorManager
import ru.bravania.app.inapppopup.spotlight.mapper.mapToView
import ru.bravania.app.inapppopup.spotlight.model.ItemSpotlightStep
import ru.bravania.app.inapppopup.spotlight.model.ItemSpotlightStepImpl
import ru.bravania.app.inapppopup.spotlight.model.TargetInfo
import ru.bravania.lib.livedata.setDistinctValue
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.security.domain.SecurityInteractor

private const val TAG = "SecuritySpotlightViewModel"

/**
 * These ids are passed to add; every step's lookup reuses ID_GET_TARGET_INFO.
 */
private const val ID_OBSERVE_STEP = 1
private const val ID_GET_TARGET_INFO = 2

/**
 * The spotlight tour of the security settings screen: the screen lock and the unauthorized
 * control steps, in the order the interactor gives them.
 */
class SecuritySpotlightViewModel(
    private val spotlightInteractor: SpotlightInteractor,
    private val spotlightTargetAnchorManager: SpotlightTargetAnchorManager,
    securityInteractor: SecurityInteractor,
    private val scheduler: Scheduler
) : BaseViewModel(), SpotlightViewModel {

    /**
     * Only getTargetInfo writes this value, through setDistinctValue.
     */
    private val startInternal = MutableLiveData<TargetInfo>()

    override val start: LiveData<TargetInfo>
        get() = startInternal

    /**
     * Fires for every step whose type is not one of this screen's two types.
     */
    override val finish = SingleLiveEvent<Unit>()

    init {
        observeStep()
    }

    private fun observeStep() {
        add(
            ID_OBSERVE_STEP,
            spotlightInteractor
                .observeSpotlightScreen()
                .observeOn(scheduler)
                .doOnNext { SLog.v(TAG, "[observeStep] step: %s", it) }
                .subscribe(
                    {
                        // Only the steps of this screen are drawn; any other step ends the tour
                        // here.
                        when (it.type) {
                            // Both step types take the same path: mapToView turns the step into an
                            // ItemSpotlightStep for the anchor manager.
                            SpotlightStepType.SCREEN_LOCK,
                            SpotlightStepType.UNAUTHORIZED_CONTROL -> getTargetInfo(it.mapToView())
                            else -> finish.call()
                        }
                    },
                    { SLog.e(TAG, "[observeStep] failed: %s", it) }
                )
        )
    }

    private fun getTargetInfo(step: ItemSpotlightStep) {
        // A step that mapToView returns as another ItemSpotlightStep type is dropped silently, and
        // start keeps the previous target.
        val stepImpl = step as? ItemSpotlightStepImpl ?: return
        // Results are delivered on the given scheduler before they reach the LiveData. Errors are
        // only logged, so a failed lookup leaves start unchanged.
        add(
            ID_GET_TARGET_INFO,
            spotlightTargetAnchorManager.getTargetInfo(stepImpl)
                .observeOn(scheduler)
                .subscribe(
                    { startInternal.setDistinctValue(it) },
                    { SLog.e(TAG, "[getTargetInfo] failed: %s", it) }
                )
        )
    }

    /**
     * Only forwards the tap to the interactor; start is not touched here.
     */
    override fun onNextClick() = spotlightInteractor.next()

    override fun onSkipClick() = spotlightInteractor.skip()
}
