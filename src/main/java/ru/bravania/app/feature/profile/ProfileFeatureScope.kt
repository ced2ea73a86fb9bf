package ru.bravania.app.feature.profile

import javax.inject.Scope

/**
 * Lives as long as one ProfileFeatureActivity instance.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ProfileFeatureScope
