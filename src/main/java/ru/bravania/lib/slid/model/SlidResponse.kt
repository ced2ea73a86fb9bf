package ru.bravania.lib.slid.model

/**
 * Marks SLID response bodies; their payload sits under "desc".
 */
interface SlidResponse
