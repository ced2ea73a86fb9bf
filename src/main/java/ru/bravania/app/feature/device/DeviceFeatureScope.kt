package ru.bravania.app.feature.device

import javax.inject.Scope

/**
 * Lives as long as one DeviceFeatureActivity instance.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class DeviceFeatureScope
