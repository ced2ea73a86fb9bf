package ru.bravania.lib.slnet

import javax.inject.Scope

/**
 * One instance per SLNet component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SlnetScope
