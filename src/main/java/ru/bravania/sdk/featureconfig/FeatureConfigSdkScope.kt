/*
 * Dagger scope for objects kept once per feature-config component.
 */
package ru.bravania.sdk.featureconfig

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FeatureConfigSdkScope
