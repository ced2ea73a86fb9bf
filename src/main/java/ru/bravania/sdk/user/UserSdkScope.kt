/*
 * Dagger scope: a binding marked with it is created once per UserSdkComponent instance.
 */
package ru.bravania.sdk.user

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class UserSdkScope
