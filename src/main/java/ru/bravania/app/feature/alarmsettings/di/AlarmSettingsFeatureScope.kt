package ru.bravania.app.feature.alarmsettings.di

import javax.inject.Scope

/**
 * Lives as long as one AlarmSettingsFeatureActivity instance.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AlarmSettingsFeatureScope
