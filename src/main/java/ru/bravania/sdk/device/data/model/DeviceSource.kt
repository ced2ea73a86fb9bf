package ru.bravania.sdk.device.data.model

import ru.bravania.sdk.device.domain.model.Device

/**
 * Where a device update came from.
 */
internal sealed class Source

internal object SourceLocal : Source()

internal sealed class SourceRemote : Source()

internal object SourceRemoteGsm : SourceRemote()

internal object SourceRemoteBle : SourceRemote()

/**
 * The source of the last update merged into a device.
 */
internal data class SourceComposed(val influencer: Source)

internal data class DeviceDistinct(val source: Source, val device: Device)

internal data class DeviceComposed(val source: SourceComposed, val device: Device)
