/*
 * Dagger scope that keeps one instance per sharing component.
 */
package ru.bravania.sdk.sharing

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SharingSdkScope
