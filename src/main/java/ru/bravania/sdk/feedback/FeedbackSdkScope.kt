/*
 * Dagger scope for objects kept once per feedback component.
 */
package ru.bravania.sdk.feedback

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FeedbackSdkScope
