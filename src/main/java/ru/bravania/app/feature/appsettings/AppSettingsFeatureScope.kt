package ru.bravania.app.feature.appsettings

import javax.inject.Scope

/**
 * Lives as long as one app settings feature activity instance (app settings and its OTP screen).
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AppSettingsFeatureScope
