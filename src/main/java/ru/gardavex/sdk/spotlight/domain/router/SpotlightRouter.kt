package ru.gardavex.sdk.spotlight.domain.router

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject
import ru.gardavex.sdk.spotlight.domain.model.SpotlightScreens
import ru.gardavex.sdk.spotlight.domain.model.SpotlightStep
import ru.gardavex.sdk.spotlight.domain.model.SpotlightStepDisabled
import ru.gardavex.sdk.spotlight.domain.model.SpotlightStepImpl
import ru.gardavex.sdk.spotlight.domain.model.SpotlightStepType

/**
 * Walks the spotlight tour. Not thread-safe: call it from one thread.
 */
interface SpotlightRouter {
    /** The current screen's steps with the shown one selected, or only the disabled step. */
    val currentScreenHolder: Flowable<List<SpotlightStep>>

    /** Shows [type] next; UNKNOWN starts from the first step. */
    fun setStartStep(type: SpotlightStepType)
    fun next()
    /** Ends the tour. */
    fun skip()
    /** Starts the tour over, with no step excluded. */
    fun reset()
    /** Leaves [types] out of the tour. */
    fun exclude(vararg types: SpotlightStepType)
}

/**
 * The tour: the security screen's steps, then the device screen's, in this order.
 */
class SpotlightRouterImpl : SpotlightRouter {

    private val steps = listOf(
        SpotlightStepType.SCREEN_LOCK to SpotlightScreens.SECURITY,
        SpotlightStepType.UNAUTHORIZED_CONTROL to SpotlightScreens.SECURITY,
        SpotlightStepType.SETTINGS to SpotlightScreens.DEVICE,
        SpotlightStepType.COMMANDS to SpotlightScreens.DEVICE,
        SpotlightStepType.HISTORY to SpotlightScreens.DEVICE,
        SpotlightStepType.RATING to SpotlightScreens.DEVICE,
        SpotlightStepType.ADD_EMAIL to SpotlightScreens.DEVICE,
    )
    private val excluded = mutableSetOf<SpotlightStepType>()
    private var current = steps.first().first
    private val holder = BehaviorSubject.createDefault(screenOf(current))

    override val currentScreenHolder: Flowable<List<SpotlightStep>> =
        holder.toFlowable(BackpressureStrategy.LATEST)

    override fun setStartStep(type: SpotlightStepType) {
        show(if (type == SpotlightStepType.UNKNOWN) firstFrom(0) else type)
    }

    override fun next() {
        val position = steps.indexOfFirst { it.first == current }
        show(if (position < 0) SpotlightStepType.DISABLED else firstFrom(position + 1))
    }

    override fun skip() {
        show(SpotlightStepType.DISABLED)
    }

    override fun reset() {
        excluded.clear()
        show(firstFrom(0))
    }

    override fun exclude(vararg types: SpotlightStepType) {
        excluded.addAll(types)
        if (current in excluded) next() else show(current)
    }

    /** The first step from [position] on that is not excluded, or DISABLED. */
    private fun firstFrom(position: Int): SpotlightStepType =
        steps.drop(position).firstOrNull { it.first !in excluded }?.first ?: SpotlightStepType.DISABLED

    private fun show(type: SpotlightStepType) {
        current = type
        holder.onNext(screenOf(type))
    }

    private fun screenOf(type: SpotlightStepType): List<SpotlightStep> {
        val screen = steps.firstOrNull { it.first == type }?.second ?: return listOf(SpotlightStepDisabled)
        val shown = steps.filter { it.second == screen && it.first !in excluded }
        return shown.mapIndexed { i, (stepType, _) ->
            SpotlightStepImpl(stepType, screen, i + 1, shown.size, stepType == type)
        }
    }
}
