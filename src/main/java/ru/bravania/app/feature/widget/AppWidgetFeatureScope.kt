/*
 * A scope annotation: bindings marked with it share one instance per component that carries it.
 */
package ru.bravania.app.feature.widget

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AppWidgetFeatureScope
