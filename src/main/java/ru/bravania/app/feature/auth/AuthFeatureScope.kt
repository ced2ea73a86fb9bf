package ru.bravania.app.feature.auth

import javax.inject.Scope

/**
 * Lives as long as one AuthFeatureActivity instance.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AuthFeatureScope
