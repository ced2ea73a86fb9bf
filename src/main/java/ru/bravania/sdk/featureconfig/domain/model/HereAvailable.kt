/*
 * A Feature value holding one availability flag, compared by value as a data class.
 */
package ru.bravania.sdk.featureconfig.domain.model

data class HereAvailable(val available: Boolean): FeatureImpl()
