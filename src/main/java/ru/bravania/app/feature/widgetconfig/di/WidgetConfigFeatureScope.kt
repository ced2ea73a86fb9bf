/*
 * Dagger scope annotation: a binding marked with it is created once per component that carries the
 * same scope.
 */
package ru.bravania.app.feature.widgetconfig.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class WidgetConfigFeatureScope
