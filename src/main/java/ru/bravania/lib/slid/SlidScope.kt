package ru.bravania.lib.slid

import javax.inject.Scope

/**
 * One instance per SLID component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SlidScope
