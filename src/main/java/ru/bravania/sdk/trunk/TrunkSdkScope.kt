/*
 * Dagger scope that keeps one instance per trunk component.
 */
package ru.bravania.sdk.trunk

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class TrunkSdkScope
