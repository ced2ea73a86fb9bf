/*
 * Scope for Wintec bindings that live once per component instance.
 */
package ru.bravania.lib.ble.wintec

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class WintecScope
