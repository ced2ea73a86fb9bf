package ru.bravania.lib.slnet.api

/**
 * Marks the SLNet service interfaces that Retrofit builds, so a service provider can substitute
 * them.
 */
interface SlnetService
