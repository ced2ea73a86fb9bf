/*
 * Holds two feature flags, for app update and Starline maps.
 */
package ru.bravania.app

data class FeaturesConfig(
    val appUpdateEnabled: Boolean,
    val useStarlineMaps: Boolean
) {
    companion object
}
