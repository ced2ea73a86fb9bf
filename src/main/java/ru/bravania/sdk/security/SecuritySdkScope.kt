/*
 * Dagger scope for bindings kept once per security component.
 */
package ru.bravania.sdk.security

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SecuritySdkScope
