package ru.bravania.sdk.tracksupport.domain.exception

import ru.bravania.lib.slnet.model.tracksupport.SliceInfo

/**
 * The nodes of one slice could not be loaded in time.
 */
class LoadNodesException(
    val deviceId: Long?,
    val info: SliceInfo,
    cause: Throwable
) : Exception("nodes of slice $info for device $deviceId not loaded", cause)

/**
 * Some slices loaded and the ones in errors did not.
 */
class LoadSlicesException(val errors: List<LoadNodesException>) : Exception("${errors.size} slices not loaded")

/**
 * No slice loaded at all.
 */
class LoadTrackException(val errors: List<LoadNodesException>) : Exception("track not loaded: ${errors.size} slices failed")
