package ru.bravania.lib.slid.model

/**
 * The body of a call whose answer carries nothing but success.
 */
object None
