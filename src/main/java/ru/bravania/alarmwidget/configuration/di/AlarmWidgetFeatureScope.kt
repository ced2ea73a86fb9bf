package ru.bravania.alarmwidget.configuration.di

import javax.inject.Scope

/**
 * One instance per AlarmWidgetFeatureComponent.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AlarmWidgetFeatureScope
