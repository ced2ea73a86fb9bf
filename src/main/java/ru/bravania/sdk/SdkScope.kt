package ru.bravania.sdk

import javax.inject.Scope

/**
 * One instance per SdkComponent.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SdkScope
