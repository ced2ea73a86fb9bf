package ru.bravania.alarmwidget.main.sync.di

import javax.inject.Scope

/**
 * One instance per AlarmWidgetSyncComponent.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AlarmWidgetSyncScope
