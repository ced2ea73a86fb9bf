/*
 * A javax.inject scope annotation, kept at runtime, with no members.
 */
package ru.bravania.app.feature

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ViewScope
