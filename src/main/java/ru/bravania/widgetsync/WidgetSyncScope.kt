package ru.bravania.widgetsync

import javax.inject.Scope

/**
 * One instance per WidgetSyncComponent.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class WidgetSyncScope
