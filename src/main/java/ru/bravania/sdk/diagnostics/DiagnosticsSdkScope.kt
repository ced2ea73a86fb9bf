/*
 * Dagger scope for objects kept once per diagnostics component.
 */
package ru.bravania.sdk.diagnostics

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class DiagnosticsSdkScope
