package ru.bravania.lib.slnet.model

/**
 * The body of a call whose answer carries nothing but success.
 */
object None
