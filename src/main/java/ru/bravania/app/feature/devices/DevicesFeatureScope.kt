package ru.bravania.app.feature.devices

import javax.inject.Scope

/**
 * Lives as long as one DevicesFeatureActivity instance.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class DevicesFeatureScope
