package ru.bravania.lib.slid.api

/**
 * Marks the SLID service interfaces that Retrofit builds, so a service provider can substitute
 * them.
 */
interface SlidService
