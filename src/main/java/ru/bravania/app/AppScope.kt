/*
 * Dagger scope kept at runtime: a component marked with it holds one instance of each binding it
 * scopes.
 */
package ru.bravania.app

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AppScope
