/*
 * Dagger scope for bindings kept once per profile component.
 */
package ru.bravania.sdk.profile

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ProfileSdkScope
