/*
 * Names the feature kinds that fetchFeatureConfig and getFeatureConfig can look up.
 */
package ru.bravania.sdk.featureconfig.domain.model

enum class FeatureConfig {
    FEEDBACK_REPLY_TIME,
    HERE_AVAILABLE
}
