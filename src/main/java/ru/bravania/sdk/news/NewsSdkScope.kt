/*
 * Dagger scope for bindings kept once per news component.
 */
package ru.bravania.sdk.news

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class NewsSdkScope
