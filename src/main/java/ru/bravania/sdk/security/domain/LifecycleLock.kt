/*
 * Pairs the lifecycle and lock that readLifecycleLock zips together for lock(scope).
 */
package ru.bravania.sdk.security.domain

import ru.bravania.sdk.security.domain.model.Lock

internal data class LifecycleLock(val lifecycle: Lifecycle, val lock: Lock)
