/*
 * Dagger scope annotation, kept at runtime, for the emergency widget's objects.
 */
package ru.bravania.app.feature.emergencywidget

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class EmergencyWidgetScope
