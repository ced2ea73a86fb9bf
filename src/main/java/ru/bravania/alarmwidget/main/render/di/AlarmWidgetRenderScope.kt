package ru.bravania.alarmwidget.main.render.di

import javax.inject.Scope

/**
 * One instance per AlarmWidgetRenderComponent.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AlarmWidgetRenderScope
