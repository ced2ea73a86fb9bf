package ru.bravania.lib.slid.internal

import ru.bravania.lib.slid.api.SlidService

/**
 * Provides API service instances
 */
interface SlidServiceProvider {

    /**
     * Identity by default: returns the same instance it was given. Implementations may override it
     * to substitute a service.
     */
    fun <T : SlidService> get(service: T): T = service

}
