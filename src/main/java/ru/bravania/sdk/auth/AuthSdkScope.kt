/*
 * Runtime-retained Dagger scope giving each marked binding one instance per scoped component.
 */
package ru.bravania.sdk.auth

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AuthSdkScope
