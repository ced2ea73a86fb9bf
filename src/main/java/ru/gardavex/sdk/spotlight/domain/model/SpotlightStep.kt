package ru.gardavex.sdk.spotlight.domain.model

/** Steps of the spotlight tour; stored by name. */
enum class SpotlightStepType {
    UNKNOWN,
    SCREEN_LOCK,
    UNAUTHORIZED_CONTROL,
    SETTINGS,
    COMMANDS,
    HISTORY,
    RATING,
    ADD_EMAIL,
    DISABLED,
}

/** Screens the tour's steps are shown on. */
enum class SpotlightScreens {
    SECURITY,
    DEVICE,
}

sealed class SpotlightStep {
    abstract val type: SpotlightStepType
    abstract val selected: Boolean
}

/** A step of [screen], number [index] (from 1) of the screen's [count] steps. */
data class SpotlightStepImpl(
    override val type: SpotlightStepType,
    val screen: SpotlightScreens,
    val index: Int,
    val count: Int,
    override val selected: Boolean,
) : SpotlightStep()

/** The tour is over or was skipped. */
object SpotlightStepDisabled : SpotlightStep() {
    override val type = SpotlightStepType.DISABLED
    override val selected = true
    override fun toString() = "SpotlightStepDisabled"
}
