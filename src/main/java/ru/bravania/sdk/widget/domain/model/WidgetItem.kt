package ru.bravania.sdk.widget.domain.model

/**
 * What a widget shows. updateTimestamp is when it was made, alpha the widget's opacity.
 */
sealed class WidgetItem {
    abstract val updateTimestamp: Long
    abstract val alpha: Float
}

data class StandaloneWidgetItem(
    override val updateTimestamp: Long,
    override val alpha: Float
) : WidgetItem()

data class UnauthenticatedWidgetItem(
    override val updateTimestamp: Long,
    override val alpha: Float
) : WidgetItem()

data class DeviceNotSelectedWidgetItem(
    override val updateTimestamp: Long,
    override val alpha: Float,
    val canSelectOtherDevice: Boolean
) : WidgetItem()

data class DeviceNotSupportedWidgetItem(
    val id: Long,
    val alias: String,
    val bleOnline: Boolean,
    val online: Boolean,
    override val updateTimestamp: Long,
    override val alpha: Float,
    val canSelectOtherDevice: Boolean
) : WidgetItem()

/**
 * The device is in hijack mode.
 */
data class HiJackModeWidgetItem(
    val id: Long,
    val alias: String,
    val bleOnline: Boolean,
    val online: Boolean,
    override val updateTimestamp: Long,
    override val alpha: Float,
    val canSelectOtherDevice: Boolean
) : WidgetItem()

class UnsupportedWidgetItemException(tag: String?) : IllegalStateException("unsupported widget item: $tag")

/**
 * The device a widget follows: the one selected in the app, or a fixed one.
 */
sealed class WidgetDeviceId {
    abstract val deviceId: Long
}

object WidgetDeviceIdSameAsInApp : WidgetDeviceId() {
    override val deviceId: Long = -1L
}

data class WidgetDeviceIdFixed(override val deviceId: Long) : WidgetDeviceId()
