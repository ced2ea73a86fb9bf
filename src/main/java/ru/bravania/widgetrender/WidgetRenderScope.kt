package ru.bravania.widgetrender

import javax.inject.Scope

/**
 * One instance per WidgetRenderComponent.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class WidgetRenderScope
