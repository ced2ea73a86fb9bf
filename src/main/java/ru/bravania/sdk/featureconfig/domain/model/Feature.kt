package ru.bravania.sdk.featureconfig.domain.model

/**
 * A remotely configured feature, as it applies to the current user.
 */
sealed interface Feature

/**
 * The feature is off for this user.
 */
object FeatureDisabled : Feature {
    override fun toString() = "FeatureDisabled"
}

/**
 * The feature is on for this user, with its settings.
 */
abstract class FeatureImpl : Feature

/**
 * Support is expected to answer feedback within [minutes].
 */
data class FeedbackReplyTime(val minutes: Int) : FeatureImpl()

/**
 * Whether a feature is on for the user, before its settings are read.
 */
sealed class FeatureStatus {
    object Enabled : FeatureStatus()
    object Disabled : FeatureStatus()
}
