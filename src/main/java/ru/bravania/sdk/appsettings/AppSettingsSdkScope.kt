/*
 * Runtime-retained Dagger scope: bindings marked with it get one instance per component carrying
 * it.
 */
package ru.bravania.sdk.appsettings

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AppSettingsSdkScope
