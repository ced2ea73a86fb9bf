/*
 * A javax.inject scope annotation, kept at runtime so reflection can see it.
 */
package ru.bravania.pushkit

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PushKitScope
