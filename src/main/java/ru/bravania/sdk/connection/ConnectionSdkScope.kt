/*
 * Dagger scope that keeps one instance of each scoped binding per component.
 */
package ru.bravania.sdk.connection

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ConnectionSdkScope
