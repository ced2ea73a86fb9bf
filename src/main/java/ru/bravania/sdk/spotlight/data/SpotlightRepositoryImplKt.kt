/*
 * Typed CacheStorage accessors for two keys: the spotlight step, stored as a String under
 * "spotlightStep", and the show flag, stored as a Boolean under "needShowSpotlight". Both getters
 * are nullable.
 */
package ru.bravania.sdk.spotlight.data

import ru.bravania.sdk.common.cache.CacheStorage

private const val TAG = "SpotlightRepository"
private const val KEY_SPOTLIGHT = "spotlightStep"
private const val KEY_NEED_SHOW_SPOTLIGHT = "needShowSpotlight"

internal val CacheStorage.statusEntry: String?
    get() = getTyped(KEY_SPOTLIGHT, String::class.java)

internal fun CacheStorage.putStatusEntry(entry: String) {
    putTyped(KEY_SPOTLIGHT, entry)
}

internal fun CacheStorage.putNeedShowSpotlight(value: Boolean) {
    putTyped(KEY_NEED_SHOW_SPOTLIGHT, value)
}

internal val CacheStorage.needShowSpotlight: Boolean?
    get() = getTyped(KEY_NEED_SHOW_SPOTLIGHT, Boolean::class.java)
