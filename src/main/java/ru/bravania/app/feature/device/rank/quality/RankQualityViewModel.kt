/*
 * Exposes a device's driving score, risk counters and rating position to a screen as LiveData.
 * Construction subscribes to device state, and each selected device with a new id triggers a load
 * of that id's scoring summary. The summary is split across the LiveData fields, with a progress
 * flag around the request and any error published through failure. refreshData repeats the load
 * for the last stored id, and onRankInfoClick hands off to the navigator.
 */
package ru.bravania.app.feature.device.rank.quality

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Scheduler

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator
import ru.bravania.app.feature.device.rank.quality.model.RatingData
import ru.bravania.app.feature.device.rank.quality.model.RiskData
import ru.bravania.app.feature.device.rank.quality.model.ScoreData
import ru.bravania.app.feature.device.rank.quality.model.Type
import ru.bravania.lib.livedata.setDistinctValue
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.device.domain.model.State
import ru.bravania.sdk.device.domain.model.StateEmpty
import ru.bravania.sdk.device.domain.model.StateIdle
import ru.bravania.sdk.device.domain.model.StateSelected
import ru.bravania.sdk.device.domain.model.StateUndefined
import ru.bravania.sdk.scoring.domain.ScoringInteractor
import ru.bravania.sdk.scoring.domain.model.Driving
import ru.bravania.sdk.scoring.domain.model.DrivingDefined
import ru.bravania.sdk.scoring.domain.model.DrivingEmpty
import ru.bravania.sdk.scoring.domain.model.Rating
import ru.bravania.sdk.scoring.domain.model.RatingDefined
import ru.bravania.sdk.scoring.domain.model.RatingEmpty

class RankQualityViewModel(
    private val deviceInteractor: DeviceInteractor,
    private val scoringInteractor: ScoringInteractor,
    private val navigator: DeviceFeatureNavigator,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    /**
     * The pattern uses the default locale, so the abbreviated month name follows the system
     * language; the same instance formats both today's date at start and each summary date.
     */
    private val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
    /**
     * Placeholder values shown until a summary with defined driving or rating data arrives: a zero
     * score typed BAD, all-zero risk counters and a zero position out of zero.
     */
    private val emptyScoreData = ScoreData(0F, Type.BAD)
    private val emptyRiskData = RiskData(0, 0, 0, 0)
    private val emptyRatingData = RatingData(0, 0)

    private val inProgressInternal = MutableLiveData<Boolean>().apply { value = false }
    private val dateInternal = MutableLiveData<String>().apply { value = dateFormat.format(Date()) }
    private val scoreDataInternal = MutableLiveData<ScoreData>().apply { value = emptyScoreData }
    private val riskDataInternal = MutableLiveData<RiskData>().apply { value = emptyRiskData }
    private val ratingDataInternal = MutableLiveData<RatingData>().apply { value = emptyRatingData }
    private val failureInternal = MutableLiveData<Throwable>()
    private val emptyDrivingInternal = MutableLiveData<Boolean>().apply { value = false }
    private val emptyRatingInternal = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Holds the id of the last selected device; starting at INVALID_DEVICE_ID makes the first
     * selected device differ and so trigger a load, and keeps refreshData idle until then.
     */
    private val deviceIdInternal = MutableLiveData<Long>().apply { value = INVALID_DEVICE_ID }

    val date: LiveData<String> = dateInternal
    val scoreData: LiveData<ScoreData> = scoreDataInternal
    val riskData: LiveData<RiskData> = riskDataInternal
    val ratingData: LiveData<RatingData> = ratingDataInternal
    val failure: LiveData<Throwable> = failureInternal
    val emptyDriving: LiveData<Boolean> = emptyDrivingInternal
    val emptyRating: LiveData<Boolean> = emptyRatingInternal
    val inProgress: LiveData<Boolean> = inProgressInternal

    init {
        listenState()
    }

    /**
     * Runs once from init; distinctUntilChanged drops repeated equal states, and states are
     * delivered on uiScheduler because applyState writes LiveData values directly.
     */
    private fun listenState() {
        deviceInteractor.state
            .distinctUntilChanged()
            .observeOn(uiScheduler)
            .subscribe { state -> applyState(state) }
            .let { disposable -> add(2, disposable) }
    }

    private fun applyState(state: State) {
        when (state) {
            is StateIdle -> Unit
            is StateUndefined -> Unit
            is StateEmpty -> Unit
            is StateSelected -> {
                // Loads only when the selected id changes, so re-emitting the same device does not
                // repeat the request; idle, undefined and empty states keep whatever is already
                // shown.
                if (deviceIdInternal.value != state.device.id) {
                    getScoringSummary(state.device.id)
                }

                // Stored after the comparison above, so the check sees the previous id; for
                // example, ids 5 then 5 load once, ids 5 then 7 load twice.
                deviceIdInternal.value = state.device.id
            }
        }
    }

    private fun getScoringSummary(deviceId: Long) {
        // The progress flag is raised on subscription and cleared in doFinally after either
        // success or error; observeOn moves the logging and the result handling onto uiScheduler,
        // so the LiveData values are set there.
        scoringInteractor.getScoringSummary(deviceId)
            .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
            .observeOn(uiScheduler)
            .doOnSuccess { summary -> SLog.d(TAG, "[getScoringSummary] succeed: %s", summary) }
            .doOnError { e -> SLog.e(TAG, "[getScoringSummary] failed: %s", e) }
            .doFinally { inProgressInternal.setDistinctValue(false) }
            .subscribe({ summary ->
                failureInternal.value = null
                dateInternal.value = dateFormat.format(summary.date)
                // An empty driving block only sets its flag, leaving the score and risk data from
                // the last defined summary, or the placeholders, in place.
                when (summary.driving) {
                    is DrivingEmpty -> emptyDrivingInternal.value = true
                    is DrivingDefined -> {
                        emptyDrivingInternal.value = false
                        scoreDataInternal.value = ScoreData(
                            score = summary.driving.score().toFloat(),
                            type = summary.driving.type()
                        )
                        riskDataInternal.value = RiskData(
                            speed = summary.driving.speed(),
                            accels = summary.driving.accels(),
                            brakes = summary.driving.brakes(),
                            turns = summary.driving.turns()
                        )
                    }
                }
                // Handled like driving: an empty rating sets only its flag and keeps the previous
                // position and count.
                when (summary.raiting) {
                    is RatingEmpty -> emptyRatingInternal.value = true
                    is RatingDefined -> {
                        emptyRatingInternal.value = false
                        ratingDataInternal.value = RatingData(
                            position = summary.raiting.position(),
                            count = summary.raiting.count()
                        )
                    }
                }
            }, { e -> failureInternal.value = e })
            .let { disposable -> add(1, disposable) }
    }

    /**
     * Repeats the load for the stored device id and does nothing while no device has been
     * selected.
     */
    fun refreshData() {
        deviceIdInternal.value
            .takeIf { it != INVALID_DEVICE_ID }
            ?.let(this@RankQualityViewModel::getScoringSummary)
    }

    /**
     * These accessors map an empty block to zero so every field can be read without checking the
     * subtype first.
     */
    private fun Driving.score(): Int = when (this) {
        is DrivingEmpty -> 0
        is DrivingDefined -> score
    }

    private fun Driving.speed(): Int = when (this) {
        is DrivingEmpty -> 0
        is DrivingDefined -> speed
    }

    private fun Driving.accels(): Int = when (this) {
        is DrivingEmpty -> 0
        is DrivingDefined -> accels
    }

    private fun Driving.turns(): Int = when (this) {
        is DrivingEmpty -> 0
        is DrivingDefined -> turns
    }

    private fun Driving.brakes(): Int = when (this) {
        is DrivingEmpty -> 0
        is DrivingDefined -> brakes
    }

    private fun Rating.count(): Int = when (this) {
        is RatingEmpty -> 0
        is RatingDefined -> count
    }

    private fun Rating.position(): Int = when (this) {
        is RatingEmpty -> 0
        is RatingDefined -> position
    }

    private fun Driving.type(): Type = when (this) {
        is DrivingEmpty -> Type.BAD
        is DrivingDefined -> getType(cluster, clustersCount)
    }

    /**
     * Classifies the cluster as a fraction of clustersCount: 1 of 3 gives about 0.33, BAD; 2 of 3
     * gives about 0.667, GOOD; 3 of 3 gives 1.0, EXCELLENT. Any value outside both ranges,
     * including the infinite or NaN result when clustersCount is zero, falls to EXCELLENT.
     */
    private fun getType(cluster: Int, clustersCount: Int): Type =
        when ((cluster.toFloat() / clustersCount).toDouble()) {
            in BAD_RANGE -> Type.BAD
            in GOOD_RANGE -> Type.GOOD
            else -> Type.EXCELLENT
        }

    fun onRankInfoClick() {
        navigator.navigateToRankHelpInfo()
    }

    private companion object {
        const val INVALID_DEVICE_ID = -1L
        val BAD_RANGE: ClosedRange<Double> = 0.0..0.34
        // Checked after BAD_RANGE, so 0.34 itself stays BAD
        val GOOD_RANGE: ClosedRange<Double> = 0.34..0.67
        const val TAG = "RankQualityViewModel"
    }
}
