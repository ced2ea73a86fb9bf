/*
 * Hook for obtaining service instances; the default get returns its argument as given.
 */
package ru.bravania.lib.slnet.internal

import ru.bravania.lib.slnet.api.SlnetService

interface SlnetServiceProvider {

    fun <T : SlnetService> get(service: T): T = service
}
