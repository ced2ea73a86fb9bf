/*
 * Scope annotation, kept at runtime, that an injector uses to share instances.
 */
package ru.bravania.app.speechwidget

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SpeechWidgetScope
