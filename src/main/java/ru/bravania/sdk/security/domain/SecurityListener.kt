/*
 * Callbacks for entering and leaving a feature that needs its own lock.
 */
package ru.bravania.sdk.security.domain

interface SecurityListener {

    fun onRestrictedFeatureEnter()

    fun onRestrictedFeatureLeave()
}
