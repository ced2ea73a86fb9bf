/*
 * Dagger scope that keeps one instance per service-message component.
 */
package ru.bravania.sdk.servicemessage

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ServiceMessageSdkScope
